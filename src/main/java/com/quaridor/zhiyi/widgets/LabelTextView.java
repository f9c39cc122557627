/*
 * A horizontal row, centred vertically, that inflates its own layout into itself. It reads the
 * label once from the android:text attribute and exposes the value through a setter and a getter.
 */
package com.quaridor.zhiyi.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaridor.zhiyi.R;

/**
 * Clickable row: label (the android:text of the row), value and an arrow.
 */
public class LabelTextView extends LinearLayout {
    private TextView mTvLabel;
    private TextView mTvValue;

    public LabelTextView(Context context) {
        this(context, null);
    }

    public LabelTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Inflating with this as the root attaches the children directly, which is why the
        // findViewById calls right after can find them.
        View.inflate(context, R.layout.layout_label_text_view, this);
        mTvLabel = findViewById(R.id.widgets_label_tv_label);
        mTvValue = findViewById(R.id.widgets_label_tv_value);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LabelTextView);
        // With no android:text attribute this returns null, and the label shows as empty.
        mTvLabel.setText(ta.getText(R.styleable.LabelTextView_android_text));
        // Recycled right after the single read, because a recycled TypedArray must not be used
        // again.
        ta.recycle();
    }

    public void setLabelValue(String value) {
        mTvValue.setText(value);
    }

    public String getLabelValue() {
        // Returns an empty string until a value has been set.
        return mTvValue.getText().toString();
    }
}
