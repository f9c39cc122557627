/*
 * Response extending BaseRsp that keeps its ComInfo list in field data and exposes it through
 * getList and setList.
 */
package com.quaridor.zhiyi.mvp.model.bean;

import java.util.List;

public class HospitalList extends BaseRsp{
	private List<ComInfo> data;

	public List<ComInfo> getList() {
		return data;
	}

	public void setList(List<ComInfo> list) {
		this.data = list;
	}
}
