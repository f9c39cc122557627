/*
 * Runs one practice session over the questions in mQuestionInfos. It moves between them by index
 * and renders choice and judgment questions (types "0", "1", "2") differently from fill-in and
 * short-answer ones ("3", "4"). It grades answers and saves the results in one batch.
 * showQuesionByIndex sets curIndex and curType, which the compare and saveCurQuestionAnswer
 * methods then read, so a question must be shown before it can be answered. Grading appends to
 * three in-memory lists (incorrect ids, correct ids, done questions) and updates running counts.
 * saveInfo hands those lists to PracticeAnswerModel and, when that emits, posts
 * RefreshPracticeInfo on the EventBus.
 */
package com.quaridor.zhiyi.mvp.presenter;

import android.text.SpannableString;
import android.util.SparseBooleanArray;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.ZhiyiApp;
import com.quaridor.zhiyi.base.BasePresenter;
import com.quaridor.zhiyi.db.AppDatabase;
import com.quaridor.zhiyi.helper.FontSettingPrefsHelper;
import com.quaridor.zhiyi.helper.PracticeHelper;
import com.quaridor.zhiyi.mvp.contract.PracticeAnswerContract;
import com.quaridor.zhiyi.mvp.model.PracticeAnswerModel;
import com.quaridor.zhiyi.mvp.model.bean.AnswerCardInfo;
import com.quaridor.zhiyi.mvp.model.bean.ChoiceJudgmentAnswerInfo;
import com.quaridor.zhiyi.mvp.model.bean.QuestionInfo2;
import com.quaridor.zhiyi.mvp.model.bean.SectionInfo;
import com.quaridor.zhiyi.mvp.model.eventbus.RefreshPracticeInfo;
import com.quaridor.zhiyi.utils.MmkvUtil;
import com.quaridor.zhiyi.utils.SpannableUtil;
import com.quaridor.zhiyi.utils.VirateUtil;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PracticeAnswerPresenter extends BasePresenter<PracticeAnswerContract.View> implements PracticeAnswerContract.Presenter {

    private List<QuestionInfo2> mQuestionInfos = new ArrayList<>();

    private int curIndex = 0;  //当前题目的位置 0~n-1

    /**
     * Type code of the shown question, "0" until the first one is shown; compareResult branches on
     * it.
     */
    private String curType = "0";
    /**
     * The shown question's text and icon id are kept so updateQuestionViewWhenModeChanged can
     * rebuild the same text after a mode switch.
     */
    private String curQuestion;
    /**
     * True for answer mode. When false, every shown question of a known type reveals its analysis
     * at once and is marked done.
     */
    private boolean isAnswerMode = true;
    private boolean isVirate = false;
    private boolean isAutoToNextIfRight = true;

    /**
     * Running counts of first answers, one per index. mCountSparseArray records which indexes have
     * been counted and whether that first answer was right.
     */
    private int correctNum;
    private int incorrectNum;
    private SparseBooleanArray mCountSparseArray = new SparseBooleanArray();


    private int curTypeId; //当前题型图标的资源id
    private List<Integer> mIncorrectInfos = new ArrayList<>(); //练习错误的题目
    /**
     * Ids graded correct. Like the incorrect list, it gains one entry per grading, so a question
     * graded twice appears twice.
     */
    private List<Integer> mCorrectInfos = new ArrayList<>();
    /**
     * Questions marked done, added on each non-empty save and on each first reveal; saveInfo
     * passes them whole to the model.
     */
    private List<QuestionInfo2> mDoingInfos = new ArrayList<>();

    private PracticeAnswerModel mPracticeAnswerModel;

    private List<SectionInfo> sectionInfos; //题目所属章节信息
    /**
     * -1 when the stored key is absent.
     */
    private int selectedBankId;

    public PracticeAnswerPresenter() {
        mPracticeAnswerModel = new PracticeAnswerModel();
        isVirate = mPracticeAnswerModel.isVirate();
        isAutoToNextIfRight = mPracticeAnswerModel.isAutoToNextIfRight();
        selectedBankId = MmkvUtil.getInstance().getInt("sp_selected_test_bank_id", -1);
        // Sections are loaded once here, so getSectionName reflects the bank selected when the
        // presenter was built.
        sectionInfos = AppDatabase.getInstance(ZhiyiApp.getInstance()).getSectionInfoDao().getSectionInfos(selectedBankId);
    }

    @Override
    public void updatePrefsInfo() {
        // Only the auto-next setting is reread; isVirate keeps the value read in the constructor.
        isAutoToNextIfRight = mPracticeAnswerModel.isAutoToNextIfRight();
    }

    @Override
    public void setCurAnswerMode(boolean isAnswerMode) {
        this.isAnswerMode = isAnswerMode;
    }

    @Override
    public String getCurQuestionType() {
        return curType;
    }

    @Override
    public void getQuestionTextFont(int progress) {
        // Progress is mapped to a font size id for the view, and the raw progress is stored
        // through the model.
        mView.updateQuestionTextFont(FontSettingPrefsHelper.getFontSizeId(progress));
        mPracticeAnswerModel.putQuestionTextFontProgress(progress);
    }

    @Override
    public void showQuestionPrivious() {
        // Bounds are left to showQuesionByIndex, so at the first question this only shows the
        // first-question hint and curIndex stays put.
        showQuesionByIndex(curIndex - 1);
    }

    @Override
    public void showQuestionNext() {
        showQuesionByIndex(curIndex + 1);
    }

    /**
     * @param curIndex 取值范围 0-n-1
     */
    @Override
    public void showQuesionByIndex(int curIndex) {
        // Out-of-range indexes show a hint and leave curIndex, curType and the view untouched. For
        // example, with 10 questions, index 10 shows the last-question hint.
        if (curIndex >= mQuestionInfos.size()) {
            mView.showMsg(R.string.question_last_hint);
            return;
        } else if (curIndex < 0) {
            mView.showMsg(R.string.question_first_hint);
            return;
        }
        // The parameter shadows the field; this assignment is what moves the session.
        this.curIndex = curIndex;
        // The previous question's analysis is hidden first; the show methods below reveal it again
        // only for a done question or outside answer mode.
        mView.isShowAnalysis(false);
        mView.hideQuestionView();
        //修改position
        String curPosition = curIndex + 1 + "/" + (mQuestionInfos.size());
        mView.showCurIndex(curPosition);

        //显示对应的question
        QuestionInfo2 questionInfo = mQuestionInfos.get(curIndex);
        int typeId;
        mView.showCollectionStatus(questionInfo.getIsCollect());

        curType = questionInfo.getType();
        //因为判断题的题型比较特殊 需要额外处理
        if (curType.equals("2")) {
            if (questionInfo.getCorrect_answers().equalsIgnoreCase("T") || questionInfo.getCorrect_answers().equals("A")) {
                questionInfo.setCorrect_answers("A");
            } else {
                questionInfo.setCorrect_answers("B");
            }
        }
        // An unknown type maps to -1 and renders no question body, though the index and collection
        // status have already been updated.
        switch (curType) {
            case "0":
                typeId = 0;
                break;
            case "1":
                typeId = 1;
                break;
            case "2":
                typeId = 2;
                break;
            case "3":
                typeId = 3;
                break;
            case "4":
                typeId = 4;
                break;
            default:
                typeId = -1;
        }

        if (typeId == 0 || typeId == 1 || typeId == 2) {//单选 多选 判断
            showChoiceJudgmentQuestion(questionInfo, PracticeHelper.getQuestionTypeIcResId(curType));

        } else if (typeId == 3 || typeId == 4) { // 填空题 简答题
            showObjectiveQuestion(questionInfo, PracticeHelper.getQuestionTypeIcResId(curType));
        }
    }

    /**
     * 显示单选 多选 判断 的视图内容
     */
    private void showChoiceJudgmentQuestion(QuestionInfo2 questionInfo, int typeIconResId) {
        // Judgment questions get fixed two-option text so PracticeHelper builds the A and B
        // options from it.
        if (questionInfo.getType().equals("2")) {
            questionInfo.setAll_answers("A.正确 B.错误");
        }
        curTypeId = typeIconResId;
        curQuestion = questionInfo.getQuestion();
        List<ChoiceJudgmentAnswerInfo> choiceJudgmentAnswerInfos = PracticeHelper.getAllAnswerList(questionInfo.getAll_answers(), questionInfo.getMy_answers(), questionInfo.getCorrect_answers());
        SpannableString text = SpannableUtil.getPicAndTextString(ZhiyiApp.getInstance(), typeIconResId, questionInfo.getQuestion());

        String sectionName = getSectionName(questionInfo.getBelongs_to_section());
        mView.showChoiceJudgmentQuestion(sectionName, text, choiceJudgmentAnswerInfos);

        // Outside answer mode, or for a question already done, the analysis shows at once. Outside
        // answer mode, merely viewing a not-yet-done question marks it done and queues it for
        // saving.
        if (!isAnswerMode || questionInfo.getIsDoing() == 1) { //背题模式/ 已做题目(答或不答)

            mView.isShowAnalysis(true);
            if (questionInfo.getIsDoing() == 0) { //未做过的题目
                questionInfo.setIsDoing(1);
                saveDoingInfo(questionInfo);
            }
            String choice = questionInfo.getMy_answers();
            String correctAnswer = questionInfo.getCorrect_answers();
            String analysis = questionInfo.getExplain();
            boolean isCorrect = correctAnswer.equals(questionInfo.getMy_answers());
            boolean isAutoToNext = false; //针对已经完成的题目不需要自动跳转下一题
            mView.showChoiceJudgmentAnalysis(isAnswerMode, isCorrect, choice, correctAnswer, analysis, isAutoToNext);
        }
    }

    /**
     * 显示填空 简答 的视图内容
     */
    private void showObjectiveQuestion(QuestionInfo2 questionInfo, int typeIconResId) {
        curTypeId = typeIconResId;
        curQuestion = questionInfo.getQuestion();
        SpannableString text = SpannableUtil.getPicAndTextString(ZhiyiApp.getInstance(), typeIconResId, questionInfo.getQuestion());

        String sectionName = getSectionName(questionInfo.getBelongs_to_section());
        mView.showObjectiveQuestion(sectionName, text, questionInfo.getMy_answers());


        // Same reveal rule as for choice questions; the stored answer was already handed to the
        // view above.
        if (!isAnswerMode || questionInfo.getIsDoing() == 1) { //背题模式/ 已做题目(答或不答)
            mView.isShowAnalysis(true);
            if (questionInfo.getIsDoing() == 0) {
                questionInfo.setIsDoing(1);
                saveDoingInfo(questionInfo);
            }
            String correctAnswer = questionInfo.getCorrect_answers();
            String analysis = questionInfo.getExplain();
            boolean isCorrect = correctAnswer.equals(questionInfo.getMy_answers());
            boolean isAutoToNext = false; //针对已经完成的题目不需要自动跳转下一题
            mView.showObjectiveAnalysis(isAnswerMode, isCorrect, correctAnswer, analysis, isAutoToNext);
        }
    }

    /**
     * 针对切换模式时更新文字  答题/背题切换  此时当前题目的question目前并未改变  需要更改字体颜色
     */
    @Override
    public void updateQuestionViewWhenModeChanged() {
        // Nothing is rebuilt before any question has been shown, while curQuestion is still null.
        if (curQuestion != null && !curQuestion.isEmpty()) {
            SpannableString text = SpannableUtil.getPicAndTextString(ZhiyiApp.getInstance(), curTypeId, curQuestion);
            mView.updateQuestionTextColor(text);
        }
    }

    /**
     * 针对多选之外的题型  单选/判断/填空/简答
     */
    @Override
    public void compareResult(String answer) {

        // Multiple choice is graded only through compareChoiceJudgmentResult, which takes the list
        // of selections.
        if (curType.equals("1")) {
            return;
        }
        mView.isShowAnalysis(true);
        QuestionInfo2 questionInfo = mQuestionInfos.get(curIndex);
        String correctAnswer = questionInfo.getCorrect_answers();
        String analysis = questionInfo.getExplain();
        boolean isCorrect = answer.equals(correctAnswer);
        // The answer is stored, and counted if non-empty, before the right or wrong record is
        // added below.
        saveCurQuestionAnswer(answer);//保存答案

        int typeId;
        // This mapping differs from the one in showQuesionByIndex. Here "2" maps to 1, so single
        // choice and judgment share one branch, and "3" and "4" map to 2 and 3.
        switch (curType) {
            case "0":
                typeId = 0;
                break;
            case "2":
                typeId = 1;
                break;
            case "3":
                typeId = 2;
                break;
            case "4":
                typeId = 3;
                break;
            default:
                typeId = -1;
        }
        if (typeId == 0 || typeId == 1) {//单选 判断
            // For single choice and judgment, any mismatch, including an empty answer, is recorded
            // as incorrect.
            if (isCorrect == false) { //错误
                addIncorrectInfos(questionInfo);
            } else {
                saveCorrectInfos(questionInfo);
            }
            mView.showChoiceJudgmentAnalysis(isAnswerMode, isCorrect, answer, correctAnswer, analysis, isAutoToNextIfRight);

        } else if (typeId == 2 || typeId == 3) {//填空 简答
            // For fill-in and short answer, an empty answer is not recorded as incorrect; it is
            // recorded as correct only if the stored correct answer is also empty. Comparison is
            // exact and case-sensitive, so "abc" does not match "ABC".
            if (!answer.isEmpty()) { //用户输入内容 非空
                if (!isCorrect) { //错误
                    addIncorrectInfos(questionInfo);
                }
            }
            if (isCorrect) { //正确
                saveCorrectInfos(questionInfo);
            }
            mView.showObjectiveAnalysis(isAnswerMode, isCorrect, correctAnswer, analysis, isAutoToNextIfRight);
        }
    }

    /**
     * 针对单选/多选题
     */
    @Override
    public void compareChoiceJudgmentResult(List<ChoiceJudgmentAnswerInfo> list) {
        // The selections become one answer string, compared whole with the stored correct answer
        // by equals.
        String choice = PracticeHelper.parseChoiceJudgmentAnswers(list); //用户答案
        mView.isShowAnalysis(true);
        String correctAnswer = mQuestionInfos.get(curIndex).getCorrect_answers();
        boolean isCorrect = correctAnswer.equals(choice);
        // As with fill-in, an empty selection is not recorded as incorrect.
        if (!choice.isEmpty()) { //用户有选答案
            if (!isCorrect) { //错误
                addIncorrectInfos(mQuestionInfos.get(curIndex));
            }
        }
        if (isCorrect) { //正确
            saveCorrectInfos(mQuestionInfos.get(curIndex));
        }
        // This resolves to the String overload, which marks the question done and counts it only
        // for a non-empty choice.
        saveCurQuestionAnswer(choice);
        String analysis = mQuestionInfos.get(curIndex).getExplain();
        mView.showChoiceJudgmentAnalysis(isAnswerMode, isCorrect, choice, correctAnswer, analysis, isAutoToNextIfRight);
    }

    /**
     * 保存当前题目选择的结果 - 单选/多选/判断
     */
    @Override
    public void saveCurQuestionAnswer(List<ChoiceJudgmentAnswerInfo> list) {
        // An empty selection clears my_answers without setting the done flag. With no questions
        // held there is no current question, and nothing is saved.
        if (curIndex >= 0 && curIndex < mQuestionInfos.size()) {
            String choice = PracticeHelper.parseChoiceJudgmentAnswers(list);
            if (!choice.isEmpty()) { //用户选答案
                mQuestionInfos.get(curIndex).setIsDoing(1);
                saveDoingInfo(mQuestionInfos.get(curIndex));
                // Only the first non-empty answer for an index is counted.
                calcCorrectAndIncorrectNum(choice); //计算正确和错误数
            }
            mQuestionInfos.get(curIndex).setMy_answers(choice);
        }
    }

    /**
     * 保存当前题目选择的结果 - 填空/简答
     */
    @Override
    public void saveCurQuestionAnswer(String answer) {
        // Assumes curIndex indexes a held question, as set by showQuesionByIndex. Each non-empty
        // save appends the question to mDoingInfos again.
        if (!answer.isEmpty()) { //用户选答案
            mQuestionInfos.get(curIndex).setIsDoing(1);
            saveDoingInfo(mQuestionInfos.get(curIndex));
            calcCorrectAndIncorrectNum(answer); //计算正确和错误数
        }
        mQuestionInfos.get(curIndex).setMy_answers(answer);
    }

    /**
     * 收藏题目操作
     */
    @Override
    public void collectQuestion() {
        if (curIndex >= mQuestionInfos.size()) {
            return;
        }
        // Taken now, so a move to another question before the io thread runs cannot change it.
        QuestionInfo2 question = mQuestionInfos.get(curIndex);
        Single<Boolean> observable = Single.create(emitter -> {
            // The emitted boolean is taken as the new collected state. The model update runs on
            // the io scheduler, and the view is updated on the main thread.
            emitter.onSuccess(mPracticeAnswerModel.updateWhenCollect(question));
        });
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isCollected -> {
                    mView.showCollectionStatus(isCollected);
                    if (isCollected) {
                        mView.showMsg(R.string.practice_collect_success);
                    } else {
                        mView.showMsg(R.string.practice_cancel_collected);
                    }
                });
    }

    /**
     * 计算正确与错误个数 - 用于练习模式的统计
     */
    private void calcCorrectAndIncorrectNum(String answer) {
        // Each index is counted once: its first non-empty answer decides the tally, and later
        // changes do not. For example, answering "B" where "A" is correct and then changing to "A"
        // leaves incorrectNum at 1 and correctNum unchanged.
        if (mCountSparseArray.indexOfKey(curIndex) >= 0) { //已经算过
            return;
        }
        boolean isCorrect = mQuestionInfos.get(curIndex).getCorrect_answers().equals(answer);
        mCountSparseArray.put(curIndex, isCorrect);
        if (isCorrect) {
            correctNum++;
        } else {
            incorrectNum++;
        }
        // Counts are kept in both modes but shown only in answer mode.
        if (isAnswerMode) { //只在练习模式下有统计数
            mView.showCorrcetAndIncorrectNum(String.valueOf(correctNum), String.valueOf(incorrectNum));
        }
    }

    /**
     * 保存做过的题目信息
     */
    private void saveDoingInfo(QuestionInfo2 questionInfo) {
        mDoingInfos.add(questionInfo);
    }

    /**
     * 保存用户练习正确的记录
     */
    private void saveCorrectInfos(QuestionInfo2 questionInfo) {
        mCorrectInfos.add(questionInfo.getId());
    }

    /**
     * 添加错误的题目
     */
    private void addIncorrectInfos(QuestionInfo2 questionInfo) {
        if (isVirate) { //震动功能
            VirateUtil.vibrate(300);
        }
        mIncorrectInfos.add(questionInfo.getId());
    }

    /**
     * 更新練習過程中錯誤的數據 或成功答對由對錯改為對
     */
    @Override
    public void saveInfo() {
        mView.showLoading();
        // The lists are not cleared after saving, so a second call passes the same entries again.
        mPracticeAnswerModel.insertAndUpdateIncorrectInfo(mIncorrectInfos, mCorrectInfos, mDoingInfos)
                .subscribe(b -> {
                    // The loading indicator is dismissed, the refresh event posted and the view
                    // told only once the save emits.
                    mView.dismissLoading();
                    //发送经过更新的相关数据
                    EventBus.getDefault().post(new RefreshPracticeInfo());
                    mView.saveInfoSuccess();
                });
    }

    /**
     * for answer card
     */
    @Override
    public List<AnswerCardInfo> getAnswerCardInfos() {
        List<AnswerCardInfo> answerCardInfos = new ArrayList<>();
        for (int i = 0; i < mQuestionInfos.size(); i++) {
            int answerCardType = mQuestionInfos.get(i).getIsDoing();
            // The card type is the isDoing value as it stands (0 not done, 1 done and matching),
            // raised to 2 when a done question's answer differs from the correct one. For example,
            // index 3 done with "B" against "A" gives ("3", 2).
            if (answerCardType == 1 && !mQuestionInfos.get(i).getCorrect_answers().equals(mQuestionInfos.get(i).getMy_answers())) {
                answerCardType = 2;
            }
            answerCardInfos.add(new AnswerCardInfo(String.valueOf(i), answerCardType));
        }
        return answerCardInfos;
    }

    private String getSectionName(String sectionId) {
        // Scans the sections in order, comparing each id as a string with sectionId; returns ""
        // when none matches.
        for (SectionInfo sectionInfo : sectionInfos) {
            if (String.valueOf(sectionInfo.getId()).equals(sectionId)) {
                return sectionInfo.getName();
            }
        }
        return "";
    }
}
