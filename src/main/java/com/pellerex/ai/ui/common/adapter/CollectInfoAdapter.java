/*
 * AutoRVAdapter subclass whose bindItem does nothing and whose getItemLayout returns 0; the
 * protected constructor passes null for both base constructor arguments.
 */
package com.pellerex.ai.ui.common.adapter;

import com.pellerex.ai.ui.common.adapter.viewholder.AutoRVAdapter;
import com.pellerex.ai.ui.common.adapter.viewholder.ViewHelper;

public class CollectInfoAdapter extends AutoRVAdapter {

    @Override
    public void bindItem(ViewHelper helper, int position) {

    }

    @Override
    public int getItemLayout(int viewType) {
        return 0;
    }

    protected CollectInfoAdapter() {
        super(null, null);
    }

}
