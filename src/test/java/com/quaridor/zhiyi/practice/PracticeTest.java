/*
 * Robolectric tests of the practice screens: the section tree, the question pager with its answer
 * card, font and night settings, favourites, error reports, answer records, search and preview.
 * Each test builds activities with Robolectric, waits for network results with
 * TestSupport.waitUntil, and checks both the views and the server's state through the models. The
 * @Before method logs in the seed user and selects test bank 1 in MMKV, and @After restores the
 * static page size that one test lowers. Most tests go through the helpers: open builds the
 * practice screen, page scrolls the pager and lays it out so that a position's view is bound,
 * answer taps options or fills in text, and sent pauses the screen and waits until nothing is left
 * to submit.
 */
package com.quaridor.zhiyi.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.Gson;
import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.TestSupport;
import com.quaridor.zhiyi.helper.AnswerSettingPrefsHelper;
import com.quaridor.zhiyi.main.MainScreenTest;
import com.quaridor.zhiyi.mvp.model.ExamModel;
import com.quaridor.zhiyi.mvp.model.PersonalInfoModel;
import com.quaridor.zhiyi.mvp.model.PracticeAnswerModel;
import com.quaridor.zhiyi.mvp.model.PracticeFragModel;
import com.quaridor.zhiyi.mvp.model.bean.ChoiceJudgmentAnswerInfo;
import com.quaridor.zhiyi.mvp.model.bean.ProgressInfo;
import com.quaridor.zhiyi.mvp.model.bean.QuestionInfo2;
import com.quaridor.zhiyi.mvp.model.bean.SubmitAnswerInfo;
import com.quaridor.zhiyi.mvp.model.bean.SubmitPracticeInfo;
import com.quaridor.zhiyi.mvp.model.bean.TestBankInfo;
import com.quaridor.zhiyi.ui.activity.AnswerRecordActivity;
import com.quaridor.zhiyi.ui.activity.CollectionListActivity;
import com.quaridor.zhiyi.ui.activity.CorrectiveActivity;
import com.quaridor.zhiyi.ui.activity.MainActivity;
import com.quaridor.zhiyi.ui.activity.PracticeAnswerActivity3;
import com.quaridor.zhiyi.ui.activity.SearchActivity;
import com.quaridor.zhiyi.ui.activity.SectionChoiceActivity;
import com.quaridor.zhiyi.ui.adapter.ChoiceJudgmentAdapter;
import com.quaridor.zhiyi.ui.adapter.PracticeAnswerAdapter;
import com.quaridor.zhiyi.utils.MmkvUtil;
import com.quaridor.zhiyi.utils.SharePreferenceUtil;
import com.quaridor.zhiyi.utils.TimeUtil;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

