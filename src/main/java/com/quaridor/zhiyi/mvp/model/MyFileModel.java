/*
 * Fetches the file list from ApiService.getFileList and returns the request Observable without
 * subscribing to it.
 */
package com.quaridor.zhiyi.mvp.model;

import com.quaridor.zhiyi.api.ApiService;
import com.quaridor.zhiyi.mvp.model.bean.FileList;
import com.quaridor.zhiyi.net.RetrofitManager;

import io.reactivex.Observable;

public class MyFileModel {

    public Observable<FileList> getFileList() {
        return RetrofitManager.getInstance().create(ApiService.class).getFileList();
    }
}
