/*
 * Screen base for every activity. onCreate registers the activity with ActivityManager, inflates
 * getLayoutId() and binds the views, and onDestroy dismisses the loading dialog and unregisters
 * it. When isNeedSensor() returns true, onResume registers an accelerometer listener and onPause
 * removes it, so shakes are only watched while the screen is in front. A detected shake calls
 * updateViewWhenNightModeChanged() at most once per second. The loading dialog is created on first
 * use and then reused, and messages go out as toasts through ToastUtil.
 */
package com.quaridor.zhiyi.base;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.quaridor.zhiyi.manager.ActivityManager;
import com.quaridor.zhiyi.utils.ToastUtil;
import com.quaridor.zhiyi.widgets.LoadingDialog;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

/**
 * Activity base: sets the layout, binds the views and registers with ActivityManager. It does not
 * call initView/initData; BaseMvpActivity does, other screens call them where they need them.
 */
public abstract class BaseActivity extends RxAppCompatActivity implements IBaseView {

    /**
     * Acceleration (m/s², gravity excluded) above which a movement counts as a shake.
     */
    private static final float SHAKE_THRESHOLD = 15f;
    /**
     * Shortest gap, in milliseconds, between two shakes that are acted on; readings inside it are
     * ignored.
     */
    private static final long SHAKE_INTERVAL_MS = 1000;

    private LoadingDialog mLoadingDialog;
    private SensorManager mSensorManager;
    /**
     * Starts at 0, so the first shake always passes the interval check.
     */
    private long mLastShakeTime;

    private final SensorEventListener mShakeListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            // Length of the acceleration vector minus gravity, so a device lying still gives about
            // 0. For example, (24, 10, 5) gives sqrt(701) ≈ 26.5 − 9.81 ≈ 16.7, which is above 15
            // and counts as a shake, while (20, 10, 5) gives about 13.1 and does not.
            double acceleration = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
            long now = System.currentTimeMillis();
            // Both tests must hold: the reading is strong enough, and more than a second has
            // passed since the last shake that was handled.
            if (acceleration > SHAKE_THRESHOLD && now - mLastShakeTime > SHAKE_INTERVAL_MS) {
                mLastShakeTime = now;
                updateViewWhenNightModeChanged();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    /**
     * Screens that switch to night mode on a shake return true.
     */
    protected boolean isNeedSensor() {
        return false;
    }

    protected void updateViewWhenNightModeChanged() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isNeedSensor()) {
            // The manager is kept in a field only so that onPause knows a listener may be
            // registered and can remove it.
            mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            if (mSensorManager != null) {
                Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                if (sensor != null) {
                    mSensorManager.registerListener(mShakeListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The field is non-null only after a resume with isNeedSensor() true. Clearing it keeps a
        // second pause from unregistering again.
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(mShakeListener);
            mSensorManager = null;
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy, while the window it belongs to still
        // exists.
        dismissLoading();
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        // No dialog is shown on a screen that is already closing.
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        // Repeated calls leave one dialog showing rather than stacking new ones.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showMsg(int resId) {
        ToastUtil.getInstance(this).show(resId);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.getInstance(this).show(msg);
    }
}
