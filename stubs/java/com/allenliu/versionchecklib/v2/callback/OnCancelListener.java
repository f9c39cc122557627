/*
 * Stand-in for AllenVersionChecker (com.allenliu.versionchecklib.v2, not served): only the members
 * this app calls.
 */
package com.allenliu.versionchecklib.v2.callback;

/**
 * Called when the user declines the update.
 */
public interface OnCancelListener {

    void onCancel();
}
