/*
 * Backs the practice tab. It reads the selected bank id from MMKV on each refresh, fetches that
 * bank's statistics and hands six figures to the view. It also submits a batch of answers for a
 * bank id given by the caller, using the same 0/1 correctness encoding and "practice_data"
 * handling as the answer screen. After a submit it refreshes the statistics in every outcome:
 * accepted, rejected or failed.
 */
package com.quaridor.zhiyi.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quaridor.zhiyi.ZhiyiApp;
import com.quaridor.zhiyi.base.BasePresenter;
import com.quaridor.zhiyi.base.rx.BaseObserver;
import com.quaridor.zhiyi.mvp.contract.PracticeFragContract;
import com.quaridor.zhiyi.mvp.model.PracticeFragModel;
import com.quaridor.zhiyi.mvp.model.bean.BaseRsp;
import com.quaridor.zhiyi.mvp.model.bean.BaseRsp2;
import com.quaridor.zhiyi.mvp.model.bean.QuestionInfo2;
import com.quaridor.zhiyi.mvp.model.bean.SubmitAnswerInfo;
import com.quaridor.zhiyi.mvp.model.bean.SubmitPracticeInfo;
import com.quaridor.zhiyi.mvp.model.bean.TestBankInfo;
import com.quaridor.zhiyi.utils.MmkvUtil;
import com.quaridor.zhiyi.utils.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class PracticeFragPresenter extends BasePresenter<PracticeFragContract.View>
        implements PracticeFragContract.Presenter {

    private PracticeFragModel mPracticeFragModel;

    public PracticeFragPresenter() {
        mPracticeFragModel = new PracticeFragModel();
    }

    @Override
    public void updatePracticeSituation() {
        // Read on every call rather than cached, so a newly selected bank is used by the next
        // refresh.
        int selectedBankId = MmkvUtil.getInstance().getInt("sp_selected_test_bank_id", -1);

        // With no bank selected, nothing is requested and the view keeps its current figures.
        if (selectedBankId != -1) {
            observe(mPracticeFragModel.getTestBankData(selectedBankId))
                    .subscribe(new BaseObserver<BaseRsp2<TestBankInfo>>(mView) {
                        @Override
                        public void onNext(BaseRsp2<TestBankInfo> testBankInfoBaseRsp2) {
                            TestBankInfo testBankInfo = testBankInfoBaseRsp2.getData();

                            mView.updatePracticeSitution(testBankInfo.getCompletionRate(), testBankInfo.getCorrectionRate(), testBankInfo.getTotal(),
                                    testBankInfo.getIncomplete(), testBankInfo.getCorrect(), testBankInfo.getIncorrect());
                        }
                    });
        }
    }

    @Override
    public void submitAnswer(List<QuestionInfo2> questionInfos, int bankId, String mode, int sectionId, String recordId) {
        mView.showLoading();

        Gson gson = new Gson();
        List<SubmitAnswerInfo> submitAnswerInfos = new ArrayList<>();
        for (int i = 0; i < questionInfos.size(); i++) {
            SubmitAnswerInfo submitAnswerInfo = new SubmitAnswerInfo();
            QuestionInfo2 info = questionInfos.get(i);
            // An answer counts as correct only when the answer strings are exactly equal;
            // questions of type 3 or 4 are then forced to correct below.
            boolean isCorrect = info.getCorrect_answers().equals(info.getMy_answers());
            submitAnswerInfo.submitAnswers = info.getMy_answers();
            // 类型 3、4 的题目一律按正确提交
            if (TextUtils.equals(info.getType(), "3") || TextUtils.equals(info.getType(), "4")) {
                isCorrect = true;
            }
            // 0 表示正确，1 表示错误
            submitAnswerInfo.isCorrect = isCorrect ? 0 : 1;
            submitAnswerInfo.recordId = recordId;
            submitAnswerInfo.questionId = info.getId();
            submitAnswerInfo.sectionId = String.valueOf(sectionId);
            submitAnswerInfo.mode = mode;
            submitAnswerInfo.testbankId = String.valueOf(bankId);

            submitAnswerInfos.add(submitAnswerInfo);
        }
        // All answers are serialised into one JSON array and sent in a single request.
        String data = gson.toJson(submitAnswerInfos);
        observe(mPracticeFragModel.submitChoiceAnswer(data))
                .subscribe(new BaseObserver<BaseRsp>(mView) {
                    @Override
                    public void onNext(BaseRsp rsp) {
                        // Any status other than 1200 stores the batch locally instead of clearing
                        // it.
                        if (rsp.getStatus() == 1200) {
                            for (QuestionInfo2 info : questionInfos) {
                                info.setIsDoing(1);
                            }

                            //提交成功就把本地缓存的数据清了
                            SharePreferenceUtil.getInstance(ZhiyiApp.getInstance()).
                                    setStringValue("practice_data", "");
                            // The statistics are reloaded after the preference changes, so the
                            // figures take in the answers just accepted.
                            updatePracticeSituation();
                        } else {
                            SubmitPracticeInfo submitPracticeInfo = new SubmitPracticeInfo();
                            submitPracticeInfo.recordId = recordId;
                            submitPracticeInfo.sectionId = sectionId;
                            submitPracticeInfo.data = questionInfos;
                            submitPracticeInfo.mode = mode;
                            // The stored record holds recordId, sectionId, mode and the question
                            // list, and replaces any earlier record under the same key.
                            SharePreferenceUtil.getInstance(ZhiyiApp.getInstance()).
                                    setStringValue("practice_data", new Gson().toJson(submitPracticeInfo));
                            updatePracticeSituation();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        SubmitPracticeInfo submitPracticeInfo = new SubmitPracticeInfo();
                        submitPracticeInfo.recordId = recordId;
                        submitPracticeInfo.sectionId = sectionId;
                        submitPracticeInfo.data = questionInfos;
                        submitPracticeInfo.mode = mode;
                        SharePreferenceUtil.getInstance(ZhiyiApp.getInstance()).
                                setStringValue("practice_data", new Gson().toJson(submitPracticeInfo));
                        // Reloads the statistics even after a failed submit, so the tab shows the
                        // server's current figures.
                        updatePracticeSituation();
                    }
                });
    }
}
