/*
 * Extends the fragment base with data binding and a ViewModel. onCreateView inflates the binding
 * once and reuses it, and onViewCreated creates the ViewModel, subscribes to its navigation
 * events, and then runs initView, initEvent, initData and afterInit. The inherited onCreateView is
 * not called, so the base setupView path never runs and viewCreated is set only at the end of
 * onViewCreated. The ViewModel comes from provideViewModel or, when that returns null, from the
 * second type argument of the direct superclass.
 */
package com.pellerex.ai.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.pellerex.ai.R;
import com.pellerex.ai.util.LogUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseFragments<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseFragment {

    protected V binding;

    protected VM viewModel;

    /**
     * Binding variable id from getVariableId; 0 means the ViewModel is not set on the binding.
     */
    private int variableId;

    protected abstract int getLayoutId(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState);

    /**
     * Scoped to the given fragment through ViewModelProviders, so repeated calls for the same
     * fragment and class return the same instance.
     */
    public <T extends ViewModel> T createViewModel(Fragment fragment, Class<T> cls)
    {
        return ViewModelProviders.of(fragment).get(cls);
    }

    /**
     * Example: for a class declared as extending BaseFragments<SomeBinding, SomeViewModel>, type
     * argument index 1 gives SomeViewModel. A subclass of that class has a non-parameterized
     * superclass and falls back to BaseViewModel.
     */
    private void initViewModel() {
        variableId = getVariableId();
        viewModel = provideViewModel();
        if(viewModel==null) {
            Type superclass = getClass().getGenericSuperclass();

            Class clazz = BaseViewModel.class;

            if (superclass instanceof ParameterizedType) {
                ParameterizedType type = (ParameterizedType) superclass;
                Type viewModelType = type.getActualTypeArguments()[1];
                if (viewModelType instanceof Class) clazz = (Class) viewModelType;
            }

            viewModel = (VM) createViewModel(this, clazz);
        }

        // binding must already be inflated, which onCreateView does before onViewCreated runs.
        if (variableId != 0) binding.setVariable(variableId, viewModel);

        // The ViewModel observes this fragment's lifecycle and receives the fragment as its
        // lifecycle provider; this happens on every onViewCreated call.
        getLifecycle().addObserver(viewModel);
        viewModel.injectLifecycleProvider(this);
    }

    /**
     * Override to supply a ViewModel; returning null selects the reflective creation.
     */
    public VM provideViewModel() {
        return null;
    }

    public void navigateTo(Class<?> cls, Bundle args) {
        Intent intent = new Intent(getContext(), cls);
        if (args != null) { intent.putExtras(args); }
        startActivity(intent);
    }

    /**
     * The observers are tied to the view lifecycle, so they stop with the view and are registered
     * again on the next onViewCreated.
     */
    protected void observeEvents() {
        viewModel.getEvents().getStartActivityEvent().observe(getViewLifecycleOwner(), map -> {
            // The event map carries the target class and an optional Bundle under the shared keys;
            // a null Bundle adds no extras.
            Class<?> cls = (Class<?>) map.get(BaseViewModel.EventKeys.CLASS);
            Bundle args = (Bundle) map.get(BaseViewModel.EventKeys.BUNDLE);
            navigateTo(cls, args);
        });

        viewModel.getEvents().getStartByNameEvent().observe(getViewLifecycleOwner(), map -> {
            String activityTag = (String) map.get(BaseViewModel.EventKeys.NAME);
            Bundle args = (Bundle) map.get(BaseViewModel.EventKeys.BUNDLE);
        });

        viewModel.getEvents().getFinishEvent().observe(getViewLifecycleOwner(), __ -> {
            FragmentActivity activity = getActivity();
            // Events that arrive while no activity is attached are dropped.
            if (activity == null) return;
            activity.finish();
        });

        viewModel.getEvents().getOnBackPressedEvent().observe(getViewLifecycleOwner(), __ -> {
            FragmentActivity activity = getActivity();
            if (activity == null) return;
            activity.onBackPressed();
        });
    }

    public int getVariableId() {
        return 0;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container) {
    }

    /**
     * Set-up hook run in onViewCreated once the ViewModel exists and before initEvent.
     */
    public void initView() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getView() != null) {
            getView().setTag(R.id.view_data_is_visible, false);
        }
        if (getArguments() != null) {
            setPageName(getArguments().getString(PAGE_NAME, ""));
        }
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            Fragment fragmentByTag = getChildFragmentManager().findFragmentByTag(fragment.getTag());
            if (fragmentByTag != null && fragmentByTag instanceof BaseFragment) {
                LogUtils.logVerbose("fragmentTags getChildFragmentManager=" + fragmentByTag.getClass().getSimpleName() + "," + getPageName());
                getChildFragmentManager().beginTransaction().remove(fragmentByTag).commit();
            }
        }
        // Reusing an existing binding returns the same root view; getLayoutId is consulted only
        // for the first inflate.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, getLayoutId(inflater, container, savedInstanceState), container, false);
        }
        // rootView is also kept for the base class's skeleton overlay.
        return rootView = binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
        observeEvents();
        initView();
        initEvent();
        initData();
        afterInit();
        viewCreated = true;
        // 视图创建后，若已收到可见提示则补一次可见性更新
        if (userVisibleHint) {
            updateVisibility(isFragmentVisible());
        }
    }

    @Override
    public void lazyLoad() {}

    @Override
    public void afterInit() {}

    @Override
    public void initData() {}

    @Override
    public void initEvent() {}

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding runs when the fragment is destroyed; the binding field itself is kept.
        if (binding != null) {
            binding.unbind();
        }
    }
}
