/*
 * Carries a uid, a token and a gender, all set only through the constructor.
 */
package com.quaridor.zhiyi.mvp.model.bean;

public class ModifyGenderReq {
	private int uid;
	private String token,gender;

	public ModifyGenderReq(int uid, String token, String gender) {
		this.uid = uid;
		this.token = token;
		this.gender = gender;
	}
}
