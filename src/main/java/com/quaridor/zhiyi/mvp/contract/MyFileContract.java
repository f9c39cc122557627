/*
 * Declares the file list screen: the presenter lists files and downloads one by URL, after which
 * the view opens it with both the URL and the local path.
 */
package com.quaridor.zhiyi.mvp.contract;

import com.quaridor.zhiyi.base.IBaseView;
import com.quaridor.zhiyi.mvp.model.bean.FileList;

import java.util.List;

public interface MyFileContract {

    interface View extends IBaseView {
        void showMyFileInfos(List<FileList.FileInfo> myFileInfos);
        void openFile(String fileUrl, String filePath);
    }

    interface Presenter {
        void getMyFileInfos();
        void downloadAndOpen(String fileUrl);
    }
}
