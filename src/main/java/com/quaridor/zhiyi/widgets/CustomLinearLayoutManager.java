/*
 * A linear layout manager that passes its three constructor arguments unchanged to
 * LinearLayoutManager and adds no behaviour of its own.
 */
package com.quaridor.zhiyi.widgets;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager of the practice pager.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
