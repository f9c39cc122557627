/*
 * Carries a uid, a token and a rank, all set only through the constructor.
 */
package com.quaridor.zhiyi.mvp.model.bean;

public class ModifyRankReq {
	private int uid;
	private String token;
	private String rank;

	public ModifyRankReq(int uid, String token, String rank) {
		this.uid = uid;
		this.token = token;
		this.rank = rank;
	}
}
