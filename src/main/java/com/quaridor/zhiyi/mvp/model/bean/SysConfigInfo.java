/*
 * Holds app configuration strings: the latest Android version, the splash ad image URL, the APK
 * download URL, payment instructions and a reward QR code URL. Each one has a plain getter and
 * setter, and none is checked or parsed here.
 */
package com.quaridor.zhiyi.mvp.model.bean;

public class SysConfigInfo {
    private String androidLatestVersion;     //Android最新版本
    private String splashAdvertisementUrl;   //启动页广告图片地址
    private String androidApkUrl;            //Android安装包下载地址
    private String paymentInstructions;      //付款说明
    private String qrCodeUrl;                //赞赏码
    public String getQrCodeUrl() { return qrCodeUrl; }
    public void setQrCodeUrl(String qrCodeUrl) {this.qrCodeUrl = qrCodeUrl;}
    /**
     * The accessor names say AndroidVersion while the field is androidLatestVersion, so anything
     * that maps by field name sees androidLatestVersion.
     */
    public String getAndroidVersion() {
        return androidLatestVersion;
    }
    public void setAndroidVersion(String androidLatestVersion) {
        this.androidLatestVersion = androidLatestVersion;
    }

    public String getSplashAdvertisementUrl() {
        return splashAdvertisementUrl;
    }
    public void setSplashAdvertisementUrl(String splashAdvertisementUrl) {this.splashAdvertisementUrl = splashAdvertisementUrl;}
    public String getPaymentInstructions() {
        return paymentInstructions;
    }
    public void setPaymentInstructions(String paymentInstructions) {this.paymentInstructions = paymentInstructions;}
    public String getAndroidApkUrl() { return androidApkUrl; }
    public void setAndroidApkUrl(String androidApkUrl) { this.androidApkUrl = androidApkUrl; }
}
