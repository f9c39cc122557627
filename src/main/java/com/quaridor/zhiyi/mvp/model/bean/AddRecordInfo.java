/*
 * Holds a record id from a response; the field has no setter, so only deserialization fills it.
 */
package com.quaridor.zhiyi.mvp.model.bean;

public class AddRecordInfo {
    private String recordId;

    public String getRecordId() {
        return recordId;
    }
}
