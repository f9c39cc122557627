package com.quaridor.zhiyi.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.quaridor.zhiyi.mvp.model.bean.QuestionInfo;
import com.quaridor.zhiyi.mvp.model.bean.SectionInfo;

/**
 * The local question database; AppDatabase_Impl is its generated implementation. Main-thread
 * queries are allowed because some screens read sections while they are built.
 */
@Database(entities = {QuestionInfo.class, SectionInfo.class}, version = 1)
public abstract class AppDatabase extends RoomDatabase {
    private static volatile AppDatabase instance;

    public abstract QuestionInfoDao getQuestionInfoDao();

    public abstract SectionInfoDao getSectionInfoDao();

    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "zhiyi.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }
}
