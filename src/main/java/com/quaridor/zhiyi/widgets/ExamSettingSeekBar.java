/*
 * A settings row that shows a title with either a BubbleSeekBar or a numeric text field with a
 * unit. Seek bar mode is the default and reports progress to an optional listener. setInputType
 * switches to the field, hides the seek bar and installs a watcher that clamps typed values into 0
 * up to a maximum. getInputNum reads the field back.
 */
package com.quaridor.zhiyi.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.utils.StringUtil;
import com.xw.repo.BubbleSeekBar;

public class ExamSettingSeekBar extends FrameLayout {
    @BindView(R.id.exam_setting_title)
    TextView mExamSettingTitle;
    @BindView(R.id.exam_setting_seek)
    BubbleSeekBar mExamSettingSeek;
    @BindView(R.id.et_input)
    EditText mEtInput;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.exam_setting_ll_input)
    LinearLayout mExamSettingSeekLlInput;
    /**
     * Kept so the next setInputType can remove it before installing a new one.
     */
    private TextWatcher mInputWatcher;

    public ExamSettingSeekBar(@NonNull Context context) {
        this(context, null);
    }

    public ExamSettingSeekBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExamSettingSeekBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Inflates with this view as parent and binds the fields, so every setter below depends on the
     * constructor having run this.
     */
    private void initView(Context context, @Nullable AttributeSet attrs) {
        View view = View.inflate(context, R.layout.layout_exam_setting_seekbar, this);
        ButterKnife.bind(this, view);
        // Only the integer progress is forwarded; the float value and the fromUser flag are
        // dropped.
        mExamSettingSeek.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                if (mOnSeekBarProgressChangedListener != null) {
                    mOnSeekBarProgressChangedListener.onProgressChanged(progress);
                }
            }
        });
    }

    public void setTitle(String title) {
        mExamSettingTitle.setText(title);
    }

    public void setProgress(int progress) {
        mExamSettingSeek.setProgress(progress);
    }

    /**
     * Once setInputType has installed its watcher, this text is clamped the same way as typed
     * input.
     */
    public void setInputContent(int content) {
        mEtInput.setText(String.valueOf(content));
    }

    /**
     * Each call replaces the previous TextWatcher, so the input clamps to the latest num.
     */
    public void setInputType(int num, String unit) {
        mExamSettingSeekLlInput.setVisibility(VISIBLE);
        mExamSettingSeek.setVisibility(GONE);
        mTvUnit.setText(unit);
        // Removing first stops the old watcher from clamping the new value to the old maximum:
        // going from 50 to 100 with it still attached would turn 100 into 50.
        mEtInput.removeTextChangedListener(mInputWatcher);
        mEtInput.setText(String.valueOf(num));
        mEtInput.addTextChangedListener(mInputWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                if (!TextUtils.isEmpty(content)) {
                    // Typed values above num are clamped to num with the cursor moved to the end,
                    // so with num 100 the input 150 becomes 100. The setText re-enters this
                    // watcher, which then finds the value in range and stops. Text that is no int,
                    // such as more digits than an int holds, is clamped to num too.
                    int value;
                    try {
                        value = Integer.parseInt(content);
                    } catch (NumberFormatException e) {
                        value = Integer.MAX_VALUE;
                    }
                    if (value > num) {
                        mEtInput.setText(String.valueOf(num));
                        mEtInput.setSelection(String.valueOf(num).length());
                    } else if (value < 0) {
                        mEtInput.setText("0");
                    }
                }
            }
        });
    }

    /**
     * Text judged empty by StringUtil.isEmpty gives 0; anything else is parsed as an int.
     */
    public int getInputNum() {
        String input = mEtInput.getText().toString();
        if (!StringUtil.isEmpty(input)) {
            return Integer.parseInt(input);
        }
        return 0;
    }

    /**
     * Receives the seek bar's integer progress on each change.
     */
    public interface OnSeekBarProgressChangedListener {
        void onProgressChanged(int progress);
    }

    /**
     * While it is null, progress changes are not reported.
     */
    private OnSeekBarProgressChangedListener mOnSeekBarProgressChangedListener;

    /**
     * Passing null stops progress reports.
     */
    public void setOnSeekBarProgressChangedListener(OnSeekBarProgressChangedListener listener) {
        mOnSeekBarProgressChangedListener = listener;
    }
}
