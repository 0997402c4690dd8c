/*
 * Static data-binding adapters that let layouts drive views from view-model values. They cover
 * SmartRefreshLayout refresh and load-more commands and their completion, RecyclerView and
 * AppBarLayout scroll reporting through ReplyCommand callbacks, ExceptionView empty and no-network
 * states, and Glide image loads into ImageView. Each adapter runs when its bound attribute changes
 * and acts only on the view passed in. The listener-based adapters register a listener on that
 * view, and its later events call the supplied command.
 */
package com.pellerex.ai.ui.common.viewadapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.pellerex.ai.R;
import com.pellerex.ai.glide.ImageLoader;
import com.pellerex.ai.ui.widget.ExceptionView;
import com.pellerex.ai.util.binding.ReplyCommand;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import io.reactivex.subjects.PublishSubject;

import jp.wasabeef.glide.transformations.CropTransformation;

/**
 * description ：view adapter
 */
public class ViewAdapter {

    /**
     * Ends whichever SmartRefreshLayout operation is running when the bound flag changes. A footer
     * state ends load-more, a header state ends refresh, and any other state does nothing. With
     * autoLoad false, load-more finishes at once with zero delay, success and the no-more-data
     * flag set. With true, it finishes successfully and further loading stays possible.
     */
    @BindingAdapter("closeHeadOrFooter")
    public static void bindCloseHeadOrFooter(final SmartRefreshLayout smartRefreshLayout, boolean autoLoad) {
        if(smartRefreshLayout.getState().isFooter){
            if(!autoLoad){
                smartRefreshLayout.finishLoadMore(0,true,true);
            }else{
                smartRefreshLayout.finishLoadMore(true);
            }
        }else if(smartRefreshLayout.getState().isHeader){
            smartRefreshLayout.finishRefresh();
        }
    }


    /**
     * Same footer handling as closeHeadOrFooter, but it returns without touching the header when
     * no load-more is in progress.
     */
    @BindingAdapter("finishLoadMore")
    public static void bindFinishLoadMore(final SmartRefreshLayout smartRefreshLayout, boolean autoLoad){
        if(!smartRefreshLayout.getState().isFooter){
            return;
       }
        if(!autoLoad){
            smartRefreshLayout.finishLoadMore(0,true,true);
        }else{
            smartRefreshLayout.finishLoadMore(true);
        }
    }

