/*
 * Room entity keyed by id, so each section id occupies one row; tbid is a plain int column with no
 * index or foreign key declared here.
 */
package com.quaridor.zhiyi.mvp.model.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room table row for one section of a downloaded bank (see db/AppDatabase_Impl).
 */
@Entity
public class SectionInfo {
    @PrimaryKey
    private int id;
    private String name;
    private int tbid;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTbid() {
        return tbid;
    }

    public void setTbid(int tbid) {
        this.tbid = tbid;
    }
}
