/*
 * Callback receiving the clicked view and its position as an int.
 */
package com.pellerex.ai.data.listener;

import android.view.View;

public interface OnItemClickListener {
    void click(View view, int position);
}
