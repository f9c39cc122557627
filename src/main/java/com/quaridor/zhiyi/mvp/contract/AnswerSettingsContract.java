/*
 * Contract for the answer-settings screen. The presenter reads the settings and passes them to
 * initView, and setVirate, setAutoSync and setSyncOnWifi each change one on/off switch.
 */
package com.quaridor.zhiyi.mvp.contract;

import com.quaridor.zhiyi.base.IBaseView;
import com.quaridor.zhiyi.mvp.model.bean.AnswerSettingInfo;

public interface AnswerSettingsContract {

    interface View extends IBaseView {
        void initView(AnswerSettingInfo info);
    }

    interface Presenter {
        void getSettingInfo();
        void setVirate(boolean isOn);
        void setAutoSync(boolean isOn);
        void setSyncOnWifi(boolean isOn);
        void initTestBank();
    }
}
