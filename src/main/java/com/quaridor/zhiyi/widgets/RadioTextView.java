/*
 * Horizontal row that inflates its own layout and keeps its radio button in step with the row's
 * selected state. Clicking the row only notifies the registered listener and never changes the
 * selection, so selection changes only through setSelected. isLayoutRadioSelected reads the same
 * state that setSelected writes, so the mark and the reported value always agree.
 */
package com.quaridor.zhiyi.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quaridor.zhiyi.R;

/**
 * Row with a radio mark, a title and a price. The selected state of the view drives the mark and
 * is what isLayoutRadioSelected reports.
 */
public class RadioTextView extends LinearLayout {
    private RadioButton mRbRadio;
    private TextView mTvTitle;
    private TextView mTvPrice;
    private OnRadioTvClickListener mOnRadioTvClickListener;

    public RadioTextView(Context context) {
        this(context, null);
    }

    public RadioTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        View.inflate(context, R.layout.layout_radio_text_view, this);
        mRbRadio = findViewById(R.id.widgets_radio_rb);
        mTvTitle = findViewById(R.id.widgets_radio_tv_title);
        mTvPrice = findViewById(R.id.widgets_radio_tv_price);
        // Copies any selected state set before the radio existed, because setSelected skips the
        // radio while it is still null.
        mRbRadio.setChecked(isSelected());
        setOnClickListener(v -> {
            if (mOnRadioTvClickListener != null) {
                mOnRadioTvClickListener.onRadioTvClick();
            }
        });
    }

    public void setRadioInfo(String title, String price) {
        mTvTitle.setText(title);
        mTvPrice.setText(price);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // mRbRadio is assigned only after inflation in the constructor, so a call that comes
        // earlier sets only the view state and must not touch the radio.
        if (mRbRadio != null) {
            mRbRadio.setChecked(selected);
        }
    }

    public boolean isLayoutRadioSelected() {
        return isSelected();
    }

    public void setOnRadioTvClickListener(OnRadioTvClickListener onRadioTvClickListener) {
        mOnRadioTvClickListener = onRadioTvClickListener;
    }

    public interface OnRadioTvClickListener {
        void onRadioTvClick();
    }
}
