/*
 * Handles the registration details screen. It checks the email format and then sends the full
 * profile to the model. It also loads the hospital, department and rank lists together and caches
 * each one in a field. showInfoList later hands the cached list for a given type to the view, so
 * it shows loaded data only after getRegisterInfos has delivered it.
 */
package com.quaridor.zhiyi.mvp.presenter;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.base.BasePresenter;
import com.quaridor.zhiyi.base.rx.BaseObserver;
import com.quaridor.zhiyi.mvp.contract.RegisterInfosContract;
import com.quaridor.zhiyi.mvp.model.RegisterInfosModel;
import com.quaridor.zhiyi.mvp.model.bean.DepartmentList;
import com.quaridor.zhiyi.mvp.model.bean.HospitalList;
import com.quaridor.zhiyi.mvp.model.bean.RankList;
import com.quaridor.zhiyi.utils.RegUtil;

import io.reactivex.Observable;

public class RegisterInfosPresenter extends BasePresenter<RegisterInfosContract.View>
        implements RegisterInfosContract.Presenter {

    /**
     * The three fields start as freshly constructed beans, so showInfoList works before loading
     * finishes and hands over whatever those empty beans hold.
     */
    private HospitalList mHospitalList = new HospitalList();
    private RankList mRankList = new RankList();
    private DepartmentList mDepartmentList = new DepartmentList();

    private RegisterInfosModel mRegisterInfosModel;

    public RegisterInfosPresenter() {
        mRegisterInfosModel = new RegisterInfosModel();
    }

    @Override
    public void register(String username,
                         String password,
                         String email,
                         String realName,
                         String gender,
                         String nickname,
                         String hospitalName,
                         int hospitalId,
                         String departmentName,
                         int departmentId,
                         String jobTitle,
                         String address) {

        // Only the email is checked here; an invalid address shows a message and sends nothing.
        if (!RegUtil.isEmail(email)) {
            mView.showMsg(R.string.register_infos_email_wrong_hint);
            return;
        }

        mView.showLoading();

        observeBoolean(mRegisterInfosModel.register(username, password, email, realName, gender,
                nickname, hospitalName, hospitalId, departmentName, departmentId, jobTitle,
                address))
                .subscribe(new BaseObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean b) {
                        // The Boolean value is ignored; any emitted item counts as a successful
                        // registration.
                        mView.registerSuccess();
                    }
                });
    }

    @Override
    public void getRegisterInfos() {
        mView.showLoading();
        // mergeDelayError lets all three requests run and holds any error until the others finish,
        // so one failing list does not stop the others from being cached. retry(2) re-subscribes
        // up to twice after an error, which runs the merged requests again.
        observe(Observable.mergeDelayError(mRegisterInfosModel.getHospitalList(),
                mRegisterInfosModel.getDepartmentList(), mRegisterInfosModel.getRankList()))
                .retry(2L)
                .subscribe(new BaseObserver<Object>(mView) {
                    @Override
                    public void onNext(Object o) {
                        // The merged stream emits plain Objects, so each result is sorted by its
                        // runtime type. A later emission of the same type replaces the earlier
                        // one, and objects of any other type are ignored.
                        if (o instanceof HospitalList) {
                            mHospitalList = (HospitalList) o;
                        } else if (o instanceof DepartmentList) {
                            mDepartmentList = (DepartmentList) o;
                        } else if (o instanceof RankList) {
                            mRankList = (RankList) o;
                        }
                    }
                });
    }

    @Override
    public void showInfoList(String type) {

        // Any type other than "hospital", "department" or "rank" produces no call to the view.
        if ("hospital".equals(type)) {
            mView.showInfoList(type, mHospitalList.getList());
        } else if ("department".equals(type)) {
            mView.showInfoList(type, mDepartmentList.getList());
        }else if ("rank".equals(type)){
            mView.showInfoList(type, mRankList.getList());
        }
    }
}
