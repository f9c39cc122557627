package com.quaridor.zhiyi.mvp.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A section of the section tree. parentId 0 is the top level. selected (expanded) and checked are
 * set on the client.
 */
public class SectionInfo2 {
    private int id;
    private String name;
    private int parentId;
    private List<SectionInfo2> children = new ArrayList<>();
    private boolean selected;
    private boolean checked;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getParentId() {
        return parentId;
    }

    public List<SectionInfo2> getChildren() {
        return children;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
