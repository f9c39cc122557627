/*
 * Adds to BaseRsp a list of ComInfo, kept in a field named data but exposed as getList and
 * setList.
 */
package com.quaridor.zhiyi.mvp.model.bean;

import java.util.List;

public class RankList extends BaseRsp {
    private List<ComInfo> data;

    public List<ComInfo> getList() {
        return data;
    }

    public void setList(List<ComInfo> data) {
        this.data = data;
    }
}
