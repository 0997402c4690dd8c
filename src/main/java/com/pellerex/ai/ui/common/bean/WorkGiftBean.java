/*
 * Describes a gift and its file. There are no setters, so the values come only from parsing.
 */
package com.pellerex.ai.ui.common.bean;

import java.io.Serializable;

/**
 * The gift that comes with an advanced content: its name and the file to preview.
 */
public class WorkGiftBean implements Serializable {

    private long id;
    private String name;
    private FileBean file;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public FileBean getFile() {
        return file;
    }

    /**
     * format is a MIME type. GiftPreviewActivity plays the path as a video when the format starts
     * with "video/" and loads it as an image otherwise.
     */
    public static class FileBean implements Serializable {
        private String format;
        private String path;
        private String thumbnailPath;

        public String getFormat() {
            return format;
        }

        public String getPath() {
            return path;
        }

        public String getThumbnailPath() {
            return thumbnailPath;
        }
    }
}
