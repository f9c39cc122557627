/*
 * Declares the exam settings pair. The presenter is seeded with two sets of counts per question
 * type, recomputes counts and times as seek bars move, and pushes titles, progress values and
 * times back to the view. calcSubmit pairs with showCalcResult, which carries every count and
 * whether random mode was chosen. getSectionCount takes a string of section ids, and its answer
 * comes back through setSectionCount.
 */
package com.quaridor.zhiyi.mvp.contract;

import com.quaridor.zhiyi.base.IBaseView;

public interface ExamSettingContract {

    interface View extends IBaseView {
        void showRandomTime(int time);
        void showTypeTime(int time);
        void showRandomTimePregress(int progress);
        void showTypeTimePregress(int progress);
        void showTotalSeekBarTitle(int totalNum);
        void showSingleSeekBarTitle(int singleNum);
        void showMultipleSeekBarTitle(int multipleNum);
        void showJudgmentSeekBarTitle(int judgmentNum);
        void showFillBlankSeekBarTitle(int fillBlankNum);
        void showShortAnswerSeekBarTitle(int shortAnswerNum);
        void showSectionAnswerSeekBarTitle(int sectionNum);
        void showSectionTime(int time);
        void showTotalSeekBarProgress(int progress);
        void showSingleSeekBarProgress(int progress);
        void showMultipleSeekBarProgress(int progress);
        void showJudgmentSeekBarProgress(int progress);
        void showFillBlankSeekBarProgress(int progress);
        void showShortAnswerSeekBarProgress(int progress);
        /**
         * Carries the final counts for every type plus sections in one call, so the caller gets
         * all values together rather than field by field.
         */
        void showCalcResult(boolean isSelectRandom, int totalNum, int singleNum, int multipleNum,
                            int judgmentNum, int fillBlankNum, int shortAnswerNum, int sectionNum);
        void setSectionCount(int count);
    }

    interface Presenter {
        /**
         * Takes the ySave group first and the yTotal group second (muTotalMultipleNum belongs to
         * the totals). The section pair comes last with the total before the saved value, the
         * reverse of the other pairs. Callers must therefore map each argument by name and not by
         * position.
         */
        void setInitData(int ySaveTotalNum, int ySaveSingleNum,
                         int ySaveMultipleNum, int ySaveJudgmentNum,
                         int ySaveFillBlankNum, int ySaveShortAnswerNum,
                         int yTotalNum,
                         int yTotalSingleNum, int muTotalMultipleNum,
                         int yTotalJudgmentNum, int yTotalFillBlankNum,
                         int yTotalShortAnswerNum, int ySectionNum, int ySaveSectionNum);
        void calcTypeTime(int progress);
        /**
         * Unlike the per-type calc methods, the total takes both the seek bar progress and the
         * current number.
         */
        void calcTotalNum(int progress, int currentNum);
        void calcSingleNum(int currentNum);
        void calcMultipleNum(int currentNum);
        void calcJudgmentNum(int currentNum);
        void calcFillBlankNum(int currentNum);
        void calcShortAnswerNum(int currentNum);
        void saveSectionNum(int progress);
        void calcSubmit(boolean isRandomType);
        void getSectionCount(String sectionIds);
    }
}
