/*
 * Base for the app's fragments: it builds the view once, reuses it on later onCreateView calls,
 * and tracks whether the fragment is actually visible for page tracing. Visibility combines
 * visibleState, the user-visible hint, viewCreated and, recursively, the parent fragment's
 * visibility. onHiddenChanged, setUserVisibleHint, onStop and onResume update visibleState, and
 * updateVisibility reports settled changes to PageTracer after a short delay. onPause and onResume
 * report leaving and returning directly, and a delayed skeleton overlay can be placed on the root
 * view.
 */
package com.pellerex.ai.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pellerex.ai.R;
import com.pellerex.ai.aspectj.PageTracer;
import com.pellerex.ai.util.RxTimer;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.List;

public abstract class BaseFragment extends RxFragment {
    public static final String PAGE_NAME = "PAGE_NAME";
    /**
     * When false, updateVisibility never reports, onStop keeps visibleState, and onResume does not
     * recompute it.
     */
    protected boolean lazyLoadEnabled = true;
    protected boolean viewCreated = false;
    protected View rootView;

    /**
     * This fragment's own input to isFragmentVisible; it starts true, so a fragment with no hidden
     * or hint changes counts as visible once its view exists.
     */
    protected boolean visibleState = true;

    private String pageName = "";
    private View skeletonView;

    /**
     * Set by onPause and cleared in onResume only when the fragment is visible again, so the
     * return report pairs with an earlier pause.
     */
    protected boolean isPaused = false;

    private RxTimer skeletonTimer = new RxTimer();
    private boolean isSkeletonShowing = false;
    boolean userVisibleHint;
    /**
     * Last state passed to updateVisibility, used to detect a change.
     */
    private boolean lastVisible = false;
    /**
     * Last state actually sent to PageTracer by the delayed check, so the same state is never sent
     * twice in a row.
     */
    private boolean reportedVisible = false;

    /**
     * Recomputes visibility for each BaseFragment child and then descends into it; children of
     * other fragment types are skipped along with everything below them.
     */
    private void notifyChildrenVisibility(Fragment parentFragment) {
        if (isAdded()) {
            List<Fragment> fragments = parentFragment.getChildFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if (fragment instanceof BaseFragment) {
                    BaseFragment baseFragment = (BaseFragment) fragment;
                    baseFragment.updateVisibility(baseFragment.isFragmentVisible());
                    // 递归通知子Fragment
                    notifyChildrenVisibility(fragment);
                }
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getView() != null) {
            getView().setTag(R.id.view_data_is_visible, false);
        }
        if (getArguments() != null) {
            pageName = getArguments().getString(PAGE_NAME,"");
        }
        // Removes every child BaseFragment that the child manager can find by its tag, committing
        // one transaction per child.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        FragmentTransaction transaction = null;
        for (Fragment fragment : fragments) {
            Fragment fragmentByTag = getChildFragmentManager().findFragmentByTag(fragment.getTag());
            if (fragmentByTag != null && fragmentByTag instanceof BaseFragment) {
                transaction = getChildFragmentManager().beginTransaction();
                if (transaction != null) {
                    transaction.remove(fragmentByTag).commit();
                }
            }
        }
        // The view and the init hooks are created only on the first call. On later calls the
        // cached rootView is detached from its old parent, which removes all of that parent's
        // children.
        if (rootView == null) {
            setupView(inflater, container);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }
        // Visibility can be reported only once viewCreated is true.
        viewCreated = true;
        updateVisibility(isFragmentVisible());

        return rootView;
    }

    public String getPageName(){
        return pageName;
    }

    private void setupView(LayoutInflater inflater, ViewGroup container) {
        initView(inflater, container);
        // 初始化事件
        initEvent();
        // 初始化数据
        initData();
        afterInit();
    }

    /**
     * Must assign rootView, because onCreateView returns that field as the fragment's view.
     */
    protected abstract void initView(LayoutInflater inflater, ViewGroup container);

    public abstract void lazyLoad();


    public void initEvent() {
        //初始化控件事件
    }

    public void initData() {
        // 初始化数据
    }

    public void afterInit() {
        // 初始化数据后的回调
    }

