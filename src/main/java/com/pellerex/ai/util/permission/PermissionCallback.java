package com.pellerex.ai.util.permission;

/**
 * The answer to a runtime permission request: all granted, or the first permission refused. A
 * refusal goes to onDenied, which by default hands it to onRationale, where a screen may explain
 * why the permission is needed.
 */
public interface PermissionCallback {
    void onGranted();

    /**
     * Overriding only onRationale still sees every refusal, since this default forwards to it.
     */
    default void onDenied(String permission) {
        onRationale(permission);
    }

    default void onRationale(String permission) {
    }
}
