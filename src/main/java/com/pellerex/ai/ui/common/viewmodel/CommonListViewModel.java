/*
 * Base for paged list view models. It holds the item list, page number, hasMore flag and
 * observable UI flags, and routes refresh and load-more commands to the subclass's loadData.
 * refreshCallback resets paging to page 1, and loadMoreCallback advances the page while hasMore is
 * set. Both go through requestPage, which checks connectivity first and steps the page back when
 * offline. Subclasses hand each fetched page to appendItems, which replaces items on page 1,
 * appends otherwise, and reports the count through onLoadResult to firstPageEvent or
 * loadMoreEvent.
 */
package com.pellerex.ai.ui.common.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.pellerex.ai.base.BaseViewModel;
import com.pellerex.ai.base.SingleLiveEvent;
import com.pellerex.ai.base.application.HstApplication;
import com.pellerex.ai.ui.common.databinding.FoObservableBoolean;
import com.pellerex.ai.util.AppUtils;
import com.pellerex.ai.util.StringUtils2;
import com.pellerex.ai.util.binding.ReplyCommand;

import java.util.ArrayList;
import java.util.List;

public  abstract class CommonListViewModel<T> extends BaseViewModel {
    /**
     * Sentinel values: -1 marks a failed load passed to onLoadResult, and -2 is posted on
     * resetEvent when a list is cleared.
     */
    public final int errorCode = -1;
    public final int emptyCode = -2;
    public List<T> items = new ArrayList<>();
    public int page = 1;
    public int pageCount = -1;
    public CommonListViewModel<T>.LiveEvents liveEvents = new CommonListViewModel.LiveEvents();
    public FoObservableBoolean emptyVisible =new FoObservableBoolean();
    public FoObservableBoolean loadMoreVisible = new FoObservableBoolean();
    public FoObservableBoolean refreshing = new FoObservableBoolean();
    public String keyword="";
    public ReplyCommand refreshCallback;
    public boolean hasMore=true;
    public ReplyCommand loadMoreCallback;

    public void setRefreshing(boolean refreshing) {
        this.refreshing.set(refreshing);
    }
    public void setLoadingVisible(boolean visible) {
        this.loadingVisible.set(visible);
    }

    /**
     * These do nothing by default. Subclasses that bind loadMoreVisible and emptyVisible override
     * them.
     */
    public void setLoadMoreVisible(boolean visible) {
    }
    public void setEmptyVisible(boolean visible) {
    }

    public void appendItems( List<T> pageItems) {
        if (pageItems.isEmpty()) {
            this.onLoadResult(0);
            // An empty page keeps the load-more footer only when earlier items exist.
            this.setLoadMoreVisible(items.size() > 0 ? true : false);
        } else {
            if (this.page == 1) {
                this.items.clear();
            }
            this.setLoadMoreVisible(true);
            this.setEmptyVisible(false);
            this.items.addAll(pageItems);
            this.onLoadResult(pageItems.size());
        }

    }
    public void onLoadResult(int count) {
        // Only page 1 with an empty keyword counts as a first-page result. A keyword search on
        // page 1 posts to loadMoreEvent instead.
        if (page == 1&&StringUtils2.isEmpty( keyword)) {
            setLoadingVisible(false);
            setRefreshing(true);
            this.liveEvents.firstPageEvent.postValue(count);
        } else {
            setRefreshing(hasMore);
            this.liveEvents.loadMoreEvent.postValue(count);
        }
        // An error count with nothing on screen switches to the empty view.
        if (count == errorCode&&items.size()==0) {
            this.setEmptyVisible(true);
            this.setLoadingVisible(false);
        }
    }




    public CommonListViewModel(@NonNull Application application) {
        super(application);
        this.loadMoreCallback = new ReplyCommand<>(() -> {
            // With hasMore false, load-more only stops the refresh state and leaves page
            // unchanged.
            if(!hasMore){
                setRefreshing(false);
                return;
            }
            page++;
            requestPage();
        });
        refreshCallback=new ReplyCommand<>(()->{
            page=1;
            keyword="";
            pageCount=-1;
            hasMore=true;
            requestPage();
        });
    }

    public void requestPage(){
        if (!AppUtils.isNetworkConnected(HstApplication.getApp())){
            if (page==1){
                setRefreshing(true);
            }else{
                setRefreshing(true);
            }
            if (page==1){
                this.setEmptyVisible(true);
            }
            // Offline, the page is stepped back so the same page is asked for again. For example,
            // load-more from page 2 raises page to 3, finds no network and returns to 2.
            page--;
        }else{
            loadData();
        }
    }

    public  abstract void loadData();

    public class LiveEvents {
        public SingleLiveEvent<Integer> firstPageEvent;//0空数据；-1错误；其他加载成功
        public SingleLiveEvent<Integer> loadMoreEvent;
        public SingleLiveEvent<Integer> resetEvent;
        public SingleLiveEvent<Integer> bannerCount;
        public LiveEvents() {
            this.firstPageEvent = new SingleLiveEvent<>();
            this.loadMoreEvent=new SingleLiveEvent<>();
            this.resetEvent=new SingleLiveEvent<>();
            this.bannerCount =new SingleLiveEvent<>();
        }
    }

}