    @Override
    public void onDestroyView() {
        // onDestroyView runs before onDestroy, so the timer still exists here.
        hideSkeleton();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        skeletonTimer.cancel();
        // After this, showSkeleton and hideSkeleton can no longer be called.
        skeletonTimer = null;
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping marks the fragment as not visible without reporting; onResume recomputes the
        // state from isVisible.
        if (lazyLoadEnabled) {
            visibleState = false;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        visibleState = !hidden;
        updateVisibility(isFragmentVisible());
    }

    /**
     * Example: with lastVisible false, a call with true tags the view and starts a 20 ms check. If
     * a call with false arrives before that check fires, the first check sees false and skips; the
     * second finds reportedVisible already false and also skips, so nothing is reported.
     */
    protected synchronized void updateVisibility(boolean isFragmentVisible) {
        // 1. 仅在可见状态发生变化、开启懒加载且视图已创建时处理
        if (this.lastVisible != isFragmentVisible && lazyLoadEnabled && viewCreated) {
            this.lastVisible = isFragmentVisible; // 更新上一次的可见状态缓存

            // 2. 标记视图状态：把可见状态贴在 View 身上
            if (getView() != null) {
                getView().setTag(R.id.view_data_is_visible, isFragmentVisible);
            }

            // 3. 延迟执行：RxJava 定时器
            //    延迟 20 毫秒再执行上报逻辑，过滤掉快速切换时的中间状态。
            new RxTimer().startTimer(20, num -> {
                // 4. 再次确认最终状态
                //    如果最终状态和计划上报的一样，才上报。
                if (isFragmentVisible() == isFragmentVisible) {
                    // 5. 状态变更去重：避免重复上报同一状态
                    //    只有当最终稳定的状态和"上次已汇报的状态"不一样时，才通过 PageTracer 进行上报。
                    if (reportedVisible != isFragmentVisible) {
                        reportedVisible = isFragmentVisible;
                        PageTracer.INSTANCE.onFragmentVisibility(this, isFragmentVisible);
                    }
                }
            });
        } else if (viewCreated) {
            // 6. 状态未变化或懒加载未开启时：标记为不可见并同步缓存
            if (getView() != null) {
                getView().setTag(R.id.view_data_is_visible, false);
            }
            this.lastVisible = isFragmentVisible;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visibleState = isVisibleToUser;
        this.userVisibleHint = isVisibleToUser;
        // Children are refreshed after this fragment so that their parent check sees the new hint.
        updateVisibility(isFragmentVisible());
        notifyChildrenVisibility(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lazyLoadEnabled) {
            visibleState = isVisible();
        }
        // Assumes the view exists; the page-name and visibility tags are refreshed on every
        // resume.
        getView().setTag(R.id.current_page_name, getPageName());
        getView().setTag(R.id.view_data_is_visible, isFragmentVisible());
        if (isPaused) {
            // 恢复可见
            if (isFragmentVisible()) {
                isPaused = false;
                PageTracer.INSTANCE.onFragmentVisibility(this, true);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        isPaused = true;
        // Only a visible fragment reports leaving, matching the visible check on resume.
        if (isFragmentVisible()) {
            PageTracer.INSTANCE.onFragmentVisibility(this, false);
        }
    }

    /**
     * Example: a child whose own flags are all true returns false if its BaseFragment parent has a
     * false hint, through the recursive check. Under a parent of another type, only that parent's
     * isVisible is used.
     */
    public boolean isFragmentVisible() {
        if (visibleState && getUserVisibleHint() && viewCreated) {
            // 判断父 Fragment
            if (getParentFragment() == null) {
                return true;
            }
            return getParentFragment() instanceof BaseFragment ?
                    // 递归判断父 Fragment 是否可见
                    ((BaseFragment) getParentFragment()).isFragmentVisible() :
                    getParentFragment().isVisible();
        }
        return false;
    }
    protected void showSkeleton() {
        if (isSkeletonShowing) {
            return;
        }
        isSkeletonShowing = true;
        // Adds the overlay only when the timer fires, and only if rootView is a ViewGroup.
        skeletonTimer.startTimer(100, (num) -> {
            if (rootView instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) rootView;
                if (skeletonView == null) {
                    skeletonView = LayoutInflater.from(requireContext())
                            .inflate(R.layout.lift_skeleton2, group, false);
                }
                if (group.indexOfChild(skeletonView) == -1) {
                    group.addView(skeletonView);
                }
            }
        });
    }

    protected void hideSkeleton() {
        skeletonTimer.cancel();
        if (rootView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) rootView;
            if (group.indexOfChild(skeletonView) != -1) {
                group.removeView(skeletonView);
            }
        }
    }

    public void setPageName(String pageName){
        this.pageName = pageName;
    }
}
