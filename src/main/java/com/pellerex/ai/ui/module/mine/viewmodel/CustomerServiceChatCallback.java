/*
 * Opens a WeChat customer-service chat from a fetched service configuration. On success it checks
 * the bean, the shared AppHelper.wxApi and the installed WeChat API level. It then copies corpId
 * and url from the bean into a request and sends it. Every failure path ends in a short toast and
 * never throws.
 */
package com.pellerex.ai.ui.module.mine.viewmodel;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.ui.module.mine.bean.ServiceConfigBean;
import com.pellerex.ai.util.ToastUtils;
import com.pellerex.ai.util.AppHelper;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;

class CustomerServiceChatCallback implements ResponseListener<ServiceConfigBean> {
    CustomerServiceChatCallback(MineViewModel viewModel) {}

    @Override
    public void onMessage(String errorMessage) {
        ToastUtils.showShort("配置错误,请重试");
    }

    @Override
    public void onSuccess(ServiceConfigBean serviceConfigBean) {
        // The null test on AppHelper.wxApi comes before getWXAppSupportAPI, so the short-circuit
        // never calls through a null api. A null bean takes the same toast path.
        if (serviceConfigBean == null || AppHelper.wxApi == null || AppHelper.wxApi.getWXAppSupportAPI() < Build.SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT) { // 如果微信版本不支持自定义chat
            ToastUtils.showShort("唤起失败");
            return;
        }
        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
        req.corpId = serviceConfigBean.getCorpId();
        req.url = serviceConfigBean.getUrl();
        // A false return means the request was not handed over, so the user sees the same
        // launch-failed toast as the guard above.
        if (!AppHelper.wxApi.sendReq(req)) {
            ToastUtils.showShort("唤起失败");
        }
    }

    @Override
    public void onError(Exception e) {
        ResponseDispatcher.dispatchError(this, e);
    }
}
