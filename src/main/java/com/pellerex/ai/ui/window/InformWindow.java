/*
 * Shows a full-screen popup for acting on one item, given by targetId and targetType. The first
 * panel offers confirm, report, cancel and delete, with delete shown only to the item's owner. The
 * report panel lists reasons from the loaded config and has a free-text field capped at 80
 * characters. Every button lands in onClick, which calls InformListener, swaps panels or sends the
 * report through ApiRequest. If the global config is not loaded yet, the constructor requests it
 * and returns early, leaving the reason list, delete button and text limit unset.
 */
package com.pellerex.ai.ui.window;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellerex.ai.R;
import com.pellerex.ai.api.bean.Env;
import com.pellerex.ai.base.application.HstApplication;
import com.pellerex.ai.api.request.ApiRequest;
import com.pellerex.ai.ui.common.adapter.InformListAdapter;
import com.pellerex.ai.ui.common.bean.ConfigBean;
import com.pellerex.ai.ui.module.mine.bean.UserBean;
import com.pellerex.ai.util.StringUtils2;
import com.pellerex.ai.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InformWindow extends PopupWindow {

    @BindView(R.id.lnContainer)
    LinearLayout lnContainer;
    @BindView(R.id.reInform)
    RelativeLayout reInform;
    @BindView(R.id.listview)
    RecyclerView listView;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.tvTextCount)
    TextView tvTextCount;
    @BindView(R.id.edtReportInput)
    EditText edtReportInput;
    /**
     * Reasons copied from the config. The adapter's selected index points into this list.
     */
    private List<String> informReasons = new ArrayList<>();
    private InformListener listener;

    /**
     * Stays null when the config or its reason list is missing. Submit treats that null as a
     * signal to request the config again.
     */
    private InformListAdapter adapter;
    private long targetId;
    private int targetType;
    //是否直接显示举报面板
    private boolean reportMode;



    @SuppressLint("ClickableViewAccessibility")
    public InformWindow(Context context, InformListener listener, long targetId, int targetType, long ownerId) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.window_inform, null);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setOutsideTouchable(false);
        this.setFocusable(true);
        // The popup matches the parent in both directions, so this tint covers the whole screen.
        // Turning clipping off lets the window reach past the normal screen bounds.
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.c66000000)));
        setClippingEnabled(false);
        // Every touch is consumed, and releasing outside the container's vertical span closes the
        // popup. With the container spanning y 600 to 1200, a release at y 300 closes it and one
        // at y 800 does not. The horizontal position is not checked.
        contentView.setOnTouchListener((v, event) -> {
            if(event.getAction() == MotionEvent.ACTION_UP){
                int containerTop = lnContainer.getTop(), touchY = (int) event.getY();
                int containerBottom = lnContainer.getBottom();
                if(touchY < containerTop || touchY > containerBottom){
                    dismiss();
                }
            }

            return true;
        });

        this.listener = listener;
        this.targetId = targetId;
        this.targetType = targetType;

        // With no config, a load is started and the constructor stops here.
        ConfigBean configBean = Env.configBean;
        if (configBean == null) {
            HstApplication.loadConfig();
            return;
        }
        List<String> reasons = configBean.getInformReasons();
        if (reasons != null) {
            informReasons.addAll(reasons);
            adapter = new InformListAdapter(context, informReasons);
            listView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            listView.setAdapter(adapter);
        }
        //判断如果是作品的 作者才显示删除按钮
        UserBean accountVo = Env.accountVo;
        // Only the owner of the item sees the delete button.
        if (accountVo != null && ownerId == accountVo.getId()) {
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            tvDelete.setVisibility(View.GONE);
        }

        edtReportInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // More than 80 characters are cut to the first 80 and the caret is moved to the
                // end. That setText calls this watcher again with exactly 80 characters, so
                // pasting 85 characters ends with the count showing 80/80.
                if (s.toString().length() > 80) {
                    edtReportInput.setText(s.toString().substring(0, 80));
                    edtReportInput.setSelection(80);
                    ToastUtils.showShort("最大输入数限制80个字");
                } else
                    tvTextCount.setText(s.toString().length() + "/80");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Called with the server's response object, which is not read. It closes the window, then
     * shows a centred toast.
     */
    public void onReportSuccess(JSONObject object) {
        dismiss();
        ToastUtils.showShortCenter("");
    }

    /**
     * Must be called before showAtLocation to open directly on the report panel.
     */
    public void setReportMode(boolean reportMode) {
        this.reportMode = reportMode;
    }

    /** Dims what lies behind the window (as it does from the start) or leaves it clear. */
    public void setDimBackground(boolean dim) {
        int color = ContextCompat.getColor(getContentView().getContext(), R.color.c66000000);
        setBackgroundDrawable(new ColorDrawable(dim ? color : 0));
    }

    @OnClick({R.id.tvCancel, R.id.tvReport, R.id.tvConfirm, R.id.tvDelete, R.id.closeBtn, R.id.btnSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            // Notifies the listener first, then closes the popup.
            case R.id.tvConfirm:
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
                break;
            case R.id.tvReport:
                // Swaps panels in place without closing the popup.
                reInform.setVisibility(View.VISIBLE);
                lnContainer.setVisibility(View.GONE);
                break;
            case R.id.closeBtn:
                dismiss();
                break;
            case R.id.btnSubmit:
                // A null adapter means the reasons were never loaded, so the config is requested
                // and the window stays open.
                if (adapter == null) {
                    HstApplication.loadConfig();
                    ToastUtils.showShort("配置错误,请重试");
                    return;
                }
                int index = adapter.getSelectedIndex();
                // A selected index past the end of the list stops the submit.
                if (index >= informReasons.size()) {
                    ToastUtils.showShort("");
                    return;
                }
                String report = edtReportInput.getText().toString();
                if (StringUtils2.isEmpty(report)) {
                    ToastUtils.showShort("");
                    return;
                }
                // The chosen reason and the typed text are joined into one string. The request
                // carries the target id and type, and the callback is given this window.
                ApiRequest.getInstance().sendInform(targetId, targetType, informReasons.get(index) + "" + report,new InformCallback(this));
                break;
            case R.id.tvDelete:
                // The int type is widened to long for the listener.
                listener.onDelete(targetId, targetType);
                dismiss();
                break;
            case R.id.tvCancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Runs after super so that the popup is already showing when the report panel replaces the
        // first one.
        if (this.reportMode) {
            reInform.setVisibility(View.VISIBLE);
            lnContainer.setVisibility(View.GONE);
        }
    }

    public interface InformListener {
        void onConfirm();

        /**
         * 删除
         */
        void onDelete(long id, long type);
    }
}
