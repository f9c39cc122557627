/*
 * Stand-in for BubbleSeekBar (com.xw.repo.BubbleSeekBar, not served): only the members this app
 * calls, drawn as a plain track with a thumb (no bubble).
 */
package com.xw.repo;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quaridor.zhiyi.R;

/**
 * Horizontal slider from min to max. With a section count and auto adjust, the thumb snaps to the
 * nearest section mark when released.
 */
public class BubbleSeekBar extends View {
    private final float mMin;
    private final float mMax;
    private float mProgress;
    private final int mSectionCount;
    private final boolean mAutoAdjustSectionMark;
    private final boolean mShowSectionMark;
    private final int mTrackSize;
    private final int mSecondTrackSize;
    private final int mThumbRadius;
    /**
     * Colours and sizes are fixed in this stub. The library reads them from attributes such as
     * bsb_track_color, bsb_second_track_color, bsb_thumb_color and bsb_track_size.
     */
    private final int mTrackColor = Color.LTGRAY;
    private final int mSecondTrackColor = 0xFF3F7CF4;
    private final int mThumbColor = 0xFF3F7CF4;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnProgressChangedListener mProgressListener;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BubbleSeekBar, defStyleAttr, 0);
        mMin = ta.getFloat(R.styleable.BubbleSeekBar_bsb_min, 0f);
        float max = ta.getFloat(R.styleable.BubbleSeekBar_bsb_max, 100f);
        mMax = max > mMin ? max : mMin + 1;
        mProgress = mMin;
        mSectionCount = Math.max(0, ta.getInteger(R.styleable.BubbleSeekBar_bsb_section_count, 10));
        mAutoAdjustSectionMark = ta.getBoolean(R.styleable.BubbleSeekBar_bsb_auto_adjust_section_mark, false);
        mShowSectionMark = ta.getBoolean(R.styleable.BubbleSeekBar_bsb_show_section_mark, false);
        ta.recycle();
        mTrackSize = Math.round(2 * density);
        mSecondTrackSize = Math.round(4 * density);
        mThumbRadius = Math.round(8 * density);
    }

    public void setProgress(float progress) {
        mProgress = clamp(progress);
        invalidate();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener onProgressChangedListener) {
        mProgressListener = onProgressChangedListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = mThumbRadius * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft() + mThumbRadius;
        float right = getWidth() - getPaddingRight() - mThumbRadius;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float thumbX = left + (right - left) * (mProgress - mMin) / (mMax - mMin);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(mTrackColor);
        mPaint.setStrokeWidth(mTrackSize);
        canvas.drawLine(thumbX, cy, right, cy, mPaint);
        mPaint.setColor(mSecondTrackColor);
        mPaint.setStrokeWidth(mSecondTrackSize);
        canvas.drawLine(left, cy, thumbX, cy, mPaint);
        if (mShowSectionMark && mSectionCount > 0) {
            for (int i = 0; i <= mSectionCount; i++) {
                float x = left + (right - left) * i / mSectionCount;
                mPaint.setColor(x <= thumbX ? mSecondTrackColor : mTrackColor);
                canvas.drawCircle(x, cy, mSecondTrackSize, mPaint);
            }
        }
        mPaint.setColor(mThumbColor);
        canvas.drawCircle(thumbX, cy, mThumbRadius, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                // This stub moves the thumb to any touched point at once. The library drags only
                // from the thumb unless bsb_touch_to_seek is set.
                trackTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                trackTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                // The snap to the nearest mark is instant here, and getProgressOnFinally follows
                // straight away. The library first animates the thumb to the mark and reports the
                // final progress when that animation ends.
                if (mAutoAdjustSectionMark && mSectionCount > 0) {
                    float step = (mMax - mMin) / mSectionCount;
                    float snapped = mMin + Math.round((mProgress - mMin) / step) * step;
                    if (snapped != mProgress) {
                        mProgress = snapped;
                        invalidate();
                        notifyChanged();
                    }
                }
                if (mProgressListener != null) {
                    mProgressListener.getProgressOnFinally(this, Math.round(mProgress), mProgress, true);
                }
                return true;
            default:
                return true;
        }
    }

    private void trackTo(float x) {
        float left = getPaddingLeft() + mThumbRadius;
        float right = getWidth() - getPaddingRight() - mThumbRadius;
        float progress = right > left ? clamp(mMin + (x - left) / (right - left) * (mMax - mMin)) : mProgress;
        if (progress != mProgress) {
            mProgress = progress;
            invalidate();
            notifyChanged();
        }
    }

    private void notifyChanged() {
        if (mProgressListener != null) {
            mProgressListener.onProgressChanged(this, Math.round(mProgress), mProgress, true);
        }
    }

    private float clamp(float progress) {
        return Math.max(mMin, Math.min(mMax, progress));
    }

    public interface OnProgressChangedListener {

        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    /**
     * Empty listener to override only the callbacks needed.
     */
    public abstract static class OnProgressChangedListenerAdapter implements OnProgressChangedListener {

        @Override
        public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
        }

        @Override
        public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
        }
    }
}
