/*
 * Static entry points taking an InformWindow.InformListener; the progress one also takes a
 * downloaded size and a total.
 */
package com.pellerex.ai.ui.window;

public final class InformHelper {

    public static void handleInform(InformWindow.InformListener listener){
    }

    public static void handleInformProgress(InformWindow.InformListener listener, long downloadSize, long total){
    }
}
