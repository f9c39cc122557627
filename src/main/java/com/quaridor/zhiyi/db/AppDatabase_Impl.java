/*
 * Concrete database for the question and section tables. It creates the schema, checks the
 * existing tables against the expected column layout after a migration, hands out one lazily built
 * DAO per table, and can empty both tables. The open helper built in createOpenHelper drives the
 * lifecycle: createAllTables runs on a fresh file, onOpen stores the connection and starts
 * invalidation tracking, and validateMigration runs after upgrades. Both DAOs receive this
 * instance, so they share its connection and transactions.
 */
package com.quaridor.zhiyi.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached DAO; volatile so that the unsynchronised null check in the getter sees a fully built
  // instance created on another thread.
  private volatile QuestionInfoDao _questionInfoDao;

  private volatile SectionInfoDao _sectionInfoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1 is passed to the delegate. The first hash string passed at the end matches
    // the one written into room_master_table below, and RoomOpenHelper compares the stored value
    // with it on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names, types and nullability here must match the expectations in
        // validateMigration exactly, or opening after a migration throws.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `QuestionInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `question` TEXT, `question_type` TEXT, `all_answers` TEXT, `correct_answers` TEXT, `question_explain` TEXT, `belongs_to_test_bank` TEXT, `belongs_to_section` TEXT, `my_answers` TEXT, `isDoing` INTEGER NOT NULL, `isDoQuestion` INTEGER NOT NULL, `isCollect` INTEGER NOT NULL, `isIncorrect` INTEGER NOT NULL, `correctTimes` INTEGER NOT NULL, `stat_correct` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SectionInfo` (`id` INTEGER NOT NULL, `name` TEXT, `tbid` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Room's bookkeeping table; INSERT OR REPLACE on the fixed id 42 keeps it to a single row
        // holding the schema identity.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"3343beadb9708e47597a8d10848c90dd\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the two entity tables; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `QuestionInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `SectionInfo`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Forwards to the callbacks registered on the database builder, in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection first, so invalidation tracking and the user onOpen callbacks
        // that follow see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column takes the name, SQL type, not-null flag and primary-key position, which is 1
        // for id and 0 for every other column.
        final HashMap<String, TableInfo.Column> _columnsQuestionInfo = new HashMap<String, TableInfo.Column>(15);
        _columnsQuestionInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsQuestionInfo.put("question", new TableInfo.Column("question", "TEXT", false, 0));
        _columnsQuestionInfo.put("question_type", new TableInfo.Column("question_type", "TEXT", false, 0));
        _columnsQuestionInfo.put("all_answers", new TableInfo.Column("all_answers", "TEXT", false, 0));
        _columnsQuestionInfo.put("correct_answers", new TableInfo.Column("correct_answers", "TEXT", false, 0));
        _columnsQuestionInfo.put("question_explain", new TableInfo.Column("question_explain", "TEXT", false, 0));
        _columnsQuestionInfo.put("belongs_to_test_bank", new TableInfo.Column("belongs_to_test_bank", "TEXT", false, 0));
        _columnsQuestionInfo.put("belongs_to_section", new TableInfo.Column("belongs_to_section", "TEXT", false, 0));
        _columnsQuestionInfo.put("my_answers", new TableInfo.Column("my_answers", "TEXT", false, 0));
        _columnsQuestionInfo.put("isDoing", new TableInfo.Column("isDoing", "INTEGER", true, 0));
        _columnsQuestionInfo.put("isDoQuestion", new TableInfo.Column("isDoQuestion", "INTEGER", true, 0));
        _columnsQuestionInfo.put("isCollect", new TableInfo.Column("isCollect", "INTEGER", true, 0));
        _columnsQuestionInfo.put("isIncorrect", new TableInfo.Column("isIncorrect", "INTEGER", true, 0));
        _columnsQuestionInfo.put("correctTimes", new TableInfo.Column("correctTimes", "INTEGER", true, 0));
        _columnsQuestionInfo.put("stat_correct", new TableInfo.Column("stat_correct", "INTEGER", true, 0));
        // No foreign keys or indices are expected, so a table that gained either of them also
        // fails the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestionInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuestionInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuestionInfo = new TableInfo("QuestionInfo", _columnsQuestionInfo, _foreignKeysQuestionInfo, _indicesQuestionInfo);
        // Reads the live table. The equality check covers columns, foreign keys and indices, so
        // any drift, such as isDoing becoming nullable, throws with both layouts in the message.
        final TableInfo _existingQuestionInfo = TableInfo.read(_db, "QuestionInfo");
        if (! _infoQuestionInfo.equals(_existingQuestionInfo)) {
          throw new IllegalStateException("Migration didn't properly handle QuestionInfo(com.quaridor.zhiyi.mvp.model.bean.QuestionInfo).\n"
                  + " Expected:\n" + _infoQuestionInfo + "\n"
                  + " Found:\n" + _existingQuestionInfo);
        }
        // Same check for SectionInfo, whose id is its only primary key column.
        final HashMap<String, TableInfo.Column> _columnsSectionInfo = new HashMap<String, TableInfo.Column>(3);
        _columnsSectionInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSectionInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsSectionInfo.put("tbid", new TableInfo.Column("tbid", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSectionInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSectionInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSectionInfo = new TableInfo("SectionInfo", _columnsSectionInfo, _foreignKeysSectionInfo, _indicesSectionInfo);
        final TableInfo _existingSectionInfo = TableInfo.read(_db, "SectionInfo");
        if (! _infoSectionInfo.equals(_existingSectionInfo)) {
          throw new IllegalStateException("Migration didn't properly handle SectionInfo(com.quaridor.zhiyi.mvp.model.bean.SectionInfo).\n"
                  + " Expected:\n" + _infoSectionInfo + "\n"
                  + " Found:\n" + _existingSectionInfo);
        }
      }
    }, "3343beadb9708e47597a8d10848c90dd", "942dcdf360ec454be58d3e1f4c721cab");
    // The helper uses the configured database name and this callback; the configured factory
    // decides how the helper is actually opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both tables are tracked, so observers are notified when either table is written through this
    // database.
    return new InvalidationTracker(this, "QuestionInfo","SectionInfo");
  }

  @Override
  public void clearAllTables() {
    // Fails on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes run in one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `QuestionInfo`");
      _db.execSQL("DELETE FROM `SectionInfo`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction has ended, a full WAL checkpoint writes the changes into the main
      // file. VACUUM then shrinks the file, but only when no outer transaction is still open,
      // because SQLite refuses VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public QuestionInfoDao getQuestionInfoDao() {
    // Double-checked lazy creation: the fast path skips the lock once the DAO exists, and the
    // second check inside the lock stops two threads from each building one.
    if (_questionInfoDao != null) {
      return _questionInfoDao;
    } else {
      synchronized(this) {
        if(_questionInfoDao == null) {
          _questionInfoDao = new QuestionInfoDao_Impl(this);
        }
        return _questionInfoDao;
      }
    }
  }

  @Override
  public SectionInfoDao getSectionInfoDao() {
    // Same lazy pattern as getQuestionInfoDao, keeping one SectionInfoDao per database instance.
    if (_sectionInfoDao != null) {
      return _sectionInfoDao;
    } else {
      synchronized(this) {
        if(_sectionInfoDao == null) {
          _sectionInfoDao = new SectionInfoDao_Impl(this);
        }
        return _sectionInfoDao;
      }
    }
  }
}
