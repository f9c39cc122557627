/*
 * One message with its time, type and content, all as strings and read-only, filled by
 * deserialization.
 */
package com.quaridor.zhiyi.mvp.model.bean;

public class MsgInfo {
    private String datetime;
    private String type;
    private String content;

    public String getDatetime() {
        return datetime;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
