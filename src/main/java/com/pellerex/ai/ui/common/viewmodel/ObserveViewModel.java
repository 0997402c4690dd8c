/*
 * Paged list of ObserveUserBean entries fed from RecommendApi, with an optional banner list and a
 * scroll tracker. loadData picks the source: in recommend mode with no tag, page 1 fetches tabs;
 * other loads call requestList, which fetches the channel page or searches it by tag. A reply is
 * either a JSON object whose datas field holds the list and whose pageCount is stored, or the list
 * itself. Either way parseList turns it into items, and appendItems applies paging. Banners load
 * separately through loadBanner, and their count is posted on bannerCount.
 */
package com.pellerex.ai.ui.common.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.data.remote.event.FollowEmptyEvent;
import com.pellerex.ai.data.event.ReadonlyFlag;
import com.pellerex.ai.api.request.ApiRequest;
import com.pellerex.ai.ui.module.home.bean.BannerBean;
import com.pellerex.ai.ui.module.home.bean.ObserveUserBean;
import com.pellerex.ai.ui.module.home.recommend.RecommendApi;
import com.pellerex.ai.util.JsonUtils;
import com.pellerex.ai.util.StringUtils2;
import com.pellerex.ai.util.binding.Consumer;
import com.pellerex.ai.util.binding.ReplyCommand;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * describe：关注列表
 */
public class ObserveViewModel extends CommonListViewModel<ObserveUserBean> {
    public List<BannerBean> banners = new ArrayList<>();
    /**
     * recommendMode switches loadData between recommend tabs and the channel list. bannerEnabled
     * gates loadBanner, and channel and tag select what requestList fetches.
     */
    public boolean recommendMode;
    public boolean bannerEnabled;
    public String channel;
    public String tag;
    private boolean tracking;//是否跟踪滚动
    public ReplyCommand scrollCallback = new ReplyCommand<>((Consumer<Integer>) offset -> {
        // Posts ReadonlyFlag(true) once when the offset passes 360 and ReadonlyFlag(false) once
        // when it drops below 360. tracking prevents repeats: offsets 300, 400, 500 post true only
        // at 400, and exactly 360 changes nothing.
        if (offset > 360 && !tracking) {
            tracking = true;
            EventBus.getDefault().post(new ReadonlyFlag(true));
        } else if (tracking && offset < 360) {
            tracking = false;
            EventBus.getDefault().post(new ReadonlyFlag(false));
        }
    });

    public ObserveViewModel(@NonNull Application application) {
        super(application);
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
        // In recommend mode, page 1 loads tabs only when tag is blank and otherwise sends no
        // request. In list mode, page 1 first clears the items, posts a reset and shows loading.
        if (this.page == 1) {
            if (this.recommendMode) {
                if (StringUtils2.isBlank(this.tag)){
                    this.loadRecommend();
                }
            } else {
                this.items.clear();
                this.liveEvents.resetEvent.setValue(emptyCode);
                setLoadingVisible(true);
                this.requestList();
            }
        } else {
            // In recommend mode, later pages clear the items and post a reset, so each page
            // replaces the list. appendItems then appends without clearing, since page is above 1.
            if (this.recommendMode) {
                this.items.clear();
                this.liveEvents.resetEvent.setValue(emptyCode);
            }
            this.requestList();
        }
    }


    /**
     * 加载推荐
     */
    private void loadRecommend() {
        RecommendApi.getInstance().fetchTabs(this::parseList);
    }

    /**
     * 解析列表
     */
    public void parseList(String data) {
        // Deserializes a JSON array of users and passes the result straight to appendItems, which
        // calls isEmpty on it.
        List<ObserveUserBean> users = JsonUtils.fromJsonType(data, new TypeToken<ArrayList<ObserveUserBean>>() {
        }.getType());
        this.appendItems(users);
    }

    public void loadBanner() {
        if (!this.bannerEnabled) {
            return;
        }
        ApiRequest.getInstance().getLayoutsByCodes(new String[]{"PAINTER_CHANNEL_BANNER"}, new ResponseListener<JSONObject>() {
            @Override
            public void onMessage(String message) {
                ResponseDispatcher.dispatchMessage(this, message);
            }

            @Override
            public void onSuccess(JSONObject data) {
                // The banner JSON is read from the field named after the requested layout code.
                String jsonStr = data.optString("PAINTER_CHANNEL_BANNER");
                List<BannerBean> bannerBeanList = JsonUtils.listFromJson(jsonStr, BannerBean.class);
                if (banners != null) {
                    // When banners already exist, the old count is posted before the list is
                    // cleared, and the new count after it is refilled. Observers therefore see
                    // both values in order, for example 3 then 5.
                    if (banners.size() > 0) {
                        liveEvents.bannerCount.setValue(banners.size());
                        banners.clear();
                    }
                    banners.addAll(bannerBeanList);
                    liveEvents.bannerCount.setValue(banners.size());
                }

            }

            @Override
            public void onError(Exception e) {
                ResponseDispatcher.dispatchError(this, e);
            }
        });
    }

    public void requestList() {
        ResponseListener<String> listener = new ResponseListener<String>() {
            @Override
            public void onMessage(String message) {
                // Any message reply counts as an error load, which shows the empty view when no
                // items are loaded.
                onLoadResult(errorCode);
            }

            @Override
            public void onSuccess(String rawdata) {
                String data = rawdata;
                // A body starting with a brace is read as an envelope: pageCount is taken, and 0
                // is used when it is absent, since optInt returns that. Its datas string then
                // replaces data. JSON errors are printed and leave data as the raw body, and any
                // other body is parsed as it is.
                if (!StringUtils2.isBlank(rawdata) && rawdata.startsWith("{")) {
                    try {
                        JSONObject jsonObject = new JSONObject(rawdata);
                        pageCount = jsonObject.optInt("pageCount");
                        if (jsonObject.has("datas")) {
                            try {
                                 data = jsonObject.getString("datas");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Blank data reports a zero count and keeps the load-more footer only if items
                // exist. parseList still runs on the same data afterwards.
                if (StringUtils2.isBlank(data)) {
                    onLoadResult(0);
                    setLoadMoreVisible(items.size()>0);
                }
                parseList(data);
            }

            @Override
            public void onError(Exception e) {
                ResponseDispatcher.dispatchError(this, e);
            }
        };
        // Without a tag the channel's page is fetched; with a tag the channel is searched for it.
        if (StringUtils2.isBlank(this.tag)) {
            RecommendApi.getInstance().fetchWorksPage(this.channel, this.page, listener);
        } else {
            RecommendApi.getInstance().search(this.channel, this.page, this.tag, listener);
        }
    }

    public void onFollowResult(String message) {
        // A message equal to "2" reports an empty result and posts FollowEmptyEvent. Any other
        // message clears the list, posts a reset and requests the current page again.
        if (com.blankj.utilcode.util.ObjectUtils.equals(message, "2")) {
            this.onLoadResult(0);
            EventBus.getDefault().post(new FollowEmptyEvent());
        } else {
            this.items.clear();
            this.liveEvents.resetEvent.setValue(emptyCode);
            this.requestList();
        }
    }

}
