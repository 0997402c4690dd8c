/*
 * Holds the static hooks that JsBridgeListener's default methods call with the listener and the
 * caller name; every hook body here is empty, so a bridge action that a listener does not override
 * ends here with no effect.
 */
package com.pellerex.ai.ui.common.present;

public final class WebviewEvents {

	/**
	 * All hooks share one shape: the listener whose default method ran and the callerName string
	 * exactly as JsBridge received it from the page.
	 */
	public static void dispatchGoBack(JsBridgeListener listener, String callerName) {

	}

	public static void dispatchOpenShare(JsBridgeListener listener, String callerName) {

	}

	public static void dispatchOpenAuthorize(JsBridgeListener listener, String callerName) {

	}

	public static void dispatchSetupInput(JsBridgeListener listener, String callerName) {

	}


	public static void dispatchHandleBlock(JsBridgeListener listener, String callerName) {

	}


	public static void dispatchViewWork(JsBridgeListener listener, String callerName) {

	}

	public static void dispatchOpenLoginReg(JsBridgeListener listener, String callerName) {

	}


	public static void dispatchSelectImages(JsBridgeListener listener, String callerName) {

	}


	public static void dispatchViewImages(JsBridgeListener listener, String callerName) {

	}



	public static void dispatchViewImage(JsBridgeListener listener, String callerName) {

	}

	public static void dispatchViewLargeImages(JsBridgeListener listener, String callerName) {

	}

	public static void dispatchAddComment(JsBridgeListener listener, String callerName) {

	}

	public static void dispatchDownloadImage(JsBridgeListener listener, String callerName) {

	}


	public static void dispatchOpenInform(JsBridgeListener listener, String callerName) {

	}

	public static void dispatchDevicePermissionInfo(JsBridgeListener listener, String callerName) {

	}


}
