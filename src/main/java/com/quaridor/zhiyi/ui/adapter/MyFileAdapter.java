/*
 * Lists files as rows with a type icon and a short name, and passes the full file name of a tapped
 * row to a listener. The icon is chosen from the file's suffix: pdf, Excel (xlsx or xls), or a
 * generic document icon for everything else, including a missing suffix. setData copies the
 * entries into the adapter's own list.
 */
package com.quaridor.zhiyi.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.mvp.model.bean.FileList;
import com.quaridor.zhiyi.utils.FileUtil;

import java.util.ArrayList;
import java.util.List;

public class MyFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<FileList.FileInfo> data = new ArrayList<>();
    private OnClickFileListener mOnClickFileListener;


    public MyFileAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_my_file, parent, false);
        return new MyFileHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyFileHolder myFileHolder = (MyFileHolder)holder;
        // The stored file name is used both to find the suffix and, unchanged, as the value sent
        // on click.
        String fileUrl = data.get(position).getFile_name();
        String fileSuffix = FileUtil.getFilePostfix(fileUrl);
        // A null suffix from FileUtil falls back to the document icon.
        if (fileSuffix != null) {
            // Case is ignored, so a suffix of PDF or Pdf matches as well.
            if (fileSuffix.toLowerCase().equals("pdf")) {
                myFileHolder.itemMyFileIvIc.setImageResource(R.mipmap.ic_pdf);
            } else if (fileSuffix.toLowerCase().equals("xlsx") || fileSuffix.toLowerCase().equals("xls")) {
                myFileHolder.itemMyFileIvIc.setImageResource(R.mipmap.ic_exl);
            } else {
                // Any other suffix, such as docx or txt, shows the document icon.
                myFileHolder.itemMyFileIvIc.setImageResource(R.mipmap.ic_doc);
            }
        } else {
            myFileHolder.itemMyFileIvIc.setImageResource(R.mipmap.ic_doc);
        }
        // The displayed text comes from FileUtil.getSimpleFileName, while the listener still gets
        // the unshortened value.
        String fileName = FileUtil.getSimpleFileName(data.get(position).getFile_name());
        myFileHolder.itemMyFileTvContent.setText(fileName);
        holder.itemView.setOnClickListener(v -> {
            // Taps are ignored until a listener is set.
            if (mOnClickFileListener != null) {
                mOnClickFileListener.OnClickFile(fileUrl);
            }
        });
    }

    static class MyFileHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_my_file_iv_ic)
        ImageView itemMyFileIvIc;
        @BindView(R.id.item_my_file_tv_content)
        TextView itemMyFileTvContent;

        MyFileHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setData(List<FileList.FileInfo> data) {
        // Null or empty input leaves the previous rows in place.
        if (data == null || data.isEmpty()) {
            return;
        }
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public interface OnClickFileListener {
        void OnClickFile(String url);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnClickFileListener(OnClickFileListener onClickFileListener) {
        mOnClickFileListener = onClickFileListener;
    }
}
