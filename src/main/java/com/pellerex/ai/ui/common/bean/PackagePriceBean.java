/*
 * Holds a package's content list, original and total diamond counts and prices, a discount and a
 * display text. Every accessor passes its value through unchanged except getPackageDiscount, which
 * scales the stored discount.
 */
package com.pellerex.ai.ui.common.bean;

import java.io.Serializable;
import java.util.List;

public class PackagePriceBean implements Serializable {

    /**
     * The list reference is stored and returned as is, and stays null until set.
     */
    private List<AdvanceContentsBean> contents;
    private int originDiamond;
    private double originPrice;
    private double packageDiscount;
    private String packageText;
    private int totalDiamond;
    private double totalPrice;
    private boolean enablePackage;

    public List<AdvanceContentsBean> getContents() {
        return contents;
    }

    public int getOriginDiamond() {
        return originDiamond;
    }

    public double getOriginPrice() {
        return originPrice;
    }

    /**
     * Returns ten times the stored value, so get and set do not round-trip. For example, after
     * setPackageDiscount(0.8) this returns 8.0.
     */
    public double getPackageDiscount() {
        return packageDiscount*10;
    }

    public String getPackageText() {
        return packageText;
    }

    public int getTotalDiamond() {
        return totalDiamond;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public boolean isEnablePackage() {
        return enablePackage;
    }

    public void setContents(List<AdvanceContentsBean> contents) {
        this.contents = contents;
    }

    public void setEnablePackage(boolean enablePackage) {
        this.enablePackage = enablePackage;
    }

    public void setOriginDiamond(int originDiamond) {
        this.originDiamond = originDiamond;
    }

    public void setOriginPrice(double originPrice) {
        this.originPrice = originPrice;
    }

    /**
     * Stores the raw value, so passing a result of getPackageDiscount back in multiplies it by ten
     * again.
     */
    public void setPackageDiscount(double packageDiscount) {
        this.packageDiscount = packageDiscount;
    }

    public void setPackageText(String packageText) {
        this.packageText = packageText;
    }

    public void setTotalDiamond(int totalDiamond) {
        this.totalDiamond = totalDiamond;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
