/*
 * Turns an HTTP response into the requested type. It reads the body once and unwraps a JSON
 * envelope holding success, code, msg and data. It then either converts data to the target class
 * or throws an exception chosen by code. convertResponse only delegates to parseResponse with the
 * class given at construction.
 */
package com.pellerex.ai.api;

import android.text.TextUtils;

import com.pellerex.ai.api.bean.Env;
import com.pellerex.ai.api.exception.BizException;
import com.pellerex.ai.api.exception.LoginRequiredException;
import com.pellerex.ai.ui.common.bean.ConfigBean;
import com.pellerex.ai.util.JsonUtils;
import com.pellerex.ai.util.LogUtils;
import com.lzy.okgo.convert.Converter;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonResponseConverter<T> implements Converter<T> {

    private Class<T> responseClass;

    public JsonResponseConverter(Class<T> responseClass) {
        super();
        this.responseClass = responseClass;
    }

    private T parseResponse(Response response, Class<T> responseClass) throws Exception {
        if (responseClass == null) return null;
        ResponseBody responseBody = response.body();
        if (responseBody == null) return null;
        // A response body can be consumed only once, so the string is kept and reused for both the
        // log line and parsing.
        String bodyString = responseBody.string();
        String url = response.request().url().toString();
        LogUtils.logTaggedWarning("服务端返回-->" + url, "--" + bodyString + "--" + responseClass.toString());
        if(!com.blankj.utilcode.util.StringUtils.isEmpty(url)) {
            // 浏览时长记录接口不做错误提示
            ConfigBean configBean = Env.configBean;
            // This is a substring test on the full request URL. On a match it returns a NullObject
            // before the body is parsed, even when the envelope reports failure.
            if ((configBean != null && url.contains(configBean.getBrowseTimeRecordUrl()))) {
                return (T) new NullObject();
            }
        }
        // A body that isn't a JSON object makes this constructor throw, and the exception leaves
        // convertResponse. Missing keys fall back to code 0, empty data and success false.
        JSONObject json = new JSONObject(bodyString);
        String requestId = json.optString("requestId", "");
        int code = json.optInt("code", 0);
        String data = json.optString("data", "");
        boolean success = json.optBoolean("success", false);
        String message = json.optString("msg", "未知错误");
        if (success) {
            // The unchecked cast means callers may receive a NullObject in place of the requested
            // type whenever data is empty.
            if (TextUtils.isEmpty(data)) {
                return (T) new NullObject();
            }
            if (responseClass == String.class)
                return (T) data;
            if (JSONObject.class.isAssignableFrom(responseClass))
                return (T) new JSONObject(data);
            if (JSONArray.class.isAssignableFrom(responseClass))
                return (T) new JSONArray(data);
            if (responseClass != null)
                return JsonUtils.fromJson(data, responseClass);
            return (T) new NullObject();
        }
        // Example: success false with code 4 throws LoginRequiredException carrying msg, and code
        // 2 throws BizException with msg and 2. Any other code, including the default 0, ends in
        // IllegalStateException.
        switch (code) {
            case 40001:
            case 40002:
            case 1:
            case 2:
            case 3:
                throw new BizException(message, code);
            case 4:
                throw new LoginRequiredException(message);
        }
        throw new IllegalStateException("错误代码：" + code);
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        return parseResponse(response, responseClass);
    }
}
