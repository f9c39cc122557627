/*
 * Builds the registration request. The twelve fields are packed by JsonParamUtils.registerInfo,
 * wrapped by BaseJsonParam.create and sent through the Retrofit ApiService. The reply comes back
 * as an RxJava Observable of BaseRsp, and the caller reads the outcome from its status.
 */
package com.quaridor.zhiyi.mvp.model;

import com.quaridor.zhiyi.api.ApiService;
import com.quaridor.zhiyi.mvp.BaseJsonParam;
import com.quaridor.zhiyi.mvp.model.bean.BaseRsp;
import com.quaridor.zhiyi.net.RetrofitManager;
import com.quaridor.zhiyi.utils.JsonParamUtils;

import io.reactivex.Observable;

/**
 * Registration; the hospital, department and rank lists come from ComListInfoModel.
 */
public class RegisterInfosModel extends ComListInfoModel {
    /**
     * Hospital and department are each sent as a name and an int id, so a caller must keep each
     * pair consistent with one dictionary entry.
     */
    public Observable<BaseRsp> register(String username, String password, String email, String realName, String gender,
                                        String nickname, String hospitalName, int hospitalId, String departmentName,
                                        int departmentId, String jobTitle, String address) {
        // Retrofit's Observable makes no request until it is subscribed to, so the caller both
        // triggers the call and picks its threads.
        return RetrofitManager.getInstance().create(ApiService.class)
                .register(BaseJsonParam.create(JsonParamUtils.registerInfo(username, password, email, realName, gender,
                        nickname, hospitalName, hospitalId, departmentName, departmentId, jobTitle, address)));
    }
}
