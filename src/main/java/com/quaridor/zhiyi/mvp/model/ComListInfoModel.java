/*
 * Loads the hospital, job title and department lists, and sends a code to a phone number. Each
 * list getter passes one fixed string key, such as "sys_hospital", to its endpoint.
 * PersonalModifyModel extends this class to reuse these calls.
 */
package com.quaridor.zhiyi.mvp.model;

import com.quaridor.zhiyi.api.ApiService;
import com.quaridor.zhiyi.mvp.model.bean.BaseRsp;
import com.quaridor.zhiyi.mvp.model.bean.DepartmentList;
import com.quaridor.zhiyi.mvp.model.bean.HospitalList;
import com.quaridor.zhiyi.mvp.model.bean.RankList;
import com.quaridor.zhiyi.net.RetrofitManager;

import io.reactivex.Observable;

public class ComListInfoModel {
    public Observable<HospitalList> getHospitalList(){
        return RetrofitManager.getInstance().create(ApiService.class).getHospitalList("sys_hospital");
    }
    public Observable<RankList> getRankList(){
        return RetrofitManager.getInstance().create(ApiService.class).getRankList("sys_job_title");
    }
    public Observable<DepartmentList> getDepartmentList(){
        return RetrofitManager.getInstance().create(ApiService.class).getDepartmentList("sys_department");
    }
    /**
     * Makes the same call as LoginModel.sendCode.
     */
    public Observable<BaseRsp> sendCode(String phone){
        return RetrofitManager.getInstance().create(ApiService.class).sendCode(phone);
    }
}
