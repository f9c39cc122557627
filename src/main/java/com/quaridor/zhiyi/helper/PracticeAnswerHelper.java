/*
 * Helpers for practice questions: a lookup of a section's name by its id, and a toggle of a
 * question's collected flag that saves the question through the app database DAO.
 */
package com.quaridor.zhiyi.helper;

import com.quaridor.zhiyi.ZhiyiApp;
import com.quaridor.zhiyi.db.AppDatabase;
import com.quaridor.zhiyi.mvp.model.bean.QuestionInfo;
import com.quaridor.zhiyi.mvp.model.bean.SectionInfo;

import java.util.Iterator;
import java.util.List;

public class PracticeAnswerHelper {


    /**
     * Compares sectionId with each section's id turned into a string and returns the first match's
     * name, or an empty string if nothing matches.
     */
    public static String getDomin(String sectionId, List<SectionInfo> sectionInfos) {
        SectionInfo sectionInfo;
        String name = "";
        Iterator<SectionInfo> it = sectionInfos.iterator();
        while (true) {
            if (it.hasNext()) {
                sectionInfo = it.next();
                if (String.valueOf(sectionInfo.getId()).equals(sectionId)) {
                    name = sectionInfo.getName();
                    break;
                }
            } else {
                break;
            }
        }
        return name;
    }


    public static boolean updateWhenCollect(QuestionInfo questionInfo) {
        int isCollect = questionInfo.getIsCollect();
        // 0 becomes 1 and any nonzero value becomes 0; my_answers is also cleared before saving,
        // so the stored answer is lost.
        if (isCollect == 0) {
            isCollect = 1;
        } else {
            isCollect = 0;
        }
        questionInfo.setMy_answers("");
        questionInfo.setIsCollect(isCollect);
        AppDatabase.getInstance(ZhiyiApp.getInstance()).getQuestionInfoDao().updateQuestionInfo(questionInfo);
        // Returns true only when the question is now collected.
        if (isCollect == 0) {
            return false;
        }
        return true;
    }


}
