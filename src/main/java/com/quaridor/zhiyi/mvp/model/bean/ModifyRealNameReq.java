/*
 * Carries a uid, a token and a name, all set only by the constructor.
 */
package com.quaridor.zhiyi.mvp.model.bean;

public class ModifyRealNameReq {
	private int uid;
	private String token,name;

	public ModifyRealNameReq(int uid, String token, String name) {
		this.uid = uid;
		this.token = token;
		this.name = name;
	}
}
