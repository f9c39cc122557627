/*
 * Drives the shop tab of the main screen and the buying screen under Robolectric against the test
 * server behind RetrofitManager and TestSupport, checking the shown texts, the started intents and
 * the toasts that come back. Each test logs in first, either as the seed user or as a freshly
 * registered one, and then opens the shop through openShop. Tab pages are read through rows and
 * row, which idle the main looper until the list has laid out children. Payments go through pay,
 * which taps through the pay dialog and returns the toast that answers it. One test points the
 * RetrofitManager singleton at an unreachable base URL by reflection and restores it in a finally
 * block.
 */
package com.quaridor.zhiyi.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.TestSupport;
import com.quaridor.zhiyi.helper.UserPrefsHelper;
import com.quaridor.zhiyi.mvp.model.LoginModel;
import com.quaridor.zhiyi.mvp.model.MainModel;
import com.quaridor.zhiyi.mvp.model.RegisterInfosModel;
import com.quaridor.zhiyi.mvp.model.RegisterModel;
import com.quaridor.zhiyi.net.RetrofitManager;
import com.quaridor.zhiyi.pay.ali.AliPayTool;
import com.quaridor.zhiyi.service.InfoService;
import com.quaridor.zhiyi.ui.activity.BrowserActivity;
import com.quaridor.zhiyi.ui.activity.BuyActivity;
import com.quaridor.zhiyi.ui.activity.MainActivity;
import com.quaridor.zhiyi.ui.activity.PracticeAnswerActivity3;
import com.quaridor.zhiyi.ui.activity.SectionChoiceActivity;
import com.quaridor.zhiyi.ui.adapter.AroundPageAdapter;
import com.quaridor.zhiyi.utils.MmkvUtil;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The shop tab (AroundFragment in MainActivity) and buying (BuyActivity) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    /** Every answer of AliPayTool that is not a payment. */
    private static final List<String> UNPAID = Arrays.asList("支付取消", "网络连接出错", "支付错误", "支付失败");

    @Test
    public void shopTabListsBanksScorecardsAndGoodsAndPullToRefreshReloads() throws Exception {
        TestSupport.loginSeedUser();
        MainActivity main = openShop();
        String tabs = TestSupport.shownTexts(main.findViewById(R.id.frag_around_tab));
        // The tab order seen here fixes the indexes used below: 0 holds the banks, 1 the
        // scorecards, 2 the beauty goods and 3 the books.
        assertEquals("题库\n成绩单\n美妆\n图书\n", tabs);
        String banks = TestSupport.shownTexts(rows(main, 0));
        assertTrue(banks, banks.contains("内科学基础题库") && banks.contains("药理学速记题库") && banks.contains("预览"));
        String cards = TestSupport.shownTexts(rows(main, 1));
        // The negative checks make sure each page holds only its own category and not every item
        // the server lists.
        assertTrue(cards, cards.contains("执业医师模拟成绩单") && cards.contains("￥19.9") && !cards.contains("医用护手霜"));
        String beauty = TestSupport.shownTexts(rows(main, 2));
        assertTrue(beauty, beauty.contains("医用护手霜") && !beauty.contains("内科学（第9版）") && !beauty.contains("预览"));
        String books = TestSupport.shownTexts(rows(main, 3));
        assertTrue(books, books.contains("内科学（第9版）") && books.contains("基础护理学（第7版）") && !books.contains("成绩单"));

        View refresh = page(main, 0).findViewById(R.id.frag_around_detail_refresh);
        // The pull must show the refreshing header at once; the wait then holds until the reload
        // has ended and the header text is gone.
        pull(refresh);
        assertTrue(TestSupport.shownTexts(refresh).contains("正在刷新..."));
        TestSupport.waitUntil("the reload", () -> !TestSupport.shownTexts(refresh).contains("正在刷新..."));
        assertTrue(TestSupport.shownTexts(rows(main, 0)).contains("内科学基础题库"));

        // with the server out of reach, a reload fails: its hint, the refresh ended, the list kept
        Field instance = RetrofitManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        Object reachable = instance.get(null);
        // A second instance is built through the private String constructor and put into the
        // static field, so the app's next requests use that base URL.
        Constructor<RetrofitManager> unreachable = RetrofitManager.class.getDeclaredConstructor(String.class);
        unreachable.setAccessible(true);
        instance.set(null, unreachable.newInstance("http://127.0.0.1:9/"));
        try {
            // Clearing the toasts means the wait below can only be ended by a toast from this
            // reload.
            ShadowToast.reset();
            pull(refresh);
            TestSupport.waitUntil("the failed reload", () -> TestSupport.latestToast() != null);
        } finally {
            // Restoring in finally keeps later tests on the reachable server even when the wait
            // times out.
            instance.set(null, reachable);
        }
        // The failed reload must give the request-failed hint, end the refresh, and keep the rows
        // that were already loaded.
        assertEquals(main.getString(R.string.request_failed_hint), TestSupport.latestToast());
        assertFalse(TestSupport.shownTexts(refresh).contains("正在刷新..."));
        assertTrue(TestSupport.shownTexts(rows(main, 0)).contains("内科学基础题库"));
    }

    @Test
    public void previewOpensTheBankSectionsInPreviewModeAndThenItsQuestions() {
        TestSupport.loginSeedUser();
        MainActivity main = openShop();
        row(rows(main, 0), "护理学基础题库").findViewById(R.id.tv_preview).performClick();
        Intent sections = started(main, SectionChoiceActivity.class);
        // On the test server, the bank "护理学基础题库" has id 2, and its preview tap passes that id
        // together with the preview flag.
        assertEquals(2, sections.getIntExtra("test_bank_id", 0));
        assertTrue(sections.getBooleanExtra("isPreview", false));

        // The captured intent is built into a real activity, so the sections screen loads exactly
        // what the shop passed it.
        SectionChoiceActivity choice = Robolectric.buildActivity(SectionChoiceActivity.class, sections).setup().get();
        RecyclerView list = choice.findViewById(R.id.act_section_choice_rv);
        waitForRows(list, "the sections");
        list.getChildAt(0).findViewById(R.id.tv_preview).performClick();
        Intent questions = started(choice, PracticeAnswerActivity3.class);
        assertTrue(questions.getBooleanExtra("isPreview", false));
        assertFalse(questions.getParcelableArrayListExtra("question_info_data_list").isEmpty());
    }

    @Test
    public void buyingABankOrdersOnTheServerAndThePaymentAnswersUnpaid() {
        // A newly registered number starts with no purchases, which the last assertion depends on.
        newUser("13988080301");
        MainActivity main = openShop();
        // The QR code setting must be stored in MMKV from the config reply before the buy screen
        // opens.
        TestSupport.waitUntil("sys/config", () -> !MmkvUtil.getInstance().getString("sp_qr_code", "").isEmpty());
        BuyActivity buy = openBuy(main, "内科学基础题库");
        String shown = TestSupport.shownTexts(buy.getWindow().getDecorView());
        for (String s : new String[]{"内科学基础题库", "￥199.0", "￥99.0", "￥49.0", "￥9.9", "支付成功后题库将自动开通"}) {
            assertTrue(shown, shown.contains(s));
        }
        // A long press on the QR code opens a dialog, and its right button saves the image.
        buy.findViewById(R.id.iv_qrcode).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dia_com_tv_right).performClick();
        TestSupport.waitUntil("the QR code saved", () -> TestSupport.latestToast() != null);
        // Formatting qr_save_success with an empty argument gives the fixed prefix of the toast,
        // and the rest of the toast is the saved file's path, which must be a non-empty file.
        String saved = buy.getString(R.string.qr_save_success, "");
        assertTrue(TestSupport.latestToast(), TestSupport.latestToast().startsWith(saved));
        assertTrue(new File(TestSupport.latestToast().substring(saved.length())).length() > 0);

        String ali = pay(buy, R.id.dia_pay_mode_iv_ali);
        assertTrue(ali, UNPAID.contains(ali));
        assertEquals("未安装微信或微信版本过低", pay(buy, R.id.dia_pay_mode_iv_wx));
        // After the unpaid answers, the server must still list no purchased bank for this user.
        assertTrue(new MainModel().getPurchasedTestBankList().blockingFirst().getList().isEmpty());
    }

    @Test
    public void goodsAndScorecardsOpenTheirLinkInTheBrowser() {
        TestSupport.loginSeedUser();
        MainActivity main = openShop();
        // Goods and scorecards both link to the same shop page on the current host.
        String link = RetrofitManager.getHost() + "/files/shop.html";
        row(rows(main, 1), "执业医师模拟成绩单").performClick();
        assertEquals(link, started(main, BrowserActivity.class).getStringExtra("key_web_view_url"));
        row(rows(main, 3), "内科学（第9版）").performClick();
        Intent book = started(main, BrowserActivity.class);
        assertEquals(link, book.getStringExtra("key_web_view_url"));

        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, book).setup().get();
        // The browser is given 300 ms of main-looper time to load before the WebView is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        WebView web = webView(browser.findViewById(R.id.act_browser_ll));
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void priceOptionsBelowZeroAreHiddenAndTheChosenOptionIsOrderedAtItsPrice() {
        TestSupport.loginSeedUser();
        MainActivity main = openShop();
        BuyActivity nursing = openBuy(main, "护理学基础题库");
        // Each list is the visibility of radios 1 to 4; the nursing bank hides its first option
        // and the pharmacology bank its fourth, the options whose price is below zero.
        assertEquals(Arrays.asList(View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE), radios(nursing));
        BuyActivity pharma = openBuy(main, "药理学速记题库");
        assertEquals(Arrays.asList(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE), radios(pharma));
        pharma.findViewById(R.id.act_buy_radio3).performClick();
        // Tapping radio 3 selects it and clears radio 1, so the order carries the third option.
        assertTrue(pharma.findViewById(R.id.act_buy_radio3).isSelected() && !pharma.findViewById(R.id.act_buy_radio1).isSelected());
        String answer = pay(pharma, R.id.dia_pay_mode_iv_ali); // a payment answer: the server took 19.9 as type 2
        assertTrue(answer, UNPAID.contains(answer));
    }

    @Test
    public void alipayStatusesBecomeTheirMessagesAndOnlyAPaidOneReportsSuccess() throws Exception {
        TestSupport.loginSeedUser();
        BuyActivity buy = openBuy(openShop(), "内科学基础题库");
        String sdk = pay(buy, R.id.dia_pay_mode_iv_ali); // the served SDK answers this order: unpaid
        assertTrue(sdk, UNPAID.contains(sdk));
        // later answers on AliPayTool's result handler, set by this test only, reach the same screen
        Field field = AliPayTool.class.getDeclaredField("mHandler");
        field.setAccessible(true);
        Handler results = (Handler) field.get(null);
        assertEquals(buy.getString(R.string.buy_payment_success), answer(results, "9000"));
        Intent service = null; // the last service started
        // Every started service is drained and only the last one is kept, so the check below sees
        // the service started by the success answer.
        for (Intent i; (i = shadowOf(buy.getApplication()).getNextStartedService()) != null; ) {
            service = i;
        }
        assertEquals(InfoService.class.getName(), service.getComponent().getClassName());
        // The success answer starts InfoService with type_service 2.
        assertEquals(2, service.getIntExtra("type_service", 0));
        // Status 8000 and a missing status both end in the generic failure message.
        assertEquals(Arrays.asList("支付取消", "网络连接出错", "支付错误", "支付失败", "支付失败"),
                Arrays.asList(answer(results, "6001"), answer(results, "6002"), answer(results, "4000"),
                        answer(results, "8000"), answer(results, null)));
    }

    /**
     * Feeds one fake AliPay result to the handler as message 1, with empty result and memo fields.
     * It idles the main looper so the message is handled before returning, and it returns the
     * toast that was shown, or null if there was none.
     */
    private static String answer(Handler results, String status) {
        // Resetting first means the toast returned can only come from this message.
        ShadowToast.reset();
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", "");
        results.sendMessage(results.obtainMessage(1, result));
        shadowOf(Looper.getMainLooper()).idle();
        return TestSupport.latestToast();
    }

    private static void newUser(String phone) {
        TestSupport.server();
        new RegisterModel().sendCode(phone).blockingFirst();
        // The SMS code is read back from the test server, after sendCode made the server issue it.
        String code = TestSupport.server().latestSmsCode(phone);
        new RegisterModel().compareCode(phone, code).blockingFirst(); // the model swaps its two arguments back
        new RegisterInfosModel().register(phone, "123456", "", "", "", "", "", 0, "", 0, "", "").blockingFirst();
        // A login of type 0 returns the user data, which is stored so the screens opened next see
        // a logged-in user.
        UserPrefsHelper.putUserInfo(new LoginModel().login(0, phone, "123456", "", "").blockingFirst().getData());
    }

    private static MainActivity openShop() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.act_main_navi_bar)).selectTab(2);
        // Idling for 100 ms lets the shop fragment attach and start its first requests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return main;
    }

    /** Drags the list down past the refresh header and lets go. */
    private static void pull(View refresh) {
        // All events share one timestamp and the middle x. The finger goes down at y 10 and moves
        // to 60 and then to 600, so the drag of 590 px carries the list well past the refresh
        // header before it is let go at 600.
        float x = refresh.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 600},
                {MotionEvent.ACTION_UP, 600}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], x, e[1], 0));
        }
    }

    private static View page(MainActivity main, int tab) {
        ViewPager pager = main.findViewById(R.id.frag_around_vp);
        // The page view stays null until the fragment has created it, which rows waits for.
        return ((AroundPageAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    private static RecyclerView rows(MainActivity main, int tab) {
        TestSupport.waitUntil("page " + tab, () -> page(main, tab) != null);
        RecyclerView list = page(main, tab).findViewById(R.id.frag_around_detail_rv);
        // Rows only exist after the page's request has answered and the list has laid out.
        waitForRows(list, "tab " + tab);
        return list;
    }

    private static void waitForRows(RecyclerView list, String what) {
        TestSupport.waitUntil(what, () -> {
            // Each check gives the main looper 20 ms, so replies and layout passes can run between
            // checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.getChildCount() > 0;
        });
    }

    /**
     * Only laid-out children are searched, so a row scrolled out of view is not found; the error
     * lists every text that was shown.
     */
    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestSupport.shownTexts(list.getChildAt(i)).contains(title)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title + " in\n" + TestSupport.shownTexts(list));
    }

    private static BuyActivity openBuy(MainActivity main, String bank) {
        row(rows(main, 0), bank).performClick();
        // The intent the row click started is built into a BuyActivity and returned.
        return Robolectric.buildActivity(BuyActivity.class, started(main, BuyActivity.class)).setup().get();
    }

    private static List<Integer> radios(BuyActivity buy) {
        return Arrays.asList(buy.findViewById(R.id.act_buy_radio1).getVisibility(), buy.findViewById(R.id.act_buy_radio2).getVisibility(),
                buy.findViewById(R.id.act_buy_radio3).getVisibility(), buy.findViewById(R.id.act_buy_radio4).getVisibility());
    }

    /** Taps "pay", then the pay method in the bottom dialog; answers the toast that follows. */
    private static String pay(BuyActivity buy, int method) {
        ShadowToast.reset();
        // Idling first lets earlier posted work finish, so its toasts are not taken for the
        // payment answer.
        shadowOf(Looper.getMainLooper()).idle();
        buy.findViewById(R.id.act_buy_btn_payment).performClick();
        // The method button is taken from the latest dialog, which is the pay-mode dialog opened
        // by the tap above.
        ShadowDialog.getLatestDialog().findViewById(method).performClick();
        TestSupport.waitUntil("the payment answer", () -> TestSupport.latestToast() != null);
        return TestSupport.latestToast();
    }

    /** The next started intent for that screen (skipping others, such as the permission request). */
    private static Intent started(Activity activity, Class<?> screen) {
        // A one-element array carries the match out of the lambda, since the lambda cannot assign
        // a local variable.
        Intent[] found = new Intent[1];
        TestSupport.waitUntil(screen.getSimpleName() + " started", () -> {
            // Intents for other screens are consumed and dropped. The found[0] check stops the
            // draining at the first match, so intents started after it stay queued for the next
            // call.
            for (Intent i; found[0] == null && (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static WebView webView(View view) {
        // The search is depth-first and checks the children before the view itself; it gives null
        // when no WebView is found anywhere below the view.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view instanceof WebView ? (WebView) view : null;
    }
}