    /**
     * Reports the RecyclerView's absolute vertical scroll offset rather than the per-event dy. A
     * list scrolled 400 px down sends 400 whatever size the last step was.
     */
    @BindingAdapter(value = {"scroll"})
    public static void bindScroll(RecyclerView plRecyclerView, final ReplyCommand<Integer> scrollCallback){
        plRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int offset = recyclerView.computeVerticalScrollOffset();
                if (scrollCallback != null) {
                    scrollCallback.executeWith(offset);
                }
            }
        });
    }

    /**
     * Installs one multi-listener on the layout. It turns pull-to-refresh into refreshCommand and
     * pull-up into loadMoreCommand, and either command may be null.
     */
    @BindingAdapter(value = {"onRefreshCommand","onLoadMoreCommand"})
    public static void bindRefreshCommands(final SmartRefreshLayout smartRefreshLayout, final ReplyCommand refreshCommand, final ReplyCommand loadMoreCommand){

        smartRefreshLayout.setOnMultiListener(new OnMultiListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                if (refreshCommand != null) refreshCommand.execute();
            }

            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                if (loadMoreCommand != null) loadMoreCommand.execute();
            }

            // The header and footer motion and state callbacks are required by OnMultiListener and
            // do nothing here.
            @Override
            public void onHeaderReleased(com.scwang.smart.refresh.layout.api.RefreshHeader refreshFooter, int isDragging, int headerHeight) {

            }

            @Override
            public void onHeaderMoving(com.scwang.smart.refresh.layout.api.RefreshHeader footer, boolean fraction, float maxDragHeight, int headerHeight, int offset, int extendHeight) {

            }

            @Override
            public void onHeaderFinish(com.scwang.smart.refresh.layout.api.RefreshHeader refreshHeader, boolean isDragging) {

            }

            @Override
            public void onFooterFinish(RefreshFooter header, boolean isDragging) {

            }

            @Override
            public void onHeaderStartAnimator(com.scwang.smart.refresh.layout.api.RefreshHeader refreshHeader, int isDragging, int headerHeight) {

            }

            @Override
            public void onFooterMoving(RefreshFooter header, boolean fraction, float maxDragHeight, int headerHeight, int offset, int extendHeight) {

            }

            @Override
            public void onFooterReleased(RefreshFooter header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int headerHeight, int extendHeight) {

            }

            @Override
            public void onStateChanged(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

            }

        });
    }

    /**
     * Converts the AppBarLayout offset into a collapse fraction. The offset is 0 when fully
     * expanded and grows negative as the bar collapses. With a total scroll range of 300, an
     * offset of -150 yields 0.5 and -300 yields 1.0.
     */
    @BindingAdapter("onOffsetChanged")
    public static void bindOnOffsetChanged(final AppBarLayout appBarLayout,final ReplyCommand<Float> offsetCallback) {
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (AppBarLayout appBarLayout1, int offset) -> {
            float diff = -offset;
            diff = diff / appBarLayout1.getTotalScrollRange();
            if (offsetCallback != null) {
                offsetCallback.executeWith(diff);
            }
        });
    }

    /**
     * Needs a LinearLayoutManager on the RecyclerView, because onScrolled casts the layout manager
     * to that type.
     */
    public static class OnScrollListener extends RecyclerView.OnScrollListener {
        private ReplyCommand<Integer> scrollCallback;
        private PublishSubject<Integer> loadMoreSubject;


        public OnScrollListener() {
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            // The end is reached when visible children plus the first visible position cover the
            // item count. For example, 6 visible from position 14 of 20 items gives 20 >= 20. The
            // check runs on every scroll event, so it can fire repeatedly near the end.
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

            //real load more
            if ((visibleItemCount + firstVisibleItem) >= totalItemCount ) {
                 // Emits the adapter's current item count on loadMoreSubject, but only while
                 // scrollCallback is non-null.
                 if (scrollCallback != null) {
                     loadMoreSubject.onNext(recyclerView.getAdapter().getItemCount());
                 }
            }
        }
    }

    /**
     * Built for each scroll event by ScrollOffsetListener from dx, dy and the last recorded scroll
     * state, then passed to that listener's scrollCallback.
     */
    public static class ScrollOffset {
        public ScrollOffset(float dx, float dy, int scrollState) {
        }
    }

    /**
     * Binds android:src to an int resource id, so layouts can pass a resource value that
     * setImageResource applies directly.
     */
    @BindingAdapter(value = {"android:src"})
    public static void bindImageResource(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }



    /**
     * True shows the no-network state. False hides the whole ExceptionView with GONE, which also
     * hides any empty state it was showing.
     */
    @BindingAdapter(value={"noNetWork"})
    public static void bindNoNetwork(ExceptionView exceptionView,boolean networkVisiable){
        if(networkVisiable){
            exceptionView.showNoNetwork();
        }else {
            exceptionView.setVisibility(View.GONE);
        }
    }

    /**
     * Works the other way round from noNetWork: false shows the empty state and true hides the
     * view with GONE.
     */
    @BindingAdapter(value={"hasData"})
    public static void bindHasData(ExceptionView exceptionView,boolean hasData){
        if(!hasData){
            exceptionView.showEmpty();
        }else {
            exceptionView.setVisibility(View.GONE);
        }
    }

    /**
     * Delegates to ImageLoader's circular load, using the view's own context.
     */
    @BindingAdapter({"loadAvatarUrl"})
    public static void bindAvatarUrl(final ImageView imageView,String imgUrl){
        ImageLoader.getInstance().loadCircle(imageView.getContext(),imageView,imgUrl);
    }

    /**
     * Loads the URL as a Bitmap into a CustomTarget rather than into the view, so the bitmap is
     * requested at its original size. onLoadCleared drops the bitmap so the view stops referencing
     * a resource Glide may reuse.
     */
    @BindingAdapter(value = {"url"})
    public static void bindUrl(final ImageView imageView, String url) {
        Glide.with(imageView.getContext())
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>() {

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        imageView.setImageBitmap(null);
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        imageView.setImageBitmap(resource);
                    }
                });
    }


    @BindingAdapter(value = {"loadBg"})
    public static void bindLoadBg(final ImageView imageView, String url) {
        // The center crop uses the view's width and height as read at bind time. A failed load
        // shows R.drawable.loadding through the error option.
        Glide.with(imageView.getContext()).asBitmap().error(R.drawable.loadding).load(url).apply(new RequestOptions().transform(new CropTransformation(imageView.getWidth(), imageView.getHeight(), CropTransformation.CropType.CENTER))).into(new CustomTarget<Bitmap>() {

            // When the load is cleared, the bitmap is removed from the view.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                imageView.setImageBitmap(null);
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                imageView.setImageBitmap(resource);
            }
        });
    }

}