/** Practice: sections, the practice pager, answer card, font and night, favourites, error reports, records, search, preview. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {
    /**
     * This is the message of the resume-progress dialog; tapDialog matches it against each shown
     * dialog's message view.
     */
    private static final String RESUME = "是否跳转之前进度？";
    /**
     * The model is shared by the tests to query the server directly, independently of what the
     * screens show.
     */
    private final PracticeAnswerModel model = new PracticeAnswerModel();

    @Before
    public void selectBank() throws ReflectiveOperationException {
        // ButterKnife lets one click through until its main-looper post runs; a looper reset between tests drops that post.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so set(null, true) re-enables clicks for every
        // DebouncingOnClickListener at once.
        enabled.set(null, true);
        TestSupport.loginSeedUser();
        // Bank 1 is the same bank that progress() and serverFigures() query, so the screens and
        // the direct queries agree.
        MmkvUtil.getInstance().putInt("sp_selected_test_bank_id", 1).putString("sp_selected_test_bank_name", "内科学基础题库");
    }

    @After
    public void restorePageSize() {
        // LIMIT is static, so without this reset the page size of 5 set in
        // pagesArePaddedToTheTotalAndLoadWhenReached would carry into every later test.
        PracticeAnswerActivity3.LIMIT = 50;
    }

    @Test
    public void sectionTreeExpandsAndALeafOpensSectionPractice() {
        SectionChoiceActivity a = Robolectric.buildActivity(SectionChoiceActivity.class, new Intent().putExtra("test_bank_id", 1)).setup().get();
        RecyclerView tree = a.findViewById(R.id.act_section_choice_rv);
        // The tree is expected to hold exactly two top-level rows once the sections arrive.
        TestSupport.waitUntil("sections", () -> tree.getAdapter().getItemCount() == 2);
        View chapter = row(tree, 0);
        RecyclerView sub = chapter.findViewById(R.id.rv_sub);
        assertEquals("第一章 心血管系统", text(chapter, R.id.item_section_choice_tv_title));
        // The sub-list starts hidden and is only made visible by clicking its chapter row.
        assertEquals(View.GONE, sub.getVisibility());
        chapter.performClick();
        assertEquals(View.VISIBLE, sub.getVisibility());
        // The tree is laid out again so that the newly visible sub-list binds its rows before
        // row(sub, 0) reads one.
        layout(tree);
        View leaf = row(sub, 0);
        assertEquals("第一节 高血压", text(leaf, R.id.item_section_choice_tv_title));
        leaf.performClick();
        // getNextStartedActivity consumes the recorded intent, which is then opened directly.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("section", next.getStringExtra("practice_mode"));
        PracticeAnswerActivity3 p = open(next).get();
        // The section practice holds 4 questions, the first with id 101.
        assertEquals(4, adapter(p).getItemCount());
        assertEquals(101, adapter(p).getData().get(0).getId());
    }

    @Test
    public void sequenceAndWrongPracticeSendAnswersAndMoveProgressAndWrongList() {
        ProgressInfo before = progress();
        int pos = before.getCurrentPos();
        // The precondition is that at least one question is left to answer in sequence mode.
        assertTrue(pos < before.getTotal());
        ActivityController<PracticeAnswerActivity3> c = open(practice("sequence", 0));
        // The resume dialog is only expected when earlier progress exists, so it is tapped only
        // when pos is above 0.
        if (pos > 0) {
            tapDialog(RESUME, R.id.dia_com_tv_right);
        }
        QuestionInfo2 q = adapter(c.get()).getData().get(pos);
        View page = page(c.get(), pos);
        answer(page, q, false);
        // Types "3" and "4" are answered as text by answer(); the analysis view then shows the key
        // text, and for every other type it shows the explanation.
        boolean choice = !"3".equals(q.getType()) && !"4".equals(q.getType());
        assertEquals(choice ? q.getExplain() : q.getCorrect_answers(), text(page, R.id.act_practice_tv_answer_analysis));
        sent(c);
        // Pausing sends the answer, and the server's position then moves on by exactly one.
        assertEquals(pos + 1, progress().getCurrentPos());
        if (choice) {
            // The wrongly answered choice question should now appear in wrong mode; answering it
            // right there is expected to remove it from the server's wrong list.
            ActivityController<PracticeAnswerActivity3> w = open(practice("wrong", 0));
            int at = indexOf(adapter(w.get()).getData(), q.getId());
            answer(page(w.get(), at), adapter(w.get()).getData().get(at), true);
            sent(w);
            assertEquals(-1, indexOf(model.getQuestionInfos("wrong", "0", "1", 1).blockingFirst().getData(), q.getId()));
        }
        PracticeAnswerActivity3 again = open(practice("sequence", 0)).get();
        tapDialog(RESUME, R.id.dia_com_tv_right);
        // Math.min clamps the expected position to the last index: with a total of 10 and pos 9,
        // the screen is expected to stay on 9 rather than 10.
        assertEquals(Math.min(pos + 1, before.getTotal() - 1), shownPosition(again));
    }

    @Test
    public void pagesArePaddedToTheTotalAndLoadWhenReached() {
        PracticeAnswerActivity3.LIMIT = 5;
        ProgressInfo p = progress();
        // Integer division gives the page holding the current position; for example, position 7
        // with LIMIT 5 is page 1.
        int page = p.getCurrentPos() / 5;
        PracticeAnswerActivity3 a = open(practice("sequence", 0)).get();
        List<QuestionInfo2> data = adapter(a).getData();
        assertEquals(p.getTotal(), data.size());
        for (int i = 0; i < data.size(); i++) {
            // The adapter is padded to the full total with entries of id 0, and only the current
            // page's slots carry real ids; for page 1, that means slots 5 to 9.
            assertEquals("slot " + i, i / 5 == page, data.get(i).getId() != 0);
        }
        // This picks the middle slot of the next page, wrapping within slots 0 to 14: page 1 gives
        // (2 % 3) * 5 + 2 = 12, inside slots 10 to 14, and page 2 gives 0 * 5 + 2 = 2.
        int target = (page + 1) % 3 * 5 + 2;
        page(a, 0).findViewById(R.id.act_practice_tv_answer_card).performClick();
        cell(a, target).performClick();
        TestSupport.waitUntil("page loaded", () -> data.get(target).getId() != 0);
        assertEquals(p.getTotal(), data.size());
        // Slots target-2 and target+2 are that page's first and last slots, so the whole page must
        // have loaded, not just the tapped question.
        assertTrue(data.get(target - 2).getId() != 0 && data.get(target + 2).getId() != 0);
        assertEquals(target, shownPosition(a));
    }

    @Test
    public void eachQuestionTypeIsJudgedAndTallied() {
        // The test treats section 11's four questions as single choice, multiple choice, judgment
        // and fill-in, in that order.
        PracticeAnswerActivity3 a = open(practice("section", 11)).get();
        List<QuestionInfo2> qs = adapter(a).getData();
        View single = page(a, 0);
        answer(single, qs.get(0), false);
        // A wrong single choice shows the key "C" on the analysis button with a red background.
        assertEquals(a.getString(R.string.practice_correct_answer, "C"), text(single, R.id.act_practice_btn_analysis));
        assertEquals(R.drawable.sp_bg_red_round_corner4, bg(single.findViewById(R.id.act_practice_btn_analysis)));
        assertEquals("1", text(single, R.id.act_practice_tv_wrong_num));
        View multiple = page(a, 1);
        answer(multiple, qs.get(1), true);
        // Answering the multiple choice correctly records all three chosen letters, in order.
        assertEquals("ABC", qs.get(1).getMy_answers());
        assertEquals(R.drawable.sp_bg_blue_round_corner4, bg(multiple.findViewById(R.id.act_practice_btn_analysis)));
        View judgment = page(a, 2);
        answer(judgment, qs.get(2), true);
        assertEquals("A", qs.get(2).getMy_answers());
        assertEquals(R.drawable.sp_bg_blue_round_corner4, bg(judgment.findViewById(R.id.act_practice_btn_analysis)));
        assertEquals("1", text(judgment, R.id.act_practice_tv_right_num));
        View fill = page(a, 3);
        answer(fill, qs.get(3), false);
        // A wrong fill-in answer shows the key text in the analysis view.
        assertEquals("毫米汞柱", text(fill, R.id.act_practice_tv_answer_analysis));
        assertEquals("2", text(fill, R.id.act_practice_tv_right_num));
    }

    @Test
    public void aPartlyRightMultipleChoiceMarksEachChosenOptionByItsOwnLetter() {
        PracticeAnswerActivity3 a = open(practice("section", 11)).get();
        // 102, key ABC: A and D chosen, then the page is left and shown again
        RecyclerView options = page(a, 1).findViewById(R.id.layout_answer_choice_judgment_rv);
        options.getLayoutManager().findViewByPosition(0).performClick();
        options.getLayoutManager().findViewByPosition(3).performClick();
        // Scrolling to page 2 moves page 1 off, so when it is fetched again its options are bound
        // anew from the stored answer.
        page(a, 2);
        options = page(a, 1).findViewById(R.id.layout_answer_choice_judgment_rv);
        // A was chosen and is in the key, so it gets the right icon; D was chosen but is not, so
        // it gets the wrong icon.
        assertEquals(R.mipmap.ic_answer_right_big, icon(row(options, 0)));
        assertEquals(R.mipmap.ic_answer_wrong_big, icon(row(options, 3)));
    }

    @Test
    public void answerCardShowsEachStateAndJumpsToATappedQuestion() {
        PracticeAnswerActivity3 a = open(practice("section", 11)).get();
        answer(page(a, 0), adapter(a).getData().get(0), false);
        View fill = page(a, 3);
        answer(fill, adapter(a).getData().get(3), false);
        fill.findViewById(R.id.act_practice_tv_answer_card).performClick();
        // Questions 0 and 3 were answered wrong and get the red stroke, while the unanswered
        // questions 1 and 2 keep the gray one.
        int[] states = {R.drawable.sp_bg_stroke_red, R.drawable.sp_bg_stroke_gray, R.drawable.sp_bg_stroke_gray, R.drawable.sp_bg_stroke_red};
        for (int i = 0; i < 4; i++) {
            assertEquals("cell " + i, states[i], bg(cell(a, i)));
        }
        cell(a, 2).performClick();
        // Idling lets the jump posted by the card cell run before the shown position is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shownPosition(a));
        // The index label is one-based, so position 2 of 4 reads "3/4".
        assertEquals("3/4", text(page(a, 2), R.id.act_practice_tv_cur_index));
    }

    @Test
    public void fontSizeAndNightModeChangeTheQuestionAndAreRemembered() {
        PracticeAnswerActivity3 a = open(practice("section", 11)).get();
        // The title bar's right icon opens the font sheet, which is then found by its fragment
        // tag.
        click(a.findViewById(R.id.bar_title_iv_right));
        DialogFragment sheet = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("FontSettingFragment");
        click(sheet.getView().findViewById(R.id.frag_font_tv_night_mode));
        // The sheet is laid out so that the seek bar has a real width for the touch coordinates
        // below.
        layout(sheet.getView());
        View seek = sheet.getView().findViewById(R.id.frag_font_bubble_seek);
        // A press and a release at x equal to the bar's width drag the bubble seek to its far end,
        // which the test expects to give the fs36 text size.
        seek.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, seek.getWidth(), 1, 0));
        seek.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, seek.getWidth(), 1, 0));
        sheet.dismiss();
        float big = a.getResources().getDimensionPixelSize(R.dimen.fs36);
        assertNightAndSize(a, big);
        // A freshly opened screen must show the same night mode and size, so both settings have to
        // come from stored preferences rather than from the first activity.
        assertNightAndSize(open(practice("section", 11)).get(), big);
    }

    @Test
    public void aFavouriteIsListedAndCanBeRemoved() {
        PracticeAnswerActivity3 a = open(practice("section", 12)).get();
        QuestionInfo2 q = adapter(a).getData().get(0);
        TextView star = page(a, 0).findViewById(R.id.act_practice_tv_collection);
        assertFalse(star.isSelected());
        star.performClick();
        // Selection is awaited because the star only changes once the server has answered.
        TestSupport.waitUntil("collected", star::isSelected);
        assertEquals(a.getString(R.string.practice_collect_success), TestSupport.latestToast());
        star.performClick();
        TestSupport.waitUntil("removed", () -> !star.isSelected());
        assertEquals(a.getString(R.string.practice_cancel_collected), TestSupport.latestToast());
        // After the removal, the server's favourites list no longer contains the question.
        assertEquals(-1, indexOf(model.getCollectQuestionInfos().blockingFirst().getData(), q.getId()));
        star.performClick();
        // The question is collected again so that the favourites screen has a row for it.
        TestSupport.waitUntil("collected again", star::isSelected);
        CollectionListActivity list = Robolectric.buildActivity(CollectionListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.act_collection_list_rv);
        TestSupport.waitUntil("favourites", () -> rows.getAdapter().getItemCount() > 0);
        int n = rows.getAdapter().getItemCount();
        View row = null;
        // The loop stops at the first row whose content contains the question text; if no row
        // matches, row stays null.
        for (int i = 0; i < n && row == null; i++) {
            row = text(row(rows, i), R.id.item_collection_list_tv_content).contains(q.getQuestion()) ? row(rows, i) : null;
        }
        row.performClick();
        // Clicking the row starts an activity carrying the full question as a parcelable, and its
        // id must match.
        assertEquals(q.getId(), ((QuestionInfo2) shadowOf(list).getNextStartedActivity().getParcelableExtra("question_info_data")).getId());
        row.performLongClick();
        tapDialog(list.getString(R.string.collection_delete_hint), R.id.dia_com_tv_right);
        // The long-press confirmation deletes exactly one row, and the server list must then lack
        // the question too.
        TestSupport.waitUntil("row deleted", () -> rows.getAdapter().getItemCount() == n - 1);
        assertEquals(-1, indexOf(model.getCollectQuestionInfos().blockingFirst().getData(), q.getId()));
    }

    @Test
    public void thePracticeTabShowsTheServersFiguresAfterAnswersWereSent() throws Exception {
        // no batch of an earlier test left for the practice tab to resend
        SharePreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setStringValue("practice_data", "");
        // The section's current position is the question the screen will show, so that question is
        // the one answered below.
        int pos = model.getProgress("section", "12", "1").blockingFirst().getData().getCurrentPos();
        ActivityController<PracticeAnswerActivity3> c = open(practice("section", 12));
        QuestionInfo2 q = adapter(c.get()).getData().get(pos);
        // left wrong in an exam first, so answering it right moves the server's figures
        SubmitAnswerInfo wrong = new SubmitAnswerInfo();
        wrong.questionId = q.getId();
        wrong.submitAnswers = "x";
        wrong.isCorrect = 1;
        wrong.mode = "all";
        new ExamModel().submitAnswer(new Gson().toJson(Collections.singletonList(wrong))).blockingFirst();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainScreenTest.onlySubscriberScreen(main);
        // Waiting until the tab matches the server ensures the before snapshot shows settled
        // figures rather than a half-loaded state.
        TestSupport.waitUntil("figures", () -> figures(main).equals(serverFigures()));
        String before = figures(main);

        answer(page(c.get(), pos), q, true);
        sent(c);
        String after = serverFigures();
        // Answering right must change the server's figures, or the final wait would prove nothing.
        assertFalse(before.equals(after));
        // The open main screen has to pick up the new figures without being rebuilt.
        TestSupport.waitUntil("new figures", () -> figures(main).equals(after));
    }

    @Test
    public void aShakeTurnsThePracticeScreenToNight() {
        AnswerSettingPrefsHelper.setShakeToNight(true);
        // Mode 0 starts the screen in day mode, so the white background is checked first.
        MmkvUtil.getInstance().putInt("sp_day_or_night_mode", 0);
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The accelerometer is added to the shadow manager so that the screen's listener can
        // register on it and receive the event sent below.
        shadowOf(sensors).addSensor(accelerometer);
        try {
            PracticeAnswerActivity3 a = open(practice("section", 11)).get();
            assertEquals(a.getColor(R.color.white), ((ColorDrawable) a.findViewById(R.id.act_practice_cl).getBackground()).getColor());
            // A reading of 30 on the x axis is sent to every registered listener; the test expects
            // it to count as a shake.
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{30, 0, 0}).build());
            assertEquals(a.getColor(R.color.bg_black3), ((ColorDrawable) a.findViewById(R.id.act_practice_cl).getBackground()).getColor());
            assertEquals(a.getColor(R.color.txt_fc_gray6), ((TextView) page(a, 0).findViewById(R.id.act_practice_tv_cur_index)).getCurrentTextColor());
        } finally {
            // The shake preference is reset in finally so that it does not reach later tests.
            AnswerSettingPrefsHelper.setShakeToNight(false);
        }
    }

    @Test
    public void anErrorReportNeedsAnOpinionAndReachesTheServer() {
        PracticeAnswerActivity3 a = open(practice("section", 12)).get();
        page(a, 0).findViewById(R.id.act_practice_tv_corrective).performClick();
        CorrectiveActivity r = Robolectric.buildActivity(CorrectiveActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        click(r.findViewById(R.id.layout_feedback_btn_submit));
        // Submitting with no opinion only shows the hint toast and does not finish the screen.
        assertEquals(r.getString(R.string.corrective_opinion_empty_hint), TestSupport.latestToast());
        click(r.findViewById(R.id.act_corrective_tv_description_problem2));
        ((EditText) r.findViewById(R.id.layout_feedback_et_opinion)).setText("解析与答案不符");
        click(r.findViewById(R.id.layout_feedback_btn_submit));
        // The report screen finishes after a successful submit, so finishing is the signal that
        // the server accepted it.
        TestSupport.waitUntil("report sent", r::isFinishing);
        assertEquals(r.getString(R.string.submit_success), TestSupport.latestToast());
    }

    @Test
    public void practiceRecordsAreGroupedByDateAndOpenForReview() {
        String recordId = model.addOperationRecord("section", 1).blockingFirst().getData().getRecordId();
        // The placeholders are questionId, isCorrect and recordId; both answers share one record
        // so that they form a single practice record.
        String answer = "{\"questionId\":%d,\"isCorrect\":%d,\"submitAnswers\":\"B\",\"mode\":\"section\",\"sectionId\":\"21\",\"recordId\":\"%s\",\"testbankId\":\"1\"}";
        model.submitChoiceAnswer("[" + String.format(answer, 110, 1, recordId) + "," + String.format(answer, 111, 0, recordId) + "]").blockingFirst();
        AnswerRecordActivity a = Robolectric.buildActivity(AnswerRecordActivity.class, new Intent().putExtra("isExam", false)).setup().get();
        RecyclerView days = a.findViewById(R.id.act_search_rv);
        TestSupport.waitUntil("records", () -> days.getAdapter().getItemCount() > 0);
        View today = row(days, 0);
        // Records are grouped under today's date, so the first group is expected to be today.
        assertEquals(TimeUtil.nowDate(), text(today, R.id.tv_date));
        RecyclerView records = today.findViewById(R.id.rv);
        View record = row(records, 0);
        assertEquals("section", text(record, R.id.tv_mode));
        record.performClick();
        // The review intent is taken before the group collapses, so collapsing is checked
        // independently of opening it.
        Intent review = shadowOf(a).getNextStartedActivity();
        today.findViewById(R.id.ll_date).performClick();
        assertEquals(View.GONE, records.getVisibility());
        PracticeAnswerActivity3 r = open(review).get();
        // The review holds exactly the two questions submitted under the record.
        assertEquals(2, adapter(r).getItemCount());
        assertEquals(r.getString(R.string.practice_correct_answer, "A"), text(page(r, 0), R.id.act_practice_btn_analysis));
        click(r.findViewById(R.id.bar_title_btn_fault_preview));
        // The fault preview narrows the review to a single question, 110.
        assertEquals(1, adapter(r).getItemCount());
        assertEquals(110, adapter(r).getData().get(0).getId());
    }

    @Test
    public void searchHintsOnEmptyAndListsHighlightedMatchesThatOpen() {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        click(a.findViewById(R.id.act_search_tv_search));
        // An empty keyword only produces the hint toast.
        assertEquals(a.getString(R.string.search_keywords_empty_hint), TestSupport.latestToast());
        ((EditText) a.findViewById(R.id.act_search_et_keywords)).setText("肺炎");
        click(a.findViewById(R.id.act_search_tv_search));
        RecyclerView rows = a.findViewById(R.id.act_search_rv);
        TestSupport.waitUntil("matches", () -> rows.getAdapter().getItemCount() > 0);
        View row = row(rows, 0);
        Spanned content = (Spanned) ((TextView) row.findViewById(R.id.item_search_list_tv_content)).getText();
        // The first match's start index and its two-character length bound the spans checked; a
        // match needs the selected color and a span starting exactly at that index.
        int at = content.toString().indexOf("肺炎");
        boolean highlighted = false;
        for (ForegroundColorSpan span : content.getSpans(at, at + 2, ForegroundColorSpan.class)) {
            highlighted |= span.getForegroundColor() == a.getColor(R.color.navi_text_selected) && content.getSpanStart(span) == at;
        }
        assertTrue(highlighted);
        row.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("quest_info", next.getStringExtra("practice_mode"));
        // Search results open in "quest_info" mode showing a single read-only question.
        assertReadOnly(open(next).get(), 1);
    }

    @Test
    public void previewFromTheShopOpensReadOnly() {
        SectionChoiceActivity a = Robolectric.buildActivity(SectionChoiceActivity.class,
                new Intent().putExtra("test_bank_id", 2).putExtra("isPreview", true)).setup().get();
        // The preview flag changes the screen title.
        assertEquals("预览", ((TextView) a.findViewById(R.id.bar_title_tv_title)).getText().toString());
        RecyclerView tree = a.findViewById(R.id.act_section_choice_rv);
        TestSupport.waitUntil("sections", () -> tree.getAdapter().getItemCount() > 0);
        row(tree, 0).findViewById(R.id.tv_preview).performClick();
        // peekNextStartedActivity leaves the intent in place, so the wait does not consume the
        // intent that the next line takes.
        TestSupport.waitUntil("preview list", () -> shadowOf(a).peekNextStartedActivity() != null);
        PracticeAnswerActivity3 p = open(shadowOf(a).getNextStartedActivity()).get();
        assertEquals(View.VISIBLE, p.findViewById(R.id.tv_preview_mode).getVisibility());
        assertEquals(View.GONE, p.findViewById(R.id.bar_title_btn_answer).getVisibility());
        // The preview shows five read-only questions.
        assertReadOnly(p, 5);
    }

    @Test
    public void aBatchThatCannotBeSentIsKeptInPracticeData() {
        ActivityController<PracticeAnswerActivity3> c = open(practice("section", 12));
        QuestionInfo2 q = adapter(c.get()).getData().get(0);
        answer(page(c.get(), 0), q, true);
        // 109's options chosen but not checked, while the page before it is bound ahead as a scroll does
        QuestionInfo2 multiple = adapter(c.get()).getData().get(4);
        RecyclerView options = page(c.get(), 4).findViewById(R.id.layout_answer_choice_judgment_rv);
        options.getLayoutManager().findViewByPosition(1).performClick();
        options.getLayoutManager().findViewByPosition(2).performClick();
        RecyclerView pages = c.get().findViewById(R.id.act_practice_answer3_rv);
        // A fresh view holder bound at position 3 mimics the pager preparing the neighbouring
        // page; the test then expects 109's unchecked choices "BC" to be kept in the batch.
        adapter(c.get()).bindViewHolder(adapter(c.get()).createViewHolder(pages, 0), 3);
        // Logging out before the pause leaves the batch unsendable, and the test expects it to end
        // up in the practice_data preference.
        new PersonalInfoModel().logout().blockingFirst();
        c.pause();
        SharePreferenceUtil prefs = SharePreferenceUtil.getInstance(c.get());
        // The batch is saved asynchronously after the pause, so the test waits for a non-empty
        // string.
        TestSupport.waitUntil("batch kept", () -> !prefs.getStringValue("practice_data", "").isEmpty());
        SubmitPracticeInfo kept = new Gson().fromJson(prefs.getStringValue("practice_data", ""), SubmitPracticeInfo.class);
        assertEquals("section", kept.mode);
        assertEquals(12, kept.sectionId);
        assertEquals(q.getId(), kept.data.get(0).getId());
        assertEquals(q.getMy_answers(), kept.data.get(0).getMy_answers());
        assertEquals(0, q.getIsDoing());
        assertEquals("BC", multiple.getMy_answers());
        // The unchecked multiple choice follows the answered question as the batch's second entry.
        assertEquals(multiple.getId(), kept.data.get(1).getId());
    }

    // ---- helpers ----

    /** The practice tab's completion and correct figures. */
    private static String figures(MainActivity main) {
        // The three view texts are joined with spaces to match serverFigures, which appends % to
        // the rate, giving strings such as "80% 4 1" that can be compared directly.
        return text(main.getWindow().getDecorView(), R.id.frag_practice_tv_completion_rate) + " "
                + text(main.getWindow().getDecorView(), R.id.frag_practice_tv_correct) + " "
                + text(main.getWindow().getDecorView(), R.id.frag_practice_tv_incorrect);
    }

    private static String serverFigures() {
        TestBankInfo data = new PracticeFragModel().getTestBankData(1).blockingFirst().getData();
        return data.getCompletionRate() + "% " + data.getCorrect() + " " + data.getIncorrect();
    }

    private ProgressInfo progress() {
        // The arguments select sequence mode, section "0" and bank "1", the bank chosen in the
        // @Before method.
        return model.getProgress("sequence", "0", "1").blockingFirst().getData();
    }

    private static Intent practice(String mode, int sectionId) {
        return new Intent(RuntimeEnvironment.getApplication(), PracticeAnswerActivity3.class)
                .putExtra("practice_mode", mode).putExtra("section_id", sectionId);
    }

    private static ActivityController<PracticeAnswerActivity3> open(Intent intent) {
        // setup drives the activity to resumed, and the wait then blocks until the first questions
        // have reached the adapter.
        ActivityController<PracticeAnswerActivity3> c = Robolectric.buildActivity(PracticeAnswerActivity3.class, intent).setup();
        TestSupport.waitUntil("questions", () -> adapter(c.get()).getItemCount() > 0);
        return c;
    }

    private static void sent(ActivityController<PracticeAnswerActivity3> c) {
        // Pausing triggers the submit, and an empty needSubmitAnswerList shows that every pending
        // answer has left.
        c.pause();
        TestSupport.waitUntil("answers sent", () -> adapter(c.get()).needSubmitAnswerList().isEmpty());
    }

    /** A click on a ButterKnife-bound view, then the main looper, which lets the next such click through. */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PracticeAnswerAdapter adapter(Activity a) {
        return (PracticeAnswerAdapter) ((RecyclerView) a.findViewById(R.id.act_practice_answer3_rv)).getAdapter();
    }

    /** Lays the view out at a phone's size, so a RecyclerView binds its rows. */
    private static void layout(View v) {
        // Pending main-looper posts run first so that the layout sees the latest adapter state.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 2; i++) {
            // The view is measured and laid out twice at 720 by 1280 exactly.
            v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 720, 1280);
        }
    }

    private static View row(RecyclerView rv, int i) {
        layout(rv);
        // findViewByPosition returns null for positions that are not laid out, which is why the
        // layout pass comes first.
        return rv.getLayoutManager().findViewByPosition(i);
    }

    private static View page(Activity a, int pos) {
        RecyclerView rv = a.findViewById(R.id.act_practice_answer3_rv);
        // Scrolling before the layout pass makes the requested position one of the bound children.
        rv.scrollToPosition(pos);
        return row(rv, pos);
    }

    private static int shownPosition(Activity a) {
        RecyclerView rv = a.findViewById(R.id.act_practice_answer3_rv);
        layout(rv);
        // The first visible item is taken as the shown page.
        return ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition();
    }

    private static View cell(FragmentActivity a, int i) {
        // Idling lets the answer card fragment attach before it is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment card = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("answerCardFragment");
        return row(card.getView().findViewById(R.id.frag_answer_card_rv), i).findViewById(R.id.item_answer_card_tv_index);
    }

    /** Answers the page's question right or, where its type can be wrong, wrong. */
    private static void answer(View page, QuestionInfo2 q, boolean right) {
        if ("3".equals(q.getType()) || "4".equals(q.getType())) {
            ((EditText) page.findViewById(R.id.layout_answer_objective_et_answer)).setText(right ? q.getCorrect_answers() : "x");
            page.findViewById(R.id.layout_answer_objective_tv_submit).performClick();
            return;
        }
        RecyclerView options = page.findViewById(R.id.layout_answer_choice_judgment_rv);
        List<ChoiceJudgmentAnswerInfo> heads = ((ChoiceJudgmentAdapter) options.getAdapter()).getData();
        for (int i = 0; i < heads.size(); i++) {
            // An option is tapped when whether its letter is in the key matches right: with key
            // "ABC", right taps A, B and C, and wrong taps only the options outside the key, such
            // as D.
            if (q.getCorrect_answers().contains(heads.get(i).getHead()) == right) {
                options.getLayoutManager().findViewByPosition(i).performClick();
                // Every type except "1" stops after one tap; type "1" taps all matching options
                // and then presses the analysis button to check them.
                if (!"1".equals(q.getType())) {
                    return;
                }
            }
        }
        page.findViewById(R.id.act_practice_btn_analysis).performClick();
    }

    private static void assertReadOnly(PracticeAnswerActivity3 p, int count) {
        assertEquals(count, adapter(p).getItemCount());
        View page = page(p, 0);
        assertEquals(View.GONE, page.findViewById(R.id.act_practice_tv_collection).getVisibility());
        RecyclerView options = page.findViewById(R.id.layout_answer_choice_judgment_rv);
        // In preview mode, tapping an option only shows the preview toast.
        options.getLayoutManager().findViewByPosition(0).performClick();
        assertEquals("当前是预览模式", TestSupport.latestToast());
    }

    private static void assertNightAndSize(PracticeAnswerActivity3 a, float size) {
        // Night mode is expected to be stored as 1 under the same key that
        // aShakeTurnsThePracticeScreenToNight sets to 0.
        assertEquals(1, MmkvUtil.getInstance().getInt("sp_day_or_night_mode", 0));
        assertEquals(a.getColor(R.color.bg_black3), ((ColorDrawable) a.findViewById(R.id.act_practice_cl).getBackground()).getColor());
        // The 0.5 tolerance allows for rounding between the dimension and the view's float text
        // size.
        assertEquals(size, ((TextView) page(a, 0).findViewById(R.id.act_practice_tv_question)).getTextSize(), 0.5f);
    }

    private static void tapDialog(String message, int button) {
        // Only a dialog that is still showing and whose message view matches is tapped; if none
        // matches, the loop ends and an AssertionError names the missing message.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView msg = d.findViewById(R.id.dia_com_tv_msg);
            if (d.isShowing() && msg != null && message.contentEquals(msg.getText())) {
                d.findViewById(button).performClick();
                // Idling lets whatever the button posts run before the caller continues.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no dialog: " + message);
    }

    private static int indexOf(List<QuestionInfo2> list, int id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == id) {
                return i;
            }
        }
        // -1 means the id is absent, which several tests assert after a removal.
        return -1;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int bg(View v) {
        // This returns the resource id the background was inflated from, so it compares directly
        // with R.drawable constants.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    private static int icon(View option) {
        // Like bg, this returns the icon's source resource id, for comparison with R.mipmap
        // constants.
        return shadowOf(((ImageView) option.findViewById(R.id.item_choice_judgment_iv_ic)).getDrawable()).getCreatedFromResId();
    }
}
