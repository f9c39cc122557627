/*
 * Lists the user's files and opens one, first downloading it into the app files folder when no
 * local copy exists. The local path is built from the file name in the URL and must stay inside
 * that folder before anything is read or written. A download ends on the main thread either by
 * opening the file or by showing a failure hint.
 */
package com.quaridor.zhiyi.mvp.presenter;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.base.BasePresenter;
import com.quaridor.zhiyi.base.rx.BaseObserver;
import com.quaridor.zhiyi.common.AppPathConfig;
import com.quaridor.zhiyi.download.DownLoadManager;
import com.quaridor.zhiyi.download.DownloadStatus;
import com.quaridor.zhiyi.mvp.contract.MyFileContract;
import com.quaridor.zhiyi.mvp.model.MyFileModel;
import com.quaridor.zhiyi.mvp.model.bean.FileList;
import com.quaridor.zhiyi.utils.FileUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.IOException;

public class MyFilePresenter extends BasePresenter<MyFileContract.View> implements MyFileContract.Presenter {

    private MyFileModel mMyFileModel = new MyFileModel();

    @Override
    public void getMyFileInfos() {
        mView.showLoading();
        observe(mMyFileModel.getFileList()).subscribe(new BaseObserver<FileList>(mView) {
            @Override
            public void onNext(FileList fileList) {
                mView.showMyFileInfos(fileList.getList());
            }
        });
    }

    @Override
    public void downloadAndOpen(String fileUrl) {
        String fileName = FileUtil.getFileName(fileUrl);
        final String savePath = AppPathConfig.APP_FILES + fileName;
        // A name that leads outside the folder, such as one with "..", is rejected with the
        // failure hint before any file access.
        if (!isInsideFolder(AppPathConfig.APP_FILES, savePath)) {
            mView.showMsg(R.string.file_download_failed_hint);
            return;
        }
        // A file already at that path is opened directly, without downloading it again.
        if (FileUtil.isFileExist(savePath)) {
            mView.openFile(fileUrl, savePath);
        } else {
            mView.showLoading();
            // Only events with status Finish whose file exists pass the filter. Each of them
            // becomes true, and any stream error becomes false, so subscribe sees one plain
            // result.
            DownLoadManager.getInstance().download(fileUrl, savePath)
                    .filter(bean -> FileUtil.isFileExist(bean.filePath) && bean.status == DownloadStatus.Finish)
                    .map(bean -> true)
                    .onErrorReturn(e -> false)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        mView.dismissLoading();
                        if (result) {
                            mView.openFile(fileUrl, savePath);
                        } else {
                            mView.showMsg(R.string.file_download_failed_hint);
                        }
                    });
        }

    }

    /**
     * Canonical paths resolve ".", ".." and links. Example: folder /data/files with path
     * /data/files/a.pdf gives true, while /data/files/../a.pdf resolves to /data/a.pdf and gives
     * false. The added separator also makes the folder itself and siblings such as /data/files2
     * fail. An IOException counts as outside.
     */
    private static boolean isInsideFolder(String folder, String path) {
        try {
            String base = new File(folder).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
