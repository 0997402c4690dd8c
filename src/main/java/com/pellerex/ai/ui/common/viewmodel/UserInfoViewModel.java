/*
 * Profile screen model for one user. loadData fetches the user by userId. On success it stores the
 * bean, sets the remark flag, records a view and fills the title, homepage flag and user field
 * bound by the layout. The title and homepage flag depend on whether the signed-in account in Env
 * is the loaded user. Refreshing is cleared after success, after a message reply and for a zero
 * userId.
 */
package com.pellerex.ai.ui.common.viewmodel;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.ActivityUtils;
import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.api.bean.Env;
import com.pellerex.ai.api.bean.WorksBean;
import com.pellerex.ai.base.application.HstApplication;
import com.pellerex.ai.api.request.ApiRequest;
import com.pellerex.ai.ui.common.activity.CommonWebActivity;
import com.pellerex.ai.ui.common.activity.LoginActivity;
import com.pellerex.ai.ui.common.bean.ConfigBean;
import com.pellerex.ai.ui.module.mine.bean.UserBean;
import com.pellerex.ai.util.StringUtils2;
import com.pellerex.ai.util.ToastUtils;
import com.pellerex.ai.util.binding.Action;

import java.util.Objects;

/**
 * 用户界面ViewModel
 */
public class UserInfoViewModel extends CommonListViewModel<WorksBean> {
    public long userId;
    public UserBean userBean;
    public ObservableBoolean followingFlag =new ObservableBoolean(false);
    public ObservableBoolean remarkVisible =new ObservableBoolean(false);
    /**
     * Observable fields read by the layout. applyUser sets userField last, after the title and
     * homepage flag.
     */
    public ObservableField<UserBean> userField =new ObservableField<>();
    public ObservableBoolean loadingFlag=new ObservableBoolean();
    public ObservableField<String> titleField = new ObservableField<>();
    public ObservableBoolean homepageEnabled = new ObservableBoolean(false);
    public UserInfoViewModel(@NonNull Application application) {
        super(application);
        // With no account signed in, this opens login. With no config loaded, it reloads the
        // config and shows a short error toast. Otherwise it opens CommonWebActivity with the
        // homepage-settings URL, or an empty string when the config has no URL bean.
        Action homepageClick = () -> {
            if (Env.accountVo==null){
                ActivityUtils.startActivity(LoginActivity.class);
            }else {
              if(Env.configBean==null){
                  HstApplication.loadConfig();
                  ToastUtils.showShort("配置错误,请重试");
              }else {
                  Bundle bundle=new Bundle();
                  ConfigBean.UrlBean urlBean= Env.configBean.getUrl();
                  bundle.putString("CommonWebActivity_weburl",urlBean==null?"":urlBean.getHomepageSetting());
                  ActivityUtils.startActivity(bundle, CommonWebActivity.class);
              }
            }
        };

        // Starts with the load-more footer shown.
        loadMoreVisible.set(true);
    }


    @Override
    public void setRefreshing(boolean refreshing) {
        this.refreshing.set(refreshing);
    }

    @Override
    public void setLoadMoreVisible(boolean visible) {
        this.loadMoreVisible.set(visible);
    }

    @Override
    public void setEmptyVisible(boolean visible) {
        this.emptyVisible.set(visible);
    }

    @Override
    public void loadData() {
        // Only the profile is loaded; this class appends no WorksBean items itself.
        this.loadUser();
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        this.loadingVisible.set(visible);
    }

    public void recordView(long userId) {
        // Reports a view of the given user. The reply goes to onViewRecorded, which does nothing
        // with it.
        ApiRequest.getInstance().incrementCounter(userId, 2, "view", UserInfoViewModel::onViewRecorded);
    }

    public void loadUser() {
        // A zero userId is treated as unset: a toast is shown and refreshing stops without a
        // request.
        if (this.userId == 0) {
            ToastUtils.showShort("数据异常请重试！");
            setRefreshing(false);
            return;
        }
        ApiRequest.getInstance().getUserInfo(this.userId, new ResponseListener<UserBean>() {
            @Override
            public void onMessage(String message) {
                setRefreshing(false);
            }

            @Override
            public void onSuccess(UserBean user) {
                // userBean is assigned before applyUser runs, because applyUser reads
                // isEnableHomepage from this field rather than from its argument.
                userBean = user;
                remarkVisible.set(!StringUtils2.isEmpty(user.getRemark()) ? true : false);
                recordView(userBean.getId());
                applyUser(user);
                setRefreshing(false);
            }

            @Override
            public void onError(Exception e) {
                ResponseDispatcher.dispatchError(this, e);
            }
        });
    }

    private void applyUser(UserBean user) {
        if (user == null) {
            ToastUtils.showShort("数据异常请重试！");
            return;
        }
        // The title uses the own-profile text when the signed-in account id equals the user id.
        // Otherwise, including when nobody is signed in, it uses the other-user text.
        if (Env.accountVo != null && (Objects.equals(Env.accountVo.getId(), user.getId()))) {
            titleField.set("我的画师主页");
        } else {
            titleField.set("Ta的画师主页");
        }
        // Homepage settings are enabled only on one's own profile with the homepage option set in
        // the loaded bean.
        if (Env.accountVo!=null&&Env.accountVo.getId()==user.getId()
                &&userBean.isEnableHomepage()){
            homepageEnabled.set(true);
        }else{
            homepageEnabled.set(false);
        }
        this.userField.set(user);
    }

    static void onViewRecorded(String result) {
    }

}
