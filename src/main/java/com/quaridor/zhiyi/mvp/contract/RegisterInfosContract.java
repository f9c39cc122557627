package com.quaridor.zhiyi.mvp.contract;

import com.quaridor.zhiyi.base.IBaseView;
import com.quaridor.zhiyi.mvp.model.bean.ComInfo;

import java.util.List;

/**
 * Declares the registration details screen. The presenter loads the choice lists, shows one of
 * them by type string through showInfoList, and submits the full registration. Hospital and
 * department each travel as a name plus an int id.
 */
public interface RegisterInfosContract {

    interface View extends IBaseView {
        void showInfoList(String type, List<ComInfo> list);
        void registerSuccess();
    }

    interface Presenter {
        void register(String username, String password, String email, String realName, String gender,
                      String nickname, String hospitalName, int hospitalId, String departmentName,
                      int departmentId, String jobTitle, String address);
        void getRegisterInfos();
        void showInfoList(String type);
    }
}
