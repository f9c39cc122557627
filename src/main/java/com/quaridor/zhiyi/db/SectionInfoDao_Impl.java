/*
 * Implements section storage. Inserts run in one transaction through an adapter that binds id,
 * name and tbid in column order, and the lookup copies each matching row into a new SectionInfo.
 * Unlike questions, the id is bound exactly as given, so callers choose it and a repeated id
 * overwrites the stored row.
 */
package com.quaridor.zhiyi.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quaridor.zhiyi.mvp.model.bean.SectionInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SectionInfoDao_Impl implements SectionInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfSectionInfo;

  public SectionInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSectionInfo = new EntityInsertionAdapter<SectionInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `SectionInfo`(`id`,`name`,`tbid`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SectionInfo value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getTbid());
      }
    };
  }

  @Override
  public List<Long> insertSectionInfos(List<SectionInfo> list) {
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfSectionInfo.insertAndReturnIdsList(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SectionInfo> getSectionInfos(int testBandId) {
    final String _sql = "select * from sectioninfo where tbid = ?";
    // Acquires a pooled query with room for one argument; it is released in finally only after the
    // cursor has been closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, testBandId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indices are looked up once by name, so the table's column order does not matter,
      // and a missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfTbid = _cursor.getColumnIndexOrThrow("tbid");
      // When no rows match, the result is an empty list rather than null.
      final List<SectionInfo> _result = new ArrayList<SectionInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SectionInfo _item;
        _item = new SectionInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        // name is nullable in the table, and a NULL name becomes a null field on the entity.
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpTbid;
        _tmpTbid = _cursor.getInt(_cursorIndexOfTbid);
        _item.setTbid(_tmpTbid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
