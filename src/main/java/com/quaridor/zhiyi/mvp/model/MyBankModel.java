/*
 * Manages purchased test banks: it fetches and downloads them, tracks downloaded bank ids as
 * strings in an MMKV string set, stores the selected bank's id and name, and writes or deletes
 * bank data through AppDatabase. The MMKV set and the database change in separate calls, so
 * callers must pair setNewDownloadTestBankToSet with the inserts and deleteTestBankFromMmkv with
 * deleteTestBankFromDb to keep them in step.
 */
package com.quaridor.zhiyi.mvp.model;

import com.quaridor.zhiyi.ZhiyiApp;
import com.quaridor.zhiyi.api.ApiService;
import com.quaridor.zhiyi.db.AppDatabase;
import com.quaridor.zhiyi.mvp.model.bean.PurchasedBankList;
import com.quaridor.zhiyi.mvp.model.bean.QuestionInfo;
import com.quaridor.zhiyi.mvp.model.bean.SectionInfo;
import com.quaridor.zhiyi.mvp.model.bean.TestBank;
import com.quaridor.zhiyi.net.RetrofitManager;
import com.quaridor.zhiyi.utils.MmkvUtil;

import io.reactivex.Observable;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MyBankModel {

    public Observable<PurchasedBankList> getPurchasedTestBankList() {
        return RetrofitManager.getInstance().create(ApiService.class).getPurchasedTestBankList();
    }

    public Observable<TestBank> downloadTestBankById(int id) {
        return RetrofitManager.getInstance().create(ApiService.class).downloadTestBankById(id);
    }

    public void setNewDownloadTestBankToSet(int id) {
        Set<String> downloadIdSet = MmkvUtil.getInstance().getStringSet("sp_download_test_bank_set");
        // A missing set is treated as empty, so the first download creates it.
        if (downloadIdSet == null) {
            downloadIdSet = new HashSet<>();
        }

        // Returns early on a duplicate id and skips the write. For example, adding 7 twice leaves
        // the set as {"7"}.
        if (downloadIdSet.contains(String.valueOf(id))) {
            return;
        }

        downloadIdSet.add(String.valueOf(id));
        MmkvUtil.getInstance().putStringSet("sp_download_test_bank_set", downloadIdSet);
    }

    public void deleteTestBankFromMmkv(int id) {
        Set<String> downloadIdSet = MmkvUtil.getInstance().getStringSet("sp_download_test_bank_set");
        if (downloadIdSet == null) {
            downloadIdSet = new HashSet<>();
        }

        // Removing an id that is not present still writes the set back unchanged.
        downloadIdSet.remove(String.valueOf(id));
        MmkvUtil.getInstance().putStringSet("sp_download_test_bank_set", downloadIdSet);
    }

    public void saveSelectedTestBank(int id, String name) {
        MmkvUtil.getInstance().putInt("sp_selected_test_bank_id", id);
        MmkvUtil.getInstance().putString("sp_selected_test_bank_name", name);
    }

    public void insertQuestionInfosToDb(List<QuestionInfo> datas) {
        AppDatabase.getInstance(ZhiyiApp.getInstance()).getQuestionInfoDao().insertQuestionInfos(datas);
    }

    public void insertSectionInfosToDb(List<SectionInfo> datas) {
        AppDatabase.getInstance(ZhiyiApp.getInstance())
                .getSectionInfoDao().insertSectionInfos(datas);
    }

    public void deleteTestBankFromDb(int id) {
        AppDatabase.getInstance(ZhiyiApp.getInstance())
                .getQuestionInfoDao().deleteTestBank(String.valueOf(id));
    }
}
