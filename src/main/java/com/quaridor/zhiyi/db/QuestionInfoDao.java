/*
 * Declares the question table operations. These are a bulk insert that replaces rows with clashing
 * keys and returns row ids, deletion of every question whose belongs_to_test_bank equals a given
 * id, and an update matched by primary key.
 */
package com.quaridor.zhiyi.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.quaridor.zhiyi.mvp.model.bean.QuestionInfo;

import java.util.List;

@Dao
public interface QuestionInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertQuestionInfos(List<QuestionInfo> list);

    @Query("delete from questioninfo where belongs_to_test_bank=:selectedBankId")
    void deleteTestBank(String selectedBankId);

    @Update
    void updateQuestionInfo(QuestionInfo questionInfo);
}
