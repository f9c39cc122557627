/*
 * Assigns FontSettingFragment's five view fields from a source view and attaches debounced click
 * listeners to the day label, the night label and the memorandum icon. All three listeners forward
 * to the fragment's onViewClicked. unbind clears the fields and the listeners and throws if called
 * a second time.
 */
package com.quaridor.zhiyi.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.quaridor.zhiyi.R;
import com.xw.repo.BubbleSeekBar;

public class FontSettingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which uses null here to reject a repeated call.
   */
  private FontSettingFragment target;

  /**
   * The three view fields keep the clickable views so their listeners can be removed in unbind.
   */
  private View view7f090169;

  private View view7f09016a;

  private View view7f090165;

  /**
   * The source must contain every id looked up here, otherwise the Utils lookup throws and binding
   * stops.
   */
  @UiThread
  public FontSettingFragment_ViewBinding(final FontSettingFragment target, View source) {
    this.target = target;

    View view;
    target.fragFontSwitchAutoToNext = Utils.findRequiredViewAsType(source, R.id.frag_font_switch_auto_to_next, "field 'fragFontSwitchAutoToNext'", SwitchButton.class);
    target.fragFontBubbleSeek = Utils.findRequiredViewAsType(source, R.id.frag_font_bubble_seek, "field 'fragFontBubbleSeek'", BubbleSeekBar.class);
    // The raw view is looked up once so it can be cast into the field and also receive the click
    // listener.
    view = Utils.findRequiredView(source, R.id.frag_font_tv_day_mode, "field 'fragFontTvDayMode' and method 'onViewClicked'");
    target.fragFontTvDayMode = Utils.castView(view, R.id.frag_font_tv_day_mode, "field 'fragFontTvDayMode'", TextView.class);
    view7f090169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_font_tv_night_mode, "field 'fragFontTvNightMode' and method 'onViewClicked'");
    target.fragFontTvNightMode = Utils.castView(view, R.id.frag_font_tv_night_mode, "field 'fragFontTvNightMode'", TextView.class);
    view7f09016a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fragFontTvAutoToNext = Utils.findRequiredViewAsType(source, R.id.frag_font_tv_auto_to_next, "field 'fragFontTvAutoToNext'", TextView.class);
    // The memorandum icon only gets a listener and has no fragment field.
    view = Utils.findRequiredView(source, R.id.frag_font_iv_add_memorandum, "method 'onViewClicked'");
    view7f090165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * target is cleared before anything else, so a second call throws before it can reach the fields
   * that are already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    FontSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragFontSwitchAutoToNext = null;
    target.fragFontBubbleSeek = null;
    target.fragFontTvDayMode = null;
    target.fragFontTvNightMode = null;
    target.fragFontTvAutoToNext = null;

    // The listeners captured the fragment, so they are removed to keep the views from referencing
    // it afterwards.
    view7f090169.setOnClickListener(null);
    view7f090169 = null;
    view7f09016a.setOnClickListener(null);
    view7f09016a = null;
    view7f090165.setOnClickListener(null);
    view7f090165 = null;
  }
}
