package com.pellerex.ai.util;

import android.content.Context;

import com.alibaba.android.vlayout.VirtualLayoutManager;

/**
 * vlayout's VirtualLayoutManager, the layout manager of the delegate-adapter lists.
 */
public class CustomAliLayoutManager extends VirtualLayoutManager {

    /**
     * Adds no behaviour of its own; lists use the manager under this name.
     */
    public CustomAliLayoutManager(Context context) {
        super(context);
    }
}
