package com.pellerex.ai.ui.common.present;

/**
 * Describe： 事件响应
 */
public interface JsBridgeListener {
    /**
     * Each method receives callerName from the page. JsBridge exposes this same set to JavaScript,
     * so renaming a method changes the name page scripts must call.
     */
    void goBack(String callerName);

    void openShare(String callerName);

    void openAuthorize(String callerName);

    void setupInput(String callerName);

    void handleBlock(String callerName);

    void viewWork(String callerName);

    void openLoginReg(String callerName);

    void selectImages(String callerName);

    void viewImages(String callerName);

    void viewImage(String callerName);

    void viewLargeImages(String callerName);

    void addComment(String callerName);

    void downloadImage(String callerName);

    void openInform(String callerName);

    void getDevicePermissionInfo(String callerName);

    void webPay(String callerName);
}
