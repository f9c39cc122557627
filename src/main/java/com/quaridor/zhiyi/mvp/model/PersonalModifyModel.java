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
    public Observable<BaseRsp> modifyNickName(String varName) {
        Observable ob = RetrofitManager.getInstance().create(ApiService.class)
                .modifyUserInfo(BaseJsonParam.create(JsonParamUtils.modifyNickName(varName)));
        return ob;
    }

    public Observable<BaseRsp> modifyRealName(String varName) {
        Observable ob = RetrofitManager.getInstance().create(ApiService.class)
                .modifyUserInfo(BaseJsonParam.create(JsonParamUtils.modifyRealName(varName)));
        return ob;
    }

    /**
     * The labels 男 and 女 are mapped to M and F, and any other value is sent as is. A null varName
     * throws NullPointerException at equals.
     */
    public Observable<BaseRsp> modifyGender(String varName) {

        if (varName.equals("男")) {
            varName = "M";
        } else if (varName.equals("女")) {
            varName = "F";
        }

        Observable ob = RetrofitManager.getInstance().create(ApiService.class)
                .modifyUserInfo(BaseJsonParam.create(JsonParamUtils.modifyGender(varName)));
        return ob;
    }

    public Observable<BaseRsp> modifyHospital(String varId, String varName) {
        Observable ob = RetrofitManager.getInstance().create(ApiService.class)
                .modifyUserInfo(BaseJsonParam.create(JsonParamUtils.modifyHospital(varId, varName)));
        return ob;
    }

    public Observable<BaseRsp> modifyDepartment(String varId, String varName) {
        Observable ob = RetrofitManager.getInstance().create(ApiService.class)
                .modifyUserInfo(BaseJsonParam.create(JsonParamUtils.modifyDepartment(varId, varName)));
        return ob;
    }

    /**
     * Rank sends only an id, while hospital and department send both id and name.
     */
    public Observable<BaseRsp> modifyRankment(String varId) {
        Observable ob = RetrofitManager.getInstance().create(ApiService.class)
                .modifyUserInfo(BaseJsonParam.create(JsonParamUtils.modifyRank(varId)));
        return ob;
    }

    /**
     * The parameters arrive as account, pwd, code, but resetPwdInfo takes code, pwd, account. Keep
     * this mapping when editing.
     */
    public Observable<BaseRsp> modifyPassword(String account,String pwd, String code) {
        Observable ob = RetrofitManager.getInstance().create(ApiService.class)
                .changePassword(BaseJsonParam.create(JsonParamUtils.resetPwdInfo(code,pwd,account)));
        return ob;
    }


}
