package com.pellerex.ai.ui.common.bean;

import com.pellerex.ai.util.JsonUtils;

import io.objectbox.annotation.Entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stored through ObjectBox. Only id and qualityJson are persisted, and the quality list exists
 * only as JSON in qualityJson.
 */
@Entity
public class DownloadedPictureBean {
    private long id;

    /**
     * Not a persisted column. It is replaced by each getDownloadQualitys call, so edits made to a
     * returned list stay in memory until the next read.
     */
    private List<DownloadQuality> downloadQualitys = null;

    private String qualityJson;

    /**
     * Parses qualityJson every time and never returns null. A missing or unparsable JSON string
     * yields a new empty list.
     */
    public List<DownloadQuality> getDownloadQualitys() {
        List<DownloadQuality> downloadQualityList = JsonUtils.listFromJson(qualityJson,
                DownloadQuality.class);
        if (downloadQualityList == null) {
            downloadQualityList = new ArrayList<>();
        }
        downloadQualitys = downloadQualityList;
        return downloadQualitys;
    }

    public long getId() {
        return this.id;
    }

    /**
     * Serialises the in-memory list once it has been read, otherwise keeps the stored string. The
     * cursor calls this when writing the entity, so a read list is saved as it is at that moment.
     */
    public String getQualityJson() {
        if (downloadQualitys != null) {
            qualityJson = JsonUtils.toJson(downloadQualitys);
        }
        return qualityJson;
    }

    public void setId(long id) {
        this.id = id;
    }

    public DownloadedPictureBean(long id) {
        this.id = id;
    }

    public DownloadedPictureBean() {
    }

    /**
     * One quality option: an int code plus its display text. Once constructed, the code cannot be
     * changed.
     */
    public static class DownloadQuality {
        private int quality;
        private String text;

        public DownloadQuality(int quality, String text) {
            this.quality = quality;
            this.text = text;
        }

        public int getQuality() {
            return quality;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
