/*
 * Shows a list of ComInfo entries as single-text rows in a RecyclerView and reports a tapped entry
 * through a listener. The list given to the constructor is kept by reference, so the adapter binds
 * from whatever that list holds, and callers that change it must notify the adapter themselves.
 * The listener is set separately and is called from each row's click handler.
 */
package com.quaridor.zhiyi.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.mvp.model.bean.ComInfo;

import java.util.ArrayList;
import java.util.List;

public class InfoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<ComInfo> data = new ArrayList<>();
    private OnClickInfoListItemListener mOnClickInfoListItemListener;

    public InfoListAdapter(Context context, List<ComInfo> data) {
        this.mContext = context;
        // Replaces the empty default list with the caller's own list reference, not a copy.
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_info_list_content, parent, false);
        return new InfoListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        InfoListHolder infoListHolder = (InfoListHolder)holder;
        // Each row shows only the entry's name.
        infoListHolder.mItemInfoListTvContent.setText(data.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the entry at the position captured when this row was bound, at the
                // moment of the tap.
                mOnClickInfoListItemListener.onClickInfoList(data.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class InfoListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_info_list_tv_content)
        TextView mItemInfoListTvContent;

        InfoListHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife fills mItemInfoListTvContent here through the matching ViewBinding class
            // for this holder.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClickInfoListItemListener{
        void onClickInfoList(ComInfo info);
    }

    public void setOnClickInfoListItemListener(OnClickInfoListItemListener onClickInfoListItemListener) {
        mOnClickInfoListItemListener = onClickInfoListItemListener;
    }
}
