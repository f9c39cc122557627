/*
 * Validates and submits edits to the user's profile fields and password, and loads the hospital,
 * department and rank lists used to pick some of those values. modify checks the input for a
 * numbered profile item, then routes it to one of six per-field methods. Each of these shows
 * loading and sends the request through PersonalModifyModel. When the request emits, it writes the
 * new value into UserPrefsHelper and then tells the view it succeeded. The three get…List methods
 * only cache their results in fields, and showInfoList later hands a cached list, or a built-in
 * gender list, to the view, so the view sees fetched data only after the matching fetch has
 * emitted.
 */
package com.quaridor.zhiyi.mvp.presenter;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.base.BasePresenter;
import com.quaridor.zhiyi.base.rx.BaseObserver;
import com.quaridor.zhiyi.helper.UserPrefsHelper;
import com.quaridor.zhiyi.mvp.contract.PersonalModifyContract;
import com.quaridor.zhiyi.mvp.model.PersonalModifyModel;
import com.quaridor.zhiyi.mvp.model.bean.ComInfo;
import com.quaridor.zhiyi.mvp.model.bean.DepartmentList;
import com.quaridor.zhiyi.mvp.model.bean.HospitalList;
import com.quaridor.zhiyi.mvp.model.bean.RankList;
import com.quaridor.zhiyi.utils.RegUtil;

import java.util.ArrayList;
import java.util.List;

public class PersonalModifyPresenter extends BasePresenter<PersonalModifyContract.View> implements PersonalModifyContract.Presenter {

    /**
     * Cached pick lists. Each starts as a freshly constructed object, so showInfoList has
     * something to read before its fetch returns. Each is replaced wholesale when the matching
     * get…List emits.
     */
    private HospitalList mHospitalList = new HospitalList();

    private RankList mRankList = new RankList();

    private DepartmentList mDepartmentList = new DepartmentList();

    private PersonalModifyModel mPersonalModifyModel = new PersonalModifyModel();

    /**
     * @param content       输入框的数据
     * @param info          修改个人信息
     * @param hospitalOrDep id
     */
    @Override
    public void modify(int itemId, String content, String info, String hospitalOrDep) {
        // Nothing is sent when the item's required input is empty; the hint has already been
        // shown.
        if (!ifContentValid(itemId, content, info)) {
            return;
        }
        int uid = UserPrefsHelper.getUid();
        String token = UserPrefsHelper.getToken();

        // Item ids pick the field: 1 and 5 send the typed content, while 4, 6, 7 and 8 send the
        // picked info. For 6 and 7, hospitalOrDep is also passed as the id. Any other id passes
        // validation and matches no case, so nothing is sent. For example, itemId 6 with info set
        // to a hospital name and hospitalOrDep set to its id calls modifyHospital(name, id).
        switch (itemId) {
            case 1:
                modifyNickName(uid, token, content);
                break;
            case 5:
                modifyRealName(uid, token, content);
                break;
            case 4:
                modifyGender(uid, token, info);
                break;
            case 6:
                modifyHospital(info, hospitalOrDep);
                break;
            case 7:
                modifyDepartment(info, hospitalOrDep);
                break;
            case 8:
                modifyRankment(info);
        }
    }

    /**
     * @return true 表示非空
     */
    private boolean ifContentValid(int itemId, String content, String info) {
        // Text items 1 and 5 are checked on content, and picked items 4, 6, 7 and 8 on info. Other
        // ids are not checked and count as valid. Only emptiness is tested, so a string of spaces
        // passes.
        if (itemId == 1 || itemId == 5) {
            if (content.isEmpty()) {
                mView.showMsg(R.string.content_empty_hint);
                return false;
            }
        } else if (itemId == 6 || itemId == 7 || itemId == 8 || itemId == 4) { //医院 科室 职称 性别
            if (info.isEmpty()) {
                mView.showMsg(R.string.content_empty_hint);
                return false;
            }
        }
        return true;
    }

    @Override
    public void modifyNickName(int uid, String token, String nickname) {
        mView.showLoading();
        // The stored nickname changes only in onNext, after the request emits, not when it is
        // sent; the other field methods follow the same pattern.
        observeBoolean(mPersonalModifyModel.modifyNickName(nickname))
                .subscribe(new BaseObserver<Object>(mView) {
                    @Override
                    public void onNext(Object s) {
                        UserPrefsHelper.setNickName(nickname);
                        mView.modifySuccess();
                    }
                });
    }

    @Override
    public void modifyRealName(int uid, String token, String name) {
        mView.showLoading();
        observeBoolean(mPersonalModifyModel.modifyRealName(name))
                .subscribe(new BaseObserver<Object>(mView) {
                    @Override
                    public void onNext(Object s) {
                        UserPrefsHelper.updateRealName(name);
                        mView.modifySuccess();
                    }
                });
    }

