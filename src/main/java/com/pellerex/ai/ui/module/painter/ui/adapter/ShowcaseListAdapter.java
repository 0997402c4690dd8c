/*
 * Binds each showcase item into a card row showing a rounded cover, the name, a whole-number price
 * range and the first style and catalog tag, and hides a tag row when its tag list is empty. The
 * item list is the same instance the owning fragment fills. Each card also gets a tracking type,
 * the item id and the page name stored as view tags.
 */
package com.pellerex.ai.ui.module.painter.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.pellerex.ai.R;
import com.pellerex.ai.glide.ImageLoader;
import com.pellerex.ai.ui.common.adapter.viewholder.AutoRVAdapter;
import com.pellerex.ai.ui.common.adapter.viewholder.ViewHelper;
import com.pellerex.ai.ui.module.painter.bean.ShowcaseListBean;
import com.pellerex.ai.util.DensityUtils;

import java.util.List;

public class ShowcaseListAdapter extends AutoRVAdapter {

    /**
     * Holds the same list passed to the superclass, so positions used in bindItem match the
     * adapter's current item count.
     */
    private List<ShowcaseListBean> beans;
    private String pageName;

    public ShowcaseListAdapter(Context context, List<ShowcaseListBean> beans, String pageName) {
        super(context, beans);
        this.beans = beans;
        this.pageName = pageName;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_showcase_list;
    }

    @Override
    public void bindItem(ViewHelper holder, int position) {

        ImageView cover = holder.findImageView(R.id.iv_cover);
        TextView name = holder.findTextView(R.id.item_name);
        TextView catalog = holder.findTextView(R.id.catalog);
        TextView style = holder.findTextView(R.id.style);
        TextView price = holder.findTextView(R.id.price);
        CardView cardView = (CardView) holder.findView(R.id.card_view);
        LinearLayout layoutCatalog = (LinearLayout) holder.findView(R.id.layout_catalog);
        LinearLayout layoutStyle = (LinearLayout) holder.findView(R.id.layout_style);

        ShowcaseListBean bean = beans.get(position);
        // Each showcase card gets the same fixed tracking type, and the id and page name vary per
        // item; all three are stored under resource-id keys on the card view.
        cardView.setTag(R.id.tracking_type, 30);
        cardView.setTag(R.id.tracking_value, bean.getId());
        cardView.setTag(R.id.tracking_page, pageName);

        // The 4dp corner radius is converted to pixels for the current screen density before
        // loading.
        ImageLoader.getInstance().loadRounded(context, cover, bean.getCoverImage().getPath(), DensityUtils.dp2px(context, 4.0F));
        name.setText(bean.getName());
        // The int casts drop any fraction, so a minimum of 99.9 and a maximum of 200 give "¥
        // 99-200". Character 0 is always the currency sign, which the size span below relies on.
        String text = "¥ " + (int) bean.getPriceMin() + "-" + (int) bean.getPriceMax();
        SpannableString spannableString = new SpannableString(text);
        // the currency sign is drawn at a smaller size
        spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(context, 12.0F)), 0, 1, 0);
        price.setText(spannableString);
        // Only the first style tag is shown. GONE rather than INVISIBLE removes the row from
        // layout, and both branches set visibility because row views are reused across positions.
        if (bean.getStyleTags().size() > 0) {
            style.setText(bean.getStyleTags().get(0).getName());
            layoutStyle.setVisibility(View.VISIBLE);
        } else {
            layoutStyle.setVisibility(View.GONE);
        }
        // Same rule for catalog tags: when the list is empty, the whole catalog row is hidden.
        if (bean.getCatalogTags().size() > 0) {
            catalog.setText(bean.getCatalogTags().get(0).getName());
            catalog.setVisibility(View.VISIBLE);
            layoutCatalog.setVisibility(View.VISIBLE);
        } else {
            layoutCatalog.setVisibility(View.GONE);
        }
    }
}
