/*
 * Backs the exam settings screen, working on count and time fields inherited from
 * ComExamPresenter. setInitData stores the available question counts per type and the saved chosen
 * counts, then initView pushes the times and each type's seekbar title and percentage to the view.
 * Seekbar callbacks then change the chosen counts or the typed-exam time, calcTotalNum spreads a
 * chosen total across the types in proportion, and calcSubmit hands the time and counts back to
 * the view. getSectionCount fetches a question total for given sections from the server.
 */
package com.quaridor.zhiyi.mvp.presenter;

import com.quaridor.zhiyi.base.rx.BaseObserver;
import com.quaridor.zhiyi.mvp.contract.ExamSettingContract;
import com.quaridor.zhiyi.mvp.model.ExamModel;
import com.quaridor.zhiyi.mvp.model.bean.BaseRsp2;
import com.quaridor.zhiyi.mvp.model.bean.CountInfo;

public class ExamSettingPresenter extends ComExamPresenter<ExamSettingContract.View>
    implements ExamSettingContract.Presenter{

    private ExamModel mExamModel;

    public ExamSettingPresenter() {
        mExamModel = new ExamModel();
    }

    @Override
    public void setInitData(int ySaveTotalNum, int ySaveSingleNum,
                            int ySaveMultipleNum, int ySaveJudgmentNum,
                            int ySaveFillBlankNum, int ySaveShortAnswerNum,
                            int yTotalNum,
                            int yTotalSingleNum, int muTotalMultipleNum,
                            int yTotalJudgmentNum, int yTotalFillBlankNum,
                            int yTotalShortAnswerNum, int ySectionNum,
                            int ySaveSectionNum) {


        // Available counts per type: the denominators for every percentage in initView and the
        // caps in calcTotalNum.
        this.mTotalNum = yTotalNum;
        this.mSingleNum = yTotalSingleNum;
        this.mMultipleNum = muTotalMultipleNum;
        this.mJudgmentNum = yTotalJudgmentNum;
        this.mFillBlankNum = yTotalFillBlankNum;
        this.mShortAnswerNum = yTotalShortAnswerNum;
        this.mSectionNum = ySectionNum;

        // Chosen counts, which the calc methods later overwrite and calcSubmit reports.
        this.mSaveTotalNum = ySaveTotalNum;
        this.mSaveSingleNum = ySaveSingleNum;
        this.mSaveMultipleNum = ySaveMultipleNum;
        this.mSaveJudgmentNum = ySaveJudgmentNum;
        this.mSaveFillBlankNum = ySaveFillBlankNum;
        this.mSaveShortAnswerNum = ySaveShortAnswerNum;
        this.mSaveSectionNum = ySaveSectionNum;

        initView();
    }

    private void initView() {
        int timeRandom = mRandomTime;
        mView.showRandomTime(timeRandom);
        // Minutes over 60 as a percentage: 45 minutes gives 75.
        int randomTimeProgress = (int) (timeRandom * 1.0f/60 * 100);
        mView.showRandomTimePregress(randomTimeProgress);

        int timeType = mTypeTime;
        mView.showTypeTime(timeType);
        int typeTimeProgress = (int) (timeType * 1.0f / 60 * 100);
        mView.showTypeTimePregress(typeTimeProgress);


        // Chosen over available, truncated to a percentage: 7 of 20 gives 35. A zero available
        // count makes the float division NaN or infinity, which the int cast turns into 0 or
        // Integer.MAX_VALUE.
        int totalProgress =  (int) (mSaveTotalNum * 1.0f / mTotalNum * 100) ;
        mView.showTotalSeekBarTitle(mSaveTotalNum);
        mView.showTotalSeekBarProgress(totalProgress);

        int singleProgress =  (int) (mSaveSingleNum * 1.0f / mSingleNum * 100) ;
        mView.showSingleSeekBarTitle(mSaveSingleNum);
        mView.showSingleSeekBarProgress(singleProgress);

        int multipleProgress =  (int) (mSaveMultipleNum * 1.0f / mMultipleNum* 100) ;
        mView.showMultipleSeekBarTitle(mSaveMultipleNum);
        mView.showMultipleSeekBarProgress(multipleProgress);

        int judgmentProgress =  (int) (mSaveJudgmentNum * 1.0f / mJudgmentNum * 100) ;
        mView.showJudgmentSeekBarTitle(mSaveJudgmentNum);
        mView.showJudgmentSeekBarProgress(judgmentProgress);

        int fillBlankProgress =  (int) (mSaveFillBlankNum * 1.0f / mFillBlankNum * 100) ;
        mView.showFillBlankSeekBarTitle(mSaveFillBlankNum);
        mView.showFillBlankSeekBarProgress(fillBlankProgress);

        int shortAnswerProgress =  (int) (mSaveShortAnswerNum * 1.0f / mShortAnswerNum * 100) ;
        mView.showShortAnswerSeekBarTitle(mSaveShortAnswerNum);
        mView.showShortAnswerSeekBarProgress(shortAnswerProgress);

        // 章节模拟考
        mView.showSectionTime(mRandomTime);
        // Only the title is set here; a section exam takes its time from the section tab's own field.
        mView.showSectionAnswerSeekBarTitle(mSaveSectionNum);
    }

    @Override
    public void calcTypeTime(int progress) {
        // 当前slideBar的进度
        mTypeTime = (int) (progress * 1.0f / 100 * 60);
        mView.showTypeTime(mTypeTime);
    }

    /**
     * Scales each type by progress, truncating, then puts the shortfall against currentNum into
     * the first type with enough room left, or else spreads it over the types' free room.
     */
    @Override
    public void calcTotalNum(int progress, int currentNum) {
        mSaveTotalNum = currentNum;
        // Worked case: available 10 single, 5 multiple, 5 judgment and none else, with progress 50
        // and currentNum 10, give 5, 2, 2, 0, 0, a sum of 9; the 1 left fits in single, which
        // becomes 6.
        float size = progress / 100f;

        int singleNum = (int) (mSingleNum * size);
        int multipleNum = (int) (mMultipleNum * size);
        int judgmentNum = (int) (mJudgmentNum * size);
        int fillBlankNum = (int) (mFillBlankNum * size);
        int shortAnswerNum = (int) (mShortAnswerNum * size);

        mSaveSingleNum = singleNum;
        mSaveMultipleNum = multipleNum;
        mSaveJudgmentNum = judgmentNum;
        mSaveFillBlankNum = fillBlankNum;
        mSaveShortAnswerNum = shortAnswerNum;

        int calcNum = mSaveSingleNum + mSaveMultipleNum +
                mSaveJudgmentNum + mSaveFillBlankNum + mSaveShortAnswerNum;

        int leavingNum = mSaveTotalNum - calcNum;
        // A sum above currentNum is left as it is; only a shortfall is placed.
        if (leavingNum > 0) { // 计算出来的数字小于设置的总数
            // 找出一种题型，将数值加上
            if ((mSingleNum - mSaveSingleNum) >= leavingNum) {
                mSaveSingleNum += leavingNum;
            } else if ((mMultipleNum - mSaveMultipleNum) >= leavingNum) {
                mSaveMultipleNum += leavingNum;
            } else if ((mJudgmentNum -  mSaveJudgmentNum) >= leavingNum) {
                mSaveJudgmentNum += leavingNum;
            } else if ((mFillBlankNum - mSaveFillBlankNum) >= leavingNum) {
                mSaveFillBlankNum += leavingNum;
            } else {
                // No single type has room for the whole remainder, so each type in turn takes what
                // it has room for, and short answer takes the rest.
                int add = Math.min(leavingNum, mSingleNum - mSaveSingleNum);
                mSaveSingleNum += add;
                leavingNum -= add;
                add = Math.min(leavingNum, mMultipleNum - mSaveMultipleNum);
                mSaveMultipleNum += add;
                leavingNum -= add;
                add = Math.min(leavingNum, mJudgmentNum - mSaveJudgmentNum);
                mSaveJudgmentNum += add;
                leavingNum -= add;
                add = Math.min(leavingNum, mFillBlankNum - mSaveFillBlankNum);
                mSaveFillBlankNum += add;
                mSaveShortAnswerNum += leavingNum - add;
            }
        }
        // Only the total's title is refreshed here; the per-type counts reach the view through
        // calcSubmit.
        mView.showTotalSeekBarTitle(mSaveTotalNum);

    }

    @Override
    public void calcSingleNum(int currentNum) {
        // Each per-type setter overwrites its own count alone; mSaveTotalNum is not updated to
        // match the new sum.
        mSaveSingleNum = currentNum;
    }

    @Override
    public void calcMultipleNum(int currentNum) {
        mSaveMultipleNum = currentNum;
    }

    @Override
    public void calcJudgmentNum(int currentNum) {
        mSaveJudgmentNum = currentNum;
    }

    @Override
    public void calcFillBlankNum(int currentNum) {
        mSaveFillBlankNum = currentNum;
    }

    @Override
    public void calcShortAnswerNum(int currentNum) {
        mSaveShortAnswerNum = currentNum;
    }

    @Override
    public void saveSectionNum(int progress) {
        // The seekbar value is stored unchanged as the section question count.
        mSaveSectionNum = progress;
    }

    @Override
    public void calcSubmit(boolean isRandomType) {

        // The random exam uses mRandomTime and the typed one mTypeTime; all the counts are sent
        // either way.
        int totalTime =  isRandomType ? mRandomTime : mTypeTime;
        mView.showCalcResult(isRandomType, totalTime,
                mSaveSingleNum, mSaveMultipleNum, mSaveJudgmentNum,
                mSaveFillBlankNum, mSaveShortAnswerNum, mSaveSectionNum);
    }

    @Override
    public void getSectionCount(String sectionIds) {
        mView.showLoading();
        observe(mExamModel.getSectionCount(sectionIds))
                .subscribe(new BaseObserver<BaseRsp2<CountInfo>>(mView) {
                    @Override
                    public void onNext(BaseRsp2<CountInfo> countInfoBaseRsp) {
                        CountInfo countInfo = countInfoBaseRsp.getData();
                        // A response without data leaves the section count in the view unchanged.
                        if (countInfo != null) {
                            mView.setSectionCount(countInfo.total);
                        }
                    }
                });
    }
}
