/*
 * Hosts a painter list page by embedding an observe-painter fragment in a container and routing
 * the apply and add buttons through tracking click wrappers. It subscribes to the default EventBus
 * from view inflation until onDestroy. A CountHolder count of 3 reloads the embedded list, and a
 * ReadonlyFlag shows or hides the add button. Visibility hints start and end page tracking once
 * per change of state.
 */
package com.pellerex.ai.ui.module.painter.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ActivityUtils;
import com.pellerex.ai.R;
import com.pellerex.ai.api.bean.Env;
import com.pellerex.ai.api.event.OpenEvent;
import com.pellerex.ai.base.BaseFragment;
import com.pellerex.ai.base.application.HstApplication;
import com.pellerex.ai.data.event.CountHolder;
import com.pellerex.ai.data.event.ReadonlyFlag;
import com.pellerex.ai.databinding.FragmentPainterBinding;
import com.pellerex.ai.ui.common.activity.CommonWebActivity;
import com.pellerex.ai.ui.common.fragment.ObservePainterFragment;
import com.pellerex.ai.ui.module.home.recommend.RecommendApi;
import com.pellerex.ai.util.ActivityNavigator;
import com.pellerex.ai.util.EventTracker;
import com.pellerex.ai.util.TrackingClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PainterFragment extends BaseFragment implements View.OnClickListener {

    FragmentPainterBinding binding;
    private ObservePainterFragment observeFragment;
    /**
     * True between a tracked page start and its end, so repeated hints in the same state are not
     * counted twice.
     */
    private boolean hasLoaded = false;

    public PainterFragment() {
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_painter, container, false);
        binding = DataBindingUtil.bind(rootView);
        // The check is needed because EventBus raises an error when the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);// eventbus注册
        }
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void initData() {
        super.initData();

        // Both buttons end up in this fragment's onClick, and the wrapper adds click tracking.
        binding.applyBtn.setOnClickListener(new TrackingClickListener(this));
        binding.add.setOnClickListener(new TrackingClickListener(this));
    }

    @Override
    public void initEvent() {
        super.initEvent();
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The current time in milliseconds serves as the fragment tag. commitAllowingStateLoss
        // lets the add go through even after state is saved, but then the add may not be restored.
        observeFragment = ObservePainterFragment.newInstance(RecommendApi.painter, false, true, "画师", false);
        fragmentTransaction.add(binding.fragmentContainer.getId(), observeFragment, String.valueOf(System.currentTimeMillis()));
        fragmentTransaction.show(observeFragment);
        fragmentTransaction.commitAllowingStateLoss();
        // && binds tighter than ||, so the button is visible when not logged in, or when config
        // exists and enables it. Otherwise it is INVISIBLE and keeps its space.
        binding.applyBtn.setVisibility(Env.noLogin() || Env.configBean != null && Env.configBean.getShow().isBtnPainterApply() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add:
                postOpenEvent();
                break;
            case R.id.apply_btn:
                openPainterApply();
                break;
        }
    }

    @Override
    public String getPageName() {
        return "画师";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doubleClick(CountHolder countHolder) {
        // Only a count of exactly 3 reloads the list. The null checks cover events that arrive
        // before initView or initEvent has run.
        if (countHolder.getCount() == 3 && binding != null && observeFragment != null) {
            observeFragment.lazyLoad();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            binding.unbind();
        }
        // Unregisters so the bus stops delivering events to a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showTop(ReadonlyFlag flag) {
        // A true flag shows the add button and false removes it from layout.
        if (flag.getFlag()) {
            binding.add.setVisibility(View.VISIBLE);
        } else {
            binding.add.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!hasLoaded) {
                hasLoaded = true;
                EventTracker.INSTANCE.trackPageStart(HstApplication.getAppContext(), "画师");
            }
        } else {
            if (hasLoaded) {
                hasLoaded = false;
                EventTracker.INSTANCE.trackPageEnd(HstApplication.getAppContext(), "画师");
            }
        }
    }

    public void openPainterApply() {
        // Without config there is no apply URL, so nothing opens.
        if (Env.configBean == null) return;
        // A user with no account or with painter id 0 always gets the apply page. An existing
        // painter gets it only while config enables the apply button, and that path opens it
        // through a different launcher that uses this fragment's context.
        if (Env.accountVo == null || Env.accountVo.getPainterId() == 0) {
            Bundle extras = new Bundle();
            extras.putString("CommonWebActivity_title", "画师入驻");
            extras.putString("CommonWebActivity_weburl", Env.configBean.getAct().getPainterApply());

            ActivityUtils.startActivity(extras, CommonWebActivity.class);
        } else {
            if (!Env.configBean.getShow().isBtnPainterApply()) return;
            Bundle extras = new Bundle();
            extras.putString("CommonWebActivity_title", "画师入驻");
            extras.putString("CommonWebActivity_weburl", Env.configBean.getAct().getPainterApply());

            ActivityNavigator.startActivityWithExtras(getContext(), CommonWebActivity.class, false, extras);
        }
    }

    public void postOpenEvent() {
        // Posts an empty OpenEvent on the default bus; this fragment takes no further action.
        EventBus.getDefault().post(new OpenEvent());
    }
}
