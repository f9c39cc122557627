/*
 * Links a tabbed detail screen with its presenter. getInfos loads data for one tab category name.
 * The view has four update methods, one for each kind of list, and updateInfosFailed for a failed
 * load.
 */
package com.quaridor.zhiyi.mvp.contract;

import android.content.Context;

import com.quaridor.zhiyi.base.IBaseView;
import com.quaridor.zhiyi.mvp.model.bean.GoodListInfo;
import com.quaridor.zhiyi.mvp.model.bean.PurchasedBankList;

import java.util.List;

public interface AroundDetailContract {

    interface View extends IBaseView {
        void updateTestBankInfos(List<PurchasedBankList.PurchasedBankInfo> infos);
        void updateScorecardInfos(List<GoodListInfo> infos);
        void updateBeautyGoodInfos(List<GoodListInfo> infos);
        void updateLibraryGoodInfos(List<GoodListInfo> infos);
        void updateInfosFailed();
    }

    interface Presenter {
        /**
         * The Context is passed in by the caller with each request.
         */
        void getInfos(Context context, String tabCategoryName);
    }
}
