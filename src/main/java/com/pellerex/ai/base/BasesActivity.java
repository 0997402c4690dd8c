package com.pellerex.ai.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProviders;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A BaseActivity whose layout is bound with data binding and backed by a view model. The view model
 * is the one initViewModel returns, else one of the class given as the second type argument.
 */
public abstract class BasesActivity<B extends ViewDataBinding, VM extends BaseViewModel> extends BaseActivity {
    public B binding;
    public VM viewModel;
    private Bundle savedState;

    /** The layout to bind. */
    protected abstract int loadViewLayout(Bundle savedInstanceState);

    /** The binding variable that receives the view model, or 0 for none. */
    protected int initVariableId() {
        return 0;
    }

    protected VM initViewModel() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so that loadViewLayout() can pass the bundle on if it runs
        // during that call.
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void loadViewLayout() {
        binding = DataBindingUtil.setContentView(this, loadViewLayout(savedState));
        viewModel = initViewModel();
        if (viewModel == null) {
            Class<?> cls = BaseViewModel.class;
            Type superclass = getClass().getGenericSuperclass();
            if (superclass instanceof ParameterizedType) {
                // Only the direct superclass's type arguments are read. If it has none, or a type
                // variable stands there, BaseViewModel itself is used.
                Type type = ((ParameterizedType) superclass).getActualTypeArguments()[1];
                if (type instanceof Class) cls = (Class<?>) type;
                else if (type instanceof ParameterizedType) cls = (Class<?>) ((ParameterizedType) type).getRawType();
            }
            // The provider keeps the same instance for this activity across configuration changes.
            viewModel = (VM) ViewModelProviders.of(this).get((Class<BaseViewModel>) cls);
        }
        int variableId = initVariableId();
        // 0 means no variable; every BR id other than _all starts at 1.
        if (variableId != 0) binding.setVariable(variableId, viewModel);
        // Lets LiveData used in the layout update the views while the activity is started.
        binding.setLifecycleOwner(this);
        getLifecycle().addObserver(viewModel);
        viewModel.injectLifecycleProvider(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // binding stays null if the layout never loaded.
        if (binding != null) binding.unbind();
    }
}
