/*
 * Data-binding observable value that keeps its value in a field of its own and notifies listeners
 * on each set.
 */
package com.pellerex.ai.ui.common.databinding;

import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import java.io.Serializable;

//ObservableField的子类，自身保存值并支持序列化

public class FoObservableField<T> extends ObservableField<T> implements Serializable {

    static final long serialVersionUID = 1L;
    /**
     * get and set use only this field, never the value held by the parent class. It is serialized
     * with the object if T is serializable.
     */
    private T mValue;

    public FoObservableField() {
        super();
    }

    public FoObservableField(Observable... dependencies) {
        super(dependencies);
    }

    /**
     * Stores the initial value without calling notifyChange, so no callbacks fire on construction.
     */
    public FoObservableField(T value) {
        super();
        mValue = value;
    }

    @Nullable
    @Override
    public T get() {
        return mValue;
    }

    @Override
    public void set(T value) {
        // notifyChange runs on every call, even when the new value equals the current one.
        mValue = value;
        notifyChange();
    }
}
