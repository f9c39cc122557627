/*
 * Event carrying a list of chapter ids, given to the constructor and returned as the same
 * reference by getIds.
 */
package com.quaridor.zhiyi.mvp.model.eventbus;

import java.util.List;

/**
 * The chapter ids chosen in SectionChoiceActivity.
 */
public class SectionSelectEvent {

    private List<Integer> ids;

    public SectionSelectEvent(List<Integer> ids) {
        this.ids = ids;
    }

    public List<Integer> getIds() {
        return ids;
    }
}
