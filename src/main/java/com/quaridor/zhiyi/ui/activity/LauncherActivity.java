/*
 * Splash screen that shows a saved startup picture when one exists and a bundled one otherwise.
 * After a short countdown it opens the main screen for a stored user id of zero or more and the
 * login screen for anything else. It then closes itself.
 */
package com.quaridor.zhiyi.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.ZhiyiApp;
import com.quaridor.zhiyi.base.BaseActivity;
import com.quaridor.zhiyi.helper.UserPrefsHelper;
import com.quaridor.zhiyi.utils.AppUtil;

import java.io.File;

/**
 * @desc   : 启动页面
 */
public class LauncherActivity extends BaseActivity {
  public final int MSG_WHAT_COUNT_DOWN = 10;
  private int     mCount               = 2;

  @BindView(R.id.container) ImageView mContainer;

  /**
   * Trace with mCount at 2. The first message schedules another in a second and drops the count to
   * 1. The next schedules again and drops it to 0. The third starts the next screen, so the switch
   * comes about two seconds after onCreate.
   */
  private Handler handler = new Handler() {
    @Override public void handleMessage(Message msg) {
      if (msg.what == MSG_WHAT_COUNT_DOWN) {
        if (mCount > 0) {
          handler.sendEmptyMessageDelayed(MSG_WHAT_COUNT_DOWN, 1000);
        } else {
          startActivity();
        }
        mCount--;
      }
    }
  };

  @Override protected int getLayoutId() {
    return R.layout.act_launcher;
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    File file =
        new File(ZhiyiApp.getInstance().getFilesDir() + File.separator + "loadingImg.jpg");
    if (file.exists()) {
      // Memory and disk caching are skipped so a replaced file under the same name is read fresh
      // on each launch.
      Glide.with(this).load(file.getAbsoluteFile()).skipMemoryCache(true).diskCacheStrategy(
          DiskCacheStrategy.NONE).into(mContainer);
    } else {
      Glide.with(this).load(R.mipmap.bg_welcome).into(mContainer);
    }
    handler.sendEmptyMessage(MSG_WHAT_COUNT_DOWN);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // A screen left during the countdown opens nothing later.
    handler.removeCallbacksAndMessages(null);
  }

  private void startActivity() {
    if (UserPrefsHelper.getUid() >= 0) {
      AppUtil.startActivity(this, MainActivity.class);
    } else {
      AppUtil.startActivity(this, LoginActivity.class);
    }
    // Finishing removes the splash from the back stack.
    finish();
  }
}
