/*
 * Declares the purchased-bank screen. The presenter lists purchased banks, checks whether a bank
 * is downloaded and reports the answer with the bank id and name, downloads or updates a bank, and
 * records the newly selected bank. The isUpdate flag given to downloadBank comes back in
 * downloadSuccess, so the view can tell a first download from an update.
 */
package com.quaridor.zhiyi.mvp.contract;

import com.quaridor.zhiyi.base.IBaseView;
import com.quaridor.zhiyi.mvp.model.bean.PurchasedBankList;

import java.util.List;

public interface MyBankContract {

    interface View extends IBaseView {
        void showMyBankInfos(List<PurchasedBankList.PurchasedBankInfo> purchasedBankInfos);
        void isTestBankDownLoad(boolean isDownload, int bankId, String bankName);
        void downloadSuccess(boolean isUpdate);
    }

    interface Presenter {
        void getMyBankInfo();
        void isTesbBankDownload(int bankId, String bankName);
        void downloadBank(int id, String title, boolean isUpdate);
        void updateSelectedBank(int newId, String newTitle);
    }
}
