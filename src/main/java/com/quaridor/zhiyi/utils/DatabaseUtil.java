/*
 * Picks up to nums random questions by shuffling the caller's list in place.
 */
package com.quaridor.zhiyi.utils;

import com.quaridor.zhiyi.mvp.model.bean.QuestionInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DatabaseUtil {

    /**
     * 从questions中选取数量在nums范围内的题
     */
    public static List<QuestionInfo> getQuestionInfosRand(List<QuestionInfo> questions, int nums) {
        if (questions.isEmpty()) {
            return new ArrayList<>();
        }
        Collections.shuffle(questions); // 打乱
        if (nums >= questions.size()) {
            return questions; // 设定考试题数大于试题总数， 以试题总数为准
        }
        // Otherwise copies the first nums shuffled items into a new list, e.g. 10 questions with
        // nums 3 gives 3.
        List<QuestionInfo> toList = new ArrayList<>();
        toList.addAll(questions.subList(0, nums));
        return toList;
    }


}
