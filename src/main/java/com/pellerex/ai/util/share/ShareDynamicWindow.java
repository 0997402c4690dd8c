/*
 * An abstract popup base for a share panel. ShareDynamicWindow_ViewBinding fills in its list,
 * container and background views. Clicks on the cancel button and on the dynamic-share text both
 * go to the subclass's onViewClicked.
 */
package com.pellerex.ai.util.share;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.pellerex.ai.R;

import butterknife.BindView;
import butterknife.OnClick;

public abstract class ShareDynamicWindow extends PopupWindow implements AdapterView.OnItemClickListener {


    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.ln_share)
    LinearLayout lnShare;
    @BindView(R.id.view_bg)
    View viewBg;

    @OnClick({R.id.btn_share_cancel, R.id.tv_share_dynamic})
    public abstract void onViewClicked(View view);

}
