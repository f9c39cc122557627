/*
 * Carries a uid, a token and a hospital, all set only through the constructor.
 */
package com.quaridor.zhiyi.mvp.model.bean;

public class ModifyHospitalReq {
	private int uid;
	private String token,hospital;

	public ModifyHospitalReq(int uid, String token, String hospital) {
		this.uid = uid;
		this.token = token;
		this.hospital = hospital;
	}
}
