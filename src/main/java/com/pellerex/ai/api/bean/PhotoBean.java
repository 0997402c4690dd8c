package com.pellerex.ai.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The "data" of a draw/view deep link: the images to show and the one to open first.
 */
public class PhotoBean implements Serializable {

    private List<String> images;
    /**
     * An index into images; whoever reads it must keep it within the list's size.
     */
    private int showIndex;

    public List<String> getImages() {
        return images;
    }

    public int getShowIndex() {
        return showIndex;
    }
}
