/*
 * Carries a uid, a token and a department, fixed at construction because the class has no getters
 * or setters.
 */
package com.quaridor.zhiyi.mvp.model.bean;

public class ModifyDepartmentReq {
	private int uid;
	private String token,department;

	public ModifyDepartmentReq(int uid, String token, String department) {
		this.uid = uid;
		this.token = token;
		this.department = department;
	}
}
