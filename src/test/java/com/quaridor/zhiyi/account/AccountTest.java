/*
 * Robolectric tests of the account screens, run against the QuizServer that the whole test JVM
 * shares. They cover login by password and by SMS code, two-step registration, password retrieval
 * and change, profile edits, avatar upload, logout and token refresh. Each test drives real
 * activities by clicks and typed text, then polls the main looper until a toast, a started screen
 * or stored user data shows the outcome. Results between screens are handed back with
 * receiveResult, and every new user gets a fresh phone number, since the server keeps its accounts
 * between tests.
 */
package com.quaridor.zhiyi.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.quaridor.zhiyi.R.id.*;
import static com.quaridor.zhiyi.TestSupport.SEED_PHONE;
import static com.quaridor.zhiyi.TestSupport.SEED_PWD;
import static com.quaridor.zhiyi.TestSupport.latestToast;
import static com.quaridor.zhiyi.TestSupport.nextStarted;
import static com.quaridor.zhiyi.TestSupport.waitUntil;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.TestSupport;
import com.quaridor.zhiyi.helper.UserPrefsHelper;
import com.quaridor.zhiyi.mvp.model.LoginModel;
import com.quaridor.zhiyi.mvp.model.RegisterInfosModel;
import com.quaridor.zhiyi.mvp.model.RegisterModel;
import com.quaridor.zhiyi.mvp.model.bean.LoginNew;
import com.quaridor.zhiyi.ui.activity.AgreementActivity;
import com.quaridor.zhiyi.ui.activity.LoginActivity;
import com.quaridor.zhiyi.ui.activity.MainActivity;
import com.quaridor.zhiyi.ui.activity.PersonalInfoActivity;
import com.quaridor.zhiyi.ui.activity.PersonalModifyActivity;
import com.quaridor.zhiyi.ui.activity.RegisterActivity;
import com.quaridor.zhiyi.ui.activity.RegisterInfosActivity;
import com.quaridor.zhiyi.utils.BitmapUtil;
import com.quaridor.zhiyi.utils.MmkvUtil;
import com.quaridor.zhiyi.utils.SharePreferenceUtil;
import com.quaridor.zhiyi.widgets.LabelTextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Objects;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

import quizserver.QuizServer;

