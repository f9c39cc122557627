/*
 * Drives the exam setup tab. It loads per-type question counts for the bank stored in MMKV, keeps
 * the user's chosen counts, mode and time, and passes them to the settings dialog and to exam
 * start. The bank id is read in the constructor and checked again when the tab is selected, and
 * data is reloaded only when the id changes to a valid one. initData refills the available counts
 * and resets the choices, updateData replaces the choices with what the settings screen returns,
 * and updateView builds the tab summary from them.
 */
package com.quaridor.zhiyi.mvp.presenter;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.base.rx.BaseObserver;
import com.quaridor.zhiyi.mvp.contract.ExamFragContract;
import com.quaridor.zhiyi.mvp.model.ExamFragModel;
import com.quaridor.zhiyi.mvp.model.bean.BaseRsp2;
import com.quaridor.zhiyi.mvp.model.bean.TestBankInfo;
import com.quaridor.zhiyi.utils.MmkvUtil;

public class ExamFragPresenter extends ComExamPresenter<ExamFragContract.View> implements ExamFragContract.Presenter {

    private boolean isRandomViewSelected = true;
    private int curSelectedBankId = -1;
    private ExamFragModel mExamFragModel;
    /**
     * Mode string: "random", "section", or any other value, which updateView treats as the
     * by-question-type mode.
     */
    private String mSelectType = "random";

    public ExamFragPresenter() {
        this.mExamFragModel = new ExamFragModel();
        this.curSelectedBankId = MmkvUtil.getInstance().getInt("sp_selected_test_bank_id", -1);
    }

    @Override
    public void initData() {
        // With no bank selected (-1) nothing is requested and the view keeps its previous state.
        // isEmpty reports this case.
        if (curSelectedBankId != -1) {
            observe(mExamFragModel.getTestBankData(curSelectedBankId))
                    .subscribe(new BaseObserver<BaseRsp2<TestBankInfo>>(mView) {
                        @Override
                        public void onNext(BaseRsp2<TestBankInfo> rsp) {
                            TestBankInfo data = rsp.getData();
                            mTotalNum = data.getTotal();
                            mSingleNum = data.getSingleAmount();
                            mMultipleNum = data.getMultipleAmount();
                            mJudgmentNum = data.getJudgeAmount();
                            mFillBlankNum = data.getBlankAmount();
                            mShortAnswerNum = data.getAnswerAmount();
                            // The section count starts at the bank total. The init calls then copy
                            // available counts into chosen ones and the mode goes back to random,
                            // so loading a bank discards the previous selection.
                            mSectionNum = mTotalNum;
                            mSelectType = "random";
                            initSaveTotal();
                            initTypesData();
                            initSectionTotal();
                            updateView();
                        }
                    });
        }
    }

    @Override
    public void updateDataWhenTabSelected(){
        int selId = MmkvUtil.getInstance().getInt("sp_selected_test_bank_id", -1);
        // The reload is skipped when no bank is stored or the stored bank is already loaded, so
        // reselecting the tab does not fetch the counts again.
        if(selId == -1 || selId == curSelectedBankId){
            return;
        }
        curSelectedBankId = selId;
        initData();
    }

    @Override
    public void updateData(boolean isRandomViewSelected, int totalTime,
                           int singleNum, int multipleNum, int judgmentNum,
                           int fillBlankNum, int answerNum,
                           int sectionNum,
                           String type) {
        this.isRandomViewSelected = isRandomViewSelected;
        this.mTotalTime = totalTime;
        this.mSaveSingleNum = singleNum;
        this.mSaveMultipleNum = multipleNum;
        this.mSaveJudgmentNum = judgmentNum;
        this.mSaveFillBlankNum = fillBlankNum;
        this.mSaveShortAnswerNum = answerNum;
        // The chosen total is always recomputed as the sum of the five type counts. For example,
        // 10+5+5+0+0 gives 20. The section count is kept apart and is not added in.
        this.mSaveTotalNum = mSaveSingleNum + mSaveMultipleNum + mSaveJudgmentNum + mSaveFillBlankNum + mSaveShortAnswerNum;
        this.mSaveSectionNum = sectionNum;
        this.mSelectType = type;
        updateView();
    }

    @Override
    public void showExamSetting() {
        // The chosen counts come first, then the available counts, then the available and chosen
        // section counts. This order must match the view's parameters.
        mView.showExamSettingFragment(
                mSaveTotalNum,
                mSaveSingleNum,
                mSaveMultipleNum,
                mSaveJudgmentNum,
                mSaveFillBlankNum,
                mSaveShortAnswerNum,
                mTotalNum,
                mSingleNum,
                mMultipleNum,
                mJudgmentNum,
                mFillBlankNum,
                mShortAnswerNum,
                mSectionNum,
                mSaveSectionNum
        );
    }

    @Override
    public void startExam(String mode) {
        // The chosen counts are passed, not the available ones. mTotalTime is the value from the
        // last updateData call, or the base default of 60 if there was none.
        mView.startExamActivity(mode, mTotalTime,
                mSaveSingleNum, mSaveMultipleNum,
                mSaveJudgmentNum, mSaveFillBlankNum, mSaveShortAnswerNum, mSaveSectionNum, mSelectType);
    }

    private void updateView() {
        // "random" and "section" have their own labels; any other mode gets the question-type
        // label.
        int typeTextId = "random".equals(mSelectType) ? R.string.exam_setting_random : ("section".equals(mSelectType) ? R.string.exam_setting_section_type : R.string.exam_setting_question_type);
        // If no bank name has been stored, an empty name is shown.
        String curSelectedBankName = MmkvUtil.getInstance().getString("sp_selected_test_bank_name", "");
        // Section mode shows the chosen section count and every other mode shows the chosen total.
        // For example, section mode with 30 section questions and a total of 20 shows 30.
        int questionCounts = "section".equals(mSelectType) ? mSaveSectionNum : mSaveTotalNum;
        mView.showView(curSelectedBankName, mTotalTime, typeTextId, questionCounts);
    }

    @Override
    public boolean isEmpty() {
        return curSelectedBankId == -1;
    }

    public int getCurSelectedBankId() {
        return this.curSelectedBankId;
    }
}
