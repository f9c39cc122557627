/*
 * Builds compact JSON request bodies as Strings with org.json, one static method per request, each
 * putting its parameters under fixed keys. The modify helpers all route through userInfo, passing
 * null for every field but the one or two being changed. Since JSONObject.put with a null value
 * removes the key, those helpers yield objects holding only the changed fields. A JSONException is
 * only printed, and the method still returns whatever had been put so far.
 */
package com.quaridor.zhiyi.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParamUtils {

    /**
     * 注册信息
     * @param username
     * @param password
     * @param email
     * @param realName
     * @param gender
     * @param nickname
     * @param hospitalName
     * @param hospitalId
     * @param departmentName
     * @param departmentId
     * @param jobTitle
     * @param address
     * @return
     */
    public static String registerInfo(String username, String password, String email, String realName, String gender,
                                      String nickname, String hospitalName, int hospitalId, String departmentName, int departmentId,
                                      String jobTitle, String address) {
        // Int arguments such as hospitalId become JSON numbers here, unlike userInfo, which takes
        // the same ids as strings; null string arguments are left out of the object.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("username", username);
            jsonObject.put("password", password);
            jsonObject.put("email", email);
            jsonObject.put("realName", realName);
            jsonObject.put("gender", gender);
            jsonObject.put("nickname", nickname);
            jsonObject.put("hospitalName", hospitalName);
            jsonObject.put("hospitalId", hospitalId);
            jsonObject.put("departmentName", departmentName);
            jsonObject.put("departmentId", departmentId);
            jsonObject.put("jobTitle", jobTitle);
            jsonObject.put("address", address);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 用户登录信息
     * @param password
     * @param type
     * @param username
     * @param verifyCode
     * @return
     */
    public static String loginInfo(String password, String type, String username, String verifyCode) {
        // Values go in as given; a null verifyCode, for instance, drops that key rather than
        // writing JSON null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("password", password);
            jsonObject.put("type", type);
            jsonObject.put("username", username);
            jsonObject.put("verifyCode", verifyCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
    /**
     * 刷新信息
     * @param accessToken
     * @param refreshToken
     * @return
     */
    public static String refreshInfo(String accessToken, String refreshToken) {
        // Both tokens are carried together; with a null refreshToken only accessToken is sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("accessToken", accessToken);
            jsonObject.put("refreshToken", refreshToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 重置密码信息
     * @param username
     * @param newPassword
     * @param code
     * @return
     */
    public static String resetPwdInfo(String username, String newPassword, String code) {
        // The code and the new password are sent with the username in one body; any null argument
        // drops its key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
            jsonObject.put("newPassword", newPassword);
            jsonObject.put("username", username);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
    /**
     * 信息校验
     * @param code
     * @param username
     * @return
     */
    public static String smsCompareInfo(String code, String username) {
        // Same code and username keys as resetPwdInfo, without a password.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
            jsonObject.put("username", username);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 用户信息
     * @param address
     * @param departmentId
     * @param departmentName
     * @param email
     * @param gender
     * @param hospitalId
     * @param hospitalName
     * @param jobTitle
     * @param nickname
     * @param realName
     * @param username
     * @return
     */
    public static String userInfo(String address, String departmentId, String departmentName, String email, String gender,
                                  String hospitalId, String hospitalName, String jobTitle, String nickname, String realName, String username) {
        // Every argument is a String, so the ids are written as JSON strings: hospitalId "12"
        // appears as "hospitalId":"12", not as the number 12. Null arguments are removed by put,
        // so the result carries only non-null fields.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("address", address);
            jsonObject.put("departmentId", departmentId);
            jsonObject.put("departmentName", departmentName);
            jsonObject.put("email", email);
            jsonObject.put("gender", gender);
            jsonObject.put("hospitalId", hospitalId);
            jsonObject.put("hospitalName", hospitalName);
            jsonObject.put("jobTitle", jobTitle);
            jsonObject.put("nickname", nickname);
            jsonObject.put("realName", realName);
            jsonObject.put("username", username);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 修改昵称
     * @param nickname
     * @return
     */
    public static String modifyNickName(String nickname) {
        // The argument order follows userInfo's parameters; nickname is ninth, so
        // modifyNickName("abc") yields {"nickname":"abc"} and nothing else.
        return userInfo(null, null, null, null, null,
                null, null,null, nickname, null, null);
    }

    /**
     * 修改真实姓名
     * @param realName
     * @return
     */
    public static String modifyRealName(String realName ) {
        // realName fills the tenth slot; all other fields are null and so left out.
        return userInfo(null, null, null, null, null,
                null, null,null, null, realName, null);
    }
    /**
     * 修改性别
     * @param gender
     * @return
     */
    public static String modifyGender(String gender ) {
        // gender is userInfo's fifth parameter; the output holds only that key when it is
        // non-null.
        return userInfo(null, null, null, null, gender,
                null, null,null, null, null, null);
    }

    /**
     * 修改医院
     * @param hospitalName
     * @param hospitalId
     * @return
     */
    public static String modifyHospital(String hospitalName, String hospitalId) {
        // This method takes the name first, but userInfo wants hospitalId (sixth) before
        // hospitalName (seventh), and the call passes them in that order.
        return userInfo(null, null, null, null, null,
                hospitalId, hospitalName,null, null, null, null);
    }

    /**
     * 修改科室
     * @param departmentName
     * @param departmentId
     * @return
     */
    public static String modifyDepartment(String departmentName, String departmentId) {
        // departmentId is second and departmentName third in userInfo, so the arguments are
        // reordered the same way as in modifyHospital.
        return userInfo(null, departmentId, departmentName, null, null,
                null, null,null, null, null, null);
    }

    /**
     * 修改职称
     * @param jobTitle
     * @return
     */
    public static String modifyRank(String jobTitle) {
        // Sends only jobTitle, userInfo's eighth parameter.
        return userInfo(null, null, null, null, null,
                null, null,jobTitle, null, null, null);
    }

    /**
     * 收藏
     * @param questionId
     * @param testbankId
     * @return
     */
    public static String collection(int questionId, int testbankId) {
        // Both ids are ints, so they are JSON numbers; a zero id is still written.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("questionId", questionId);
            jsonObject.put("testbankId", testbankId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }


    /**
     * 取消收藏
     * @param questionId
     * @return
     */
    public static String cancelCollection(int questionId) {
        // Only questionId is sent, unlike collection, which also names the testbank.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("questionId", questionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 操作类型
     * @param modeType
     * @param testbankId
     * @return
     */
    public static String addOperationType(String modeType, int testbankId) {
        // modeType is a String passed as given, next to the numeric testbankId.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("modeType", modeType);
            jsonObject.put("testbankId", testbankId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 订单信息
     * @param paymentType
     * @param price
     * @param testbankId
     * @param type
     * @param userId
     * @return
     */
    public static String orderInfo(String paymentType, String price, String testbankId, int type, int userId) {
        // price and testbankId are Strings and serialize quoted, while type and userId are ints
        // and serialize as numbers; e.g. price "9.9" stays the string "9.9".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("paymentType", paymentType);
            jsonObject.put("price", price);
            jsonObject.put("testbankId", testbankId);
            jsonObject.put("type", type);
            jsonObject.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
