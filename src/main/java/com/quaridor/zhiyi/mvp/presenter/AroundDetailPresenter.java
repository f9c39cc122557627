/*
 * Loads the content of one tab on the around screen and picks the request by comparing the tab
 * name with the around_tabs string array. The first entry loads purchased test banks. The second
 * loads scorecard products, and the third and any other name load goods. Each product branch keeps
 * only items whose productArea is 0, 1 or 2 respectively before passing them to its own view
 * method. Every branch reports a failure through updateInfosFailed after the base observer's error
 * handling.
 */
package com.quaridor.zhiyi.mvp.presenter;

import android.content.Context;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.base.BasePresenter;
import com.quaridor.zhiyi.base.rx.BaseObserver;
import com.quaridor.zhiyi.mvp.contract.AroundDetailContract;
import com.quaridor.zhiyi.mvp.model.AroundDetailModel;
import com.quaridor.zhiyi.mvp.model.bean.BaseRsp2;
import com.quaridor.zhiyi.mvp.model.bean.GoodListInfo;
import com.quaridor.zhiyi.mvp.model.bean.PurchasedBankList;

import java.util.ArrayList;
import java.util.List;

public class AroundDetailPresenter extends BasePresenter<AroundDetailContract.View> implements AroundDetailContract.Presenter {

    private AroundDetailModel mAroundDetailModel;

    public AroundDetailPresenter() {
        this.mAroundDetailModel = new AroundDetailModel();
    }

    @Override
    public void getInfos(Context context, String tabCategoryName) {
        mView.showLoading();
        // Matching uses exact string equality with the array entries, so the tab name must be one
        // of those resource strings. Any name that matches none of the first three falls to the
        // last branch. For example, with tabs [A, B, C, D], both "D" and "X" load the library
        // goods.
        if (tabCategoryName.equals(context.getResources().getStringArray(R.array.around_tabs)[0])) {
            observe(mAroundDetailModel.getTestBankInfo()).subscribe(new BaseObserver<PurchasedBankList>(mView) {
                @Override
                public void onNext(PurchasedBankList testBankInfos) {
                    // The purchased bank list is forwarded whole, with no area filtering.
                    mView.updateTestBankInfos(testBankInfos.getList());
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mView.updateInfosFailed();
                }
            });
        } else if (tabCategoryName.equals(context.getResources().getStringArray(R.array.around_tabs)[1])) {
            observe(mAroundDetailModel.getScorecardInfo()).subscribe(new BaseObserver<BaseRsp2<List<GoodListInfo>>>(mView) {
                @Override
                public void onNext(BaseRsp2<List<GoodListInfo>> getGoodInfoBaseRsp2) {
                    // Only productArea 0 entries are kept, in their original order. For example,
                    // areas [0, 1, 0] keep the first and third items.
                    List<GoodListInfo> scorecardInfos = new ArrayList<>();
                    List<GoodListInfo> data = getGoodInfoBaseRsp2.getData();
                    for (GoodListInfo goodInfo : data) {
                        if (goodInfo.getProductArea() == 0) {
                            scorecardInfos.add(goodInfo);
                        }
                    }
                    mView.updateScorecardInfos(scorecardInfos);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mView.updateInfosFailed();
                }
            });
        } else if (tabCategoryName.equals(context.getResources().getStringArray(R.array.around_tabs)[2])) {
            observe(mAroundDetailModel.getGoodsInfo()).subscribe(new BaseObserver<BaseRsp2<List<GoodListInfo>>>(mView) {
                @Override
                public void onNext(BaseRsp2<List<GoodListInfo>> getGoodInfoBaseRsp2) {
                    // This branch makes the same goods request as the fallback branch. It keeps
                    // productArea 1 entries for the beauty goods list.
                    List<GoodListInfo> beautyGoodInfos = new ArrayList<>();
                    List<GoodListInfo> data = getGoodInfoBaseRsp2.getData();
                    for (GoodListInfo goodInfo : data) {
                        if (goodInfo.getProductArea() == 1) {
                            beautyGoodInfos.add(goodInfo);
                        }
                    }
                    mView.updateBeautyGoodInfos(beautyGoodInfos);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mView.updateInfosFailed();
                }
            });
        } else {
            observe(mAroundDetailModel.getGoodsInfo()).subscribe(new BaseObserver<BaseRsp2<List<GoodListInfo>>>(mView) {
                @Override
                public void onNext(BaseRsp2<List<GoodListInfo>> getGoodInfoBaseRsp2) {
                    // productArea 2 entries go to the library list. The loop needs getData() to
                    // return a list, not null.
                    List<GoodListInfo> libraryGoodInfos = new ArrayList<>();
                    List<GoodListInfo> data = getGoodInfoBaseRsp2.getData();
                    for (GoodListInfo goodInfo : data) {
                        if (goodInfo.getProductArea() == 2) {
                            libraryGoodInfos.add(goodInfo);
                        }
                    }
                    mView.updateLibraryGoodInfos(libraryGoodInfos);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mView.updateInfosFailed();
                }
            });
        }
    }
}
