/*
 * Drives the exam flow end to end under Robolectric by clicking and typing into the real views and
 * letting the main looper run after each step. Bank choice goes through the MMKV keys
 * "sp_selected_test_bank_id" and "sp_selected_test_bank_name", so tests write them before the exam
 * tab is shown or re-shown. Activities that MainActivity starts are taken from its shadow as
 * intents and built by hand. Screens therefore share stored state but form no back stack. Results
 * are checked on shown texts, toasts, the result dialog and data read back through the models.
 */
package com.quaridor.zhiyi.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.google.gson.Gson;
import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.TestSupport;
import com.quaridor.zhiyi.mvp.model.AnswerRecordModel;
import com.quaridor.zhiyi.mvp.model.ExamModel;
import com.quaridor.zhiyi.mvp.model.bean.ExamInfo;
import com.quaridor.zhiyi.mvp.model.bean.QuestionInfo2;
import com.quaridor.zhiyi.mvp.model.bean.SubmitAnswerInfo;
import com.quaridor.zhiyi.ui.activity.AnswerRecordActivity;
import com.quaridor.zhiyi.ui.activity.ExamActivity3;
import com.quaridor.zhiyi.ui.activity.MainActivity;
import com.quaridor.zhiyi.ui.activity.PracticeAnswerActivity3;
import com.quaridor.zhiyi.ui.activity.SectionChoiceActivity;
import com.quaridor.zhiyi.ui.adapter.ExamAdapter;
import com.quaridor.zhiyi.ui.fragment.ExamFragment;
import com.quaridor.zhiyi.utils.MmkvUtil;
import com.quaridor.zhiyi.utils.TimeUtil;
import com.quaridor.zhiyi.widgets.CustomComDialog;
import com.quaridor.zhiyi.widgets.ExamSettingSeekBar;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The exam tab, its settings dialog, the timed exam, its result and the exam records, as MainActivity joins them. */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {
    /**
     * Set only by openExamTab, and read by examFragment, selectBank and openSettings, so those
     * helpers work only after openExamTab has run in the same test.
     */
    private MainActivity main;

    @Before
    public void login() {
        // Runs before every test, so each one starts logged in as the seeded user whose banks and
        // records TestSupport provides.
        TestSupport.loginSeedUser();
    }

    @After
    public void settleLast() {
        // Gives work posted by a test's last step 100 ms of looper time to run before the next
        // test starts.
        settle();
    }

    @Test
    public void examTabShowsHintThenBankThenRefusesExpiredBank() {
        // An id of -1 with an empty name leaves the tab with no bank chosen, so the start button
        // below only toasts my_bank_no_selected_hint.
        MmkvUtil.getInstance().putInt("sp_selected_test_bank_id", -1).putString("sp_selected_test_bank_name", "");
        View tab = openExamTab();
        click(tab.findViewById(R.id.frag_exam_btn_priority_not_to_do));
        assertEquals(main.getString(R.string.my_bank_no_selected_hint), TestSupport.latestToast());

        selectBank(1, "内科学基础题库");
        // The bank's data loads asynchronously, so this polls until the total reads 15题 before
        // checking the other fields.
        TestSupport.waitUntil("bank data", () -> text(tab, R.id.frag_exam_tv_total_value).equals("15题"));
        assertEquals("内科学基础题库", text(tab, R.id.frag_exam_tv_subject_value));
        assertEquals("60分钟", text(tab, R.id.frag_exam_tv_time_value));
        assertEquals(main.getString(R.string.exam_setting_random), text(tab, R.id.frag_exam_tv_methods_value));

        // Bank 3 is one that the tab treats as expired, so after its data shows, the
        // free-combination button only toasts my_bank_expire_hint.
        selectBank(3, "药理学速记题库");
        TestSupport.waitUntil("bank 3 data", () -> text(tab, R.id.frag_exam_tv_total_value).equals("5题"));
        click(tab.findViewById(R.id.frag_exam_btn_free_combination));
        assertEquals(main.getString(R.string.my_bank_expire_hint), TestSupport.latestToast());
        // Drains every intent MainActivity started in this test and passes only if none names a
        // component, so neither refused button targeted an activity class.
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertNull(started.getComponent());
        }
    }

    @Test
    public void sectionSettingsPickChaptersThroughSectionChoiceAndUpdateTheTab() {
        View tab = openBank1();
        View dialog = openSettings(tab);
        // The dialog is switched to section mode first, so the section picker below feeds the
        // section count bar.
        click(dialog.findViewById(R.id.frag_exam_setting_btn_section_type));
        click(dialog.findViewById(R.id.frag_exam_setting_section_select));
        // Robolectric records the launch but does not run it, so the SectionChoiceActivity is
        // built from this intent, which must carry isSelect true.
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertTrue(pick.getBooleanExtra("isSelect", false));
        Activity sections = Robolectric.buildActivity(SectionChoiceActivity.class, pick).setup().get();
        View root = sections.getWindow().getDecorView();
        TestSupport.waitUntil("sections", () -> findText(root, "第一章 心血管系统") != null);
        // Tapping the chapter row expands it; its sections only appear after further frames, hence
        // the polling wait with extra clock time.
        click(row(findText(root, "第一章 心血管系统")));
        // the expanded rows are laid out on the next frames
        TestSupport.waitUntil("the chapter's sections", () -> {
            // Each poll advances the clock 20 ms so the expanded rows get laid out before findText
            // looks for them.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return findText(root, "第二节 冠心病") != null;
        });
        click(row(findText(root, "第二节 冠心病")));
        click(root.findViewById(R.id.btn_enter));
        ExamSettingSeekBar count = dialog.findViewById(R.id.frag_exam_setting_seek_section_question_num);
        // The chosen section's total reaches the dialog asynchronously after btn_enter, so the bar
        // is polled until it reads 5.
        TestSupport.waitUntil("section count", () -> count.getInputNum() == 5);
        // above both the bank's 15 and the chosen 5: clamped to the chosen sections' total
        input(dialog, R.id.frag_exam_setting_seek_section_question_num, "20");
        assertEquals(5, count.getInputNum());

        input(dialog, R.id.frag_exam_setting_seek_section_time, "30");
        click(dialog.findViewById(R.id.frag_exam_setting_btn_submit));
        // After submit the tab shows section mode, the 30 minutes typed above, and the 5 questions
        // of the chosen section.
        assertEquals(main.getString(R.string.exam_setting_section_type), text(tab, R.id.frag_exam_tv_methods_value));
        assertEquals("30分钟", text(tab, R.id.frag_exam_tv_time_value));
        assertEquals("5题", text(tab, R.id.frag_exam_tv_total_value));

        // reopened: the chosen 5 is shown, the bank's 15 is the limit
        View again = openSettings(tab);
        ExamSettingSeekBar count2 = again.findViewById(R.id.frag_exam_setting_seek_section_question_num);
        assertEquals(5, count2.getInputNum());
        input(again, R.id.frag_exam_setting_seek_section_question_num, "10");
        // 10 is kept here, while 20 was cut to 5 earlier, because the limit is now the bank's 15.
        assertEquals(10, count2.getInputNum());

        // one tap of 全选, then 确定: the bar gets the total of all the bank's sections
        click(again.findViewById(R.id.frag_exam_setting_section_select));
        Activity all = Robolectric.buildActivity(SectionChoiceActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View allRoot = all.getWindow().getDecorView();
        TestSupport.waitUntil("sections again", () -> findText(allRoot, "第一章 心血管系统") != null);
        click(allRoot.findViewById(R.id.btn_select));
        // btn_select toggles, so after one tap it offers to undo the select-all.
        assertEquals("取消全选", text(allRoot, R.id.btn_select));
        click(allRoot.findViewById(R.id.btn_enter));
        TestSupport.waitUntil("all sections' count", () -> count2.getInputNum() == 15);

        // another bank discards the section choice
        selectBank(3, "药理学速记题库");
        TestSupport.waitUntil("bank 3 data", () -> text(tab, R.id.frag_exam_tv_subject_value).equals("药理学速记题库"));
        // Switching to bank 3 resets the method to random, so the bank-1 section choice is not
        // carried over.
        assertEquals(main.getString(R.string.exam_setting_random), text(tab, R.id.frag_exam_tv_methods_value));
    }

    @Test
    public void examStartsWithItsPaperAndCountsDownToTimeUp() {
        View tab = openBank1();
        View dialog = openSettings(tab);
        // A one-minute limit lets the countdown reach zero within the 61 seconds of idle below.
        input(dialog, R.id.frag_exam_setting_seek_random_time, "1");
        click(dialog.findViewById(R.id.frag_exam_setting_btn_submit));
        click(tab.findViewById(R.id.frag_exam_btn_priority_not_to_do));
        Intent start = shadowOf(main).getNextStartedActivity();
        // The priority button starts the exam with type "incomplete", while free combination
        // further down uses "all".
        assertEquals("incomplete", ((ExamInfo) start.getParcelableExtra("exam_info")).getType());

        ExamActivity3 exam = Robolectric.buildActivity(ExamActivity3.class, start).setup().get();
        TextView title = exam.findViewById(R.id.bar_title_tv_title);
        TestSupport.waitUntil("countdown", () -> title.getText().toString().equals("倒计时 01:00"));
        // 61 seconds covers the full minute plus a margin, so the timer has fired its last tick
        // and the time-up handling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("倒计时 00:00", title.getText().toString());
        assertEquals(exam.getString(R.string.exam_time_up_hint), TestSupport.latestToast());
        // At zero the title turns red, and a toast announces that time is up.
        assertEquals(exam.getColor(R.color.txt_fc_red), title.getCurrentTextColor());

        click(tab.findViewById(R.id.frag_exam_btn_free_combination));
        Intent all = shadowOf(main).getNextStartedActivity();
        assertEquals("all", ((ExamInfo) all.getParcelableExtra("exam_info")).getType());
        ExamActivity3 free = Robolectric.buildActivity(ExamActivity3.class, all).setup().get();
        RecyclerView pages = free.findViewById(R.id.act_exam3_rv);
        // Free combination builds a paper from the whole bank, so the pager fills with the bank's
        // 15 questions.
        TestSupport.waitUntil("paper", () -> pages.getAdapter().getItemCount() == 15);
    }

    @Test
    public void submittedAnswersAreScoredAndOnlyWrongOnesAreReviewed() {
        // chapter 11: single 101 (C), multiple 102 (ABC), judgment 103 (T), fill-in 104 (毫米汞柱)
        ExamActivity3 exam = startSectionExam(11, 4);
        RecyclerView pages = exam.findViewById(R.id.act_exam3_rv);
        // choose clicks the row that holds this option's text on the page now shown.
        choose(exam, "140");
        next(exam, 1);
        choose(exam, "左心室肥厚");
        choose(exam, "蛋白尿");
        // Only two of the three keyed options are picked, so 102 goes out as AB; that is the one
        // wrong answer counted in the result.
        next(exam, 2);
        choose(exam, "正确");
        next(exam, 3);
        ((EditText) page(exam).findViewById(R.id.layout_answer_objective_et_answer)).setText("毫米汞柱");
        click(page(exam).findViewById(R.id.act_exam_tv_submit));

        TestSupport.waitUntil("result", () -> ShadowDialog.getLatestDialog() instanceof CustomComDialog);
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("答对 3 题，答错 1 题", ((TextView) result.findViewById(R.id.dia_com_tv_msg)).getText().toString());
        // the server got all four, the page on screen at 交卷 included (newest record first)
        List<String> sent = new ArrayList<>();
        // Page 1 of the records, with the newest first, gives this exam's record as the first
        // group's first entry.
        for (QuestionInfo2 q : new AnswerRecordModel().getAnswerRecordList(1, true).blockingFirst().getData().get(0).getRecordList().get(0).answerList) {
            sent.add(q.getId() + ":" + q.submitAnswers);
        }
        // The judgment option 正确 is sent as A, as the third entry shows.
        assertEquals("[101:C, 102:AB, 103:A, 104:毫米汞柱]", sent.toString());
        click(result.findViewById(R.id.dia_com_tv_right));
        // The right dialog button keeps only the wrong answers, so the pager shrinks from four
        // pages to one.
        assertEquals(1, pages.getAdapter().getItemCount());
        assertTrue(TestSupport.shownTexts(page(exam)).contains("下列属于高血压靶器官损害的有"));
    }

    @Test
    public void examRecordsAreGroupedByDateAndOpenTheirAnswers() {
        ExamModel model = new ExamModel();
        // The record and its single answer are created through ExamModel directly, so the records
        // screen has something to show for today.
        String recordId = model.addExamRecord("all", 1).blockingFirst().getData().getRecordId();
        SubmitAnswerInfo answer = new SubmitAnswerInfo();
        answer.mode = "all";
        answer.testbankId = "1";
        answer.recordId = recordId;
        answer.questionId = 105;
        answer.submitAnswers = "B";
        answer.isCorrect = 1;
        // The answer goes out as a JSON list, with one SubmitAnswerInfo holding question 105
        // answered B.
        model.submitAnswer(new Gson().toJson(Collections.singletonList(answer))).blockingFirst();

        View tab = openBank1();
        // The left title button opens AnswerRecordActivity with isExam true, so it lists exam
        // records rather than practice ones.
        click(tab.findViewById(R.id.bar_title_tv_left));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertTrue(open.getBooleanExtra("isExam", false));
        Activity records = Robolectric.buildActivity(AnswerRecordActivity.class, open).setup().get();
        View root = records.getWindow().getDecorView();
        // Records are grouped under date headers, and today's header text equals
        // TimeUtil.nowDate().
        TestSupport.waitUntil("records", () -> findText(root, TimeUtil.nowDate()) != null);
        // Each date row holds its own nested list, rv, of that day's records.
        RecyclerView today = row(findText(root, TimeUtil.nowDate())).findViewById(R.id.rv);
        // today's children are already its rows, so row returns the first record as it is.
        click(row(today.getChildAt(0)));
        Intent review = shadowOf(records).getNextStartedActivity();
        assertEquals(PracticeAnswerActivity3.class.getName(), review.getComponent().getClassName());
        // The review intent carries the record's answered questions, here only 105, with the
        // stored answer as my_answers.
        List<QuestionInfo2> list = review.getParcelableArrayListExtra("question_info_data_list");
        assertEquals(1, list.size());
        assertEquals(105, list.get(0).getId());
        assertEquals("B", list.get(0).getMy_answers());
    }

    @Test
    public void anEmptyPaperClosesOnBack() {
        MmkvUtil.getInstance().putInt("sp_selected_test_bank_id", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamActivity3.class);
        // Same setup as startSectionExam, except that 0 goes where that helper passes the question
        // count, so the paper is empty.
        intent.putExtra("exam_info", new ExamInfo("all", 60, 0, 0, 0, 0, 0, 0, "section", new int[]{11}));
        ExamActivity3 exam = Robolectric.buildActivity(ExamActivity3.class, intent).setup().get();
        // A non-empty title shows that the countdown has started, so the activity has finished
        // loading.
        TestSupport.waitUntil("countdown", () -> ((TextView) exam.findViewById(R.id.bar_title_tv_title)).length() > 0);
        // Back on an empty paper still shows the result dialog, with zero right and zero wrong.
        exam.onBackPressed();
        TestSupport.waitUntil("result", () -> ShadowDialog.getLatestDialog() instanceof CustomComDialog);
        assertEquals("答对 0 题，答错 0 题", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dia_com_tv_msg)).getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dia_com_tv_left));
        // The left dialog button closes the exam, so the activity is finishing.
        assertTrue(exam.isFinishing());
    }

    /** ExamSettingPresenter: inputs clamp to the bank's counts, a random total is spread over the types, type counts sum. */
    @Test
    public void settingsClampToBankCountsAndSumTheirParts() {
        View tab = openBank1();
        View dialog = openSettings(tab);
        ExamSettingSeekBar random = dialog.findViewById(R.id.frag_exam_setting_seek_random_question_num);
        // 99 is cut to the bank's 15; an 11-digit value, past the int range, also ends at 15.
        input(dialog, R.id.frag_exam_setting_seek_random_question_num, "99");
        assertEquals(15, random.getInputNum());
        input(dialog, R.id.frag_exam_setting_seek_random_question_num, "99999999999");
        assertEquals(15, random.getInputNum());
        input(dialog, R.id.frag_exam_setting_seek_random_question_num, "8");
        // 8 is within range and is kept, so the tab's total shows 8题 after submit.
        click(dialog.findViewById(R.id.frag_exam_setting_btn_submit));
        assertEquals("8题", text(tab, R.id.frag_exam_tv_total_value));

        // 8 of 15 = 53 %: 2+1+1+1+1 = 6, the 2 left go to single
        View types = openSettings(tab);
        click(types.findViewById(R.id.frag_exam_setting_btn_question_type));
        // The spread adds up to the random total: 4+1+1+1+1 = 8.
        assertEquals(4, num(types, R.id.frag_exam_setting_seek_type_single_choice));
        assertEquals(1, num(types, R.id.frag_exam_setting_seek_type_multiple));
        assertEquals(1, num(types, R.id.frag_exam_setting_seek_type_judgment));
        assertEquals(1, num(types, R.id.frag_exam_setting_seek_type_fill_blank));
        assertEquals(1, num(types, R.id.frag_exam_setting_seek_type_short_answer));
        input(types, R.id.frag_exam_setting_seek_type_single_choice, "9");
        // 9 single choices are cut to 5, the bank's single-choice count, by the same clamp as the
        // random total.
        assertEquals(5, num(types, R.id.frag_exam_setting_seek_type_single_choice));
        input(types, R.id.frag_exam_setting_seek_type_judgment, "3");
        input(types, R.id.frag_exam_setting_seek_type_short_answer, "0");
        click(types.findViewById(R.id.frag_exam_setting_btn_submit));
        assertEquals(main.getString(R.string.exam_setting_question_type), text(tab, R.id.frag_exam_tv_methods_value));
        // The type counts are summed: 5 single + 1 multiple + 3 judgment + 1 fill-in + 0 short
        // answer = 10.
        assertEquals("10题", text(tab, R.id.frag_exam_tv_total_value));
    }

    /** ExamAdapter: what each question type sends to biz/submitExamAnswer and counts in the result. */
    @Test
    public void eachQuestionTypeIsScored() {
        // chapter 12 by type: single 105 (A), 106 (A); multiple 109 (ABCD); judgment 107 (T); short answer 108
        ExamActivity3 exam = startSectionExam(12, 5);
        choose(exam, "肌红蛋白");
        next(exam, 1);
        // Page 2 (question 106) is left unanswered, and it has no entry in the sent list below.
        next(exam, 2);
        for (String option : new String[]{"吸烟", "高血压", "血脂异常", "糖尿病"}) {
            choose(exam, option);
        }
        next(exam, 3);
        choose(exam, "错误");
        next(exam, 4);
        ((EditText) page(exam).findViewById(R.id.layout_answer_objective_et_answer)).setText("胸痛");
        // back to the judgment page and on again: its key must stay the same
        click(page(exam).findViewById(R.id.act_exam_tv_previous));
        assertTrue(text(page(exam), R.id.act_exam_tv_index).startsWith("4/"));
        // Returning to page 5 re-checks the index, so the judgment answer is sent once below with
        // its key unchanged.
        next(exam, 4);

        ExamAdapter adapter = (ExamAdapter) ((RecyclerView) exam.findViewById(R.id.act_exam3_rv)).getAdapter();
        click(page(exam).findViewById(R.id.act_exam_tv_submit));
        TestSupport.waitUntil("result", () -> ShadowDialog.getLatestDialog() instanceof CustomComDialog);
        // getSubmitAnswerInfo rebuilds the submission from the adapter's answers, one entry per
        // answered question, in page order.
        List<SubmitAnswerInfo> sent = adapter.getSubmitAnswerInfo(1, "r", "all");
        List<String> scored = new ArrayList<>();
        for (SubmitAnswerInfo info : sent) {
            scored.add(info.questionId + ":" + info.submitAnswers + ":" + info.isCorrect);
        }
        assertEquals("[105:A:0, 109:ABCD:0, 107:B:1, 108:胸痛:0]", scored.toString());
    }

    // ---- helpers ----

    private View openExamTab() {
        // Each call builds a fresh MainActivity and replaces main, so earlier screens are left
        // behind.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the purchased banks, which isCurBankExpire reads
        TestSupport.waitUntil("bank list", () -> main.isCurBankExpire(-5));
        ((BottomNavigationBar) main.findViewById(R.id.act_main_navi_bar)).selectTab(1);
        // The looper must run before the tab switch shows the exam fragment and its view exists.
        settle();
        return examFragment().getView();
    }

    private Fragment examFragment() {
        // The exam tab is found by type among MainActivity's fragments; if the tab was never
        // added, the test fails with an AssertionError.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ExamFragment) {
                return f;
            }
        }
        throw new AssertionError("no exam tab");
    }

    private View openBank1() {
        // Bank 1 is stored before the tab is first shown, so the tab loads it on opening and shows
        // 15 questions.
        MmkvUtil.getInstance().putInt("sp_selected_test_bank_id", 1).putString("sp_selected_test_bank_name", "内科学基础题库");
        View tab = openExamTab();
        TestSupport.waitUntil("bank data", () -> text(tab, R.id.frag_exam_tv_total_value).equals("15题"));
        return tab;
    }

    /** As MyBankActivity leaves it: the stored bank, then back to the exam tab. */
    private void selectBank(int id, String name) {
        MmkvUtil.getInstance().putInt("sp_selected_test_bank_id", id).putString("sp_selected_test_bank_name", name);
        BottomNavigationBar bar = main.findViewById(R.id.act_main_navi_bar);
        // Selecting another tab and then the exam tab again makes the exam tab show again and read
        // the newly stored bank.
        bar.selectTab(3);
        bar.selectTab(1);
        settle();
    }

    private View openSettings(View tab) {
        // The right title icon adds the settings as a child fragment of the exam tab under the tag
        // examSettingFragment; its view is what tests treat as the dialog.
        click(tab.findViewById(R.id.bar_title_iv_right));
        return examFragment().getChildFragmentManager().findFragmentByTag("examSettingFragment").getView();
    }

    private ExamActivity3 startSectionExam(int sectionId, int count) {
        // Starts ExamActivity3 directly without going through the tab, with bank 1 stored and the
        // given section and count in ExamInfo.
        MmkvUtil.getInstance().putInt("sp_selected_test_bank_id", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamActivity3.class);
        intent.putExtra("exam_info", new ExamInfo("all", 60, 0, 0, 0, 0, 0, count, "section", new int[]{sectionId}));
        ExamActivity3 exam = Robolectric.buildActivity(ExamActivity3.class, intent).setup().get();
        RecyclerView pages = exam.findViewById(R.id.act_exam3_rv);
        // Waits until both all count pages are in the adapter and one page is fully on screen,
        // since page returns null until one is.
        TestSupport.waitUntil("paper", () -> pages.getAdapter().getItemCount() == count && page(exam) != null);
        return exam;
    }

    /** The page on screen. */
    private static View page(ExamActivity3 exam) {
        // Lets a scroll started by the last click finish first, so exactly one page is completely
        // visible.
        settle();
        RecyclerView pages = exam.findViewById(R.id.act_exam3_rv);
        LinearLayoutManager lm = (LinearLayoutManager) pages.getLayoutManager();
        // While paging, two pages can be partly visible; the first completely visible one is the
        // current page, and there is none mid-scroll.
        return lm.findViewByPosition(lm.findFirstCompletelyVisibleItemPosition());
    }

    private static void next(ExamActivity3 exam, int index) {
        click(page(exam).findViewById(R.id.act_exam_tv_next));
        // index is the zero-based page being moved to, and the label is one-based: next(exam, 1)
        // expects "2/".
        assertTrue(text(page(exam), R.id.act_exam_tv_index).startsWith((index + 1) + "/"));
    }

    private static void choose(ExamActivity3 exam, String option) {
        // Clicks the whole row that holds the option text, so the row's own click handler records
        // the choice.
        click(row(findText(page(exam), option)));
    }

    private static void input(View dialog, int barId, String value) {
        ((EditText) dialog.findViewById(barId).findViewById(R.id.et_input)).setText(value);
    }

    private static int num(View dialog, int barId) {
        return ((ExamSettingSeekBar) dialog.findViewById(barId)).getInputNum();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static View findText(View view, String text) {
        // Hidden subtrees are skipped, so text on a hidden view never matches.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        View found = null;
        // Depth-first search that stops at the first match, so with duplicate texts the earliest
        // in child order wins.
        for (int i = 0; view instanceof ViewGroup && found == null && i < ((ViewGroup) view).getChildCount(); i++) {
            found = findText(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    /** The list row that holds the view. */
    private static View row(View view) {
        // Climbs until the direct parent is a RecyclerView; the view must sit inside one, or the
        // climb runs off the view tree.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Clicks and lets the main looper run, which also re-arms ButterKnife's one-click-per-frame guard. */
    private static void click(View view) {
        view.performClick();
        // settle lets the click's results run on the main looper before the next step looks at the
        // views.
        settle();
    }
}
