/*
 * Response extending BaseRsp that adds a list of ComInfo entries, held in a field named list.
 */
package com.quaridor.zhiyi.mvp.model.bean;

import java.util.List;

public class ComInfoList extends BaseRsp {
	private List<ComInfo> list;

	public List<ComInfo> getList() {
		return list;
	}

	public void setList(List<ComInfo> list) {
		this.list = list;
	}
}
