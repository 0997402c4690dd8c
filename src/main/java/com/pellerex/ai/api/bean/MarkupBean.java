package com.pellerex.ai.api.bean;

import java.io.Serializable;

/**
 * A corner label of a recommended item: its text, colours and an optional image in its place.
 */
public class MarkupBean implements Serializable {
    private String text;
    private String bgColor;
    private String color;
    /**
     * There are no setters: the fields are filled when the object is parsed or deserialized.
     */
    private String imageUrl;

    public String getText() {
        return text;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getColor() {
        return color;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
