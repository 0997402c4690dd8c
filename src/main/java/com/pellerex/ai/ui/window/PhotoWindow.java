/*
 * Popup with cancel and choose-photo buttons that ButterKnife wires through
 * PhotoWindow_ViewBinding. Each click is first reported to PageTracer as an AspectJ join point
 * built from the static part prepared at class load. Then the matching PhotoActionListener method
 * runs, and the popup dismisses and releases its bindings. The caller must set unbinder before any
 * click arrives.
 */
package com.pellerex.ai.ui.window;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.R;
import com.pellerex.ai.aspectj.PageTracer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PhotoWindow extends PopupWindow {
    /**
     * Built once in the static initializer, so it is already set before any instance can receive a
     * click.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    @BindView(R.id.container)
    LinearLayout container;

    private PhotoActionListener listener;
    /**
     * Assigned from outside. Unbinding after dismiss removes both button listeners, so these
     * buttons cannot reach the unbinder a second time.
     */
    Unbinder unbinder;

    static {
        initJoinPoints();
    }

    // Describes the execution of onClick for click tracing
    private static void initJoinPoints() {
        Factory factory = new Factory("PhotoWindow.java", PhotoWindow.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.pellerex.ai.ui.window.PhotoWindow", "android.view.View", "view", "", "void"),
                76);
    }

    @OnClick({com.pellerex.ai.R.id.cancel_photo, com.pellerex.ai.R.id.choose_photo})
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        PageTracer.getInstance().onTraceClick(joinPoint);
        switch (view.getId()) {
            case com.pellerex.ai.R.id.cancel_photo:
                // With no listener, the popup still dismisses and unbinds.
                if (listener != null){
                    listener.onSecondaryAction();
                }
                dismiss();
                unbinder.unbind();
                break;
            case com.pellerex.ai.R.id.choose_photo:
                if (listener != null){
                    listener.onPrimaryAction();
                }
                dismiss();
                unbinder.unbind();
                break;
        }
    }

    public void setPhotoActionListener(PhotoActionListener listener) {
        this.listener = listener;
    }

    public interface PhotoActionListener {
        void onSecondaryAction();
        void onPrimaryAction();
    }

}
