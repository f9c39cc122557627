/*
 * Runs the main screen's start-up work after login. It fetches the purchased test banks and the
 * system config independently, each with up to two retries. The config's payment text and QR URL
 * go to MMKV, the splash image is downloaded to a fixed file, and a newer server version starts an
 * APK download. The bank list kept in memory answers isCurBankExpire.
 */
package com.quaridor.zhiyi.mvp.presenter;

import android.content.Intent;
import android.util.Log;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.quaridor.zhiyi.ZhiyiApp;
import com.quaridor.zhiyi.base.BasePresenter;
import com.quaridor.zhiyi.base.rx.BaseObserver;
import com.quaridor.zhiyi.common.AppPathConfig;
import com.quaridor.zhiyi.manager.ActivityManager;
import com.quaridor.zhiyi.mvp.contract.MainContract;
import com.quaridor.zhiyi.mvp.model.MainModel;
import com.quaridor.zhiyi.mvp.model.bean.BaseRsp2;
import com.quaridor.zhiyi.mvp.model.bean.PurchasedBankList;
import com.quaridor.zhiyi.mvp.model.bean.SysConfigInfo;
import com.quaridor.zhiyi.net.RetrofitManager;
import com.quaridor.zhiyi.service.InfoService;
import com.quaridor.zhiyi.ui.activity.MainActivity;
import com.quaridor.zhiyi.utils.MmkvUtil;
import com.quaridor.zhiyi.utils.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {

    private MainModel mMainModel = new MainModel();
    /**
     * Purchased banks as far as this presenter knows. getBankList only appends to this list and
     * nothing here clears it.
     */
    private List<PurchasedBankList.PurchasedBankInfo> mBankInfos = new ArrayList<>();

    @Override
    public void doTaskWhenLogin() {
        // The two requests are started one after the other, and neither waits for the other's
        // result.
        getBankList();
        getSysConfig();
    }

    private void getSysConfig() {
        // retry(2) resubscribes up to two more times, so the request is made at most three times
        // before the error reaches BaseObserver.
        observe(mMainModel.getSysConfig()).retry(2).subscribe(new BaseObserver<BaseRsp2<SysConfigInfo>>(mView) {
            @Override
            public void onNext(BaseRsp2<SysConfigInfo> rsp) {
                if (rsp != null) {
                    SysConfigInfo data = rsp.getData();
                    if (data != null) {
                        MmkvUtil.getInstance().putString("sp_payment_instructions", data.getPaymentInstructions());
                        // The splash and QR paths from the config are appended to the host to form
                        // full URLs.
                        String splashAdUrl = RetrofitManager.getHost() + data.getSplashAdvertisementUrl();
                        String qrCodeUrl = RetrofitManager.getHost() + data.getQrCodeUrl();
                        MmkvUtil.getInstance().putString("sp_qr_code", qrCodeUrl);
                        // download works on its own thread, so this returns at once and the
                        // version check below does not wait for the image.
                        download(splashAdUrl);
                        int cmp = StringUtil.compareVerString("2.1.7", data.getAndroidVersion());
                        if (cmp < 0) {//当前版本比最新版本低
                            // The APK is saved in a downApk folder under the app storage path.
                            String savePath = AppPathConfig.APP_STORAGE_PATH + File.separator + "downApk" + File.separator;
                            AllenVersionChecker checker = AllenVersionChecker.getInstance();
                            UIData uiData = UIData.create();
                            uiData.setTitle("提示");
                            uiData.setContent("版本更新");
                            uiData.setDownloadUrl(RetrofitManager.getHost() + data.getAndroidApkUrl());
                            // downloadOnly builds a download request from uiData, whose title,
                            // text and URL were set just above.
                            DownloadBuilder builder = checker.downloadOnly(uiData);
                            // On cancel, the info service is stopped and ActivityManager is
                            // released. mView is cast to MainActivity here and in executeMission,
                            // so this branch needs that activity as the view.
                            builder.setOnCancelListener(() -> {
                                Intent destroyAllService = new Intent(ZhiyiApp.getInstance(), InfoService.class);
                                MainActivity activity = (MainActivity) mView;
                                activity.stopService(destroyAllService);
                                ActivityManager.getInstance().release();
                            });
                            builder.setDownloadAPKPath(savePath);
                            builder.executeMission((MainActivity) mView);
                        }
                    }
                }
            }
        });
    }


    /**
     * Copies the URL's content into loadingImg.jpg in the app files folder on a new thread, so
     * each call overwrites the same file. Any failure is only printed.
     */
    public static void download(String path) {
        String destPath = ZhiyiApp.getInstance().getFilesDir() + File.separator;
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    URL url = new URL(path);
                    URLConnection conn = url.openConnection();
                    InputStream is = conn.getInputStream();
                    int length = conn.getContentLength();
                    // The length is only logged; the copy below reads until the end of the stream
                    // whatever this value is.
                    Log.e("", "文件长度 = "+length);
                    String fileName = "loadingImg.jpg";
                    // 目标文件
                    File file = new File(destPath + fileName);
                    // try-with-resources closes both the connection stream and the file stream,
                    // even when a read or a write throws.
                    try (is; FileOutputStream fos = new FileOutputStream(file)) {
                        byte[] buf = new byte[1024];
                        int ch = -1;
                        // read returns how many bytes it filled, up to 1024, and only that many
                        // are written, so the last short chunk is copied exactly.
                        while ((ch = is.read(buf)) != -1) {
                            fos.write(buf, 0, ch);
                        }
                    }
                    Log.e("文件不存在", "下载成功！");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Also retried twice. A null or empty list adds nothing; otherwise every entry is appended to
     * mBankInfos.
     */
    public void getBankList() {
        observe(mMainModel.getPurchasedTestBankList()).retry(2).subscribe(new BaseObserver<PurchasedBankList>(mView) {
            @Override
            public void onNext(PurchasedBankList bankList) {
                if (bankList.getList() != null && !bankList.getList().isEmpty()) {
                    mBankInfos.addAll(bankList.getList());
                }
            }
        });
    }

    // A bank missing from the purchased list counts as expired; an empty list means nothing is known yet
    @Override
    public boolean isCurBankExpire(int id) {
        // Example: with ids 3 and 5 held, id 5 gives false and id 7 gives true; before any list
        // has arrived, every id gives false.
        if (!mBankInfos.isEmpty()) {
            for (PurchasedBankList.PurchasedBankInfo bankInfo : mBankInfos) {
                if (bankInfo.getId() == id) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }
}
