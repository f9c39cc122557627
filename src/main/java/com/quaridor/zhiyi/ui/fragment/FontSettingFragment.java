/*
 * A bottom dialog for question display settings. It offers a font-size seek bar and day or night
 * mode, and when the type is 1 it also offers an auto-advance switch. Starting values are read
 * through MmkvUtil and FontSettingPrefsHelper. Mode and auto-advance changes are written back
 * there, while the font progress is only passed to the listener. onViewCreated reads the type from
 * the arguments before initView and initData run, because both methods branch on it.
 */
package com.quaridor.zhiyi.ui.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.kyleduo.switchbutton.SwitchButton;
import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.helper.FontSettingPrefsHelper;
import com.quaridor.zhiyi.utils.MmkvUtil;
import com.xw.repo.BubbleSeekBar;

public class FontSettingFragment extends DialogFragment
{

    @BindView(R.id.frag_font_switch_auto_to_next)
    SwitchButton fragFontSwitchAutoToNext;
    @BindView(R.id.frag_font_bubble_seek)
    BubbleSeekBar fragFontBubbleSeek;
    @BindView(R.id.frag_font_tv_day_mode)
    TextView fragFontTvDayMode;
    @BindView(R.id.frag_font_tv_night_mode)
    TextView fragFontTvNightMode;
    @BindView(R.id.frag_font_tv_auto_to_next)
    TextView fragFontTvAutoToNext;

    private Unbinder unbinder;
    private OnClickFontSettingListener mOnClickFontSettingListener;
    private int type;

    /**
     * Type 1 shows the auto-advance option. Per the comment in initView, any other value is the
     * exam case, where that option is hidden.
     */
    public static FontSettingFragment getInstance(int type)
    {
        FontSettingFragment fragment = new FontSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("practice_or_exam_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The slide animation and the transparent background are applied to the dialog window
        // before the layout is inflated.
        getDialog().getWindow().setWindowAnimations(R.style.bottom_menu_animation);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.frag_font_setting, container, false);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // If the argument is missing the default is 1, so the dialog falls back to the layout with
        // the auto-advance switch.
        type = getArguments().getInt("practice_or_exam_type", 1);
        initView();
        initData();
    }

    private void initView()
    {
        if(type == 1){
            // Each toggle is saved at once, so no separate save step is needed on dismiss.
            fragFontSwitchAutoToNext.setOnCheckedChangeListener((buttonView, isChecked) -> {
                FontSettingPrefsHelper.setIsAutoToNextIfRight(isChecked);
            });
        }else { // 考试时，隐藏没用到的选项
            fragFontTvAutoToNext.setVisibility(View.GONE);
            fragFontSwitchAutoToNext.setVisibility(View.GONE);
        }

        // With no stored value the bar starts at 50.
        int fontProgress = MmkvUtil.getInstance().getInt("sp_question_text_font_progress", 50);
        fragFontBubbleSeek.setProgress(fontProgress);
        // Only getProgressOnFinally is overridden, so the adapter ignores the seek bar's other
        // progress callbacks. The listener is null-checked because it is optional.
        fragFontBubbleSeek.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter()
        {
            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser)
            {
                if (mOnClickFontSettingListener != null)
                {
                    mOnClickFontSettingListener.onFontChanged(progress);
                }
            }
        });

        // 0 means day and 1 means night, and day is the default when nothing is stored.
        int mode = MmkvUtil.getInstance().getInt("sp_day_or_night_mode", 0);
        updateDayOrNightMode(mode);
    }

    /**
     * For 0 or 1 exactly one label is selected. Any other value leaves both labels unselected.
     */
    private void updateDayOrNightMode(int mode)
    {
        fragFontTvDayMode.setSelected(mode == 0);
        fragFontTvNightMode.setSelected(mode == 1);
    }

    private void initData()
    {
        // The switch is only filled in for type 1, which matches initView hiding it otherwise.
        if(type == 1){
            boolean autoToNextIfRight = FontSettingPrefsHelper.isAutoToNextIfRight();
            fragFontSwitchAutoToNext.setChecked(autoToNextIfRight);
        }
    }


    /**
     * Window size is set in onStart, when the dialog window exists: full width, wrapped height,
     * pinned to the bottom, with 0.3 dimming behind it.
     */
    @Override
    public void onStart()
    {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.dimAmount = 0.3f;
        dialogWindow.setAttributes(lp);
    }

    @OnClick({R.id.frag_font_tv_day_mode, R.id.frag_font_tv_night_mode, R.id.frag_font_iv_add_memorandum})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.frag_font_tv_day_mode:
                setDayOrNightMode(0);
                break;
            case R.id.frag_font_tv_night_mode:
                setDayOrNightMode(1);
                break;
            default:
                break;
        }
    }

    /**
     * The mode is persisted first, then the labels are updated, then the optional listener is
     * told. For example, tapping night stores 1 under sp_day_or_night_mode and selects only the
     * night label.
     */
    private void setDayOrNightMode(int mode)
    {
        MmkvUtil.getInstance().putInt("sp_day_or_night_mode", mode);
        updateDayOrNightMode(mode);
        if (mOnClickFontSettingListener != null)
        {
            mOnClickFontSettingListener.onModeChanged(mode);
        }
    }

    /**
     * The listener hears about the dismissal after the base class has handled it.
     */
    @Override
    public void onDismiss(DialogInterface dialog)
    {
        super.onDismiss(dialog);
        if (mOnClickFontSettingListener != null)
        {
            mOnClickFontSettingListener.onDismiss();
        }
    }

    /**
     * After unbind the bound view fields are null, so no code may touch them once the view is
     * destroyed.
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        unbinder.unbind();
    }


    public void setOnClickFontSettingListener(OnClickFontSettingListener onClickFontSettingListener)
    {
        this.mOnClickFontSettingListener = onClickFontSettingListener;
    }

    /**
     * Callbacks sent from the dialog to its host. onModeChanged receives the same 0 or 1 value
     * that is stored in MMKV.
     */
    public interface OnClickFontSettingListener
    {
        void onFontChanged(int progress);

        void onModeChanged(int day0OrNight1);

        void onDismiss();
    }
}
