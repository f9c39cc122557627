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
        Observable ob = RetrofitManager.getInstance().create(ApiService.class).sendCode(phone);
        return ob;
    }

    /**
     * loginType 0 logs in by password and any other value logs in by SMS. Password mode sends code
     * with an empty last field. SMS mode sends code2 with an empty first field.
     */
    public Observable<BaseRsp2<LoginNew>> login(int loginType, String account, String code, String code1, String code2) {
        Observable ob = null;
        if (loginType == 0) ob = RetrofitManager.getInstance().create(ApiService.class)
                .loginByPwd(BaseJsonParam.create(JsonParamUtils.loginInfo(code, "PASSWORD", account, "")));
        else ob = RetrofitManager.getInstance().create(ApiService.class).loginBySms(BaseJsonParam.create(JsonParamUtils.loginInfo("", "SMS", account, code2)));
        return ob;
    }

}
