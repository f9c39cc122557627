/*
 * Declares section table access: a bulk insert that replaces sections with the same id and returns
 * row ids, and a lookup of every section whose tbid equals the given value.
 */
package com.quaridor.zhiyi.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.quaridor.zhiyi.mvp.model.bean.SectionInfo;

import java.util.List;

@Dao
public interface SectionInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertSectionInfos(List<SectionInfo> list);

    @Query("select * from sectioninfo where tbid = :testBandId")
    List<SectionInfo> getSectionInfos(int testBandId);
}
