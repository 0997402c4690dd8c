/*
 * Holds one image's paths, size, id fields and display flags. Five constructors each fill a
 * different subset of fields and leave the rest at Java defaults. Two getters normalise on read:
 * getAve falls back to a fixed string when the stored value is blank or the wrong length, and
 * getFormat turns null into an empty string. All other accessors store and return fields
 * unchanged.
 */
package com.pellerex.ai.ui.common.bean;

import com.pellerex.ai.util.StringUtils2;

import java.io.Serializable;

public class ImagesBean implements Serializable {
     /**
      * Fields not passed to the chosen constructor stay at their defaults: 0 for numbers, false
      * for flags and null for strings.
      */
     private long workID;
     private String ave;
     private int height;
     private long id;
     private String path;
     private int width;
     private  String originalPath;
     private String format;
     private boolean zoomIn;
     private long pid;
     private String auditMsg;
     private boolean showAnimation;
     private boolean showInpaint;
     private boolean disabledInpaint;

    /**
     * Sets only originalPath; getPath returns null and getAve returns the fallback until the
     * setters fill them.
     */
    public ImagesBean(String originalPath) {
        this.originalPath = originalPath;
    }

    public ImagesBean(String originalPath, boolean zoomIn) {
        this.originalPath = originalPath;
        this.zoomIn = zoomIn;
    }

    /**
     * showAnimation is not among the arguments, so it stays false until setShowAnimation is
     * called.
     */
    public ImagesBean(String originalPath, boolean zoomIn, long pid, String auditMsg, boolean showInpaint, boolean disabledInpaint) {
        this.originalPath = originalPath;
        this.zoomIn = zoomIn;
        this.pid = pid;
        this.auditMsg = auditMsg;
        this.showInpaint = showInpaint;
        this.disabledInpaint = disabledInpaint;
    }

    public ImagesBean(long workID, String ave, int height, long id, String path, int width, String originalPath, String format) {
        this.workID = workID;
        this.ave = ave;
        this.height = height;
        this.id = id;
        this.path = path;
        this.width = width;
        this.originalPath = originalPath;
        this.format = format;
    }

    /**
     * Same as the eight-argument constructor but without workID, which stays 0.
     */
    public ImagesBean(String ave, int height, long id, String path, int width, String originalPath, String format) {
        this.ave = ave;
        this.height = height;
        this.id = id;
        this.path = path;
        this.width = width;
        this.originalPath = originalPath;
        this.format = format;
    }

    public String getAuditMsg() {
        return auditMsg;
    }

    /**
     * Only the length is checked after the blank test; the characters themselves are not
     * inspected. For example, null, "" or "abc" give "ffffffff", while "a1b2c3" is returned as is.
     * The stored field is never changed.
     */
    public String getAve() { //ffffffff
        if (StringUtils2.isBlank(ave) || (ave.length() != 6 && ave.length() != 8)){
            return "ffffffff";
        }
        return ave;
    }

    public boolean getDisabledInpaint() {
        return disabledInpaint;
    }

    /**
     * On the first read of a null, writes the empty string back into the field, so later reads and
     * serialization see "" instead of null.
     */
    public String getFormat() {
        if (format == null) {
            format = "";
        }
        return format;
    }

    public int getHeight() {
        return height;
    }

    public long getId() {
        return id;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getPath() {
        return path;
    }

    public long getPid() {
        return pid;
    }

    public boolean getShowInpaint() {
        return showInpaint;
    }

    public int getWidth() {
        return width;
    }

    public long getWorkID() {
        return workID;
    }

    public boolean isShowAnimation() {
        return showAnimation;
    }

    public boolean isZoomIn() {
        return zoomIn;
    }

    public void setAuditMsg(String auditMsg) {
        this.auditMsg = auditMsg;
    }

    /**
     * Stores the raw value; the check runs only when getAve reads it.
     */
    public void setAve(String ave) {
        this.ave = ave;
    }

    public void setDisabledInpaint(boolean disabledInpaint) {
        this.disabledInpaint = disabledInpaint;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public void setShowAnimation(boolean showAnimation) {
        this.showAnimation = showAnimation;
    }

    public void setShowInpaint(boolean showInpaint) {
        this.showInpaint = showInpaint;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setWorkID(long workID) {
        this.workID = workID;
    }

    public void setZoomIn(boolean zoomIn) {
        this.zoomIn = zoomIn;
    }
}
