/*
 * Drives the exam and practice screens, each started straight from an intent, through their own
 * controls with Robolectric. Every tap goes through click, which idles the main looper so the next
 * tap is not dropped. Both tests check boundary toasts, the answer-card fragment and the shared
 * font and night settings, then close the screen. The practice test routes RxJava background
 * errors into a reference so an io-thread failure fails the test instead of crashing it, and the
 * @After method puts the plugins back.
 */
package com.quaridor.zhiyi.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.TestSupport;
import com.quaridor.zhiyi.mvp.model.PracticeAnswerModel;
import com.quaridor.zhiyi.mvp.model.bean.ExamInfo;
import com.quaridor.zhiyi.mvp.model.bean.QuestionInfo2;
import com.quaridor.zhiyi.ui.activity.CorrectiveActivity;
import com.quaridor.zhiyi.ui.activity.ExamActivity;
import com.quaridor.zhiyi.ui.activity.PracticeAnswerActivity;
import com.quaridor.zhiyi.utils.MmkvUtil;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The older one-question screens, started directly as the manifest declares them: their own controls. */
@RunWith(RobolectricTestRunner.class)
public class LegacyScreensTest {

    @Test
    public void examActivityOpensAndItsControlsWork() {
        // The exam info is built from fixed values and handed over under the "exam_info" extra,
        // which the screen reads when it starts.
        ExamInfo info = new ExamInfo("0", 90, 2, 2, 2, 1, 1, 1, "0", new int[]{1});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamActivity.class)
                .putExtra("exam_info", info);
        ExamActivity exam = Robolectric.buildActivity(ExamActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, exam.findViewById(R.id.act_exam_tv_answer_card).getVisibility());

        // Previous and next are each tapped without any move between them, so the first-question
        // and last-question hints are both checked at a boundary.
        click(exam, R.id.act_exam_tv_previous);
        assertEquals(exam.getString(R.string.question_first_hint), TestSupport.latestToast());
        click(exam, R.id.act_exam_tv_next);
        assertEquals(exam.getString(R.string.question_last_hint), TestSupport.latestToast());
        // The answer card opens as a fragment tagged "answerCardFragment"; the tag is the only
        // handle the test has on it.
        click(exam, R.id.act_exam_tv_answer_card);
        assertNotNull(exam.getSupportFragmentManager().findFragmentByTag("answerCardFragment"));
        fontAndNightSettings(exam, R.id.act_exam_cl, R.id.act_exam_tv_question);

        click(exam, R.id.act_exam_tv_submit);
        Dialog result = ShadowDialog.getLatestDialog();
        String shown = TestSupport.shownTexts(result.getWindow().getDecorView());
        // The submit dialog's texts are gathered from its decor view and must include the submit
        // hint formatted with two zeros; the collected text is the assertion message, so a failure
        // shows what was on screen.
        assertTrue(shown, shown.contains(exam.getString(R.string.exam_submit_hint, 0, 0)));
        // The dialog's left button ends the exam, and finishing is the only sign of it the test
        // checks.
        result.findViewById(R.id.dia_com_tv_left).performClick();
        assertTrue(exam.isFinishing());
    }

    @Test
    public void practiceAnswerActivityOpensAndItsControlsWork() {
        // The recorded error stays null unless an RxJava error reaches the global handler; the
        // test's last assertion reads it.
        AtomicReference<Throwable> backgroundError = new AtomicReference<>();
        RxJavaPlugins.setErrorHandler(backgroundError::set); // a failure on the io thread would crash the app
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PracticeAnswerActivity.class)
                .putExtra("practice_mode", "sequence");
        PracticeAnswerActivity practice = Robolectric.buildActivity(PracticeAnswerActivity.class, intent).setup().get();
        // The answer mode is selected when the screen opens, so the first review tap is a real
        // change.
        assertTrue(practice.findViewById(R.id.bar_title_btn_answer).isSelected());

        click(practice, R.id.bar_title_btn_review);
        assertTrue(practice.findViewById(R.id.bar_title_btn_review).isSelected());
        click(practice, R.id.bar_title_btn_answer);
        assertTrue(practice.findViewById(R.id.bar_title_btn_answer).isSelected());
        click(practice, R.id.act_practice_tv_previous);
        assertEquals(practice.getString(R.string.question_first_hint), TestSupport.latestToast());
        click(practice, R.id.act_practice_tv_next);
        assertEquals(practice.getString(R.string.question_last_hint), TestSupport.latestToast());
        click(practice, R.id.act_practice_tv_collection);
        // its presenter holds no questions; the model it collects through turns the star over
        QuestionInfo2 question = new QuestionInfo2();
        assertTrue(new PracticeAnswerModel().updateWhenCollect(question));
        // A fresh question starts uncollected, so the true result and the set flag show that one
        // collect turns the star on.
        assertTrue(question.getIsCollect());
        click(practice, R.id.act_practice_tv_answer_card);
        assertNotNull(practice.getSupportFragmentManager().findFragmentByTag("answerCardFragment"));
        fontAndNightSettings(practice, R.id.act_practice_cl, R.id.act_practice_tv_question);
        // The corrective entry starts CorrectiveActivity, which TestSupport.nextStarted reports by
        // class name.
        click(practice, R.id.act_practice_tv_corrective);
        assertEquals(CorrectiveActivity.class.getName(), TestSupport.nextStarted(practice));

        click(practice, R.id.bar_title_iv_left);
        // Closing only happens after a save that has not finished when the click returns, so the
        // test polls for it rather than asserting at once.
        TestSupport.waitUntil("the practice screen to close after saving", practice::isFinishing);
        assertNull(backgroundError.get());
    }

    @After
    public void resetRxErrorHandler() {
        // Clears the recording error handler so it does not outlive this class's tests in the same
        // JVM.
        RxJavaPlugins.reset();
    }

    /** Opens the font settings, picks night mode and a font size, and checks the screen took both. */
    private static void fontAndNightSettings(FragmentActivity activity, int backgroundId, int questionId) {
        // The right title icon opens the font settings as a fragment tagged "FontSettingFragment",
        // looked up below.
        click(activity, R.id.bar_title_iv_right);
        FragmentManager fm = activity.getSupportFragmentManager();
        View settings = fm.findFragmentByTag("FontSettingFragment").getView();
        settings.findViewById(R.id.frag_font_tv_night_mode).performClick();
        // The looper is idled so the night-mode change reaches the views before the background
        // colour is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The background must be a plain ColorDrawable for this cast to work; night mode sets it
        // to bg_black3.
        assertEquals(activity.getColor(R.color.bg_black3),
                ((ColorDrawable) activity.findViewById(backgroundId).getBackground()).getColor());

        View seek = settings.findViewById(R.id.frag_font_bubble_seek);
        long now = SystemClock.uptimeMillis();
        // A down and an up at x 0, the seek bar's left edge, set the progress to 0 without any
        // drag.
        seek.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        seek.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        // The progress is kept in MMKV; the default -1 separates a stored 0 from a missing key.
        assertEquals(0, MmkvUtil.getInstance().getInt("sp_question_text_font_progress", -1));
        // Progress 0 maps to the fs28 size; the question text is compared in pixels with a 0.01
        // tolerance.
        float expected = activity.getResources().getDimensionPixelSize(R.dimen.fs28);
        assertEquals(expected, ((TextView) activity.findViewById(questionId)).getTextSize(), 0.01f);
    }

    /** Clicks a view and lets the main looper run (ButterKnife drops a second click until it has). */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
