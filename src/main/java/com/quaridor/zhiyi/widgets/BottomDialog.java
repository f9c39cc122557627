/*
 * Shows a caller-supplied layout in a full-width dialog at the bottom of the screen. The
 * constructor only stores the layout and the click ids. onCreate inflates the layout and makes
 * this dialog the click listener of each id it finds. A tap asks for dismissal first and then
 * tells the optional listener which view was hit.
 */
package com.quaridor.zhiyi.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;

import com.quaridor.zhiyi.R;

/**
 * Full-width dialog at the bottom of the screen showing the given layout. A tap on any of the
 * given ids closes it and is passed to the listener.
 */
public class BottomDialog extends Dialog implements View.OnClickListener {
    private final int mLayoutResId;
    /**
     * Not copied. It is read only in onCreate, so a null array would throw there.
     */
    private final int[] mClickIds;
    private OnBottomMenuItemClickListener mOnBottomMenuItemClickListener;

    public BottomDialog(Context context, @LayoutRes int layoutResId, int[] clickIds) {
        super(context, R.style.CustomDialog);
        mLayoutResId = layoutResId;
        mClickIds = clickIds;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_menu_animation);
        setContentView(mLayoutResId);
        // A MATCH_PARENT width overrides the dialog window's default width, so the sheet spans the
        // whole screen.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        setCanceledOnTouchOutside(true);
        for (int id : mClickIds) {
            View view = findViewById(id);
            // Ids that are not in the layout are skipped silently instead of failing.
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View view) {
        dismiss();
        // The listener is optional. With none set, a tap only closes the dialog.
        if (mOnBottomMenuItemClickListener != null) {
            mOnBottomMenuItemClickListener.onBottomMenuItemClick(this, view);
        }
    }

    public void setOnBottomMenuItemClickListener(OnBottomMenuItemClickListener onBottomMenuItemClickListener) {
        mOnBottomMenuItemClickListener = onBottomMenuItemClickListener;
    }

    public interface OnBottomMenuItemClickListener {
        void onBottomMenuItemClick(BottomDialog dialog, View view);
    }
}
