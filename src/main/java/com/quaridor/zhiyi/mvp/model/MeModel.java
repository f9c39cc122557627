/*
 * Reads the stored user Ic URL and nickname from UserPrefsHelper, with no network call.
 */
package com.quaridor.zhiyi.mvp.model;

import com.quaridor.zhiyi.helper.UserPrefsHelper;

public class MeModel {

    public String getIcUrl() {
        return UserPrefsHelper.getUserIcUrl();
    }
    public String getNickName() { return UserPrefsHelper.getNickName(); }
}
