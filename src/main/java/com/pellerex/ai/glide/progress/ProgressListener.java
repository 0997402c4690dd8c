/*
 * Callback that receives one integer progress value at a time while a response body is read.
 */
package com.pellerex.ai.glide.progress;

/**
 * 下载进度监听
 */
public interface ProgressListener {

    void onProgress(int progress);
}
