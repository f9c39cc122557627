/*
 * Shared base for exam presenters that keeps two sets of counts: the questions available per type
 * in the bank, and the numbers the user chose, held in the mSave fields. The time fields default
 * to 60. The init methods copy each available count into its chosen counterpart, which resets the
 * selection to "everything available".
 */
package com.quaridor.zhiyi.mvp.presenter;

import com.quaridor.zhiyi.base.BasePresenter;
import com.quaridor.zhiyi.base.IBaseView;

public class ComExamPresenter<V extends IBaseView> extends BasePresenter<V> {

    protected int mTotalNum, mSingleNum, mMultipleNum, mJudgmentNum, mFillBlankNum, mShortAnswerNum, mSectionNum;
    protected int mSaveTotalNum, mSaveSingleNum, mSaveMultipleNum, mSaveJudgmentNum, mSaveFillBlankNum, mSaveShortAnswerNum, mSaveSectionNum;
    protected int mRandomTime = 60;
    protected int mTypeTime = 60;
    protected int mTotalTime = 60;

    /**
     * 初始化总题数
     */
    protected void initSaveTotal(){
        mSaveTotalNum = mTotalNum;
    }

    /**
     * 初始化章节题数
     */
    protected void initSectionTotal(){
        mSaveSectionNum = mSectionNum;
    }

    /**
     * 初始化题型类目数据
     */
    protected void initTypesData(){
        mSaveSingleNum = mSingleNum;
        mSaveMultipleNum = mMultipleNum;
        mSaveJudgmentNum = mJudgmentNum;
        mSaveFillBlankNum = mFillBlankNum;
        mSaveShortAnswerNum = mShortAnswerNum;
    }
}
