/*
 * List view model for followed users, built on CommonListViewModel with ObserveUserBean items.
 * Each of the three UI flag setters writes its value into the matching inherited holder:
 * refreshing, loadMoreVisible or emptyVisible. The loadData contract is routed to loadFollowUsers.
 */
package com.pellerex.ai.ui.module.mine.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.pellerex.ai.ui.common.viewmodel.CommonListViewModel;
import com.pellerex.ai.ui.module.home.bean.ObserveUserBean;

public class MyFollowViewModel extends CommonListViewModel<ObserveUserBean> {

    public MyFollowViewModel(@NonNull Application application) {
        super(application);
    }
    
    @Override
    public void setRefreshing(boolean isRefreshing) {
        refreshing.set(isRefreshing);
    }
    
    @Override
    public void setLoadMoreVisible(boolean isLoadMoreVisible) {
        loadMoreVisible.set(isLoadMoreVisible); 
    }

    @Override
    public void setEmptyVisible(boolean isVisible) {
        emptyVisible.set(isVisible);
    }

    @Override
    public void loadData() {
        // A load request made through the base class's loadData contract always ends in
        // loadFollowUsers.
        loadFollowUsers();
    }

    public void loadFollowUsers() {
    }
}
