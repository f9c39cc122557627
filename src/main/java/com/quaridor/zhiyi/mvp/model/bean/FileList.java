/*
 * Response whose data field is a list of file entries exposed through getList; each entry carries
 * only a file name.
 */
package com.quaridor.zhiyi.mvp.model.bean;

import java.util.List;

public class FileList extends BaseRsp {
    private List<FileInfo> data;

    public List<FileInfo> getList() {
        return data;
    }

    public static class FileInfo {
        private String file_name;

        public String getFile_name() {
            return file_name;
        }
    }
}
