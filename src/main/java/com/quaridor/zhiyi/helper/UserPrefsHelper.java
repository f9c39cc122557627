/*
 * Keeps the logged-in user's session in MmkvUtil's store. It holds the id, nickname, phone, token,
 * refresh token and avatar URL under separate keys, plus a Gson JSON copy of the whole user
 * object. putUserInfo writes all of them on login and resets them when given null. After the
 * reset, isLogin, which checks only for a non-negative id, reports logged out; logout goes through
 * this reset. The nickname and avatar setters update both the separate key and the JSON copy. The
 * update methods change only the JSON copy, by reading, modifying and re-saving it.
 */
package com.quaridor.zhiyi.helper;

import com.google.gson.Gson;
import com.quaridor.zhiyi.mvp.model.bean.LoginNew;
import com.quaridor.zhiyi.utils.MmkvUtil;
import com.quaridor.zhiyi.utils.StringUtil;

/**
 * 登录保存用户信息
 */

public class UserPrefsHelper {
    public static void putUserInfo(LoginNew loginNew) {
        // A null login result and a result without a user object both take the reset branch,
        // clearing every stored field.
        if (loginNew!=null&&loginNew.getUserVO() != null) {
            LoginNew.UserVO userVO = loginNew.getUserVO();
            MmkvUtil.getInstance().putInt("sp_user_id", userVO != null ? userVO.getId() : -1);
            MmkvUtil.getInstance().putString("sp_user_nickname", userVO != null ? userVO.getNickname() : null);
            MmkvUtil.getInstance().putString("sp_user_phone", userVO != null ? userVO.getTelephone() : null);
            MmkvUtil.getInstance().putString("sp_user_token", userVO != null ? loginNew.getToken() : null);
            MmkvUtil.getInstance().putString("sp_user_refresh_token", userVO != null ? loginNew.getRefresh_token() : null);
            // The JSON copy comes from the same user object, so getUserInfo matches the separate
            // keys right after login.
            saveUserInfo(loginNew.getUserVO());
            MmkvUtil.getInstance().putString("sp_user_ic_url", userVO != null ? userVO.getAvatar() : null);
        } else {
            MmkvUtil.getInstance().putInt("sp_user_id", -1);
            MmkvUtil.getInstance().putString("sp_user_nickname", null);
            MmkvUtil.getInstance().putString("sp_user_phone", null);
            MmkvUtil.getInstance().putString("sp_user_token", null);
            MmkvUtil.getInstance().putString("sp_user_refresh_token", null);
            MmkvUtil.getInstance().putString("sp_user_info", "");
            MmkvUtil.getInstance().putString("sp_user_ic_url", null);
        }
    }

    public static void saveUserInfo(LoginNew.UserVO userVO) {
        MmkvUtil.getInstance().putString("sp_user_info", new Gson().toJson(userVO));
    }

    public static LoginNew.UserVO getUserInfo() {
        // Each call parses a new object, so changes to it persist only when passed back to
        // saveUserInfo, as the setters and update methods do.
        String userInfoStr = MmkvUtil.getInstance().getString("sp_user_info", "");
        if (!StringUtil.isEmpty(userInfoStr)) {
            return new Gson().fromJson(userInfoStr, LoginNew.UserVO.class);
        }
        return null;
    }

    public static boolean isLogin() {
        // A user id of 0 still counts as logged in; only the -1 default or another negative id
        // means logged out.
        return MmkvUtil.getInstance().getInt("sp_user_id", -1) >= 0;
    }

    public static int getUid() {
        return MmkvUtil.getInstance().getInt("sp_user_id", -1);
    }

    public static String getToken() {
        return MmkvUtil.getInstance().getString("sp_user_token", "");
    }

    public static String getAuthorization() {
        // Builds the Authorization header value from the stored token, so a token "abc" gives
        // "Bearer abc".
        return "Bearer " + getToken();
    }

    public static void setToken(String token) {
        MmkvUtil.getInstance().putString("sp_user_token", token);
    }

    public static String getRefreshToken() {
        return MmkvUtil.getInstance().getString("sp_user_refresh_token", "");
    }

    public static void setRefreshToken(String refreshToken) {
        MmkvUtil.getInstance().putString("sp_user_refresh_token", refreshToken);
    }

    public static String getNickName() {
        return MmkvUtil.getInstance().getString("sp_user_nickname", "");
    }

    public static void setNickName(String nickName) {
        MmkvUtil.getInstance().putString("sp_user_nickname", nickName);
        // Also copies the nickname into the JSON user object so getUserInfo agrees with
        // getNickName; with no saved object only the separate key changes.
        LoginNew.UserVO userVO = getUserInfo();
        if (userVO != null) {
            userVO.setNickname(nickName);
            saveUserInfo(userVO);
        }
    }

    public static String getUserIcUrl() {
        return MmkvUtil.getInstance().getString("sp_user_ic_url", "");
    }

    public static void setUserIcUrl(String icUrl) {
        MmkvUtil.getInstance().putString("sp_user_ic_url", icUrl);
        // Keeps the avatar inside the JSON copy in step with the separate avatar key, in the same
        // way as setNickName.
        LoginNew.UserVO userVO = getUserInfo();
        if (userVO != null) {
            userVO.setAvatar(icUrl);
            saveUserInfo(userVO);
        }
    }

    public static String getTelephone() {
        return MmkvUtil.getInstance().getString("sp_user_phone", "");
    }

    public static void logout() {
        putUserInfo(null);
    }

    /**
     * These update methods leave the separate keys untouched and do nothing when no user object is
     * saved.
     */
    public static void updateRealName(String realName) {
        LoginNew.UserVO info = getUserInfo();
        if (info != null) {
            info.setRealName(realName);
            saveUserInfo(info);
        }
    }

    public static void updateGender(String gender) {
        LoginNew.UserVO info = getUserInfo();
        if (info != null) {
            info.setGender(gender);
            saveUserInfo(info);
        }
    }

    public static void updateJobTitle(String jobTitle) {
        LoginNew.UserVO info = getUserInfo();
        if (info != null) {
            info.setJobTitle(jobTitle);
            saveUserInfo(info);
        }
    }

    public static void updateHospital(String hospitalName, String hospitalId) {
        LoginNew.UserVO info = getUserInfo();
        if (info != null) {
            info.setHospitalName(hospitalName);
            // The id arrives as a string and is parsed here, so a null or non-numeric id throws
            // NumberFormatException before anything is saved.
            info.setHospitalId(Integer.parseInt(hospitalId));
            saveUserInfo(info);
        }
    }

    public static void updateDepartment(String departmentName, String departmentId) {
        LoginNew.UserVO info = getUserInfo();
        if (info != null) {
            info.setDepartmentName(departmentName);
            // Same as updateHospital: a department id that does not parse throws before the JSON
            // copy is rewritten.
            info.setDepartmentId(Integer.parseInt(departmentId));
            saveUserInfo(info);
        }
    }
}
