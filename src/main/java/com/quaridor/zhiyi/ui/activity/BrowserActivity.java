/*
 * Shows either a web page in an X5WebView or a local document in a TbsReaderView, chosen from
 * intent extras. onCreate reads the url, file path and open-file flag, sets up the title bar and a
 * more menu, and posts handler message 1 with a 50 ms delay. Message 1 runs init, which builds the
 * web view and its clients and posts message 2 after 100 ms to load the url. In file mode message
 * 1 is removed before it fires, so mWebView stays null and the reader view shows the file instead.
 */
package com.quaridor.zhiyi.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.base.BaseActivity;
import com.quaridor.zhiyi.utils.AppUtil;
import com.quaridor.zhiyi.utils.FileUtil;
import com.quaridor.zhiyi.utils.ToastUtil;
import com.quaridor.zhiyi.widgets.BottomDialog;
import com.quaridor.zhiyi.widgets.LoadingDialog;
import com.quaridor.zhiyi.widgets.X5WebView;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.TbsReaderView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;

/**
 * 浏览器界面
 */

public class BrowserActivity extends BaseActivity {
    /**
     * Created in init; shown when a page starts and dismissed on page finish or at 100 percent
     * progress.
     */
    private LoadingDialog mLoadingDialog;
    private TextView mTitle;
    private ViewGroup mViewParent;
    private ImageView mBack;
    private X5WebView mWebView;
    /**
     * File mode needs this flag true and a non-empty filePath; otherwise the url is loaded.
     */
    private boolean isOpenFile;
    private String filePath;

    private String url;
    private TextView mTvRight;

    @Override
    public int getLayoutId() {
        return R.layout.act_browser;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        url = this.getIntent().getStringExtra("key_web_view_url");
        filePath = this.getIntent().getStringExtra("key_web_view_file_path");
        isOpenFile = this.getIntent().getBooleanExtra("key_web_view_is_open_file", false);


        // Build.VERSION.SDK is a string, so it is parsed; any exception is swallowed and the
        // window simply keeps its flags.
        try {
            if (Integer.parseInt(android.os.Build.VERSION.SDK) >= 11) {
                getWindow().setFlags(
                        android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }
        mTitle = findViewById(R.id.bar_title_tv_title);
        mBack = findViewById(R.id.bar_title_iv_left);
        mBack.setVisibility(View.VISIBLE);
        mBack.setImageResource(R.mipmap.ic_arrow_left);
        mBack.setOnClickListener(v -> {
            onBackPressed();
        });
        mTvRight = findViewById(R.id.bar_title_tv_right);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(R.string.more);
        mTvRight.setOnClickListener(v -> {
            // 显示底部弹窗，提供菜单选项
            BottomDialog bottomDialog = new BottomDialog(BrowserActivity.this, R.layout.dia_bottom_browser_more, new int[]{R.id.dia_open_by_browser, R.id.dia_cancel});
            // Only the open-in-browser item acts, handing the url from the intent to
            // AppUtil.startBrowser.
            bottomDialog.setOnBottomMenuItemClickListener((dialog, view) -> {
                if (view.getId() == R.id.dia_open_by_browser) {
                    AppUtil.startBrowser(BrowserActivity.this, url);
                }
            });
            bottomDialog.show();
        });
        mViewParent = findViewById(R.id.act_browser_ll);

        // 延迟初始化 X5WebView
        mHandler.sendEmptyMessageDelayed(1, 50);
        // Created in both modes, because onDestroy calls onStop on it without a null check.
        tbsReaderView = new TbsReaderView(this, readerCallback);
        if (!TextUtils.isEmpty(filePath) && isOpenFile) {
            // Cancelling message 1 means init never runs, so neither mWebView nor the loading
            // dialog is created and message 2 is never sent.
            mHandler.removeMessages(1);
            mTitle.setText(FileUtil.getSimpleFileName(filePath));
            mViewParent.addView(tbsReaderView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            openFile();
        }
    }

    /**
     * Shows a toast when the path does not exist, then asks the reader to preopen by file
     * extension. It opens the file only if preOpen returns true, passing the path and the external
     * storage root as tempPath.
     */
    private void openFile() {
        // 判断文件是否存在
        File file = new File(filePath);
        if (!file.exists()) {
            ToastUtil.getInstance(this).show("文件不存在");
        }

        Bundle localBundle = new Bundle();
        localBundle.putString("filePath", filePath);
        localBundle.putString("tempPath", Environment.getExternalStorageDirectory().getPath());
        boolean result = tbsReaderView.preOpen(FileUtil.getFilePostfix(filePath), false);
        if (result) {
            tbsReaderView.openFile(localBundle);
        }
    }

    TbsReaderView tbsReaderView;

    /**
     * Reader actions are received but ignored.
     */
    TbsReaderView.ReaderCallback readerCallback = new TbsReaderView.ReaderCallback() {
        @Override
        public void onCallBackAction(Integer integer, Object o, Object o1) {

        }
    };

    /**
     * The loading dialog is built before the clients that show it. The url load is posted 100 ms
     * later as message 2, after the clients and cookie sync are in place.
     */
    private void init() {
        mLoadingDialog = new LoadingDialog(this);
        mWebView = new X5WebView(this, null);
        mViewParent.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String pageUrl) {
                // Every link is loaded in this same view and true is returned, so navigation stays
                // here and fills the history that onBackPressed walks.
                mWebView.loadUrl(pageUrl);
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String pageUrl, Bitmap bitmap) {
                super.onPageStarted(webView, pageUrl, bitmap);
                mLoadingDialog.show();
            }

            @Override
            public void onPageFinished(WebView webView, String pageUrl) {
                super.onPageFinished(webView, pageUrl);
                mLoadingDialog.dismiss();
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                // Cancelling the handler stops the load of a page with a certificate error.
                sslErrorHandler.cancel();
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsConfirm(WebView webView, String pageUrl, String message, JsResult jsResult) {
                return super.onJsConfirm(webView, pageUrl, message, jsResult);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                mTitle.setText(title);
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                // A second dismissal point beside onPageFinished.
                if (newProgress == 100) {
                    mLoadingDialog.dismiss();
                }
            }

            @Override
            public boolean onJsAlert(WebView webView, String pageUrl, String message, JsResult jsResult) {
                return super.onJsAlert(null, pageUrl, message, jsResult);
            }
        });

        // The sync manager instance is created before getInstance is used.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
        mHandler.sendEmptyMessageDelayed(2, 100);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent's data URI loads in the existing web view; it is ignored in file mode or
        // before init, when mWebView is null.
        if (intent != null && mWebView != null && intent.getData() != null) {
            mWebView.loadUrl(intent.getData().toString());
        }
    }

    /**
     * Message 1 runs init and message 2 loads the url; message 2 only arrives after init, since
     * init itself posts it, so mWebView is set by then.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    init();
                    break;
                case 2:
                    mWebView.loadUrl(url);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onBackPressed() {
        if (mWebView != null) {
            // Back steps through page history before leaving the activity.
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Drops pending messages 1 and 2 so init or a load cannot run after destroy.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mWebView != null) {
            // The view is detached from its parent, blanked, stopped and stripped of its clients
            // before destroy.
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.loadUrl("about:blank");
            mWebView.stopLoading();
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.destroy();
        }
        tbsReaderView.onStop();
        super.onDestroy();
    }
}
