/*
 * This stub has one level of choices. The listener always gets 0 for the second and third indices
 * and a null View, unlike PickerView's linked wheels.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;

import com.bigkoo.pickerview.builder.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PickerView's OptionsPickerView (com.bigkoo.pickerview, served by no registry): shows the choices
 * in a list dialog and reports the index of the chosen one.
 */
public class OptionsPickerView<T> {
    private final PickerOptions options;
    private final OnOptionsSelectListener listener;
    private List<T> items = new ArrayList<>();
    private int selected;

    public OptionsPickerView(PickerOptions options, OnOptionsSelectListener listener) {
        this.options = options;
        this.listener = listener;
    }

    public void setPicker(List<T> items) {
        this.items = items;
    }

    public void show() {
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(items.get(i));
        AlertDialog dialog = new AlertDialog.Builder(options.context)
                .setSingleChoiceItems(labels, selected, (d, which) -> selected = which)
                .setPositiveButton(android.R.string.ok, (d, which) -> listener.onOptionsSelect(selected, 0, 0, null))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.show();
        options.styleButtons(dialog);
    }
}
