/*
 * Serializable theme configuration made of a version string and a list of tab-bar entries. Each
 * entry gives a title, title colors for normal, selected and dark modes, image URLs for the
 * selected and unselected states, and a file type with a JSON file URL. The four color getters
 * rewrite nine-character values on every read and leave the stored strings unchanged. Every other
 * accessor passes its field through as is.
 */
package com.pellerex.ai.ui.common.bean;

import java.io.Serializable;
import java.util.List;

public class ThemeConfigBean implements Serializable {

    private String version;

    private List<TabbarsBean> tabbars;

    public List<TabbarsBean> getTabbars() {
        return tabbars;
    }

    public String getVersion() {
        return version;
    }

    public void setTabbars(List<TabbarsBean> tabbars) {
        this.tabbars = tabbars;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * One tab-bar entry. Each color field must be set before its getter is called, because the
     * getter calls length() on the field directly and a null value throws NullPointerException.
     */
    public static class TabbarsBean implements Serializable{

        private String darkSelectedTitleColor;

        private String darkTitleColor;

        private String fileType;

        private String jsonFileUrl;

        private String selectedImageUrl;

        private String selectedTitleColor;

        private String title;

        private String titleColor;

        private String unSelectedImageUrl;

        public String getDarkSelectedTitleColor() {
            // A nine-character value has its first character dropped and replaced by '#', and its
            // last two characters moved to just after it. For example, "#11223344" becomes
            // "#44112233". Any other length, such as "#112233", is returned unchanged.
            if (darkSelectedTitleColor.length() == 9) {
                return "#" + darkSelectedTitleColor.substring(7, 9) + darkSelectedTitleColor.substring(1, 7);
            }
            return darkSelectedTitleColor;
        }

        public String getDarkTitleColor() {
            // Same nine-character rewrite, applied to the dark title color.
            if (darkTitleColor.length() == 9) {
                return "#" + darkTitleColor.substring(7, 9) + darkTitleColor.substring(1, 7);
            }
            return darkTitleColor;
        }

        public String getFileType() {
            return fileType;
        }

        public String getJsonFileUrl() {
            return jsonFileUrl;
        }

        public String getSelectedImageUrl() {
            return selectedImageUrl;
        }

        public String getSelectedTitleColor() {
            // Same rewrite. Because the field itself is never modified, repeated calls give the
            // same result.
            if(selectedTitleColor.length() == 9) {
                return "#" + selectedTitleColor.substring(7, 9) + selectedTitleColor.substring(1, 7);
            }
            return selectedTitleColor;
        }

        public String getTitle() {
            return title;
        }

        public String getTitleColor() {
            // Same rewrite for the normal title color.
            if(titleColor.length() == 9) {
                return "#" + titleColor.substring(7, 9) + titleColor.substring(1, 7);
            }
            return titleColor;
        }

        public String getUnSelectedImageUrl() {
            return unSelectedImageUrl;
        }

        public void setDarkSelectedTitleColor(String darkSelectedTitleColor) {
            this.darkSelectedTitleColor = darkSelectedTitleColor;
        }

        public void setDarkTitleColor(String darkTitleColor) {
            this.darkTitleColor = darkTitleColor;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public void setJsonFileUrl(String jsonFileUrl) {
            this.jsonFileUrl = jsonFileUrl;
        }

        public void setSelectedImageUrl(String selectedImageUrl) {
            this.selectedImageUrl = selectedImageUrl;
        }

        public void setSelectedTitleColor(String selectedTitleColor) {
            this.selectedTitleColor = selectedTitleColor;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleColor(String titleColor) {
            this.titleColor = titleColor;
        }

        public void setUnSelectedImageUrl(String unSelectedImageUrl) {
            this.unSelectedImageUrl = unSelectedImageUrl;
        }
    }
}
