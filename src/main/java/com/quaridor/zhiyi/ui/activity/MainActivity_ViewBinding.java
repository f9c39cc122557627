/*
 * Finds act_main_navi_bar in the given root view and stores it in the activity's field, then sets
 * that field back to null on unbind. Unbind can run only once, because it clears its own target.
 */
package com.quaridor.zhiyi.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.quaridor.zhiyi.R;

/**
 * Binds only the bottom navigation bar, so there are no click listeners to clear.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Fails at bind time if the view is missing or is not a BottomNavigationBar. The quoted field
    // name goes into that error message.
    target.mActMainNaviBar = Utils.findRequiredViewAsType(source, R.id.act_main_navi_bar, "field 'mActMainNaviBar'", BottomNavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field means a second unbind throws at the check above.
    this.target = null;

    target.mActMainNaviBar = null;
  }
}
