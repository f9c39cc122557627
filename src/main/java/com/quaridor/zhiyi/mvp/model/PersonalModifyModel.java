package com.quaridor.zhiyi.mvp.model;

import com.quaridor.zhiyi.api.ApiService;
import com.quaridor.zhiyi.mvp.BaseJsonParam;
import com.quaridor.zhiyi.mvp.model.bean.BaseRsp;
import com.quaridor.zhiyi.net.RetrofitManager;
import com.quaridor.zhiyi.utils.JsonParamUtils;

import io.reactivex.Observable;

/**
 * This extends ComListInfoModel so the edit screen can load hospital, rank and department lists
 * and send codes through one model.
 */
public class PersonalModifyModel extends ComListInfoModel {


    /**
     * Every profile edit except the password goes through modifyUserInfo. Only the JSON built by
     * JsonParamUtils differs between them.
     */
    public Observable<BaseRsp> modifyNickName(String nickname) {
        return RetrofitManager.getInstance().create(ApiService.class)
                .modifyUserInfo(BaseJsonParam.create(JsonParamUtils.modifyNickName(nickname)));
    }

    public Observable<BaseRsp> modifyRealName(String realName) {
        return RetrofitManager.getInstance().create(ApiService.class)
                .modifyUserInfo(BaseJsonParam.create(JsonParamUtils.modifyRealName(realName)));
    }

    /**
     * The labels 男 and 女 are mapped to M and F, and any other value is sent as is. A null gender
     * throws NullPointerException at equals.
     */
    public Observable<BaseRsp> modifyGender(String gender) {

        if (gender.equals("男")) {
            gender = "M";
        } else if (gender.equals("女")) {
            gender = "F";
        }

        return RetrofitManager.getInstance().create(ApiService.class)
                .modifyUserInfo(BaseJsonParam.create(JsonParamUtils.modifyGender(gender)));
    }

    public Observable<BaseRsp> modifyHospital(String hospitalName, String hospitalId) {
        return RetrofitManager.getInstance().create(ApiService.class)
                .modifyUserInfo(BaseJsonParam.create(JsonParamUtils.modifyHospital(hospitalName, hospitalId)));
    }

    public Observable<BaseRsp> modifyDepartment(String departmentName, String departmentId) {
        return RetrofitManager.getInstance().create(ApiService.class)
                .modifyUserInfo(BaseJsonParam.create(JsonParamUtils.modifyDepartment(departmentName, departmentId)));
    }

    /**
     * Rank sends only the job title, while hospital and department send both id and name.
     */
    public Observable<BaseRsp> modifyRankment(String jobTitle) {
        return RetrofitManager.getInstance().create(ApiService.class)
                .modifyUserInfo(BaseJsonParam.create(JsonParamUtils.modifyRank(jobTitle)));
    }

    /**
     * The parameters arrive as code, pwd, account, but resetPwdInfo takes account, pwd, code. Keep
     * this mapping when editing.
     */
    public Observable<BaseRsp> modifyPassword(String code,String pwd, String account) {
        return RetrofitManager.getInstance().create(ApiService.class)
                .changePassword(BaseJsonParam.create(JsonParamUtils.resetPwdInfo(account,pwd,code)));
    }


}
