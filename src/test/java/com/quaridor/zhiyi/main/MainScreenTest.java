/*
 * Tests the main screen and what it opens, all as one user of this class whose registration and
 * code redemption run only once per JVM. login chains register, login and redeem models with
 * blockingFirst so each request ends before the next begins, and it stores the logged-in user for
 * the screens. Screens are built with Robolectric; click idles the looper and returns the next
 * started intent, and clickItem lays a RecyclerView out so its rows can be tapped. Because
 * MainActivity instances from earlier tests may still be subscribed to the default EventBus,
 * onlySubscriberScreen unregisters them before a test relies on an event. Waits poll through
 * TestSupport.waitUntil, since models answer off the main thread.
 */
package com.quaridor.zhiyi.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.TestSupport;
import com.quaridor.zhiyi.common.AppPathConfig;
import com.quaridor.zhiyi.helper.UserPrefsHelper;
import com.quaridor.zhiyi.mvp.model.ExchangeCodeModel;
import com.quaridor.zhiyi.mvp.model.LoginModel;
import com.quaridor.zhiyi.mvp.model.RegisterInfosModel;
import com.quaridor.zhiyi.mvp.model.RegisterModel;
import com.quaridor.zhiyi.ui.activity.AnswerRecordActivity;
import com.quaridor.zhiyi.ui.activity.AnswerSettingsActivity;
import com.quaridor.zhiyi.ui.activity.BrowserActivity;
import com.quaridor.zhiyi.ui.activity.LauncherActivity;
import com.quaridor.zhiyi.ui.activity.MainActivity;
import com.quaridor.zhiyi.ui.activity.MyBankActivity;
import com.quaridor.zhiyi.ui.activity.MyFileActivity;
import com.quaridor.zhiyi.ui.activity.PracticeAnswerActivity3;
import com.quaridor.zhiyi.ui.activity.SectionChoiceActivity;
import com.quaridor.zhiyi.ui.fragment.AroundFragment;
import com.quaridor.zhiyi.ui.fragment.ExamFragment;
import com.quaridor.zhiyi.ui.fragment.MeFragment;
import com.quaridor.zhiyi.ui.fragment.PracticeFragment;
import com.quaridor.zhiyi.utils.MmkvUtil;
import com.quaridor.zhiyi.utils.SharePreferenceUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Issue 5: the main screen, the practice tab, the bank choice, my files, the version dialog. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /** A user of these tests alone, owning bank 1 (through its own code); banks 2 and 3 are not its. */
    private static final String PHONE = "13905050501";
    /**
     * Static, so it lasts across tests in one JVM: the first loginBankUser registers and redeems,
     * and every later one only logs in.
     */
    private static boolean registered;

    /** Logs in (code null); registers first (code ""), then also redeems the code (not empty). */
    public static void login(String phone, String code) {
        TestSupport.server();
        if (code != null) {
            RegisterModel reg = new RegisterModel();
            // sendCode makes the test server issue an SMS code, which latestSmsCode then reads
            // back for compareCode; blockingFirst keeps the three steps in order.
            reg.sendCode(phone).blockingFirst();
            reg.compareCode(phone, TestSupport.server().latestSmsCode(phone)).blockingFirst();
            new RegisterInfosModel().register(phone, "123456", "b5@mail.test", "测试", "M", "b5", "市第一人民医院", 1,
                    "内科", 1, "住院医师", "").blockingFirst();
        }
        // The login result's data is stored as the current user, which the screens read when they
        // start.
        UserPrefsHelper.putUserInfo(new LoginModel().login(0, phone, "123456", "", "").blockingFirst().getData());
        // An empty code registers without redeeming, and null skips both, so only a non-empty code
        // reaches activateTestbank.
        if (code != null && !code.isEmpty()) {
            new ExchangeCodeModel().activateTestbank(code).blockingFirst();
        }
    }

    private static void loginBankUser() {
        // Example: the first call passes "ZY1-0501-B5B5" and registers, logs in and redeems; the
        // flag then turns true, so the next call passes null and only logs in.
        login(PHONE, registered ? null : "ZY1-0501-B5B5");
        registered = true;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main screen, its permission request dropped from the started intents. */
    private static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** Unsubscribes the screens earlier tests left in this JVM (a phone has one main screen). */
    @SuppressWarnings("unchecked")
    public static void onlySubscriberScreen(MainActivity main) throws Exception {
        // Reads EventBus's private typesBySubscriber map, whose keys are the registered
        // subscribers, because EventBus has no public list of them.
        Field field = EventBus.class.getDeclaredField("typesBySubscriber");
        field.setAccessible(true);
        // The keys are copied first because unregister removes entries from the same map while the
        // loop runs.
        for (Object subscriber : new ArrayList<>(((Map<Object, ?>) field.get(EventBus.getDefault())).keySet())) {
            // A fragment subscriber counts as belonging to its activity, so fragments of an old
            // main screen are removed along with it.
            Object owner = subscriber instanceof Fragment ? ((Fragment) subscriber).getActivity() : subscriber;
            // Only subscribers tied to another MainActivity are unregistered; those of the given
            // screen and of any other screen stay.
            if (owner instanceof MainActivity && owner != main) {
                EventBus.getDefault().unregister(subscriber);
            }
        }
    }

    private static void waitBankList(MainActivity main) {
        // Bank 2 is not this user's, so it reads as expired once the list is in, and the wait uses
        // that as the sign that loading finished.
        TestSupport.waitUntil("bank list", () -> main.isCurBankExpire(2));
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Clicks a view (ButterKnife ignores a second click until the looper ran) and answers the started intent. */
    private static Intent click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        idle();
        // Returns null when the click started nothing, which the expiry test relies on.
        return shadowOf(main).getNextStartedActivity();
    }

    public static void clickItem(RecyclerView rv, int position) {
        // Without a measure and layout the RecyclerView has bound no rows and
        // findViewHolderForAdapterPosition returns null; 1080 by 1920 pixels leaves room for every
        // row these tests tap.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void launcherOpensMainWhoseTabsSwitchAndWhichLoadsBanksAndConfig() {
        loginBankUser();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The launcher starts the main screen only after a delay; three seconds of virtual time
        // are idled so the start is queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The main screen is built from the launcher's own intent, so any extras it passes are
        // kept.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitBankList(main);
        assertFalse(main.isCurBankExpire(1));
        // The config has arrived once the QR code path is stored; it must end in the files
        // folder's qrcode.png.
        TestSupport.waitUntil("config", () -> !MmkvUtil.getInstance().getString("sp_qr_code", "").isEmpty());
        assertTrue(MmkvUtil.getInstance().getString("sp_qr_code", "").endsWith("/files/qrcode.png"));
        assertFalse(MmkvUtil.getInstance().getString("sp_payment_instructions", "").isEmpty());

        BottomNavigationBar bar = main.findViewById(R.id.act_main_navi_bar);
        Class<?>[] tabs = {PracticeFragment.class, ExamFragment.class, AroundFragment.class, MeFragment.class};
        // Going down from 3 ends on tab 0, so each step selects a tab other than the one before.
        for (int i = 3; i >= 0; i--) {
            bar.selectTab(i);
            idle();
            Fragment shown = null;
            // Exactly one fragment may be visible; a second one trips the assertNull with its
            // message.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) {
                    assertNull("one tab at a time", shown);
                    shown = f;
                }
            }
            assertEquals(tabs[i], shown.getClass());
        }
    }

    @Test
    public void practiceTabShowsTheHintThenTheFiguresOfTheBankChosenInMyBank() throws Exception {
        loginBankUser();
        // a batch an earlier practice could not send (one wrong answer), as PracticeAnswerPresenter3 keeps it
        SharePreferenceUtil prefs = SharePreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
        // The kept batch holds one answer, A given where C is correct, so it should count as one
        // done and one wrong.
        prefs.setStringValue("practice_data", "{\"mode\":\"sequence\",\"sectionId\":0,"
                + "\"data\":[{\"id\":101,\"type\":\"0\",\"correctAnswers\":\"C\",\"my_answers\":\"A\"}]}");
        MainActivity main = startMain();
        // Earlier main screens are unsubscribed so that only this one reacts when the bank choice
        // is posted.
        onlySubscriberScreen(main);
        assertEquals(main.getString(R.string.my_bank_no_selected_hint), text(main, R.id.frag_practice_tv_bank_name));

        // Tapping the bank name starts MyBankActivity, which is built from that intent.
        Intent choose = click(main, R.id.frag_practice_tv_bank_name);
        MyBankActivity myBank = Robolectric.buildActivity(MyBankActivity.class, choose).setup().get();
        RecyclerView grid = myBank.findViewById(R.id.act_my_bank_rv);
        TestSupport.waitUntil("my banks", () -> grid.getAdapter().getItemCount() == 1);
        // The user owns one bank, so the only row is chosen and submitted, which closes the bank
        // screen.
        clickItem(grid, 0);
        myBank.findViewById(R.id.act_my_bank_btn_submit).performClick();
        assertTrue(myBank.isFinishing());

        // Polls until the total reads 15, the sign that the chosen bank's figures arrived.
        TestSupport.waitUntil("figures", () -> text(main, R.id.frag_practice_tv_total).equals("15"));
        assertEquals("内科学基础题库", text(main, R.id.frag_practice_tv_bank_name));
        assertEquals(1, MmkvUtil.getInstance().getInt("sp_selected_test_bank_id", -1));
        // the kept batch was sent first, so the figures count it
        assertEquals("", prefs.getStringValue("practice_data", ""));
        // Of 15 questions the kept batch answered 1 wrongly: 14 remain incomplete, 1 is incorrect,
        // and 1 of 15 is 6.67 percent, shown as 7%.
        assertEquals("14", text(main, R.id.frag_practice_tv_incomplete));
        assertEquals("1", text(main, R.id.frag_practice_tv_incorrect));
        assertEquals("7%", text(main, R.id.frag_practice_tv_completion_rate));
    }

    @Test
    public void practiceEntriesOpenTheirScreensWithTheirExtras() {
        loginBankUser();
        // Bank 1 is chosen straight through MMKV, skipping the bank screen.
        MmkvUtil.getInstance().putInt("sp_selected_test_bank_id", 1);
        MainActivity main = startMain();
        waitBankList(main);

        Intent sequence = click(main, R.id.frag_practice_tv_sequence);
        assertEquals(PracticeAnswerActivity3.class.getName(), sequence.getComponent().getClassName());
        assertEquals("sequence", sequence.getStringExtra("practice_mode"));
        Intent wrong = click(main, R.id.frag_practice_tv_wrong);
        assertEquals(PracticeAnswerActivity3.class.getName(), wrong.getComponent().getClassName());
        assertEquals("wrong", wrong.getStringExtra("practice_mode"));
        Intent section = click(main, R.id.frag_practice_tv_section);
        assertEquals(SectionChoiceActivity.class.getName(), section.getComponent().getClassName());
        assertEquals(1, section.getIntExtra("test_bank_id", 0));
        Intent record = click(main, R.id.frag_practice_tv_record);
        assertEquals(AnswerRecordActivity.class.getName(), record.getComponent().getClassName());
        // The default is true, so a false result proves the record entry sends isExam set to
        // false.
        assertFalse(record.getBooleanExtra("isExam", true));
        assertEquals(MyFileActivity.class.getName(), click(main, R.id.frag_practice_tv_my_file).getComponent().getClassName());
    }

    @Test
    public void myFileIsDownloadedOnceAndOpenedInTheBrowser() throws Exception {
        loginBankUser();
        MyFileActivity files = Robolectric.buildActivity(MyFileActivity.class).setup().get();
        assertEquals(files.getString(R.string.practice_my_file), ((TextView) files.findViewById(R.id.bar_title_tv_title)).getText());
        RecyclerView list = files.findViewById(R.id.act_my_file_rv);
        TestSupport.waitUntil("file list", () -> list.getAdapter().getItemCount() == 2);
        // The stored copy is deleted so the first tap must download the file.
        new File(AppPathConfig.APP_FILES + "guide.txt").delete();

        clickItem(list, 0);
        Intent[] open = new Intent[1];
        // The one-slot array carries the intent out of the lambda; the wait ends when the finished
        // download starts the browser.
        TestSupport.waitUntil("download", () -> (open[0] = shadowOf(files).getNextStartedActivity()) != null);
        assertEquals(BrowserActivity.class.getName(), open[0].getComponent().getClassName());
        assertTrue(open[0].getBooleanExtra("key_web_view_is_open_file", false));
        String path = open[0].getStringExtra("key_web_view_file_path");
        // The downloaded file must match the stub server's copy byte for byte, compared as
        // strings.
        assertEquals(new String(Files.readAllBytes(Paths.get("stubs/server/files/guide.txt"))), new String(Files.readAllBytes(Paths.get(path))));

        clickItem(list, 0);
        // The file now exists, so the second tap starts the browser without waiting for a
        // download.
        assertNotNull("a stored file opens at once", shadowOf(files).getNextStartedActivity());

        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, open[0]).setup().get();
        // The browser title is the file name without its extension.
        assertEquals("guide", ((TextView) browser.findViewById(R.id.bar_title_tv_title)).getText().toString());
        // 更多 → 用浏览器打开: the file's full address
        browser.findViewById(R.id.bar_title_tv_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dia_open_by_browser).performClick();
        Intent view = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Opening in a browser sends ACTION_VIEW with the server base URL followed by
        // files/guide.txt.
        assertEquals(browser.getString(R.string.server_base_url) + "files/guide.txt", view.getDataString());
    }

    @Test
    public void aFailedDownloadShowsItsHint() throws Exception {
        loginBankUser();
        MyFileActivity files = Robolectric.buildActivity(MyFileActivity.class).setup().get();
        RecyclerView list = files.findViewById(R.id.act_my_file_rv);
        TestSupport.waitUntil("file list", () -> list.getAdapter().getItemCount() == 2);
        // the files folder cannot be made: a plain file holds its name
        File folder = new File(AppPathConfig.APP_FILES);
        File[] old = folder.listFiles();
        for (File f : old == null ? new File[0] : old) {
            f.delete();
        }
        folder.delete();
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        try {
            clickItem(list, 1);
            String hint = files.getString(R.string.file_download_failed_hint);
            TestSupport.waitUntil("failure hint", () -> hint.equals(TestSupport.latestToast()));
            // A failed download starts no browser.
            assertNull(shadowOf(files).getNextStartedActivity());
        } finally {
            // The plain file is removed even on failure, so later tests can make the folder again.
            folder.delete();
        }
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogWhoseCancelClosesTheApp() {
        loginBankUser();
        // setConfig returns the previous value, which the finally block puts back so later main
        // screens show no dialog.
        String old = TestSupport.server().setConfig("androidLatestVersion", "2.1.8");
        try {
            MainActivity main = startMain();
            TestSupport.waitUntil("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("版本更新", shadowOf(dialog).getMessage().toString());
            // The dialog's negative button finishes the main screen, closing the app.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idle();
            assertTrue(main.isFinishing());
        } finally {
            TestSupport.server().setConfig("androidLatestVersion", old);
        }
    }


    @Test
    public void expiryCheckBlocksPracticeOfABankNotOwnedOrExpired() {
        loginBankUser();
        // Bank 3 is chosen although the user does not own it.
        MmkvUtil.getInstance().putInt("sp_selected_test_bank_id", 3);
        MainActivity main = startMain();
        waitBankList(main);
        assertTrue(main.isCurBankExpire(3));
        assertFalse(main.isCurBankExpire(1));
        String expired = main.getString(R.string.my_bank_expire_hint);
        // Sequence, wrong-answer and section practice are each blocked: they start nothing and
        // toast the expiry hint.
        for (int id : new int[]{R.id.frag_practice_tv_sequence, R.id.frag_practice_tv_wrong, R.id.frag_practice_tv_section}) {
            assertNull(click(main, id));
            assertEquals(expired, TestSupport.latestToast());
        }
    }

    @Test
    public void noBankIsMinusOneForThePracticeTabAndTheBankReset() {
        loginBankUser();
        // as LoginPresenter stores it on a change of user
        MmkvUtil.getInstance().putInt("sp_selected_test_bank_id", -1);
        MainActivity main = startMain();
        waitBankList(main);
        String noBank = main.getString(R.string.my_bank_no_selected_hint);
        assertEquals(noBank, text(main, R.id.frag_practice_tv_bank_name));
        // Starting with no bank chosen raises no toast.
        assertNull(TestSupport.latestToast());

        AnswerSettingsActivity settings = Robolectric.buildActivity(AnswerSettingsActivity.class).setup().get();
        settings.findViewById(R.id.act_answer_setting_tv_init_question_bank).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // The right button confirms the reset; with no bank chosen the only answer is the no-bank
        // hint.
        ask.findViewById(R.id.dia_com_tv_right).performClick();
        TestSupport.waitUntil("an answer", () -> TestSupport.latestToast() != null);
        assertEquals(noBank, TestSupport.latestToast());
    }
}
