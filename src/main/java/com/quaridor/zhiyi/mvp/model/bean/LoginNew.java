/*
 * Login response payload made of an access token, a refresh token and the user's profile. UserVO
 * has setters for every profile field except id, so a held copy can be updated after an edit
 * without logging in again. The id can only be read, and the hospital and department ids can only
 * be written.
 */
package com.quaridor.zhiyi.mvp.model.bean;

public class LoginNew {
    private String token;
    private String refresh_token;
    private UserVO userVO;

    public String getToken() {
        return token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public UserVO getUserVO() {
        return userVO;
    }

    /**
     * The logged-in user; also kept as JSON in MMKV by UserPrefsHelper.
     */
    public static class UserVO {
        /**
         * Has a getter but no setter, so the id comes only from deserialization.
         */
        private int id;
        private String nickname;
        private String telephone;
        private String avatar;
        private String realName;
        private String gender;
        private String jobTitle;
        private String hospitalName;
        /**
         * Has a setter but no getter in this class; it is written alongside the hospital name when
         * that changes.
         */
        private int hospitalId;
        private String departmentName;
        /**
         * Like hospitalId, it has a setter but no getter and is kept next to its name.
         */
        private int departmentId;

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getJobTitle() {
            return jobTitle;
        }

        public void setJobTitle(String jobTitle) {
            this.jobTitle = jobTitle;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public void setHospitalId(int hospitalId) {
            this.hospitalId = hospitalId;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public void setDepartmentId(int departmentId) {
            this.departmentId = departmentId;
        }
    }
}
