package com.pellerex.ai.ui.common.present;

/**
 * Describe： 事件响应
 */
public interface JsBridgeListener {
    /**
     * Each method receives callerName from the page. JsBridge exposes this same set to JavaScript,
     * so renaming a method changes the name page scripts must call. By default each one does
     * nothing, through WebviewEvents, so a listener overrides only the ones it serves.
     */
    default void goBack(String callerName) {
        WebviewEvents.dispatchGoBack(this, callerName);
    }

    default void openShare(String callerName) {
        WebviewEvents.dispatchOpenShare(this, callerName);
    }

    default void openAuthorize(String callerName) {
        WebviewEvents.dispatchOpenAuthorize(this, callerName);
    }

    default void setupInput(String callerName) {
        WebviewEvents.dispatchSetupInput(this, callerName);
    }

    default void handleBlock(String callerName) {
        WebviewEvents.dispatchHandleBlock(this, callerName);
    }

    default void viewWork(String callerName) {
        WebviewEvents.dispatchViewWork(this, callerName);
    }

    default void openLoginReg(String callerName) {
        WebviewEvents.dispatchOpenLoginReg(this, callerName);
    }

    default void selectImages(String callerName) {
        WebviewEvents.dispatchSelectImages(this, callerName);
    }

    default void viewImages(String callerName) {
        WebviewEvents.dispatchViewImages(this, callerName);
    }

    default void viewImage(String callerName) {
        WebviewEvents.dispatchViewImage(this, callerName);
    }

    default void viewLargeImages(String callerName) {
        WebviewEvents.dispatchViewLargeImages(this, callerName);
    }

    default void addComment(String callerName) {
        WebviewEvents.dispatchAddComment(this, callerName);
    }

    default void downloadImage(String callerName) {
        WebviewEvents.dispatchDownloadImage(this, callerName);
    }

    default void openInform(String callerName) {
        WebviewEvents.dispatchOpenInform(this, callerName);
    }

    default void getDevicePermissionInfo(String callerName) {
    }

    default void webPay(String callerName) {
    }
}
