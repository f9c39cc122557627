/*
 * Carries a uid and a token that only the constructor sets; the class has no getters or setters.
 */
package com.quaridor.zhiyi.mvp.model.bean;

public class ComUidTokenReq {
	private int uid;
	private String token;

	public ComUidTokenReq(int uid, String token) {
		this.uid = uid;
		this.token = token;
	}
}
