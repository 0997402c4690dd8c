/*
 * The callback that share windows call; ShareHelper reports the share on either outcome.
 */
package com.pellerex.ai.util.share;

import android.graphics.Bitmap;

public interface ShareListener {
    void onShared(String platform,  int position, Bitmap bitmap);

    void onShareFailed(String platform);
}
