package com.quaridor.zhiyi.mvp.contract;

import com.quaridor.zhiyi.base.IBaseView;
import com.quaridor.zhiyi.mvp.model.bean.ComInfo;

import java.util.List;

public interface RegisterInfosContract {

    interface View extends IBaseView {
        void showInfoList(String type, List<ComInfo> list);
        void registerSuccess();
    }

    interface Presenter {
        void register(String username, String password, String email, String true_name, String hospital,
                      String department, String rank, int sex, String research_direction,
                      int working_years, String canrecivejobinfo, String candingtalk);
        void getRegisterInfos();
        void showInfoList(String type);
    }
}