    @Override
    public void modifyGender(int uid, String token, String gender) {
        mView.showLoading();
        observeBoolean(mPersonalModifyModel.modifyGender(gender))
                .subscribe(new BaseObserver<Object>(mView) {
                    @Override
                    public void onNext(Object s) {
                        UserPrefsHelper.updateGender(gender);
                        mView.modifySuccess();
                    }
                });
    }

    @Override
    public void modifyHospital(String hospital, String hospitalId) {
        mView.showLoading();
        // The name and its id are stored together so the local profile keeps them paired;
        // department does the same below.
        observeBoolean(mPersonalModifyModel.modifyHospital(hospital, hospitalId))
                .subscribe(new BaseObserver<Object>(mView) {
                    @Override
                    public void onNext(Object s) {
                        UserPrefsHelper.updateHospital(hospital, hospitalId);
                        mView.modifySuccess();
                    }
                });
    }

    @Override
    public void modifyDepartment(String department, String departmentId) {
        mView.showLoading();
        observeBoolean(mPersonalModifyModel.modifyDepartment(department, departmentId))
                .subscribe(new BaseObserver<Object>(mView) {
                    @Override
                    public void onNext(Object s) {
                        UserPrefsHelper.updateDepartment(department, departmentId);
                        mView.modifySuccess();
                    }
                });
    }

    @Override
    public void modifyRankment(String rankment) {
        mView.showLoading();
        observeBoolean(mPersonalModifyModel.modifyRankment(rankment))
                .subscribe(new BaseObserver<Object>(mView) {
                    @Override
                    public void onNext(Object s) {
                        UserPrefsHelper.updateJobTitle(rankment);
                        mView.modifySuccess();
                    }
                });
    }

    @Override
    public void modifyPwd(String mobile, String code, String pwd, String confirmPwd) {
        // Checks stop at the first failure, in this order: any empty field, then the mobile
        // format, then the two passwords matching. The verification code is not checked here, so
        // an empty code still reaches the request. For example, an empty mobile shows the
        // empty-field hint even when the passwords also differ.
        if (mobile.isEmpty() || pwd.isEmpty() || confirmPwd.isEmpty()) {
            mView.showMsg(R.string.register_phone_or_pwd_empty_hint);
            return;
        } else if (!RegUtil.isMobile(mobile)) {
            mView.showMsg(R.string.mobile_wrong_hint);
            return;
        } else if (!pwd.equals(confirmPwd)) {
            mView.showMsg(R.string.register_pwd_inconformity_hint);
            return;
        }
        mView.showLoading();

        // The model takes its arguments as code, password, mobile, which is not this method's
        // parameter order.
        observeBoolean(mPersonalModifyModel.modifyPassword(code, pwd, mobile))
                .subscribe(new BaseObserver<Object>(mView) {
                    @Override
                    public void onNext(Object s) {
                        // A password change writes nothing to UserPrefsHelper; only the view is
                        // told.
                        mView.modifySuccess();
                    }
                });
    }

    @Override
    public void getHospitalList() {
        mView.showLoading();
        observe(mPersonalModifyModel.getHospitalList())
                .subscribe(new BaseObserver<HospitalList>(mView) {
                    @Override
                    public void onNext(HospitalList hospitalList) {
                        mHospitalList = hospitalList;
                    }
                });

    }

    @Override
    public void getDepartmentList() {
        mView.showLoading();
        observe(mPersonalModifyModel.getDepartmentList())
                .subscribe(new BaseObserver<DepartmentList>(mView) {
                    @Override
                    public void onNext(DepartmentList departmentList) {
                        mDepartmentList = departmentList;
                    }
                });
    }

    @Override
    public void getRankList() {
        mView.showLoading();
        observe(mPersonalModifyModel.getRankList())
                .subscribe(new BaseObserver<RankList>(mView) {
                    @Override
                    public void onNext(RankList rankList) {
                        mRankList = rankList;
                    }
                });
    }

    @Override
    public void showInfoList(int type) {
        // Type values match modify's item ids: 6 hospitals, 7 departments, 8 ranks, 4 gender. Any
        // other type shows nothing.
        if (6 == type) {
            mView.showInfoList(mHospitalList.getList());
        } else if (7 == type) {
            mView.showInfoList(mDepartmentList.getList());
        } else if (8 == type) {
            mView.showInfoList(mRankList.getList());
        } else if (4 == type) {
            // Gender choices are built fresh on each call from two fixed entries, so this case
            // needs no prior fetch.
            List<ComInfo> lists = new ArrayList<>();
            ComInfo comInfo1 = new ComInfo("男");
            ComInfo comInfo2 = new ComInfo("女");
            lists.add(comInfo1);
            lists.add(comInfo2);
            mView.showInfoList(lists);
        }
    }

    @Override
    public void getVerifyCode(String mobile) {
        // No loading indicator is shown for this request. On emission, the base observer's onNext
        // runs first, then the sent-code message is shown.
        observeBoolean(mPersonalModifyModel.sendCode(mobile))
                .subscribe(new BaseObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean flag) {
                        super.onNext(flag);
                        mView.showMsg(R.string.register_send_verifiy_code_success_hint);
                    }
                });
    }
}
