package com.bigkoo.pickerview.listener;

import android.view.View;

/** Stand-in for PickerView's OnOptionsSelectListener (com.bigkoo.pickerview, served by no registry). */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