/** Issue 4: log in, register, retrieve the password, profile, log out, token refresh. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Counter behind newPhone. It is static so numbers stay unique across all tests in this JVM,
     * which is as long as the server keeps its accounts.
     */
    private static int phones;
    private QuizServer server;

    @Before
    public void setUp() {
        // The same server instance serves every test, so any test that changes its settings must
        // restore them.
        server = TestSupport.server();
        // The app's preference singletons outlive a test: start each one logged out, agreement read.
        UserPrefsHelper.logout();
        SharePreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setBooleanValue("isFirst", false);
    }

    @Test
    public void firstStartOpensTheAgreementAndAgreeingTicksTheBox() {
        // held, so the permission request is not among the started screens
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SharePreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setBooleanValue("isFirst", true);
        LoginActivity login = open(LoginActivity.class, null);
        IntentForResult req = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(AgreementActivity.class.getName(), req.intent.getComponent().getClassName());
        // receiveResult below reuses this request, so the code checked here is the one the login
        // screen gets back.
        assertEquals(101, req.requestCode);
        AgreementActivity agreement = open(AgreementActivity.class, req.intent);
        // Checks only that a long text was loaded, not its wording.
        assertTrue(text(agreement, act_agreement_tv).length() > 100);
        click(agreement, btn_agree);
        assertTrue(agreement.isFinishing());
        // The shadow does not pass a finished activity's result to its caller, so the agreement's
        // result code is handed to the login screen here.
        shadowOf(login).receiveResult(req.intent, shadowOf(agreement).getResultCode(), null);
        assertTrue(((CheckBox) login.findViewById(cb_pro)).isChecked());
        // Agreed once: the next start neither asks again nor shows the agree bar.
        LoginActivity again = open(LoginActivity.class, null);
        assertNull(shadowOf(again).getNextStartedActivityForResult());
        AgreementActivity reading = open(AgreementActivity.class, null);
        assertEquals(View.GONE, reading.findViewById(ll_bottom).getVisibility());
    }

    @Test
    public void privacyTipFollowsTheStoragePermissionAndItsAgreementIsStored() {
        // Clearing the stored flag makes this login start ask for storage access and then show the
        // tip.
        MmkvUtil.getInstance().putBoolean("sp_is_agree_privicy_policy", false);
        LoginActivity login = open(LoginActivity.class, null);
        PermissionsRequest asked = shadowOf(login).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric does not answer permission requests, so both the grant and the callback are
        // simulated. The grant comes first, so any check the callback makes sees the permission as
        // held.
        login.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        DialogFragment tip = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("PrivacyTipFragment");
        tip.getDialog().findViewById(dia_privacy_tip_btn_agree).performClick();
        idle();
        assertTrue(MmkvUtil.getInstance().getBoolean("sp_is_agree_privicy_policy", false));
        LoginActivity again = open(LoginActivity.class, null);
        idle();
        // The stored flag alone is enough to keep a new login screen from showing the tip.
        assertNull(again.getSupportFragmentManager().findFragmentByTag("PrivacyTipFragment"));
    }

    @Test
    public void passwordLoginOpensMainWithTheUserStored() {
        LoginActivity login = openLogin();
        type(login, act_login_et_account, SEED_PHONE, act_login_et_pwd, SEED_PWD);
        click(login, act_login_btn_immediately);
        // waitStarted passes over any other started screens until the main screen appears.
        waitStarted(login, MainActivity.class);
        assertTrue(login.isFinishing());
        assertEquals(SEED_PHONE, UserPrefsHelper.getUserInfo().getTelephone());
        assertTrue(UserPrefsHelper.isLogin());
    }

    @Test
    public void smsLoginWithTheCodeFromTheServer() {
        LoginActivity login = openLogin();
        click(login, act_btn_login_sms);
        String code = requestCode(login, act_login_et_account, SEED_PHONE, act_login_btn_verification_code);
        assertToast(login, R.string.register_send_verifiy_code_success_hint);
        type(login, act_login_et_sms, code);
        click(login, act_login_btn_immediately);
        waitStarted(login, MainActivity.class);
        assertEquals(SEED_PHONE, UserPrefsHelper.getTelephone());
    }

    @Test
    public void loginChecks() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginActivity login = open(LoginActivity.class, null);
        type(login, act_login_et_account, SEED_PHONE, act_login_et_pwd, SEED_PWD);
        click(login, act_login_btn_immediately);
        // With the agreement box unticked, the tap stops at this toast: the keyboard stays hidden,
        // no login is stored and no screen is started.
        assertEquals("请先详细阅读并同意《用户使用与隐私协议》", latestToast());
        assertFalse(shadowOf(login.getSystemService(InputMethodManager.class)).isSoftInputVisible());
        pause();
        assertNull(nextStarted(login));
        assertFalse(UserPrefsHelper.isLogin());

        click(login, cb_pro);
        type(login, act_login_et_pwd, "wrong-pwd");
        click(login, act_login_btn_immediately);
        // The server's refusal message reaches a toast. Polling is needed because the answer
        // arrives from a network thread.
        waitUntil("server message", () -> "密码错误".equals(latestToast()));
        assertFalse(UserPrefsHelper.isLogin());

        click(login, act_btn_login_sms);
        // In SMS mode the code button runs its own checks. An empty phone and a rejected phone
        // number each stop with their own hint before any code is sent.
        type(login, act_login_et_account, "");
        click(login, act_login_btn_verification_code);
        assertToast(login, R.string.register_phone_or_pwd_empty_hint);
        type(login, act_login_et_account, "12800000000");
        click(login, act_login_btn_verification_code);
        assertToast(login, R.string.mobile_wrong_hint);
    }

    @Test
    public void registerThenTheNewUserLogsIn() {
        // A new number each time, because the server still holds users registered earlier in the
        // JVM.
        String phone = newPhone();
        RegisterActivity register = open(RegisterActivity.class, null);
        click(register, act_register_ib_agree);
        String code = requestCode(register, act_register_et_mobile, phone, act_register_btn_verification_code);
        type(register, act_register_et_sms, code, act_register_et_pwd, "pw1234", act_register_et_pwd_confirm, "pw1234");
        click(register, act_register_btn_immediately);
        // This intent is reused unchanged to open the info screen, so whatever the register screen
        // put in it reaches that screen.
        Intent next = waitStarted(register, RegisterInfosActivity.class);

        RegisterInfosActivity infos = open(RegisterInfosActivity.class, next);
        type(infos, act_register_infos_et_nickname, "小周", act_register_infos_et_real_name, "周一",
                act_register_infos_et_gender, "男");
        // Positions in the lists loaded from the server; the names asserted below are the entries
        // at these positions.
        pick(infos, act_register_infos_tv_hospital, 1);
        pick(infos, act_register_infos_tv_department, 2);
        pick(infos, act_register_infos_tv_profile_rank, 0);
        assertEquals("省中医院", text(infos, act_register_infos_tv_hospital));
        type(infos, act_register_infos_et_mail, "zhou@example.com");
        // The title bar's right button submits the profile. On success both register screens
        // finish and login is started.
        click(infos, bar_title_btn_right);
        Intent toLogin = waitStarted(infos, LoginActivity.class);
        assertTrue(infos.isFinishing() && register.isFinishing());

        LoginActivity login = open(LoginActivity.class, toLogin);
        click(login, cb_pro);
        type(login, act_login_et_account, phone, act_login_et_pwd, "pw1234");
        click(login, act_login_btn_immediately);
        waitStarted(login, MainActivity.class);
        LoginNew.UserVO user = UserPrefsHelper.getUserInfo();
        assertEquals("小周", user.getNickname());
        assertEquals("省中医院", user.getHospitalName());
        assertEquals("儿科", user.getDepartmentName());
        assertEquals("住院医师", user.getJobTitle());
    }

    @Test
    public void registerChecks() {
        // Each step fixes the previous failure and triggers the next rule, so the toasts show the
        // order in which the register screen checks its fields.
        RegisterActivity register = open(RegisterActivity.class, null);
        type(register, act_register_et_mobile, newPhone(), act_register_et_pwd, "pw1234",
                act_register_et_pwd_confirm, "pw1234");
        click(register, act_register_btn_immediately);
        assertToast(register, R.string.register_read_and_agree_service_hint);
        click(register, act_register_ib_agree);
        type(register, act_register_et_pwd_confirm, "pw12345");
        click(register, act_register_btn_immediately);
        assertToast(register, R.string.register_pwd_inconformity_hint);
        type(register, act_register_et_pwd_confirm, "");
        click(register, act_register_btn_immediately);
        assertToast(register, R.string.register_phone_or_pwd_empty_hint);
        type(register, act_register_et_mobile, "1380000", act_register_et_pwd_confirm, "pw1234");
        click(register, act_register_btn_immediately);
        assertToast(register, R.string.mobile_wrong_hint);
        pause();
        assertNull(nextStarted(register));

        // Opens the info screen directly with the extras it reads, so its checks run without a
        // real registration.
        Intent intent = new Intent().putExtra("register_telephone", newPhone()).putExtra("register_pwd", "pw1234");
        RegisterInfosActivity infos = open(RegisterInfosActivity.class, intent);
        click(infos, bar_title_btn_right);
        // Each pick or entry below fills one required field and exposes the next toast, which
        // shows the order of the info screen's checks.
        assertEquals("请输入昵称", latestToast());
        type(infos, act_register_infos_et_nickname, "a", act_register_infos_et_real_name, "b",
                act_register_infos_et_gender, "女");
        click(infos, bar_title_btn_right);
        assertEquals("请选择职称", latestToast());
        pick(infos, act_register_infos_tv_profile_rank, 0);
        click(infos, bar_title_btn_right);
        assertEquals("请选择科室", latestToast());
        pick(infos, act_register_infos_tv_department, 0);
        click(infos, bar_title_btn_right);
        assertEquals("请选择工作单位", latestToast());
        pick(infos, act_register_infos_tv_hospital, 0);
        click(infos, bar_title_btn_right);
        assertEquals("请输入联系邮箱", latestToast());
        type(infos, act_register_infos_et_mail, "not-an-email");
        click(infos, bar_title_btn_right);
        assertToast(infos, R.string.register_infos_email_wrong_hint);
        pause();
        assertNull(nextStarted(infos));
    }

    @Test
    public void retrievedPasswordReplacesTheOldOne() {
        String phone = registerUser("old111");
        // This extra switches the register screen to password retrieval, which the title check
        // confirms.
        Intent intent = new Intent().putExtra("is_retrieve_pwd", true);
        RegisterActivity retrieve = open(RegisterActivity.class, intent);
        assertEquals(retrieve.getString(R.string.login_retrieve_pwd), text(retrieve, bar_title_tv_title));
        String code = requestCode(retrieve, act_register_et_mobile, phone, act_register_btn_verification_code);
        type(retrieve, act_register_et_sms, code, act_register_et_pwd, "new222", act_register_et_pwd_confirm, "new222");
        click(retrieve, act_register_btn_immediately);
        // The screen finishes only after the server answers, so waiting on that covers the whole
        // round trip.
        waitUntil("retrieved", retrieve::isFinishing);
        assertToast(retrieve, R.string.personal_modify_success);
        assertTrue(logIn(phone, "new222") != null);
        // The old password being refused proves the new one replaced it rather than being added
        // alongside it.
        assertNull(logIn(phone, "old111"));
    }

    @Test
    public void profileItemsAreSavedAndShownOnReturn() {
        String phone = registerUser("pw1234");
        // The profile screen needs a logged-in user, so the answer of a real login is stored
        // first.
        UserPrefsHelper.putUserInfo(logIn(phone, "pw1234"));
        PersonalInfoActivity info = open(PersonalInfoActivity.class, null);
        assertEquals(phone, label(info, act_personal_info_label_account));
        assertEquals("原昵称", label(info, act_personal_info_label_nickname));

        // Each edit runs through its own modify screen and result, so the label checks below prove
        // that each result was applied to the profile screen.
        edit(info, act_personal_info_label_nickname, m -> type(m, layout_personal_modify_et_info, "新昵称"));
        edit(info, act_personal_info_label_real_name, m -> type(m, layout_personal_modify_et_info, "李四"));
        edit(info, act_personal_info_label_gender, m -> pick(m, layout_personal_modify_tv_info, 1));
        edit(info, act_personal_info_label_hospital, m -> pick(m, layout_personal_modify_tv_info, 2));
        edit(info, act_personal_info_label_department, m -> pick(m, layout_personal_modify_tv_info, 1));
        edit(info, act_personal_info_label_rank, m -> pick(m, layout_personal_modify_tv_info, 3));
        assertEquals("新昵称", label(info, act_personal_info_label_nickname));
        assertEquals("李四", label(info, act_personal_info_label_real_name));
        assertEquals("女", label(info, act_personal_info_label_gender));
        assertEquals("区妇幼保健院", label(info, act_personal_info_label_hospital));
        assertEquals("外科", label(info, act_personal_info_label_department));
        assertEquals("护师", label(info, act_personal_info_label_rank));

        // A fresh login reads the profile back from the server, which proves the edits were saved
        // and not only shown.
        LoginNew again = logIn(phone, "pw1234");
        LoginNew.UserVO saved = again.getUserVO();
        assertEquals("新昵称", saved.getNickname());
        assertEquals("李四", saved.getRealName());
        // The gender is stored on the server as a code; reopening the profile with that answer
        // must show the word again.
        assertEquals("F", saved.getGender());
        UserPrefsHelper.putUserInfo(again);
        assertEquals("女", label(open(PersonalInfoActivity.class, null), act_personal_info_label_gender));
        assertEquals("区妇幼保健院", saved.getHospitalName());
        assertEquals("外科", saved.getDepartmentName());
        assertEquals("护师", saved.getJobTitle());
    }

    @Test
    public void passwordChangedBySmsReturnsToLogin() {
        String phone = registerUser("pw1234");
        UserPrefsHelper.putUserInfo(logIn(phone, "pw1234"));
        PersonalInfoActivity info = open(PersonalInfoActivity.class, null);
        click(info, act_personal_info_label_modify_psw);
        PersonalModifyActivity modify = open(PersonalModifyActivity.class,
                shadowOf(info).getNextStartedActivityForResult().intent);
        String code = requestCode(modify, act_register_et_mobile, phone, act_register_btn_verification_code);
        type(modify, act_register_et_sms, code, layout_personal_modify_et_new_pwd, "pw5678",
                layout_personal_modify_et_confirm_pwd, "pw5678");
        click(modify, personal_modify_btn_pwd_save);
        waitStarted(modify, LoginActivity.class);
        // Saving a new password also finishes the profile screen that was behind the modify
        // screen.
        assertTrue(info.isFinishing());
        assertTrue(logIn(phone, "pw5678") != null);
        assertNull(logIn(phone, "pw1234"));
    }

    @Test
    public void avatarFromTheGalleryIsUploaded() throws Exception {
        String phone = registerUser("pw1234");
        UserPrefsHelper.putUserInfo(logIn(phone, "pw1234"));
        PersonalInfoActivity info = open(PersonalInfoActivity.class, null);
        click(info, act_personal_info_cl_avatar_info);
        // Tapping the avatar shows a source dialog, and its gallery entry starts a content pick
        // for result.
        ShadowDialog.getLatestDialog().findViewById(dia_take_photo_tv_gallery).performClick();
        IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File png = File.createTempFile("avatar", ".png");
        // A real 64×48 PNG is written with the JVM's ImageIO, so the app has an actual image file
        // to decode and upload.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The upload ends on a network thread; the stored icon path changing to a server path
        // marks it as done.
        waitUntil("upload", () -> UserPrefsHelper.getUserIcUrl().startsWith("/upload/"));
        assertEquals(UserPrefsHelper.getUserIcUrl(), logIn(phone, "pw1234").getUserVO().getAvatar());
        // no size asked keeps the picture's own: it comes back whole, not recycled
        assertFalse(BitmapUtil.getSameScaleBitmap(BitmapFactory.decodeFile(png.getPath()), 0, 0).isRecycled());
        // Back hands the uploaded picture's server path to the Me tab.
        info.onBackPressed();
        assertEquals(302, shadowOf(info).getResultCode());
        assertEquals(UserPrefsHelper.getUserIcUrl(), shadowOf(info).getResultIntent().getStringExtra("modify_user_ic"));
    }

    @Test
    public void logoutClearsTheUserAndReturnsToLogin() {
        TestSupport.loginSeedUser();
        PersonalInfoActivity info = open(PersonalInfoActivity.class, null);
        // Logout must clear both the login flag and the stored user, not only leave the screen.
        click(info, act_personal_info_btn_logout);
        waitStarted(info, LoginActivity.class);
        assertFalse(UserPrefsHelper.isLogin());
        assertNull(UserPrefsHelper.getUserInfo());
        assertTrue(info.isFinishing());
    }

    @Test
    public void expiredTokenIsRefreshedAndARefusedRefreshReturnsToLogin() {
        String phone = registerUser("pw1234");
        // Tokens issued while the lifetime is 0 are already expired, so the stored login starts
        // with a dead token. The lifetime is set back to 7200 before any further request, so the
        // refreshed token stays valid.
        server.setTokenSeconds(0);
        try {
            UserPrefsHelper.putUserInfo(logIn(phone, "pw1234"));
            server.setTokenSeconds(7200);
            String expired = UserPrefsHelper.getToken();
            Intent intent = new Intent().putExtra("WHAT_PERSOANL_MODIFY_TYPE", 1);
            PersonalModifyActivity modify = open(PersonalModifyActivity.class, intent);
            type(modify, layout_personal_modify_et_info, "续期");
            // Saving sends a request with the expired token. The app must refresh the token and
            // finish, and the nickname read back proves the save went through.
            click(modify, bar_title_tv_right);
            waitUntil("saved", modify::isFinishing);
            assertNotEquals(expired, UserPrefsHelper.getToken());
            assertEquals("续期", logIn(phone, "pw1234").getUserVO().getNickname());

            server.setTokenSeconds(0);
            UserPrefsHelper.putUserInfo(logIn(phone, "pw1234"));
            server.setTokenSeconds(7200);
            // An unusable refresh token makes the refresh fail, so opening the main screen must
            // log out and return to login.
            UserPrefsHelper.setRefreshToken("refused");
            MainActivity main = open(MainActivity.class, null);
            waitStarted(main, LoginActivity.class);
            assertFalse(UserPrefsHelper.isLogin());
            assertTrue(main.isFinishing());
        } finally {
            // Restored even when an assertion fails, because later tests share this server.
            server.setTokenSeconds(7200);
        }
    }

    // ---- helpers ----

    private static String newPhone() {
        // The first call gives 13944000001 and the second 13944000002; each value is 11 digits
        // long.
        return String.format("1394%07d", 4000000 + ++phones);
    }

    /** A fresh user made through the app's own models, as the two register screens send it. */
    private String registerUser(String pwd) {
        String phone = newPhone();
        // The same three requests the register screens send: request a code, confirm it with the
        // code the server recorded, then create the account with fixed profile data.
        new RegisterModel().sendCode(phone).blockingFirst();
        new RegisterModel().compareCode(phone, server.latestSmsCode(phone)).blockingFirst();
        new RegisterInfosModel().register(phone, pwd, "u@example.com", "王五", "M", "原昵称", "市第一人民医院", 1,
                "内科", 1, "住院医师", "").blockingFirst();
        return phone;
    }

    /** The server's login answer through LoginModel, or null when it refuses. */
    private static LoginNew logIn(String phone, String pwd) {
        return new LoginModel().login(0, phone, pwd, "", "").blockingFirst().getData();
    }

    private static LoginActivity openLogin() {
        LoginActivity login = open(LoginActivity.class, null);
        // Ticks the agreement box, since login is refused without it before any request is sent.
        click(login, cb_pro);
        return login;
    }

    /** Types the phone, taps the code button and returns the code the server sent. */
    private String requestCode(Activity a, int phoneId, String phone, int buttonId) {
        // The code seen before the tap lets the wait below tell a new code from one sent in an
        // earlier test.
        String old = server.latestSmsCode(phone);
        type(a, phoneId, phone);
        click(a, buttonId);
        waitUntil("sms code", () -> !Objects.equals(old, server.latestSmsCode(phone)));
        // The success toast is awaited too, so the screen has finished handling the answer before
        // the caller goes on.
        waitUntil("toast", () -> a.getString(R.string.register_send_verifiy_code_success_hint)
                .equals(latestToast()));
        return server.latestSmsCode(phone);
    }

    /** Opens the item's PersonalModifyActivity, fills and saves it, and hands its result back. */
    private static void edit(PersonalInfoActivity info, int labelId, Consumer<PersonalModifyActivity> fill) {
        click(info, labelId);
        IntentForResult req = shadowOf(info).getNextStartedActivityForResult();
        PersonalModifyActivity modify = open(PersonalModifyActivity.class, req.intent);
        fill.accept(modify);
        click(modify, bar_title_tv_right);
        waitUntil("saved", modify::isFinishing);
        assertToast(modify, R.string.personal_modify_success);
        // The modify screen's result code and data are passed to the profile screen here, because
        // the shadow does not deliver them.
        shadowOf(info).receiveResult(req.intent, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
    }

    /** Taps the picker field until its list has loaded, then the item at the position. */
    private static void pick(AppCompatActivity a, int fieldId, int position) {
        // The list loads from the network, so the field is tapped again on each poll until the
        // dialog fragment exists.
        waitUntil("picker", () -> {
            click(a, fieldId);
            return a.getSupportFragmentManager().findFragmentByTag("infoListFragment") != null;
        });
        DialogFragment list = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("infoListFragment");
        RecyclerView rv = list.getDialog().findViewById(frag_info_list_rv);
        // Nothing lays out the dialog's RecyclerView here, and without a layout it has no view
        // holders to click. A fixed size lays out the first rows, so the holder at the given
        // position exists.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        // Picking an item must also dismiss the list.
        assertNull(a.getSupportFragmentManager().findFragmentByTag("infoListFragment"));
    }

    /** Waits until the activity starts the given screen (other starts are passed over). */
    private static Intent waitStarted(Activity a, Class<?> target) {
        // A one-element array, because the lambda cannot assign a local variable.
        Intent[] found = new Intent[1];
        waitUntil(target.getSimpleName(), () -> {
            // Drains the started queue; each start that does not match is consumed and dropped for
            // good.
            for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && target.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup runs create, start, resume and visible, so the returned screen is resumed and its
        // views exist.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void assertToast(Activity a, int res) {
        assertEquals(a.getString(res), latestToast());
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Runs the work the click posted to the main looper before the caller checks the result.
        idle();
    }

    /** Types each text into the EditText of the id before it. */
    private static void type(Activity a, Object... idsAndTexts) {
        // Arguments come in pairs of id and text; an odd count throws on the missing text.
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((EditText) a.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String label(Activity a, int id) {
        // Reads the LabelTextView's value part rather than any TextView text.
        return ((LabelTextView) a.findViewById(id)).getLabelValue();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Gives a request that should not have been sent the time to come back. */
    private static void pause() {
        // Half a second of real time with the looper idling, so a request sent by mistake could
        // come back and start a screen before the caller asserts that none did.
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            idle();
        }
    }
}
