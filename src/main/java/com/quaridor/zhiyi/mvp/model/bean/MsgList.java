package com.quaridor.zhiyi.mvp.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages arrive in "data", oldest first.
 */
public class MsgList extends BaseRsp {
    private List<MsgInfo> data = new ArrayList<>();

    public List<MsgInfo> getMessage_list() {
        return data;
    }
}
