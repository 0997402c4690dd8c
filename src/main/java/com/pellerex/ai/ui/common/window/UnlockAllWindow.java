/*
 * Builds and shows a dialog that offers to unlock all of a work's advance contents at the package
 * price, with a styled message. The message is assembled from fixed Chinese fragments and
 * formatted numbers. Styling spans are placed by character offsets derived from those fragments'
 * lengths, so fragments and offsets must change together. The positive button orders the whole
 * collection or hands the still-locked subset to PackageUnlockedDialog. The negative button orders
 * the single item passed in; the login and ordering paths post DefaultVisibleFlag(false) and may
 * finish the calling activity.
 */
package com.pellerex.ai.ui.common.window;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.pellerex.ai.R;
import com.pellerex.ai.api.bean.Env;
import com.pellerex.ai.base.application.HstApplication;
import com.pellerex.ai.data.event.DefaultVisibleFlag;
import com.pellerex.ai.ui.common.activity.CommonWebActivity;
import com.pellerex.ai.ui.common.activity.LoginActivity;
import com.pellerex.ai.ui.common.bean.AdvanceContentsBean;
import com.pellerex.ai.ui.common.bean.PackagePriceBean;
import com.pellerex.ai.ui.widget.CommonDialog;
import com.pellerex.ai.ui.widget.ViewClickListener;
import com.pellerex.ai.util.DensityUtils;
import com.pellerex.ai.util.EventTracker;
import com.pellerex.ai.util.NumberFormatUtils;
import com.pellerex.ai.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class UnlockAllWindow {
    public static void showUnlockAllDialog(Activity context, boolean isFinishCurrentPage,AdvanceContentsBean advanceContentCanUnlock, PackagePriceBean packagePrice, List<AdvanceContentsBean> contents, long worksId) {
        // Without price data there is nothing to show, so no dialog appears.
        if(packagePrice == null) {
            return;
        }
        String offStr = NumberFormatUtils.INSTANCE.formatPlain(packagePrice.getPackageDiscount());
        String buyStr;
        String originStr;
        String fullStr;
        // Env.showDiamond picks the unit: diamond totals with a trailing 钻石, otherwise cash
        // amounts prefixed with ¥. Both branches fill the same template, so the offsets below hold
        // for either.
        if (Env.showDiamond) {
            buyStr = NumberFormatUtils.INSTANCE.formatPlain(packagePrice.getTotalDiamond()) + "钻石";
            originStr = NumberFormatUtils.INSTANCE.formatPlain(packagePrice.getOriginDiamond()) + "钻石";
            fullStr = "现解锁全部进阶内容\n限时" + offStr + "折只需" + buyStr + "\n原价" + originStr;
        } else {
            buyStr = "¥" + NumberFormatUtils.INSTANCE.formatPlain(packagePrice.getTotalPrice());
            originStr = "¥" + NumberFormatUtils.INSTANCE.formatPlain(packagePrice.getOriginPrice());
            fullStr = "现解锁全部进阶内容\n限时" + offStr + "折只需" + buyStr + "\n原价" + originStr;
        }
        SpannableString ss = new SpannableString(fullStr);
        // The suffix \n原价 is three characters, so fullStr.length() - (originStr.length() + 3) is
        // the index of that newline; the 16dp size covers only the first two lines.
        ss.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(HstApplication.getAppContext(), 16.0F)), 0, fullStr.length() - (originStr.length() + 3), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 12为前缀“现解锁全部进阶内容\n限时”的长度
        int offStartIndex = 12;
        // The discount digits follow the 12-character prefix directly; with offStr "8" the span is
        // [12, 13).
        int offEndIndex = offStr.length() + 12;
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(HstApplication.getAppContext(), R.color.colorE2)), offStartIndex, offEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(HstApplication.getAppContext(), 20.0F)), offStartIndex, offEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // After the digits come the three characters 折只需, so the amount starts at offStr.length()
        // + 15; with offStr "8" and buyStr "¥9.9" the span is [16, 20).
        int startIndexBuy = offStr.length() + 15;
        int endIndexBuy = offStr.length() + 15 + buyStr.length();
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(HstApplication.getAppContext(), R.color.colorE2)), startIndexBuy, endIndexBuy, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(HstApplication.getAppContext(), 20.0F)), startIndexBuy, endIndexBuy, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //中线部分设置
        int originStartIndex = fullStr.length() - (originStr.length() + 2);
        // originStartIndex skips only the newline, so the grey 14dp strikethrough covers 原价 and
        // the original amount through the end of the string.
        int originEndIndex = fullStr.length();
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(HstApplication.getAppContext(), R.color.color7)), originStartIndex, originEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(HstApplication.getAppContext(), 14.0F)), originStartIndex, originEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StrikethroughSpan(), originStartIndex, originEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //加粗部分设置
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, originStartIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The builder is created with the application context rather than the activity, and the
        // message and button texts are set on it before build().
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(HstApplication.getAppContext());
        builder.setMessage(ss);
        builder.setClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Only records a tracking event; navigation and finishing the page are left to the
                // positive and negative handlers.
                EventTracker.INSTANCE.trackEvent(HstApplication.getAppContext(), "android_tsjsqb_guanbi", null);
            }

            @Override
            public void onPositiveClick(View v) {
                EventTracker.INSTANCE.trackEvent(HstApplication.getAppContext(), "android_tsjsqb_quanbu", null);
                List<AdvanceContentsBean> notUnlockedContents = new ArrayList<>();
                // Keeps items that can be bought in the package and that the user has not unlocked
                // yet.
                for (AdvanceContentsBean advanceContentsBean : contents) {
                    if (advanceContentsBean.isCanPackage() && !advanceContentsBean.isUserUnlocked()) {
                        notUnlockedContents.add(advanceContentsBean);
                    }
                }
                // With nothing left to unlock the click does nothing: no navigation, no event, and
                // the page stays open.
                if (notUnlockedContents.size() == 0) {
                    return;
                }

                // Equal sizes mean every item is still packageable and locked, so the whole
                // collection is ordered; otherwise only a subset remains and PackageUnlockedDialog
                // prices that subset.
                if (notUnlockedContents.size() == contents.size()) {
                    // A missing config triggers a reload and asks the user to retry instead of
                    // reading the order URL from a null config.
                    if (Env.configBean == null) {
                        HstApplication.loadConfig();
                        ToastUtils.showShort("配置错误,请重试");
                        return;
                    }
                    if(Env.noLogin()){
                        ActivityUtils.startActivity(LoginActivity.class);
                    }else{
                        // The {id} placeholder in the collection order URL is replaced by the work
                        // id, not an item id.
                        CommonWebActivity.goWeb(Env.configBean.getUrl()
                                .getWorksAdvanceCollectionOrderUrl().replace("{id}", worksId + ""));
                    }

                    EventBus.getDefault().post(new DefaultVisibleFlag(false));
                    if(isFinishCurrentPage){
                        context.finish();
                    }

                } else {
                    // This path neither posts DefaultVisibleFlag nor finishes the page here;
                    // isFinishCurrentPage is passed on to the new dialog.
                    PackageUnlockedDialog dialog = new PackageUnlockedDialog(context, isFinishCurrentPage,notUnlockedContents, packagePrice, worksId);
                    dialog.show();
                }

            }

            @Override
            public void onNegativeClick(View v) {
                // Like the primary path, this checks Env.configBean for null before reading the
                // order URL. It also needs advanceContentCanUnlock to be non-null.
                if(Env.noLogin()){
                    // When not logged in, the login screen opens without the config check, and the
                    // flag is still posted and the page may still finish below.
                    ActivityUtils.startActivity(LoginActivity.class);
                }else {
                    if (Env.configBean == null) {
                        HstApplication.loadConfig();
                        ToastUtils.showShort("配置错误,请重试");
                        return;
                    }
                    EventTracker.INSTANCE.trackEvent(HstApplication.getAppContext(), "android_tsjsqb_dange", null);
                    // Here {id} is replaced by the single item's id, unlike the collection URL on
                    // the positive path.
                    CommonWebActivity.goWeb(Env.configBean.getUrl()
                            .getWorksAdvanceContentOrderUrl().replace("{id}", advanceContentCanUnlock.getId() + ""));
                }
                EventBus.getDefault().post(new DefaultVisibleFlag(false));
                if(isFinishCurrentPage){
                    context.finish();
                }
            }
        });
        builder.setConfirmText("解锁全部进阶内容");
        builder.setCancelText("继续解锁");
        builder.setCancelable(true);
        builder.setLayoutRes(R.layout.view_unlock_all);
        builder.build().show();
    }
}
