/*
 * This stub picks only a date. The reported Date falls at local midnight of that day, whereas
 * PickerView's wheels can also set hours and minutes.
 */
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;

import com.bigkoo.pickerview.builder.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Stand-in for PickerView's TimePickerView (com.bigkoo.pickerview, served by no registry): shows the platform's
 * date picker within the range and reports the chosen date.
 */
public class TimePickerView {
    private final PickerOptions options;
    private final OnTimeSelectListener listener;
    private final Calendar startDate;
    private final Calendar endDate;

    public TimePickerView(PickerOptions options, OnTimeSelectListener listener, Calendar startDate, Calendar endDate) {
        this.options = options;
        this.listener = listener;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public void show() {
        Calendar shown = Calendar.getInstance();
        if (endDate != null && shown.after(endDate)) shown = endDate;
        DatePickerDialog dialog = new DatePickerDialog(options.context, (picker, year, month, day) -> {
            Calendar chosen = Calendar.getInstance();
            chosen.clear();
            chosen.set(year, month, day);
            listener.onTimeSelect(chosen.getTime(), picker);
        }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
        if (startDate != null) dialog.getDatePicker().setMinDate(startDate.getTimeInMillis());
        if (endDate != null) dialog.getDatePicker().setMaxDate(endDate.getTimeInMillis());
        dialog.show();
        options.styleButtons(dialog);
    }
}
