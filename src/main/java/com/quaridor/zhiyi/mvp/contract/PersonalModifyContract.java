/*
 * Declares profile editing, where each modify method changes one field. getHospitalList,
 * getDepartmentList and getRankList load choice lists that the view shows through showInfoList.
 * The nickname, real-name and gender changes take the user id and token explicitly; the others do
 * not.
 */
package com.quaridor.zhiyi.mvp.contract;

import com.quaridor.zhiyi.base.IBaseView;
import com.quaridor.zhiyi.mvp.model.bean.ComInfo;

import java.util.List;

public interface PersonalModifyContract {

    interface View extends IBaseView {
        void showInfoList(List<ComInfo> list);
        void modifySuccess();
    }

    interface Presenter {
        void modify(int itemId, String content, String info, String hospitalOrDep);
        void modifyNickName(int uid, String token, String nickname);
        void modifyRealName(int uid, String token, String name);
        void modifyGender(int uid, String token, String gender);
        void modifyHospital(String hospital, String hospitalId);
        void modifyDepartment(String department, String departmentId);
        void modifyRankment(String rankment);
        /**
         * Needs the code from getVerifyCode and the new password entered twice.
         */
        void modifyPwd(String mobile, String code, String pwd, String confirmPwd);
        void getHospitalList();
        void getDepartmentList();
        void getRankList();
        void showInfoList(int type);
        void getVerifyCode(String mobile);
    }
}
