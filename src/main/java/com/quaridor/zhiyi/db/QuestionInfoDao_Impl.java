/*
 * Implements the question DAO on the shared RoomDatabase. Each write runs inside its own
 * transaction, and entity fields are bound to positional parameters by adapters built once in the
 * constructor. The insert and update adapters use the same column order, with id first and
 * stat_correct fifteenth; the update binds the id again as its WHERE argument. Deletion uses a
 * reusable statement that is acquired, bound and released around each call.
 */
package com.quaridor.zhiyi.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quaridor.zhiyi.mvp.model.bean.QuestionInfo;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QuestionInfoDao_Impl implements QuestionInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfQuestionInfo;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfQuestionInfo;

  private final SharedSQLiteStatement __preparedStmtOfInitQuestionInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTestBank;

  public QuestionInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuestionInfo = new EntityInsertionAdapter<QuestionInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an unsaved entity gets a fresh AUTOINCREMENT
        // id, while a non-zero id replaces the existing row that has that id.
        return "INSERT OR REPLACE INTO `QuestionInfo`(`id`,`question`,`question_type`,`all_answers`,`correct_answers`,`question_explain`,`belongs_to_test_bank`,`belongs_to_section`,`my_answers`,`isDoing`,`isDoQuestion`,`isCollect`,`isIncorrect`,`correctTimes`,`stat_correct`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuestionInfo value) {
        // Parameter indices follow the column list above. Nullable text fields bind NULL
        // explicitly, while the integer fields always bind a number.
        stmt.bindLong(1, value.getId());
        if (value.getQuestion() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getQuestion());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getAll_answers() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAll_answers());
        }
        if (value.getCorrect_answers() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCorrect_answers());
        }
        if (value.getExplain() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExplain());
        }
        if (value.getBelongs_to_test_bank() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBelongs_to_test_bank());
        }
        if (value.getBelongs_to_section() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBelongs_to_section());
        }
        if (value.getMy_answers() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMy_answers());
        }
        stmt.bindLong(10, value.getIsDoing());
        stmt.bindLong(11, value.getIsDoQuestion());
        stmt.bindLong(12, value.getIsCollect());
        stmt.bindLong(13, value.getIsIncorrect());
        stmt.bindLong(14, value.getCorrectTimes());
        stmt.bindLong(15, value.getStat_correct());
      }
    };
    this.__updateAdapterOfQuestionInfo = new EntityDeletionOrUpdateAdapter<QuestionInfo>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure abort this statement with an error instead of
        // skipping the row. An id that matches no row updates nothing.
        return "UPDATE OR ABORT `QuestionInfo` SET `id` = ?,`question` = ?,`question_type` = ?,`all_answers` = ?,`correct_answers` = ?,`question_explain` = ?,`belongs_to_test_bank` = ?,`belongs_to_section` = ?,`my_answers` = ?,`isDoing` = ?,`isDoQuestion` = ?,`isCollect` = ?,`isIncorrect` = ?,`correctTimes` = ?,`stat_correct` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuestionInfo value) {
        stmt.bindLong(1, value.getId());
        if (value.getQuestion() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getQuestion());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getAll_answers() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAll_answers());
        }
        if (value.getCorrect_answers() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCorrect_answers());
        }
        if (value.getExplain() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExplain());
        }
        if (value.getBelongs_to_test_bank() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBelongs_to_test_bank());
        }
        if (value.getBelongs_to_section() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBelongs_to_section());
        }
        if (value.getMy_answers() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMy_answers());
        }
        stmt.bindLong(10, value.getIsDoing());
        stmt.bindLong(11, value.getIsDoQuestion());
        stmt.bindLong(12, value.getIsCollect());
        stmt.bindLong(13, value.getIsIncorrect());
        stmt.bindLong(14, value.getCorrectTimes());
        stmt.bindLong(15, value.getStat_correct());
        // The sixteenth parameter is the WHERE id. Because the same id is also written into the id
        // column, the key stays unchanged.
        stmt.bindLong(16, value.getId());
      }
    };
    this.__preparedStmtOfInitQuestionInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE questioninfo SET my_answers = ? , stat_correct = 0 , isDoing = 0 , isCollect = 0 , isDoQuestion = 0 , isIncorrect = 0 , correctTimes = 0 where belongs_to_test_bank =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTestBank = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from questioninfo where belongs_to_test_bank=?";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insertQuestionInfos(List<QuestionInfo> list) {
    // The list is inserted all or nothing: if any row throws, setTransactionSuccessful is never
    // reached and endTransaction rolls back the earlier rows.
    __db.beginTransaction();
    try {
      // Row ids come back in list order. For example, inserting entities with ids 0 and 7 yields
      // the next free AUTOINCREMENT id and then 7, since id is the rowid.
      List<Long> _result = __insertionAdapterOfQuestionInfo.insertAndReturnIdsList(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateQuestionInfo(QuestionInfo questionInfo) {
    __db.beginTransaction();
    try {
      // Binds and executes the single-row update for this entity inside the surrounding
      // transaction.
      __updateAdapterOfQuestionInfo.handle(questionInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTestBank(String selectedBankId) {
    // The shared statement is acquired before the transaction and released in finally, so it
    // returns to reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTestBank.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null bank id binds NULL, and because a comparison with NULL is never true in SQL, such a
      // call deletes nothing.
      if (selectedBankId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, selectedBankId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTestBank.release(_stmt);
    }
  }
}
