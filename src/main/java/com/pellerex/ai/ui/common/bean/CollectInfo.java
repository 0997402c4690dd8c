/*
 * Serializable container for two option lists, age levels and hobby items. Each list is made of
 * ItemBean entries with an id, a name and a selection flag. The getters return the stored lists as
 * they are, and these stay null until set.
 */
package com.pellerex.ai.ui.common.bean;

import java.io.Serializable;
import java.util.List;

public class CollectInfo implements Serializable {
    private List<ItemBean> userAgeLevel;
    private List<ItemBean> userHobbyItem;

    public List<ItemBean> getUserAgeLevel() {
        return userAgeLevel;
    }

    public List<ItemBean> getUserHobbyItem() {
        return userHobbyItem;
    }

    public void setUserAgeLevel(List<ItemBean> userAgeLevel) {
        this.userAgeLevel = userAgeLevel;
    }

    public void setUserHobbyItem(List<ItemBean> userHobbyItem) {
        this.userHobbyItem = userHobbyItem;
    }

    public static class ItemBean implements Serializable {
        private int id;
        private String name;

        /**
         * False by default and changed only through setSel; nothing here limits how many items in
         * a list may be selected.
         */
        private boolean isSel;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSel() {
            return isSel;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSel(boolean sel) {
            isSel = sel;
        }
    }
}
