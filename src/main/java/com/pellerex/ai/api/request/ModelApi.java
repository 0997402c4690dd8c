/*
 * Wraps the app's model-training and spirit endpoints as asynchronous requests built through the
 * API request builder. Each public method builds one request for one URL constant and adds any
 * parameters. It then hands the parsed response to listener.onSuccess, or the failure's message to
 * listener.onMessage. Training start and progress go to API.aiBaseUrl, while the other endpoints
 * use API.baseUrl. Callers reach the methods through the single instance from getInstance, and no
 * request state is kept between calls.
 */
package com.pellerex.ai.api.request;

import com.pellerex.ai.api.API;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.base.application.HstApplication;
import com.pellerex.ai.ui.common.bean.ModelTrainProgressBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ModelApi {

    public static final String modelConfig = API.baseUrl + "/app/ai/homemadeModel/getConfig";

    public static final String getUserSpirit = API.baseUrl + "/app/ai/getUserSpirit";
    public static final String batchImageAuditPass = API.baseUrl + "/app/common/batchImageAuditPass";
    public static final String getHomemadeExpendSpirit = API.baseUrl + "/app/ai/homemadeModel/getHomemadeExpendSpirit";
    public static final String modelTrainStart = API.aiBaseUrl + "/aiapi/modelTrain/start";
    public static final String modelTrainProgress = API.aiBaseUrl + "/aiapi/modelTrain/progress";
    public static final String modelList = API.baseUrl + "/app/ai/homemadeModel/modelList";
    public static final String isTraining = API.baseUrl + "/app/ai/homemadeModel/isTraining";
    public static final String deleteModel = API.baseUrl + "/app/ai/homemadeModel/deleteModel";

    /**
     * Created lazily by getInstance; the class keeps no other mutable state.
     */
    private static ModelApi instance;

    private ModelApi() {
    }

    /**
     * Double-checked locking: the outer null check avoids taking the lock once the instance
     * exists, and the inner check keeps two threads that both saw null from each creating an
     * instance.
     */
    public static ModelApi getInstance() {
        if (instance == null) {
            synchronized (ModelApi.class) {
                if (instance == null) {
                    instance = new ModelApi();
                }
            }
        }
        return instance;
    }

    public void auditImages(List<String> imageUrls, ResponseListener<JSONObject> listener) {
        // On failure the listener gets only throwable.getMessage(), which can be null, rather than
        // the throwable itself; every method in this class follows the same pattern.
        API.request(batchImageAuditPass)
                .addParam("imageUrls", imageUrls)
                .setSuccessCallback(listener::onSuccess)
                .setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()))
                .execute(JSONObject.class);
    }

    /**
     * Deletes several models in one call by sending all ids as one list under the key ids.
     */
    public void deleteModels(List<Long> ids, ResponseListener<JSONObject> listener) {
        API.request(deleteModel)
                .addParam("ids", ids)
                .setSuccessCallback(listener::onSuccess)
                .setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()))
                .execute(JSONObject.class);
    }

    public void getExpendSpirit(ResponseListener<JSONObject> listener) {
        API.request(getHomemadeExpendSpirit)
                .setSuccessCallback(listener::onSuccess)
                .setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()))
                .execute(JSONObject.class);
    }

    /**
     * Like getModelConfig and startTrain, this request is built with withDialog and the
     * application context, which the other methods here do not do.
     */
    public void fetchUserSpirit(ResponseListener<JSONObject> listener) {
        API.request(getUserSpirit)
                .setSuccessCallback(listener::onSuccess)
                .withDialog(HstApplication.getAppContext(), true)
                .setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()))
                .execute(JSONObject.class);
    }

    public void queryTrainingStatus(ResponseListener<JSONObject> listener) {
        API.request(isTraining)
                .setSuccessCallback(listener::onSuccess)
                .setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()))
                .execute(JSONObject.class);
    }

    public void getModelConfig(ResponseListener<JSONObject> listener) {
        API.request(modelConfig)
                .setSuccessCallback(listener::onSuccess)
                .withDialog(HstApplication.getAppContext(), true)
                .setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()))
                .execute(JSONObject.class);
    }

    public void getModelList(ResponseListener<JSONObject> listener) {
        API.request(modelList)
                .setSuccessCallback(listener::onSuccess)
                .setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()))
                .execute(JSONObject.class);
    }

    /**
     * The only method here that parses its response into ModelTrainProgressBean rather than
     * JSONObject; taskId selects the training task whose progress is returned.
     */
    public void getTrainProgress(String taskId, ResponseListener<ModelTrainProgressBean> listener) {
        API.request(modelTrainProgress)
                .addParam("taskId", taskId)
                .setSuccessCallback(listener::onSuccess)
                .setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()))
                .execute(ModelTrainProgressBean.class);
    }

    /**
     * Parameter names differ from the request keys: type is sent as modelType, coverImage as
     * coverImageUrl and imageList as details, where each details entry is a string-to-string map.
     */
    public void startTrain(String modelName, long type, String coverImage, List<Map<String, String>> imageList, ResponseListener<JSONObject> listener) {
        API.request(modelTrainStart)
                .addParam("modelName", modelName)
                .addParam("modelType", type)
                .addParam("coverImageUrl", coverImage)
                .addParam("details", imageList)
                .setSuccessCallback(listener::onSuccess)
                .withDialog(HstApplication.getAppContext(), true)
                .setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()))
                .execute(JSONObject.class);
    }
}
