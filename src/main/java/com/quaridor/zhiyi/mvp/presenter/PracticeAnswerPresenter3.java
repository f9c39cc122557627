/*
 * Runs the answer screen of a practice session for the test bank whose id is read from MMKV once,
 * when the presenter is built. It loads pages of questions, resumes from saved progress, submits a
 * batch of answers, toggles favourites and opens an operation record, with each request going
 * through PracticeAnswerModel and each result going to the view. After a submit, the
 * "practice_data" preference is cleared when the server replies with status 1200. On any other
 * reply or on an error, the unsent batch is written there as JSON instead. getProgress chains a
 * progress request into a question-page request and keeps the position in mCurrentPos so the final
 * callback can use it. A bank id of -1 means no bank is selected, and both loading paths then show
 * the empty hint.
 */
package com.quaridor.zhiyi.mvp.presenter;

import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.base.BasePresenter;
import com.quaridor.zhiyi.base.rx.BaseFunc;
import com.quaridor.zhiyi.base.rx.BaseObserver;
import com.quaridor.zhiyi.helper.FontSettingPrefsHelper;
import com.quaridor.zhiyi.mvp.contract.PracticeAnswerContract3;
import com.quaridor.zhiyi.mvp.model.PracticeAnswerModel;
import com.quaridor.zhiyi.mvp.model.bean.AddRecordInfo;
import com.quaridor.zhiyi.mvp.model.bean.BaseRsp;
import com.quaridor.zhiyi.mvp.model.bean.BaseRsp2;
import com.quaridor.zhiyi.mvp.model.bean.ProgressInfo;
import com.quaridor.zhiyi.mvp.model.bean.QuestionInfo;
import com.quaridor.zhiyi.mvp.model.bean.QuestionInfo2;
import com.quaridor.zhiyi.mvp.model.bean.SubmitAnswerInfo;
import com.quaridor.zhiyi.mvp.model.bean.SubmitPracticeInfo;
import com.quaridor.zhiyi.mvp.model.eventbus.RefreshPracticeInfo;
import com.quaridor.zhiyi.ui.activity.PracticeAnswerActivity3;
import com.quaridor.zhiyi.utils.MmkvUtil;
import com.quaridor.zhiyi.utils.SharePreferenceUtil;
import com.quaridor.zhiyi.utils.ToastUtil;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PracticeAnswerPresenter3 extends BasePresenter<PracticeAnswerContract3.View>
        implements PracticeAnswerContract3.Presenter {
    private PracticeAnswerModel mPracticeAnswerModel;
    private List<QuestionInfo> mQuestionInfos = new ArrayList<>();
    /**
     * Read only in the constructor, so a bank chosen after this presenter exists is not seen; -1
     * is the "nothing selected" default used by both loading methods.
     */
    private int selectedBankId;
    /**
     * Written inside getProgress's first flatMap and read twice: to pick the page to load and in
     * the final callback. If the progress data is null it keeps its previous value, 0 on a fresh
     * presenter.
     */
    private int mCurrentPos;

    public PracticeAnswerPresenter3() {
        mPracticeAnswerModel = new PracticeAnswerModel();
        selectedBankId = MmkvUtil.getInstance().getInt("sp_selected_test_bank_id", -1);
    }

    /**
     * Loads one page of questions and appends it in the view. currentPage is 1-based: the start
     * index passed on is currentPage * LIMIT - LIMIT, so page 3 with a page size of 20 starts at
     * index 40. An empty or null page shows the empty hint instead of appending.
     */
    @Override
    public void addQuestionInfosByMode(String mode, String sectionId, int currentPage) {
        if (selectedBankId == -1) {
            mView.showEmptyHint();
            return;
        }
        mView.showLoading();
        observe(mPracticeAnswerModel.getQuestionInfos(mode, sectionId, String.valueOf(selectedBankId), currentPage))
                .subscribe(new BaseObserver<BaseRsp2<List<QuestionInfo2>>>(mView) {
                    @Override
                    public void onNext(BaseRsp2<List<QuestionInfo2>> rsp) {
                        List<QuestionInfo2> data = rsp.getData();
                        int total = rsp.getTotal();
                        if (data == null || data.isEmpty()) {
                            mView.showEmptyHint();
                        } else {
                            // The font size id is worked out again from the stored font progress
                            // for every page, so a change saved through getQuestionTextFont
                            // applies to pages loaded afterwards.
                            int fontSizeId = FontSettingPrefsHelper.getFontSizeId(
                                    mPracticeAnswerModel.getQuestionTextFontProgress());
                            mView.addQuestionInfosAndSectionInfos(data, currentPage * PracticeAnswerActivity3.LIMIT - PracticeAnswerActivity3.LIMIT, fontSizeId, mode, total);
                        }
                    }
                });
    }

    @Override
    public void getQuestionTextFont(int progress) {
        mPracticeAnswerModel.putQuestionTextFontProgress(progress);
    }

    /**
     * Builds one SubmitAnswerInfo per question and sends them all as a single JSON array. Each
     * entry carries recordId, sectionId, mode and the bank id fixed at construction. Correctness
     * is an exact equals between the correct answers and the user's answers.
     */
    @Override
    public void submitAnswer(final List<QuestionInfo2> questionInfos, final int onePos, String mode, final int sectionId, final String recordId) {
        mView.showLoading();
        Gson gson = new Gson();
        List<SubmitAnswerInfo> submitAnswerInfos = new ArrayList<>();
        for (int i = 0; i < questionInfos.size(); i++) {
            SubmitAnswerInfo submitAnswerInfo = new SubmitAnswerInfo();
            QuestionInfo2 info = questionInfos.get(i);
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
            submitAnswerInfo.testbankId = String.valueOf(selectedBankId);

            submitAnswerInfos.add(submitAnswerInfo);
        }
        // The whole list goes out in one request, so the server's single status covers every
        // answer in the batch.
        String data = gson.toJson(submitAnswerInfos);
        observe(mPracticeAnswerModel.submitChoiceAnswer(data))
                .subscribe(new BaseObserver<BaseRsp>(mView) {
                    @Override
                    public void onNext(BaseRsp rsp) {
                        // Only status 1200 counts as accepted; any other status stores the batch
                        // locally in the same way as a network error.
                        if (rsp.getStatus() == 1200) {
                            for (QuestionInfo2 info : questionInfos) {
                                // isDoing is set to 1 on the caller's own question objects before
                                // the view callback, so the view receives the updated items.
                                info.setIsDoing(1);
                            }

                            //提交成功就把本地缓存的数据清了
                            SharePreferenceUtil.getInstance((PracticeAnswerActivity3) mView).
                                    setStringValue("practice_data", "");

                            // The cast on the line above requires the view to be a
                            // PracticeAnswerActivity3. That activity also supplies the context for
                            // the preference store.
                            mView.submitAnswerCallback(questionInfos, onePos);
                            // The practice tab reloads its figures, which now count these answers.
                            EventBus.getDefault().post(new RefreshPracticeInfo());
                        } else {
                            // The batch is stored under the single "practice_data" key, which
                            // replaces any batch saved earlier.
                            SubmitPracticeInfo submitPracticeInfo = new SubmitPracticeInfo();
                            submitPracticeInfo.recordId = recordId;
                            submitPracticeInfo.sectionId = sectionId;
                            submitPracticeInfo.data = questionInfos;
                            submitPracticeInfo.mode = mode;
                            SharePreferenceUtil.getInstance((PracticeAnswerActivity3) mView).
                                    setStringValue("practice_data", new Gson().toJson(submitPracticeInfo));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first and then the same record is saved as on a
                        // rejected status, so a failed request still leaves the answers stored.
                        super.onError(e);
                        SubmitPracticeInfo submitPracticeInfo = new SubmitPracticeInfo();
                        submitPracticeInfo.recordId = recordId;
                        submitPracticeInfo.sectionId = sectionId;
                        submitPracticeInfo.data = questionInfos;
                        submitPracticeInfo.mode = mode;
                        SharePreferenceUtil.getInstance((PracticeAnswerActivity3) mView).
                                setStringValue("practice_data", new Gson().toJson(submitPracticeInfo));
                    }
                });
    }

    /**
     * Whether to add or remove the favourite depends on the question's current isCollect flag. The
     * flag and the TextView's selected state change only in onNext, so a failed request leaves
     * both as they were. Adding sends the bank id, while removing sends only the question id.
     */
    @Override
    public void collection(final TextView tvCollection, final QuestionInfo2 questionInfo) {
        mView.showLoading();
        if (!questionInfo.getIsCollect()) {
            observeBoolean(mPracticeAnswerModel.collection(questionInfo.getId(), selectedBankId)).subscribe(new BaseObserver<Boolean>(mView) {
                @Override
                public void onNext(Boolean aBoolean) {
                    super.onNext(aBoolean);
                    questionInfo.setIsCollect(true);
                    tvCollection.setSelected(true);
                    ToastUtil.getInstance(tvCollection.getContext())
                            .show(R.string.practice_collect_success);
                }
            });
        } else {
            observeBoolean(mPracticeAnswerModel.cancelCollection(questionInfo.getId())).subscribe(new BaseObserver<Boolean>(mView) {
                @Override
                public void onNext(Boolean aBoolean) {
                    super.onNext(aBoolean);
                    questionInfo.setIsCollect(false);
                    tvCollection.setSelected(false);
                    ToastUtil.getInstance(tvCollection.getContext())
                            .show(R.string.practice_cancel_collected);
                }
            });
        }
    }

    /**
     * Asks the server to open an operation record for this mode and bank. The record id reaches
     * the view through getRecordId, and a response with null data produces no callback.
     */
    @Override
    public void addOperationType(String mode) {
        mView.showLoading();
        observe(mPracticeAnswerModel.addOperationRecord(mode, selectedBankId))
                .subscribe(new BaseObserver<BaseRsp2<AddRecordInfo>>(mView) {
                    @Override
                    public void onNext(BaseRsp2<AddRecordInfo> addRecordInfoBaseRsp2) {
                        AddRecordInfo addRecordInfo = addRecordInfoBaseRsp2.getData();
                        if (addRecordInfo != null) {
                            mView.getRecordId(addRecordInfo.getRecordId());
                        }
                    }
                });
    }


    /**
     * Resumes at the saved position in two chained requests: progress first, then the page that
     * contains that position. Each stage is bound to the lifecycle and passed through BaseFunc
     * before the next one uses it.
     */
    @Override
    public void getProgress(String mode, String sectionId) {
        if (selectedBankId == -1) {
            mView.showEmptyHint();
            return;
        }

        mPracticeAnswerModel.getProgress(mode, sectionId, String.valueOf(selectedBankId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .flatMap(new BaseFunc<BaseRsp2<ProgressInfo>>())
                .flatMap(new Function<BaseRsp2<ProgressInfo>, ObservableSource<BaseRsp2<List<QuestionInfo2>>>>() {
                    @Override
                    public ObservableSource<BaseRsp2<List<QuestionInfo2>>> apply(BaseRsp2<ProgressInfo> progressInfoBaseRsp2) throws Exception {
                        ProgressInfo progressInfo = progressInfoBaseRsp2.getData();
                        if (progressInfo != null) {
                            // This flatMap runs after observeOn(mainThread), so setProgress
                            // reaches the view on the main thread.
                            mCurrentPos = progressInfo.getCurrentPos();
                            mView.setProgress(mCurrentPos, progressInfo.getTotal());
                        }

                        // 按当前进度所在页加载题目
                        return mPracticeAnswerModel.getQuestionInfos(mode, sectionId, String.valueOf(selectedBankId),
                                mCurrentPos / PracticeAnswerActivity3.LIMIT + 1).subscribeOn(Schedulers.io());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .flatMap(new BaseFunc<BaseRsp2<List<QuestionInfo2>>>())
                .subscribe(new BaseObserver<BaseRsp2<List<QuestionInfo2>>>(mView) {
                    @Override
                    public void onNext(BaseRsp2<List<QuestionInfo2>> listBaseRsp2) {
                        List<QuestionInfo2> data = listBaseRsp2.getData();
                        int total = listBaseRsp2.getTotal();
                        if (data == null || data.isEmpty()) {
                            mView.showEmptyHint();
                        } else {
                            int fontSizeId = FontSettingPrefsHelper.getFontSizeId(
                                    mPracticeAnswerModel.getQuestionTextFontProgress());
                            // Unlike addQuestionInfosByMode, which passes the page's start offset,
                            // this passes the absolute saved position, so the view can move
                            // straight to the resumed question.
                            mView.setQuestionInfosAndSectionInfos(data, mCurrentPos, fontSizeId, mode, total);
                        }
                    }
                });
    }

}
