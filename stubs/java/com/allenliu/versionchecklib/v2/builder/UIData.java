/*
 * Stand-in for AllenVersionChecker (com.allenliu.versionchecklib.v2, not served): only the members
 * this app calls.
 */
package com.allenliu.versionchecklib.v2.builder;

/**
 * What the update dialog shows, and the APK to download.
 */
public class UIData {
    private String mTitle;
    private String mContent;
    private String mDownloadUrl;

    private UIData() {
    }

    public static UIData create() {
        return new UIData();
    }

    public UIData setTitle(String title) {
        mTitle = title;
        return this;
    }

    public UIData setContent(String content) {
        mContent = content;
        return this;
    }

    public UIData setDownloadUrl(String downloadUrl) {
        mDownloadUrl = downloadUrl;
        return this;
    }

    String getTitle() {
        return mTitle;
    }

    String getContent() {
        return mContent;
    }

    String getDownloadUrl() {
        return mDownloadUrl;
    }
}
