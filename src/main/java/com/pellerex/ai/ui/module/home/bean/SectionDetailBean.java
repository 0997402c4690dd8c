/*
 * Holds a parsed section: its description and a list of child sections, each with just an id and a
 * name. The fields have only getters, so their values come from parsing, and children may be null.
 */
package com.pellerex.ai.ui.module.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A section's description and its child sections.
 */
public class SectionDetailBean implements Serializable {

    private String description;
    private List<ChildrenBean> children;

    public String getDescription() {
        return description;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public static class ChildrenBean implements Serializable {
        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
