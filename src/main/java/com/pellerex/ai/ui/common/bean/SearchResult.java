/*
 * Holds one search response: matching painters and works with their hit counts, plus a tag list.
 * The counts are separate ints, not derived from the list sizes, so painterHits can differ from
 * painters.size().
 */
package com.pellerex.ai.ui.common.bean;

import com.pellerex.ai.api.bean.WorksBean;
import com.pellerex.ai.ui.module.home.bean.ObserveUserBean;

import java.io.Serializable;
import java.util.List;

public class SearchResult implements Serializable {
    private int painterHits;
    /**
     * The lists are stored and returned by reference and stay null until set, so callers must
     * check before iterating.
     */
    private List<ObserveUserBean> painters;
    private List<String> tags;
    private List<WorksBean> works;
    private int worksHits;

    public int getPainterHits() {
        return painterHits;
    }

    public List<ObserveUserBean> getPainters() {
        return painters;
    }

    public List<String> getTags() {
        return tags;
    }

    public List<WorksBean> getWorks() {
        return works;
    }

    public int getWorksHits() {
        return worksHits;
    }

    public void setPainterHits(int painterHits) {
        this.painterHits = painterHits;
    }

    public void setPainters(List<ObserveUserBean> painters) {
        this.painters = painters;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setWorks(List<WorksBean> works) {
        this.works = works;
    }

    public void setWorksHits(int worksHits) {
        this.worksHits = worksHits;
    }


}
