/*
 * Hosts the app's four home sections behind a bottom navigation bar and ties the screen to
 * app-wide services. On creation it subscribes to EventBus, starts the X5 web core and crash
 * reporting, and starts InfoService. initView asks for external-storage write permission, builds
 * the bar with an oval badge on the last tab and adds the practice section. Tab switches hide
 * every section already created, then create the chosen one on first use or show it again, so each
 * section is built at most once and kept alive. A ReLogin event logs the user out and returns to
 * LoginActivity, while showMsgNewEvent drives the new-message badge.
 */
package com.quaridor.zhiyi.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.ashokvarma.bottomnavigation.ShapeBadgeItem;
import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.ZhiyiApp;
import com.quaridor.zhiyi.base.BaseMvpActivity;
import com.quaridor.zhiyi.helper.UserPrefsHelper;
import com.quaridor.zhiyi.manager.ActivityManager;
import com.quaridor.zhiyi.mvp.contract.MainContract;
import com.quaridor.zhiyi.mvp.model.eventbus.ReLogin;
import com.quaridor.zhiyi.mvp.presenter.MainPresenter;
import com.quaridor.zhiyi.service.InfoService;
import com.quaridor.zhiyi.ui.fragment.AroundFragment;
import com.quaridor.zhiyi.ui.fragment.ExamFragment;
import com.quaridor.zhiyi.ui.fragment.MeFragment;
import com.quaridor.zhiyi.ui.fragment.PracticeFragment;
import com.quaridor.zhiyi.utils.AppUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseMvpActivity<MainPresenter> implements MainContract.View {

    @BindView(R.id.act_main_navi_bar)
    BottomNavigationBar mActMainNaviBar;
    private PracticeFragment mPracticeFragMent;
    private ExamFragment mExamFragment;
    private AroundFragment mAroundFragment;
    private MeFragment mMeFragment;
    /**
     * Last new-message state reported through showMsgNewEvent; it is read only when MeFragment is
     * first created, and later changes are pushed to the fragment directly.
     */
    private boolean isHaveNewMsg = false;

    private ShapeBadgeItem mMsgShapeBadgeItem;
    /**
     * Permissions requested as a group in initView; 100 is the request code that comes back in
     * onRequestPermissionsResult.
     */
    private String[] writePerms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public MainPresenter initPresenter() {
        return new MainPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onReLogin receives events only while
        // this activity exists.
        EventBus.getDefault().register(this);
        //x5内核初始化接口
        initX5();
        //初始化bugly
        CrashReport.initCrashReport(getApplicationContext());
        //开启消息轮询（type 1）
        startService(new Intent(this, InfoService.class));
    }

    /**
     * Delivered on the main thread whatever thread posted the event, since it stops a service and
     * starts an activity. The steps run in order: stored login state is cleared first, then other
     * tracked activities are released, then the polling service is stopped before LoginActivity
     * opens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReLogin(ReLogin event) {
        // 更新用户登录、token状态
        UserPrefsHelper.logout();

        // 释放不必要Activity
        ActivityManager.getInstance().release();

        //关闭InfoService
        Intent serviceIntent = new Intent(ZhiyiApp.getInstance(), InfoService.class);
        stopService(serviceIntent);

        // 跳转LoginActivity
        AppUtil.startActivity(this, LoginActivity.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; pending version-check work is cancelled along
        // with the screen.
        EventBus.getDefault().unregister(this);
        AllenVersionChecker.getInstance().cancelAllMission();
    }

    @Override
    protected void initView() {
        // Asks only when the write permission is missing; the result is forwarded to
        // EasyPermissions in onRequestPermissionsResult.
        if (!EasyPermissions.hasPermissions(this, writePerms)) {
            ActivityCompat.requestPermissions(this, writePerms, 100);
        }

        // The badge starts hidden and is shown only by showMsgNewEvent(true); it is attached to
        // the fourth tab below.
        mMsgShapeBadgeItem = new ShapeBadgeItem();
        mMsgShapeBadgeItem.setShape(ShapeBadgeItem.SHAPE_OVAL).setShapeColor(getResources().getColor(R.color.bg_red));
        mMsgShapeBadgeItem.setSizeInDp(this, 8, 8);
        mMsgShapeBadgeItem.hide();

        // The listener is set before initialise so tab taps reach it; tab positions 0 to 3 follow
        // the addItem order and must match the switch in the listener.
        mActMainNaviBar.setTabSelectedListener(simpleOnTabSelectedListener)
                .setMode(BottomNavigationBar.MODE_FIXED)
                .setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC)
                .setInActiveColor(R.color.navi_text_unselected)
                .setActiveColor(R.color.navi_text_selected)
                .setBarBackgroundColor(R.color.white)
                .addItem(new BottomNavigationItem(R.mipmap.ic_home_practice_inactive, R.string.home_practice_bar))
                .addItem(new BottomNavigationItem(R.mipmap.ic_home_exam_inactive, R.string.home_exam_bar))
                .addItem(new BottomNavigationItem(R.mipmap.ic_home_around_inactive, R.string.home_around_bar))
                .addItem(new BottomNavigationItem(R.mipmap.ic_home_me_inactive, R.string.home_me_bar).setBadgeItem(mMsgShapeBadgeItem))
                .initialise();
        // Adds the practice section directly and records it in mPracticeFragMent, so a later tap
        // on tab 0 shows it instead of adding a second copy.
        setDefaultFragment();
    }

    /**
     * Each selection first hides all created sections in one transaction, then adds the chosen one
     * on its first visit or shows it again. For example, moving from practice to exam the first
     * time hides practice and adds exam; going back hides exam and shows the same practice
     * instance. commitAllowingStateLoss lets a switch go through even after state has been saved,
     * though that change is then not kept in the saved state.
     */
    private BottomNavigationBar.SimpleOnTabSelectedListener simpleOnTabSelectedListener = new BottomNavigationBar.SimpleOnTabSelectedListener() {
        @Override
        public void onTabSelected(int position) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            hideFragments(transaction);
            switch (position) {
                case 0:
                    if (mPracticeFragMent == null) {
                        mPracticeFragMent = PracticeFragment.newInstance();
                        transaction.add(R.id.act_main_fl_content, mPracticeFragMent);
                    } else {
                        transaction.show(mPracticeFragMent);
                    }
                    break;
                case 1:
                    if (mExamFragment == null) {
                        mExamFragment = ExamFragment.newInstance();
                        transaction.add(R.id.act_main_fl_content, mExamFragment);
                    } else {
                        transaction.show(mExamFragment);
                    }
                    // Called on every selection of the exam tab, whether the section was just
                    // created or shown again.
                    mExamFragment.selectedTab();
                    break;
                case 2:
                    if (mAroundFragment == null) {
                        mAroundFragment = AroundFragment.newInstance();
                        transaction.add(R.id.act_main_fl_content, mAroundFragment);
                    } else {
                        transaction.show(mAroundFragment);
                    }
                    break;
                case 3:
                    if (mMeFragment == null) {
                        // The current badge state is passed in only here; later changes go through
                        // isShowMsgSign.
                        mMeFragment = MeFragment.newInstance(isHaveNewMsg);
                        transaction.add(R.id.act_main_fl_content, mMeFragment);
                    } else {
                        transaction.show(mMeFragment);
                    }
                    break;
            }
            transaction.commitAllowingStateLoss();
        }
    };

    @Override
    protected void initData() {
        // Work that needs a logged-in user is handed to the presenter.
        mPresenter.doTaskWhenLogin();
    }

    /**
     * 初始化Fragment
     */
    private void setDefaultFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        mPracticeFragMent = PracticeFragment.newInstance();
        transaction.add(R.id.act_main_fl_content, mPracticeFragMent);
        transaction.commit();
    }

    /**
     * Null checks skip sections never opened; hiding the section about to be shown does no harm,
     * because its show runs later in the same transaction.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (mPracticeFragMent != null) {
            transaction.hide(mPracticeFragMent);
        }
        if (mExamFragment != null) {
            transaction.hide(mExamFragment);
        }
        if (mAroundFragment != null) {
            transaction.hide(mAroundFragment);
        }
        if (mMeFragment != null) {
            transaction.hide(mMeFragment);
        }
    }

    /**
     * Public pass-throughs to the presenter; what a bank position means is decided there.
     */
    public boolean isCurBankExpire(int bankPosition) {
        return mPresenter.isCurBankExpire(bankPosition);
    }

    public void getBankList() {
        mPresenter.getBankList();
    }

    /**
     * Needs initView to have run, since the badge is created only there. A true value also
     * triggers a bank list refresh. Either way MeFragment is updated only if it already exists;
     * otherwise it picks up the stored flag when created.
     */
    public void showMsgNewEvent(boolean isHaveNewMsg) {
        this.isHaveNewMsg = isHaveNewMsg;
        if (isHaveNewMsg) {
            getBankList();
            mMsgShapeBadgeItem.show();
            if (mMeFragment != null) {
                mMeFragment.isShowMsgSign(true);
            }
        } else {
            mMsgShapeBadgeItem.hide();
            if (mMeFragment != null) {
                mMeFragment.isShowMsgSign(false);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the outcome of the request made in initView to EasyPermissions, with this activity
        // as the receiver.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void initX5() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        QbSdk.initX5Environment(this, cb);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_main;
    }
}
