/*
 * Data binding adapters that turn view clicks and long clicks into ReplyCommand calls through
 * RxBinding streams, and pass gradient colour data to a LevelColorTextView. Click streams call the
 * page tracer before they run the command. Long clicks run the command without tracing.
 */
package com.pellerex.ai.util.binding;

import android.view.View;

import androidx.databinding.BindingAdapter;

import com.pellerex.ai.aspectj.PageTracer;
import com.pellerex.ai.ui.common.bean.TextGradientColorBean;
import com.pellerex.ai.ui.widget.LevelColorTextView;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ViewBindingAdapters {
    /**
     * Length of the throttle window, in seconds, used by onClickCommand.
     */
    public static final int CLICK_INTERVAL = 1;

    /**
     * 点击命令
     *
     * @param view            绑定控件
     * @param command         执行命令
     * @param isThrottleFirst 为 true 时每次点击都执行，否则 CLICK_INTERVAL 秒内只取第一次点击
     */
    @BindingAdapter(value = {"onClickCommand", "isThrottleFirst"}, requireAll = false)
    public static void bindClickCommand(View view, final ReplyCommand command, boolean isThrottleFirst) {
        // requireAll is false, so a layout that leaves out isThrottleFirst passes false, and the
        // default path is the throttled one.
        if (!isThrottleFirst) {
            RxView.clicks(view)
                    // 防抖动
                    .throttleFirst(CLICK_INTERVAL, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // A null command still takes the clicks but triggers nothing. The view
                            // is traced before execute(), so a click is recorded even when the
                            // command's gate refuses to run.
                            if (command != null) {
                                PageTracer.INSTANCE.traceView(view);
                                // Only execute() is called, so a ReplyCommand built from a
                                // Consumer does nothing here.
                                command.execute();
                            }
                        }
                    });
        } else {
            RxView.clicks(view)
                    //不是防抖动
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            if (command != null) {
                                PageTracer.INSTANCE.traceView(view);
                                command.execute();
                            }
                        }
                    });
        }

    }

    /**
     * 长按点击
     */
    @BindingAdapter(value = {"onLongClickCommand"}, requireAll = false)
    public static void bindLongClickCommand(View view, final ReplyCommand command) {
        // Unlike the click adapter, this one does not trace the view. A null command makes long
        // clicks do nothing.
        RxView.longClicks(view)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (command != null) {
                            command.execute();
                        }
                    }
                });
    }

    /**
     * requireAll = true means this adapter runs only when the layout sets LevelColorData.
     */
    @BindingAdapter(value = {"LevelColorData"},requireAll = true)
    public static void bindLevelColor(LevelColorTextView view, TextGradientColorBean gradientColorBean){
        view.setGradientColorBean(gradientColorBean);
    }
}
