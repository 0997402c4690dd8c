/*
 * Holds the result of a download check: a current-level record, a list of download options and one
 * display flag. Each lives in a Serializable holder with direct accessors that store and return
 * values unchanged. No code here links the options to the level record, so callers combine them
 * themselves.
 */
package com.pellerex.ai.ui.common.bean;

import java.io.Serializable;
import java.util.List;

public class DownloadCheckBean implements Serializable {
    /**
     * 层级
     * */
    private CurrentLevelBean currentLevel;
    /**
     * 下载选项
     * */
    private List<DownloadOptsBean> downloadOpts;
    /**
     * Defaults to false on a new instance.
     */
    private boolean showAdvance;

    public CurrentLevelBean getCurrentLevel() {
        return currentLevel;
    }

    /**
     * Returns the stored list reference with no copy; it is null until setDownloadOpts is called.
     */
    public List<DownloadOptsBean> getDownloadOpts() {
        return downloadOpts;
    }

    public boolean isShowAdvance() {
        return showAdvance;
    }

    public void setCurrentLevel(CurrentLevelBean currentLevel) {
        this.currentLevel = currentLevel;
    }

    public void setDownloadOpts(List<DownloadOptsBean> downloadOpts) {
        this.downloadOpts = downloadOpts;
    }

    public void setShowAdvance(boolean showAdvance) {
        this.showAdvance = showAdvance;
    }

    /**
     * Its ints start at 0 and unlimitedDownload starts false. Values are stored as given, and no
     * relation among downloadTimes, totalDownloadTimes and unlimitedDownload is checked here, so
     * downloadTimes 5 with totalDownloadTimes 3 is accepted.
     */
    public static class CurrentLevelBean implements Serializable {
        /**
         * 下载次数
         * */
        private int downloadTimes;
        /**
         * 完整层级名
         * */
        private String fullLevelName;
        /**
         * 层级
         * */
        private int level;
        /**
         * 层级名
         * */
        private String levelName;
        /**
         * 总下载次数
         * */
        private int totalDownloadTimes;
        /**
         * 是否无限下载
         * */
        private boolean unlimitedDownload;

        public int getDownloadTimes() {
            return downloadTimes;
        }

        public String getFullLevelName() {
            return fullLevelName;
        }

        public int getLevel() {
            return level;
        }

        public String getLevelName() {
            return levelName;
        }

        public int getTotalDownloadTimes() {
            return totalDownloadTimes;
        }

        public boolean isUnlimitedDownload() {
            return unlimitedDownload;
        }

        public void setDownloadTimes(int downloadTimes) {
            this.downloadTimes = downloadTimes;
        }

        public void setFullLevelName(String fullLevelName) {
            this.fullLevelName = fullLevelName;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public void setTotalDownloadTimes(int totalDownloadTimes) {
            this.totalDownloadTimes = totalDownloadTimes;
        }

        public void setUnlimitedDownload(boolean unlimitedDownload) {
            this.unlimitedDownload = unlimitedDownload;
        }
    }

    /**
     * quality is a plain int taken as given, with no range check. consumeDownloadTimes starts
     * false and downloadText starts null until set.
     */
    public static class DownloadOptsBean implements Serializable {
        /**
         * 是否消费下载次数
         * */
        private boolean consumeDownloadTimes;
        /**
         * 下载文字
         * */
        private String downloadText;
        /**
         * 下载质量
         * */
        private int quality;

        public String getDownloadText() {
            return downloadText;
        }

        public int getQuality() {
            return quality;
        }

        public boolean isConsumeDownloadTimes() {
            return consumeDownloadTimes;
        }

        public void setConsumeDownloadTimes(boolean consumeDownloadTimes) {
            this.consumeDownloadTimes = consumeDownloadTimes;
        }

        public void setDownloadText(String downloadText) {
            this.downloadText = downloadText;
        }

        public void setQuality(int quality) {
            this.quality = quality;
        }
    }


}
