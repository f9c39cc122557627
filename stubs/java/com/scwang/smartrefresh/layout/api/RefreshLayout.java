/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served): only the
 * members this app calls.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The refresh layout as the refresh listener sees it.
 */
public interface RefreshLayout {

    void setOnRefreshListener(OnRefreshListener listener);

    void finishRefresh();
}
