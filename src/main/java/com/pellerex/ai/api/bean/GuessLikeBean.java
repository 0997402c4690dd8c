/*
 * Serializable container for a list of display items, holding data only with no logic. Each item
 * has an image, a link, a title, a numeric resource id and type, and left and right MarkupBean
 * labels. Every object field stays null until a setter or parser fills it.
 */
package com.pellerex.ai.api.bean;

import java.io.Serializable;
import java.util.List;

public class GuessLikeBean implements Serializable {


    /**
     * Null until set, so callers must check before iterating.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Static nested class, so it can be created on its own without an enclosing GuessLikeBean
     * instance.
     */
    public static class ItemsBean implements Serializable {

        private String imageUrl;
        /**
         * Either markup may be null when not set.
         */
        private MarkupBean leftMarkup;
        private String linkUrl;
        /**
         * resourceId and resourceType default to 0 until set.
         */
        private long resourceId;
        private int resourceType;
        private MarkupBean rightMarkup;
        private String title;

        public String getImageUrl() {
            return imageUrl;
        }

        public MarkupBean getLeftMarkup() {
            return leftMarkup;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public long getResourceId() {
            return resourceId;
        }

        public int getResourceType() {
            return resourceType;
        }

        public MarkupBean getRightMarkup() {
            return rightMarkup;
        }

        public String getTitle() {
            return title;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setLeftMarkup(MarkupBean leftMarkup) {
            this.leftMarkup = leftMarkup;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public void setResourceId(long resourceId) {
            this.resourceId = resourceId;
        }

        public void setResourceType(int resourceType) {
            this.resourceType = resourceType;
        }

        public void setRightMarkup(MarkupBean rightMarkup) {
            this.rightMarkup = rightMarkup;
        }

        public void setTitle(String title) {
            this.title = title;
        }



    }
}
