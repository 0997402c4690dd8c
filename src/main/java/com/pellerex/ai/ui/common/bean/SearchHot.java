/*
 * Pairs a search word with an ImagesBean cover; both are stored by reference and stay null until
 * their setters run.
 */
package com.pellerex.ai.ui.common.bean;

import java.io.Serializable;

public class SearchHot implements Serializable {
    private ImagesBean coverImage;
    private String word;

    public ImagesBean getCoverImage() {
        return coverImage;
    }

    public String getWord() {
        return word;
    }

    public void setCoverImage(ImagesBean coverImage) {
        this.coverImage = coverImage;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
