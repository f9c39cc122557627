package com.quaridor.zhiyi.mvp.model;

import com.quaridor.zhiyi.api.ApiService;
import com.quaridor.zhiyi.mvp.BaseJsonParam;
import com.quaridor.zhiyi.mvp.model.bean.BaseRsp;
import com.quaridor.zhiyi.net.RetrofitManager;
import com.quaridor.zhiyi.utils.JsonParamUtils;

import io.reactivex.Observable;

public class RegisterModel {
	public RegisterModel(){}

	/**
	 * The phone number is forwarded as given; nothing here checks its format.
	 */
	public Observable<BaseRsp> sendCode(String phone){
		return RetrofitManager.getInstance().create(ApiService.class).sendCode(phone);
	}

	/**
	 * Arguments are swapped on the way: JsonParamUtils.smsCompareInfo takes the code first, then
	 * the phone.
	 */
	public Observable<BaseRsp> compareCode(String phone,String code){
		return RetrofitManager.getInstance().
				create(ApiService.class).compareCode(BaseJsonParam.create(JsonParamUtils.smsCompareInfo(code,phone)));
	}

	/**
	 * The phone, new password and verification code are forwarded as given.
	 */
	public Observable<BaseRsp> resetPassword(String phone,String password,String code){
		return RetrofitManager.getInstance().
				create(ApiService.class).resetPassword(BaseJsonParam.create(JsonParamUtils.resetPwdInfo(phone,password,code)));
	}
}
