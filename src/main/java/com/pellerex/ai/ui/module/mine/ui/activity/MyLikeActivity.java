/*
 * Shows the user's liked works in a ManageWorksFragment and adds a manage mode in which works can
 * be selected, all selected, or moved into a collect folder. Data-binding observables and commands
 * connect the layout to that mode: toggling isManager switches the fragment's select mode, and
 * updateSelCount refreshes the selection count, the select-all icon and whether the actions are
 * enabled. A tip banner is fetched as HTML, its links are pointed at their app-link targets, and
 * they are rendered as clickable spans that open through the deep-link router.
 */
package com.pellerex.ai.ui.module.mine.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pellerex.ai.R;
import com.pellerex.ai.base.BaseActivity;
import com.pellerex.ai.constant.DeepLinkRouter;
import com.pellerex.ai.databinding.ActivityMyLikeBinding;
import com.pellerex.ai.api.request.ApiRequest;
import com.pellerex.ai.model.user.UserApi;
import com.pellerex.ai.ui.common.fragment.ManageWorksFragment;
import com.pellerex.ai.ui.common.window.CollectFolderWindow;
import com.pellerex.ai.util.ShareHelper;
import com.pellerex.ai.util.StringUtils2;
import com.pellerex.ai.util.binding.ReplyCommand;

import java.util.ArrayList;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

public class MyLikeActivity extends BaseActivity {
    ActivityMyLikeBinding binding;
    private ManageWorksFragment manageWorksFragment;
    //管理
    public ObservableBoolean isManager = new ObservableBoolean();

    /**
     * True only while at least one work is selected. updateSelCount sets it so the layout can
     * enable the actions that need a selection.
     */
    public ObservableBoolean isCanManager = new ObservableBoolean();
    /**
     * Flips manage mode. The callback registered in initEvent passes the new value on to the
     * fragment.
     */
    public ReplyCommand<Object> managerAction = new ReplyCommand<>(() -> {
        isManager.set(!isManager.get());
    });
    //移动
    public ReplyCommand<Object> move = new ReplyCommand<>(() -> {
        // The window receives the fragment's selected ids and is restricted to adding them to a
        // folder.
        CollectFolderWindow window = new CollectFolderWindow(MyLikeActivity.this, 2, 1, -1L, false);
        window.setCollectIds(manageWorksFragment.getSelectedIds());
        window.setAddOnly(true);
        window.showAtLocation(binding.rootLayout, Gravity.CENTER, 0, 0);
    });
    //全选
    public ReplyCommand<Object> selectAll = new ReplyCommand<>(() -> {
        manageWorksFragment.toggleSelectAll();
    });

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initEvent() {
        super.initEvent();

        // Observes isManager so that every toggle, from the layout or from code, switches the
        // fragment's select mode.
        isManager.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                ObservableBoolean o = (ObservableBoolean) sender;
                if (o != null) {
                    boolean value = o.get();
                    manageWorksFragment.setSelectMode(value);
                }
            }
        });
    }

    @Override
    public void initView() {
        // Exposes this activity to the layout so it can bind to the observables and commands
        // above.
        binding.setActivity(this);

        FragmentManager fragmentManager = getSupportFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putString("url", UserApi.likeWorks);
        bundle.putString("pageName", "我喜欢的");
        bundle.putBoolean("isSection", false);
        // A fragment restored after recreation is reused. A new one, configured through the
        // bundle's url, page name and section flag, is added only when none exists.
        manageWorksFragment = (ManageWorksFragment) fragmentManager.findFragmentById(binding.flContainer.getId());
        if (manageWorksFragment == null) {
            manageWorksFragment = ManageWorksFragment.newInstance(bundle);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(binding.flContainer.getId(), manageWorksFragment, String.valueOf(System.currentTimeMillis()));
            transaction.show(manageWorksFragment);
            transaction.commitAllowingStateLoss();
        }
        commonTipText();

    }

    private void commonTipText() {
        ApiRequest.getInstance().getCommonTipText(8, 0L, new MyLikeCallback(this));
    }

    @Override
    protected void loadViewLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_like);
        ShareHelper.Companion.setClickListener(binding.ivBack, view -> finish());
    }

    /**
     * For example, 3 selected shows "已选择(3)". The select-all icon comes from the fragment's
     * isAllSelected, not from the count.
     */
    public void updateSelCount(int selCount) {
        binding.tvSelCount.setText("已选择(" + selCount + ")");
        if (manageWorksFragment.isAllSelected()) {
            binding.ivSelectAll.setImageResource(R.mipmap.ic_sel);
        } else {
            binding.ivSelectAll.setImageResource(R.mipmap.ic_unsel);
        }
        isCanManager.set(selCount > 0);
    }

    /**
     * Replaces every URLSpan produced by Html.fromHtml with a clickable span covering the same
     * range.
     */
    private SpannableStringBuilder setContentClickable(Spanned s) {
        SpannableStringBuilder builder = new SpannableStringBuilder(s);
        URLSpan[] urlSpans = builder.getSpans(0, s.length(), URLSpan.class);
        for (URLSpan urlSpan : urlSpans) {
            setLinkClickable(builder, urlSpan);
        }
        return builder;
    }

    /**
     * Keeps the original start, end and flags, then removes the URLSpan before adding the
     * replacement. Otherwise both spans would remain, and a tap would also run the URLSpan's
     * default link handling.
     */
    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder, final URLSpan urlSpan) {
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                DeepLinkRouter.openLink(MyLikeActivity.this, urlSpan.getURL());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Links are drawn in a fixed orange with no underline.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FEAB00"));
                ds.setUnderlineText(false);
            }
        };
        clickableHtmlBuilder.removeSpan(urlSpan);
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
    }

    /**
     * An empty tip hides the banner entirely instead of leaving a blank row.
     */
    public void showContent(JSONObject json) {
        String content = json.optString("text");
        if (StringUtils2.isEmpty(content)) {
            binding.tvTip.setVisibility(View.GONE);
            return;
        }
        Element document = Jsoup.parse(content);
        ArrayList<Element> aTagList = document.select("a[href]");
        // Point links at their in-app target when one is given
        for (Element aTag : aTagList) {
            String appLink = aTag.attr("app-link");
            if (StringUtils2.isEmpty(appLink)) {
                continue;
            }
            aTag.attr("href", appLink);
        }
        // Web auto-linking is turned on only when the HTML contains anchors. A tip with plain text
        // and no anchors gets no auto-linked URLs.
        if (aTagList.size() == 0) {
            binding.tvTip.setAutoLinkMask(0);
        } else {
            binding.tvTip.setAutoLinkMask(Linkify.WEB_URLS);
        }
        // Html.fromHtml turns each anchor into a URLSpan carrying the href, which by now is the
        // app-link wherever one was given.
        Spanned spanned = Html.fromHtml(document.html());
        SpannableStringBuilder stringBuilder = setContentClickable(spanned);
        binding.tvTip.setText(stringBuilder);
        // Needed for the spans to receive taps. Without a link movement method, the ClickableSpan
        // onClick is never called.
        binding.tvTip.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
