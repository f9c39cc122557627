/*
 * Runs the timed exam whose questions come from the server: getQuestionInfos builds the request
 * from the exam settings and the selected bank id, and when the list arrives showQuestionInfos
 * hands it, with the saved font size, to the view and starts the countdown. The countdown runnable
 * reposts itself every second on mHandler until mCount reaches 0, and removeCountDownTime or
 * release stop it. Answers are sent as one JSON string, and addExamRecord asks the model for a
 * record id that it passes to the view.
 */
package com.quaridor.zhiyi.mvp.presenter;

import android.os.Handler;

import com.google.gson.Gson;
import com.quaridor.zhiyi.base.BasePresenter;
import com.quaridor.zhiyi.base.rx.BaseObserver;
import com.quaridor.zhiyi.helper.FontSettingPrefsHelper;
import com.quaridor.zhiyi.mvp.contract.ExamContract3;
import com.quaridor.zhiyi.mvp.model.ExamModel;
import com.quaridor.zhiyi.mvp.model.bean.AddRecordInfo;
import com.quaridor.zhiyi.mvp.model.bean.BaseRsp2;
import com.quaridor.zhiyi.mvp.model.bean.ExamInfo;
import com.quaridor.zhiyi.mvp.model.bean.QuestionInfo;
import com.quaridor.zhiyi.mvp.model.bean.QuestionInfo2;
import com.quaridor.zhiyi.mvp.model.bean.SubmitAnswerInfo;
import com.quaridor.zhiyi.utils.MmkvUtil;
import com.quaridor.zhiyi.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class ExamPresenter3 extends BasePresenter<ExamContract3.View>
        implements ExamContract3.Presenter {

    // 错题列表
    private List<QuestionInfo> inCorrectInfos = new ArrayList<>();

    private int curIndex = 0;

    private String curType = "0"; // 当前类型


    /**
     * Seconds left; replaced with the exam's minutes times 60 before the countdown starts, so 45
     * minutes gives 2700.
     */
    private int mCount = 60; // 倒计时时间

    /**
     * Each run shows mCount and reposts itself after one second while it is above 0; at 0 it shows
     * the time-up hint without reposting. The decrement comes after the check, so 0 is shown once,
     * together with the hint.
     */
    private Runnable countDown = new Runnable() {
        @Override
        public void run() {
            if (mCount > 0) {
                String time = TimeUtil.getCountDownTime(mCount);
                mView.showCountDownTime(time);
                mHandler.postDelayed(this, 1000);
            } else {
                String time = TimeUtil.getCountDownTime(mCount);
                mView.showCountDownTime(time);
                mView.showTimeUpHint();
            }
            mCount--;
        }
    };

    private ExamModel mExamModel;
    private Handler mHandler;

    public ExamPresenter3() {
        mExamModel = new ExamModel();
        mHandler = new Handler();
    }


    @Override
    public void getQuestionInfos(ExamInfo info) {
        mView.showLoading();

        int singleNum = info.getSingleNum();
        int multipleNum = info.getMultipleNum();
        int judgmentNum = info.getJudgmentNum();
        int fillBlankNum = info.getFillBlankNum();
        int shortAnswerNum = info.getShortAnswerNum();

        int sectionNum = info.getSectionNum();
        // -1 is the fallback when no bank id has been stored.
        int bankId = MmkvUtil.getInstance().getInt("sp_selected_test_bank_id", -1);

        mCount = info.getTotalTime() * 60;

        int[] sectionIds = info.getSectionIds();
        String selectType = info.getSelectType();

        // The counts are passed from short answer down to single, the reverse of the order they
        // are read above.
        observe(mExamModel.getExamList(info.getType(), shortAnswerNum, fillBlankNum,
                judgmentNum, multipleNum, singleNum, bankId, selectType,
                sectionNum, sectionIds))
                .subscribe(new BaseObserver<BaseRsp2<List<QuestionInfo2>>>(mView) {
                    @Override
                    public void onNext(BaseRsp2<List<QuestionInfo2>> baseRsp) {
                        List<QuestionInfo2> questionInfos = baseRsp.getData();
                        showQuestionInfos(questionInfos);
                    }
                });
    }

    private void showQuestionInfos(List<QuestionInfo2> infos) {
        mView.dismissLoading();

        int progress = mExamModel.getQuestionTextFontProgress();
        int id = FontSettingPrefsHelper.getFontSizeId(progress);

        mView.setQuestionInfos(infos, id);
        // The countdown starts only once the questions are handed to the view; post runs its first
        // tick on the next pass of the handler's queue.
        mHandler.post(countDown);
    }

    @Override
    public void removeCountDownTime() {
        mHandler.removeCallbacks(countDown);
    }

    @Override
    public void getQuestionTextFont(int progress) {
        // Only persists the progress, without updating the view.
        mExamModel.putQuestionTextFontProgress(progress);
    }

    @Override
    public void release() {
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void submitAnswer(List<SubmitAnswerInfo> list) {
        Gson gson = new Gson();
        // The whole answer list is serialized to one JSON string with Gson before it reaches the
        // model.
        String answers = gson.toJson(list);

        observeBoolean(mExamModel.submitAnswer(answers))
                .subscribe(new BaseObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        mView.submitSuccess();
                    }
                });
    }

    @Override
    public void addExamRecord(String modeType, int testBankId) {
        mView.showLoading();
        observe(mExamModel.addExamRecord(modeType, testBankId))
                .subscribe(new BaseObserver<BaseRsp2<AddRecordInfo>>(mView) {
                    @Override
                    public void onNext(BaseRsp2<AddRecordInfo> recordInfoBaseRsp) {
                        AddRecordInfo info = recordInfoBaseRsp.getData();
                        // Without data in the response the view is not given a record id.
                        if (info != null) {
                            String recordId = info.getRecordId();
                            mView.getRecordId(recordId);
                        }
                    }
                });
    }
}
