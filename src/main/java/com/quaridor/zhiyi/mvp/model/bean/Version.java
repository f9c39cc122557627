/*
 * Adds to BaseRsp a newest_version string; it is held as text, and no version comparison happens
 * in this class.
 */
package com.quaridor.zhiyi.mvp.model.bean;

public class Version extends BaseRsp {
    private String newest_version;

    public String getNewest_version() {
        return newest_version;
    }

    public void setNewest_version(String newest_version) {
        this.newest_version = newest_version;
    }
}
