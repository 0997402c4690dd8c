/*
 * Runnable whose run method does nothing.
 */
package com.pellerex.ai.ui.widget.bigimg;

class IdleRunnable implements Runnable {
    @Override
    public void run() {
    }
}
