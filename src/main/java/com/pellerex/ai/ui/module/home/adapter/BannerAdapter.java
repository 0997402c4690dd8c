/*
 * Supplies one vlayout section holding a single auto-playing XBanner carousel built from a list of
 * BannerBean items. The host's DelegateAdapter gets the layout helper passed in at construction.
 * Each bind reconfigures the carousel through setupBanner with the current list. A page click is
 * first forwarded to any listener set through setItemClickListener. The adapter then tries the
 * item's app link and, when that fails, opens the item's url in CommonWebActivity. setBanners only
 * swaps the list, so new data reaches the carousel on the next bind.
 */
package com.pellerex.ai.ui.module.home.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.pellerex.ai.R;
import com.pellerex.ai.base.application.HstApplication;
import com.pellerex.ai.constant.DeepLinkRouter;
import com.pellerex.ai.databinding.ItemBannerBinding;
import com.pellerex.ai.glide.ImageLoader;
import com.pellerex.ai.ui.common.activity.CommonWebActivity;
import com.pellerex.ai.ui.module.home.bean.BannerBean;
import com.pellerex.ai.ui.widget.ScaleInOutTransformer;
import com.pellerex.ai.util.ActivityNavigator;
import com.pellerex.ai.util.AppUtils;
import com.pellerex.ai.util.DensityUtils;
import com.qiniu.android.utils.StringUtils;
import com.stx.xhb.xbanner.XBanner;

import java.util.List;

import jp.wasabeef.glide.transformations.CropTransformation;

public class BannerAdapter extends DelegateAdapter.Adapter {
    private LayoutHelper layoutHelper;
    private List<BannerBean> banners;
    private XBanner.OnItemClickListener itemClickListener;
    private Context context;
    private String pageTag;
    private String moduleTag;
    /**
     * Corner radius for banner images: 10 dp converted to pixels once, from the application
     * context, when the adapter is created.
     */
    private int cornerRadius = DensityUtils.dpToPx(HstApplication.getAppContext(), 10.0F);
    /**
     * One transformer instance is reused by every bind instead of a new one per bind.
     */
    private ScaleInOutTransformer pageTransformer = new ScaleInOutTransformer();

    public BannerAdapter(Context context, LayoutHelper layoutHelper, List<BannerBean> banners, String pageTag, String moduleTag) {
        this.layoutHelper = layoutHelper;
        this.banners = banners;
        this.context = context;
        this.pageTag = pageTag;
        this.moduleTag = moduleTag;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public void setItemClickListener(XBanner.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Replaces the list reference without any notify call, so the carousel keeps showing the old
     * data until the row is bound again.
     */
    public void setBanners(List<BannerBean> banners){
        this.banners = banners;
    }

    @Override
    public long getItemId(int position) {
        // With a single row, only position 0 is asked for, which returns the first banner's id;
        // the list must hold at least one banner when ids are requested.
        return banners.get(position).getId();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BannerHolder bannerHolder = (BannerHolder) holder;
        XBanner banner = bannerHolder.binding.bannerView;
        final View separatorView = bannerHolder.binding.separatorView;
        // The carousel is configured before the emptiness check, so even an empty list is handed
        // to the banner.
        setupBanner(banner, banners);
        // An empty list hides only the carousel. The row itself stays in the layout because
        // getItemCount is fixed at 1, and the separator keeps its previous visibility.
        if (banners.isEmpty()) {
            banner.setVisibility(View.GONE);
        } else {
            // The row view is tagged with a fixed marker and the page and module tags from
            // construction, but only when there is something to show.
            holder.itemView.setTag(R.id.id_show_data, 666);
            holder.itemView.setTag(R.id.id_page_tag, pageTag);
            holder.itemView.setTag(R.id.id_module_tag, moduleTag);
            banner.setVisibility(View.VISIBLE);
            // The separator is shown only in dark mode.
            if (AppUtils.isDarkMode(context)) {
                separatorView.setVisibility(View.VISIBLE);
            } else {
                separatorView.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the layout_ attributes on the item_banner root are not applied to
        // the inflated view.
        return new BannerHolder(LayoutInflater.from(context).inflate(R.layout.item_banner, null));
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, the whole carousel, whatever the list size.
        return 1;
    }

    class BannerHolder extends RecyclerView.ViewHolder {
        public ItemBannerBinding binding;

        public BannerHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    /**
     * Runs on every bind, so the loader, click listener and data are reattached each time. The
     * click lambda captures the list passed in here, not the field.
     */
    private void setupBanner(XBanner banner, List<BannerBean> banners) {
        banner.setIsClipChildrenMode(false);
        banner.setAutoPalyTime(2000);
        banner.setAutoPlayAble(true);
        banner.setHandLoop(true);
        // For a page with no image URL, the view gets a plain rounded background. Otherwise the
        // image is center-cropped to screen width minus 30 dp by 115 dp, with rounded corners. On
        // a 1080 px screen at density 3, the target is 1080 − 90 = 990 px by 345 px.
        banner.loadImage((banner1, model, view, position) -> {
            BannerBean data = (BannerBean) model;
            if (StringUtils.isNullOrEmpty(data.getImageUrl())) {
                view.setBackgroundResource(R.drawable.shape_bg_corners);
            } else {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                ImageLoader.getInstance().loadCroppedRounded(context, (ImageView) view, data.getImageUrl(), AppUtils.getScreenWidth(context) - DensityUtils.dpToPx(context, 30.0F), DensityUtils.dpToPx(context, 115.0F), cornerRadius, CropTransformation.CropType.CENTER);
            }
        });
        // The external listener runs before navigation. The click position indexes the same list
        // that was given to setBannerData.
        banner.setOnItemClickListener((banner1, model, view, position) -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(banner1, model, view, position);
            }
            if(!banners.isEmpty()) {
                BannerBean bannerBean = banners.get(position);
                String appUrl = bannerBean.getAppUrl();
                // Fall back to the web page when the app link cannot be opened
                if(!DeepLinkRouter.openLink(context, appUrl)) {
                    String url = bannerBean.getUrl();
                    Bundle bundle = new Bundle();
                    // The URL is used both as the page address and as its title.
                    bundle.putString("CommonWebActivity_weburl", url);
                    bundle.putString("CommonWebActivity_title", url);
                    ActivityNavigator.startActivityWithExtras(context, CommonWebActivity.class, false, bundle);
                }
            }

        });
        // Data is set after the image loader and click listener are in place.
        banner.setBannerData(banners);
        banner.setCustomPageTransformer(pageTransformer);
    }
}
