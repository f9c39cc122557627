package com.quaridor.zhiyi.mvp.model;

import com.quaridor.zhiyi.api.ApiService;
import com.quaridor.zhiyi.mvp.BaseJsonParam;
import com.quaridor.zhiyi.mvp.model.bean.BaseRsp;
import com.quaridor.zhiyi.mvp.model.bean.BaseRsp2;
import com.quaridor.zhiyi.mvp.model.bean.LoginNew;
import com.quaridor.zhiyi.net.RetrofitManager;
import com.quaridor.zhiyi.utils.JsonParamUtils;

import io.reactivex.Observable;

public class LoginModel {
    public Observable<BaseRsp> sendCode(String phone) {
        return RetrofitManager.getInstance().create(ApiService.class).sendCode(phone);
    }

    /**
     * loginType 0 logs in by password and any other value logs in by SMS. Password mode sends
     * password with an empty last field. SMS mode sends verifyCode with an empty first field.
     */
    public Observable<BaseRsp2<LoginNew>> login(int loginType, String account, String password, String code1, String verifyCode) {
        Observable ob = null;
        if (loginType == 0) ob = RetrofitManager.getInstance().create(ApiService.class)
                .loginByPwd(BaseJsonParam.create(JsonParamUtils.loginInfo(password, "PASSWORD", account, "")));
        else ob = RetrofitManager.getInstance().create(ApiService.class).loginBySms(BaseJsonParam.create(JsonParamUtils.loginInfo("", "SMS", account, verifyCode)));
        return ob;
    }

}
