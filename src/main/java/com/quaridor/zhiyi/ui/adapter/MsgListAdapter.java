/*
 * Lists MsgInfo messages as rows that show time, type and content, in the reverse of the order
 * they are handed in. setData copies the entries into the adapter's own list and redraws all rows.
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
import com.quaridor.zhiyi.mvp.model.bean.MsgInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MsgListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Owned by the adapter: setData replaces its contents instead of the reference, so it is never
     * null.
     */
    private List<MsgInfo> data = new ArrayList<>();

    public MsgListAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_msg_list, parent, false);
        return new MsgListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MsgListHolder msgListHolder = (MsgListHolder)holder;
        MsgInfo msgInfo = data.get(position);
        msgListHolder.mItemMsgListTvTime.setText(msgInfo.getDatetime());
        msgListHolder.mItemMsgListTvTitle.setText(msgInfo.getType());
        msgListHolder.mItemMsgListTvDetail.setText(msgInfo.getContent());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class MsgListHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_msg_list_tv_time)
        TextView mItemMsgListTvTime;
        @BindView(R.id.item_msg_list_tv_title)
        TextView mItemMsgListTvTitle;
        @BindView(R.id.item_msg_list_tv_detail)
        TextView mItemMsgListTvDetail;
        @BindView(R.id.item_msg_list_tv_copy)
        TextView mItemMsgListTvCopy;

        MsgListHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setData(List<MsgInfo> data) {
        // A null or empty list is ignored, so the rows already shown stay; this method cannot
        // clear the list.
        if (null == data || data.isEmpty()) {
            return;
        }

        // Reverses the caller's list in place before copying, so the caller sees the new order
        // too; for [a, b, c] the rows read c, b, a.
        Collections.reverse(data);

        this.data.clear();
        this.data.addAll(data);
        // Full refresh, since every position may change after the reverse.
        notifyDataSetChanged();
    }
}
