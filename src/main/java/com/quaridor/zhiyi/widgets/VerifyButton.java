/*
 * A TextView used as a code-request button. requestSendVerifyNumber calls the listener once,
 * disables the view and starts a 60-second CountDownTimer that rewrites the label each second.
 * stopCountDown, reached when the timer ends or the view is detached, restores the saved label and
 * re-enables the view. The timer field doubles as the busy flag, so requests made during a
 * countdown are ignored.
 */
package com.quaridor.zhiyi.widgets;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.quaridor.zhiyi.R;

/**
 * "Get code" button: requestSendVerifyNumber fires the callback, then the button stays disabled and
 * counts down until a code can be requested again.
 */
public class VerifyButton extends AppCompatTextView {
    private static final int COUNT_DOWN_SECONDS = 60;

    private OnVerifyBtnClick mOnVerifyBtnClick;
    private CountDownTimer mCountDownTimer;
    private CharSequence mNormalText;

    public VerifyButton(Context context) {
        this(context, null);
    }

    public VerifyButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public VerifyButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (TextUtils.isEmpty(getText())) {
            setText(R.string.widgets_verify_get);
        }
    }

    public void setOnVerifyBtnClick(OnVerifyBtnClick onVerifyBtnClick) {
        mOnVerifyBtnClick = onVerifyBtnClick;
    }

    public void requestSendVerifyNumber() {
        if (mCountDownTimer != null) {
            return;
        }
        if (mOnVerifyBtnClick != null) {
            mOnVerifyBtnClick.onClick();
        }
        // Saved so stopCountDown puts back whatever label was shown before, not only the default
        // text.
        mNormalText = getText();
        setEnabled(false);
        mCountDownTimer = new CountDownTimer(COUNT_DOWN_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up so the label does not drop a second early. For example, 58,001 ms left
                // gives (58,001 + 999) / 1000 = 59.
                setText(getContext().getString(R.string.widgets_verify_resend, (int) ((millisUntilFinished + 999) / 1000)));
            }

            @Override
            public void onFinish() {
                stopCountDown();
            }
        };
        // Shown at once because start() only posts the timer's first tick, so without this line
        // the old label would stay visible until that tick runs.
        setText(getContext().getString(R.string.widgets_verify_resend, COUNT_DOWN_SECONDS));
        mCountDownTimer.start();
    }

    private void stopCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        setText(mNormalText);
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels a running timer so it stops editing a view that has left the window, and leaves
        // the button enabled and restored for reuse.
        if (mCountDownTimer != null) {
            stopCountDown();
        }
        super.onDetachedFromWindow();
    }

    public interface OnVerifyBtnClick {
        void onClick();
    }
}
