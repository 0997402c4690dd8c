package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Stand-in for PickerView's OnTimeSelectListener (com.bigkoo.pickerview, served by no registry). */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
