/*
 * Holds the charge answer of a payment order. The fields have only getters, so they are filled
 * only by parsing or deserialization. Both classes are Serializable, so the answer can be put into
 * an Intent or a Bundle.
 */
package com.pellerex.ai.ui.common.bean;

import java.io.Serializable;

/**
 * The charge answer of an order: the Alipay order string (html) or the WeChat pay parameters.
 */
public class PlayBean implements Serializable {

    private String html;
    private WxJSAPIMap wxJSAPIMap;

    public String getHtml() {
        return html;
    }

    public WxJSAPIMap getWxJSAPIMap() {
        return wxJSAPIMap;
    }

    /**
     * The WeChat pay parameters, each kept as a String, the timestamp included.
     */
    public static class WxJSAPIMap implements Serializable {
        private String mchId;
        private String prepayId;
        private String nonceStr;
        private String timeStamp;
        private String paySign;

        public String getMchId() {
            return mchId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getPaySign() {
            return paySign;
        }
    }
}
