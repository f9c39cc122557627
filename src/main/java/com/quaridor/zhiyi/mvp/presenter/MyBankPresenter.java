/*
 * Manages the user's purchased test banks: it lists them, downloads a bank's questions and
 * sections into the local database, and changes the selected bank. Each change of selection goes
 * through saveInfo, which stores the choice and posts RefreshPracticeInfo on EventBus.
 * updateSelectedBank clears a bank's stored data and then downloads it again through downloadBank.
 */
package com.quaridor.zhiyi.mvp.presenter;

import com.quaridor.zhiyi.base.BasePresenter;
import com.quaridor.zhiyi.base.rx.BaseFunc;
import com.quaridor.zhiyi.base.rx.BaseObserver;
import com.quaridor.zhiyi.mvp.contract.MyBankContract;
import com.quaridor.zhiyi.mvp.model.MyBankModel;
import com.quaridor.zhiyi.mvp.model.bean.PurchasedBankList;
import com.quaridor.zhiyi.mvp.model.bean.QuestionInfo;
import com.quaridor.zhiyi.mvp.model.bean.TestBank;
import com.quaridor.zhiyi.mvp.model.eventbus.RefreshPracticeInfo;
import com.quaridor.zhiyi.utils.MmkvUtil;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyBankPresenter extends BasePresenter<MyBankContract.View> implements MyBankContract.Presenter {

    private MyBankModel mMyBankModel = new MyBankModel();

    @Override
    public void getMyBankInfo() {
        mView.showLoading();
        observe(mMyBankModel.getPurchasedTestBankList()).subscribe(new BaseObserver<PurchasedBankList>(mView) {
            @Override
            public void onNext(PurchasedBankList list) {
                mView.showMyBankInfos(list.getList());
            }
        });
    }

    @Override
    public void isTesbBankDownload(int bankId, String bankName) {
        saveInfo(bankId, bankName);
        mView.isTestBankDownLoad(true, bankId, bankName);
    }

    @Override
    public void downloadBank(int id, String title, boolean isUpdate) {
        mView.showLoading();
        // subscribeOn(io) keeps the request and the database inserts off the main thread. Results
        // come back on the main thread, and the chain is bound to the lifecycle so it ends with
        // the view.
        mMyBankModel.downloadTestBankById(id).subscribeOn(Schedulers.io()).flatMap(new BaseFunc<TestBank>()).flatMap(new Function<TestBank, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> apply(TestBank bank) throws Exception {
                List<QuestionInfo> questionInfos = bank.getTest_bank();
                // Questions are inserted before sections. If either insert throws, onNext is
                // skipped, so the selection is not saved.
                mMyBankModel.insertQuestionInfosToDb(questionInfos);
                mMyBankModel.insertSectionInfosToDb(bank.getSection());
                return Observable.just(true);
            }
        }).observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle()).subscribe(new BaseObserver<Boolean>(mView) {
            @Override
            public void onNext(Boolean result) {
                // The selection is saved and the id marked as newly downloaded only after both
                // inserts have returned.
                saveInfo(id, title);
                mMyBankModel.setNewDownloadTestBankToSet(id);
                mView.downloadSuccess(isUpdate);
            }
        });
    }

    @Override
    public void updateSelectedBank(int newId, String newTitle) {
        mView.showLoading();
        Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> e) throws Exception {
                // The bank's data is removed from the database and from MMKV, and the MMKV int
                // keyed by the id itself is set to 0, all before the new download starts.
                mMyBankModel.deleteTestBankFromDb(newId);
                mMyBankModel.deleteTestBankFromMmkv(newId);
                MmkvUtil.getInstance().putInt(String.valueOf(newId), 0);
                e.onSuccess(true);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle()).subscribe(aBoolean -> {
            // This runs on the main thread after the deletions finish; passing true lets the view
            // tell an update from a first download.
            downloadBank(newId, newTitle, true);
        });

    }

    private void saveInfo(int id, String title) {
        mMyBankModel.saveSelectedTestBank(id, title);
        EventBus.getDefault().post(new RefreshPracticeInfo());
    }
}
