/*
 * Singleton that holds painter endpoint URLs built on API.baseUrl and issues two requests. Each
 * request sends the painter id and is tied to the current Activity from ActivityStackManager. A
 * success passes the parsed body to listener.onSuccess; an error passes only the throwable's
 * message (possibly null) to listener.onMessage. loadIntro parses into PainterBean, while loadTags
 * hands the body over as a String.
 */
package com.pellerex.ai.painter.api;

import com.pellerex.ai.api.API;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.ui.module.painter.bean.PainterBean;
import com.pellerex.ai.util.ActivityStackManager;

public class PainterApi {
    private static PainterApi instance;
    /**
     * Endpoint used by loadTags.
     */
    public static final String painterTags = API.baseUrl + "/app/painter/home/tabs";
    //某个标签下的作品数据
    public static final String getTagWorks=API.baseUrl + "/app/painter/home/works";
    //画师详情
    public static final String getPainterIntro=API.baseUrl + "/app/painter/intro";
    //画师某个标签的作品列表
    public static final String getAllWorks=API.baseUrl + "/app/painter/works_page";
    //画师作品列表
    public static final String getPainterWorks=API.baseUrl + "/app/works/advance/painterWorks/list";

    private PainterApi() {
    }

    /**
     * Double-checked locking: the synchronized block runs only while no instance exists yet.
     */
    public static PainterApi getInstance() {

        if (instance == null) {
            synchronized (PainterApi.class) {
                if (instance == null) {
                    instance = new PainterApi();
                }
            }
        }
        return instance;
    }

    public void loadIntro(long id, ResponseListener<PainterBean> listener){
        // Uses the intro endpoint; the request must be fully set up before execute, which takes
        // the class to parse into.
        API.Request request = API.request(getPainterIntro);
        request.addParam("id",id);
        request.withContext(ActivityStackManager.getInstance().currentActivity());
        request.setSuccessCallback(listener::onSuccess);
        request.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        request.execute(PainterBean.class);
    }
    public void loadTags(long id, ResponseListener<String> listener){
        API.Request request = API.request(painterTags);
        request.addParam("id",id);
        request.withContext(ActivityStackManager.getInstance().currentActivity());
        request.setSuccessCallback(listener::onSuccess);
        request.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        // String.class makes the callback receive the response body unparsed.
        request.execute(String.class);
    }
}
