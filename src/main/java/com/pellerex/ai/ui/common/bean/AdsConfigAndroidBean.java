/*
 * Serializable holder of three int ad settings, for banner, info flow and open screen, with plain
 * getters and setters. Each one reads 0 until set, and no setter checks its value.
 */
package com.pellerex.ai.ui.common.bean;

import java.io.Serializable;

public class AdsConfigAndroidBean implements Serializable {

    private int adsBanner;
    private int adsInfoFlow;
    private int adsOpenScreen;

    public int getAdsBanner() {
        return adsBanner;
    }

    public int getAdsInfoFlow() {
        return adsInfoFlow;
    }

    public int getAdsOpenScreen() {
        return adsOpenScreen;
    }

    public void setAdsBanner(int adsBanner) {
        this.adsBanner = adsBanner;
    }

    public void setAdsInfoFlow(int adsInfoFlow) {
        this.adsInfoFlow = adsInfoFlow;
    }

    public void setAdsOpenScreen(int adsOpenScreen) {
        this.adsOpenScreen = adsOpenScreen;
    }
}
