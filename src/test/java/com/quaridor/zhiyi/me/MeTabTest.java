/*
 * Tests the Me tab of the main screen and each screen it opens, each test logging in its own user
 * or the seed user first. The helpers click and idle, read texts, and bring the main screen to the
 * Me tab after the exam tab has been created. The tests follow data through the screens and back:
 * a profile result updates both tabs, a redeemed code adds a bank that the main screen's expiry
 * check then sees, polled messages light and clear the red dot, and settings are kept in storage
 * and read back by fresh screens. Waits poll through TestSupport.waitUntil because models answer
 * off the main thread.
 */
package com.quaridor.zhiyi.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.TestSupport;
import com.quaridor.zhiyi.helper.UserPrefsHelper;
import com.quaridor.zhiyi.main.MainScreenTest;
import com.quaridor.zhiyi.mvp.model.AnswerSettingsModel;
import com.quaridor.zhiyi.mvp.model.PracticeFragModel;
import com.quaridor.zhiyi.service.InfoService;
import com.quaridor.zhiyi.ui.activity.AgreementActivity;
import com.quaridor.zhiyi.ui.activity.AnswerSettingsActivity;
import com.quaridor.zhiyi.ui.activity.CollectionListActivity;
import com.quaridor.zhiyi.ui.activity.ContactUsActivity;
import com.quaridor.zhiyi.ui.activity.ExchangeCodeActivity;
import com.quaridor.zhiyi.ui.activity.FeedbackActivity;
import com.quaridor.zhiyi.ui.activity.MainActivity;
import com.quaridor.zhiyi.ui.activity.MsgListActivity;
import com.quaridor.zhiyi.ui.activity.MyBankActivity;
import com.quaridor.zhiyi.ui.activity.PersonalInfoActivity;
import com.quaridor.zhiyi.ui.activity.RemoveRuleActivity;
import com.quaridor.zhiyi.ui.activity.SearchActivity;
import com.quaridor.zhiyi.utils.MmkvUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 9: the Me tab and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    /**
     * The code redeemed by the exchange test, valid once; the second attempt with it must be
     * refused.
     */
    private static final String CODE = "ZY2-0502-B5B5";
    /**
     * Static like MainScreenTest's flag: the settings user registers and redeems only in the first
     * run of its test in a JVM.
     */
    private static boolean settingsUserMade;

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static MainActivity mainOnMeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationBar bar = main.findViewById(R.id.act_main_navi_bar);
        // Tab 1 is selected before tab 3 so the exam fragment exists too, because the nickname
        // test also reads the exam tab's user name.
        bar.selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        bar.selectTab(3);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void meTabShowsTheUserOpensEachRowAndTakesANewNickname() {
        TestSupport.loginSeedUser();
        MainActivity main = mainOnMeTab();
        assertEquals(UserPrefsHelper.getNickName(), text(main, R.id.frag_me_tv_nickname));
        assertNotNull(((ImageView) main.findViewById(R.id.frag_me_iv_user_ic)).getDrawable());
        int[] rows = {R.id.frag_me_label_exchange_code, R.id.frag_me_label_collector, R.id.frag_me_label_message,
                R.id.frag_me_label_answer_settings, R.id.frag_me_label_question_search, R.id.frag_me_label_feedback,
                R.id.frag_me_label_privacy_agreement, R.id.frag_me_label_contact_us};
        Class<?>[] screens = {ExchangeCodeActivity.class, CollectionListActivity.class, MsgListActivity.class,
                AnswerSettingsActivity.class, SearchActivity.class, FeedbackActivity.class, AgreementActivity.class,
                ContactUsActivity.class};
        // The rows and screens arrays are parallel, so each row is checked against the screen at
        // the same index.
        for (int i = 0; i < rows.length; i++) {
            click(main.findViewById(rows[i]));
            assertEquals(screens[i].getName(), TestSupport.nextStarted(main));
        }

        click(main.findViewById(R.id.frag_me_cl_personal_info));
        // The profile row starts PersonalInfoActivity for a result rather than as a plain start.
        ShadowActivity.IntentForResult profile = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PersonalInfoActivity.class.getName(), profile.intent.getComponent().getClassName());
        // A result with code 302 and a modify_nickname extra must update the nickname on both the
        // Me and the exam tab.
        shadowOf(main).receiveResult(profile.intent, 302, new Intent().putExtra("modify_nickname", "新昵称"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("新昵称", text(main, R.id.frag_me_tv_nickname));
        assertEquals("新昵称", text(main, R.id.frag_exam_tv_user_name));
    }

    private static void redeem(ExchangeCodeActivity screen, String code, String shown) {
        ((EditText) screen.findViewById(R.id.act_exchange_code_et_code)).setText(code);
        // Toasts are reset first so an older toast with the same text cannot end the wait.
        ShadowToast.reset();
        click(screen.findViewById(R.id.act_exchange_code_btn_confirm));
        TestSupport.waitUntil(shown, () -> shown.equals(TestSupport.latestToast()));
    }

    @Test
    public void anExchangeCodeActivatesItsBankOnce() throws Exception {
        // The empty code registers this user without redeeming anything.
        MainScreenTest.login("13905050502", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Earlier main screens are unsubscribed so only this one reloads its bank list after the
        // choice.
        MainScreenTest.onlySubscriberScreen(main);
        ExchangeCodeActivity screen = Robolectric.buildActivity(ExchangeCodeActivity.class).setup().get();
        redeem(screen, "", "请输入兑换码");
        // a clip of a link alone pastes nothing
        screen.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newRawUri("link", Uri.parse("http://127.0.0.1/")));
        click(screen.findViewById(R.id.act_exchange_code_tv_paste));
        assertEquals("", text(screen, R.id.act_exchange_code_et_code));
        screen.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("code", CODE));
        click(screen.findViewById(R.id.act_exchange_code_tv_paste));
        assertEquals(CODE, text(screen, R.id.act_exchange_code_et_code));
        click(screen.findViewById(R.id.act_exchange_code_btn_confirm));
        // A successful redeem finishes the exchange screen, and the success toast follows.
        TestSupport.waitUntil("activated", screen::isFinishing);
        assertEquals(screen.getString(R.string.exchange_code_activate_success), TestSupport.latestToast());

        // the bank is among mine; choosing it brings it into the main screen's expiry check
        MyBankActivity myBank = Robolectric.buildActivity(MyBankActivity.class).setup().get();
        RecyclerView grid = myBank.findViewById(R.id.act_my_bank_rv);
        // Only the redeemed bank is listed for this user, so exactly one row appears.
        TestSupport.waitUntil("my banks", () -> grid.getAdapter().getItemCount() == 1);
        MainScreenTest.clickItem(grid, 0);
        assertTrue(TestSupport.shownTexts(grid).contains("护理学基础题库"));
        click(myBank.findViewById(R.id.act_my_bank_btn_submit));
        // After the reload bank 1 reads as expired and bank 2 does not, the state the redeem
        // produced.
        TestSupport.waitUntil("bank list reloaded", () -> main.isCurBankExpire(1));
        assertFalse(main.isCurBankExpire(2));

        ExchangeCodeActivity again = Robolectric.buildActivity(ExchangeCodeActivity.class).setup().get();
        // The same code a second time shows the used-code hint, and an unknown code the
        // invalid-code hint.
        redeem(again, CODE, "兑换码已被使用");
        redeem(again, "ZY0-0000-NONE", "兑换码无效");
    }

    @Test
    public void messagesShowNewestFirstClearTheDotWhichANewMessageLightsAgain() throws InterruptedException {
        TestSupport.loginSeedUser();
        MainActivity main = mainOnMeTab();
        View dot = main.findViewById(R.id.frag_me_msg_sign);
        // The main screen starts InfoService; the test builds that service from the same intent
        // and runs one start command.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(InfoService.class.getName(), started.getComponent().getClassName());
        ServiceController<InfoService> service = Robolectric.buildService(InfoService.class, started).create().startCommand(0, 1);
        TestSupport.waitUntil("red dot", () -> dot.getVisibility() == View.VISIBLE);

        MsgListActivity list = Robolectric.buildActivity(MsgListActivity.class).setup().get();
        // Opening the message list hides the dot at once, before any row is read.
        assertEquals(View.GONE, dot.getVisibility());
        RecyclerView rv = list.findViewById(R.id.act_msg_list_rv);
        TestSupport.waitUntil("messages", () -> rv.getAdapter().getItemCount() >= 3);
        MainScreenTest.clickItem(rv, 0);
        String first = ((TextView) rv.getChildAt(0).findViewById(R.id.item_msg_list_tv_time)).getText().toString();
        String second = ((TextView) rv.getChildAt(1).findViewById(R.id.item_msg_list_tv_time)).getText().toString();
        // Rows come newest first, checked by comparing the two time strings.
        assertTrue(first + " after " + second, first.compareTo(second) >= 0);
        // The newest message's time is stored, which is what lets a later message light the dot
        // again.
        assertEquals(first, MmkvUtil.getInstance().getString("sp_msg_recent_time", ""));

        TestSupport.server().addMessage("系统通知", "b5");
        // Sixty seconds of virtual time bring the next poll, which finds the new message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // destroyed while that poll is on its way: its answer still shows, and no poll follows
        service.destroy();
        TestSupport.waitUntil("red dot again", () -> dot.getVisibility() == View.VISIBLE);
        // The dot is hidden by hand so the next check catches any poll after the service was
        // destroyed.
        dot.setVisibility(View.GONE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // The real sleep lets a background poll finish if one had been started, before the looper
        // runs its result.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, dot.getVisibility());
    }

    @Test
    public void answerSettingsAreKeptTheRuleShownAndTheBankRecordReset() {
        MainScreenTest.login("13905050503", settingsUserMade ? null : "ZY1-0503-B5B5");
        settingsUserMade = true;
        PracticeFragModel stats = new PracticeFragModel();
        // One correct answer to question 101 in bank 1 makes its completed count 1, which the
        // reset must bring back to 0.
        stats.submitChoiceAnswer("[{\"mode\":\"sequence\",\"testbankId\":\"1\",\"sectionId\":\"0\",\"questionId\":\"101\","
                + "\"submitAnswers\":\"A\",\"isCorrect\":1}]").blockingFirst();
        assertEquals(1, stats.getTestBankData(1).blockingFirst().getData().getComplete());
        MmkvUtil.getInstance().putInt("sp_selected_test_bank_id", 1);

        int[] switches = {R.id.act_answer_setting_switch_wrong_shock, R.id.act_answer_setting_switch_shake_to_night_mode,
                R.id.act_answer_setting_switch_sync_auto, R.id.act_answer_setting_switch_sync_on_wifi, R.id.sb_multi_tip};
        AnswerSettingsActivity first = Robolectric.buildActivity(AnswerSettingsActivity.class).setup().get();
        boolean[] was = new boolean[switches.length];
        for (int i = 0; i < switches.length; i++) {
            CompoundButton button = first.findViewById(switches[i]);
            was[i] = button.isChecked();
            // Each switch is flipped once and its old state kept in was.
            click(button);
        }
        ActivityController<AnswerSettingsActivity> controller = Robolectric.buildActivity(AnswerSettingsActivity.class).setup();
        AnswerSettingsActivity settings = controller.get();
        for (int i = 0; i < switches.length; i++) {
            // A fresh settings screen shows every switch flipped, so the states were stored rather
            // than held by the first screen.
            assertEquals("switch " + i, !was[i], ((CompoundButton) settings.findViewById(switches[i])).isChecked());
        }

        click(settings.findViewById(R.id.act_answer_setting_tv_remove_rule));
        Intent rule = shadowOf(settings).getNextStartedActivity();
        RemoveRuleActivity ruleScreen = Robolectric.buildActivity(RemoveRuleActivity.class, rule).setup().get();
        // Choosing the first rule option on the rule screen stores it.
        click(ruleScreen.findViewById(R.id.act_remove_rule_tv1));
        // Pausing and resuming makes the settings screen read the rule again and show the
        // remove_right1 text.
        controller.pause().resume();
        assertEquals(settings.getString(R.string.answer_settings_remove_right1), text(settings, R.id.act_answer_setting_tv_remove_rule_value));

        click(settings.findViewById(R.id.act_answer_setting_tv_init_question_bank));
        // The dialog's right button confirms the reset of the bank record.
        ShadowDialog.getLatestDialog().findViewById(R.id.dia_com_tv_right).performClick();
        String done = settings.getString(R.string.answer_settings_init_question_bank_success);
        TestSupport.waitUntil(done, () -> done.equals(TestSupport.latestToast()));
        assertEquals(0, stats.getTestBankData(1).blockingFirst().getData().getComplete());
    }

    @Test
    public void theRemovalRuleIsReadUnderTheKeyItIsStoredUnder() {
        // With nothing stored the rule is three right answers, and the rule screen marks the third
        // option.
        assertEquals(3, new AnswerSettingsModel().getSettingInfo().getRightTimesToRemove());
        RemoveRuleActivity screen = Robolectric.buildActivity(RemoveRuleActivity.class).setup().get();
        assertTrue(screen.findViewById(R.id.act_remove_rule_iv_check3).isSelected());
        click(screen.findViewById(R.id.act_remove_rule_tv2));
        // Choosing the second option stores 2, which both the model and a reopened screen then
        // read.
        assertEquals(2, new AnswerSettingsModel().getSettingInfo().getRightTimesToRemove());
        RemoveRuleActivity reopened = Robolectric.buildActivity(RemoveRuleActivity.class).setup().get();
        assertTrue(reopened.findViewById(R.id.act_remove_rule_iv_check2).isSelected());
        assertFalse(reopened.findViewById(R.id.act_remove_rule_iv_check3).isSelected());
    }

    @Test
    public void feedbackNeedsOpinionAndPhoneAndSendsAPictureFromTheGallery() throws Exception {
        TestSupport.loginSeedUser();
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        View submit = screen.findViewById(R.id.layout_feedback_btn_submit);
        // The empty opinion is caught first, then the missing phone, one hint per tap.
        click(submit);
        assertEquals(screen.getString(R.string.corrective_opinion_empty_hint), TestSupport.latestToast());
        ((EditText) screen.findViewById(R.id.layout_feedback_et_opinion)).setText("b5 feedback");
        click(submit);
        assertEquals(screen.getString(R.string.register_input_mobile_hint), TestSupport.latestToast());
        ((EditText) screen.findViewById(R.id.layout_feedback_et_phone)).setText("13905050599");

        ImageView upload = screen.findViewById(R.id.layout_feedback_iv_upload);
        Drawable before = upload.getDrawable();
        click(upload);
        // Tapping the picture slot starts an ACTION_GET_CONTENT picker for a result.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File png = new File(screen.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 64 by 64 PNG is written to the cache folder and returned as the picked file's URI.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The drawable changes once the picked picture is shown.
        TestSupport.waitUntil("picture shown", () -> upload.getDrawable() != before);

        // a second tap shows the picture in the viewer, which back closes first
        click(upload);
        // The second tap starts no picker.
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        screen.onBackPressed();
        // Back closes the viewer rather than the screen.
        assertFalse(screen.isFinishing());

        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // Standard output is captured while sending so the request body can be checked, and it is
        // put back in finally even if the wait fails.
        System.setOut(new PrintStream(printed, true));
        try {
            click(submit);
            TestSupport.waitUntil("sent", screen::isFinishing);
        } finally {
            System.setOut(stdout);
        }
        assertEquals(screen.getString(R.string.submit_success), TestSupport.latestToast());
        String kept = printed.toString();
        // The sent body must carry the opinion text and a file path under /upload/feedback-.
        assertTrue(kept, kept.contains("\"content\":\"b5 feedback\"") && kept.contains("\"file\":\"/upload/feedback-"));
    }

    @Test
    public void agreementAndContactOpenAndGoBack() {
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        // The agreement screen shows a non-empty text, and its back icon finishes it.
        assertFalse(text(agreement, R.id.act_agreement_tv).isEmpty());
        click(agreement.findViewById(R.id.bar_title_iv_left));
        assertTrue(agreement.isFinishing());
        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        // The contact screen shows the contact_us_content string somewhere among its texts.
        assertTrue(TestSupport.shownTexts(contact.getWindow().getDecorView()).contains(contact.getString(R.string.contact_us_content)));
        click(contact.findViewById(R.id.bar_title_iv_left));
        assertTrue(contact.isFinishing());
    }
}
