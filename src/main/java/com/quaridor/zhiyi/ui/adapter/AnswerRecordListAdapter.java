/*
 * Lists answer records, each row showing the record's mode text and creation time. Rows come from
 * setData, and tapping a row hands that row's whole record to the registered listener.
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
import com.quaridor.zhiyi.mvp.model.bean.AnswerRecordInfo;

import java.util.ArrayList;
import java.util.List;

public class AnswerRecordListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private Context mContext;
  private List<AnswerRecordInfo.AnswerRecordList> data = new ArrayList<>();
  private OnClickSearchItemListener mOnClickSearchItemListener;
  private String keyWords = "";

  public AnswerRecordListAdapter(Context context) {
    mContext = context;
  }

  @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(mContext).inflate(R.layout.item_answer_record_list, parent, false);
    return new SearchListHolder(view);
  }

  @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    AnswerRecordInfo.AnswerRecordList answerRecordList = data.get(position);
    SearchListHolder recordHolder = (SearchListHolder) holder;
    recordHolder.mTvMode.setText(answerRecordList.modeType);
    recordHolder.mTvTime.setText(answerRecordList.createdTime);
    // The listener must be set before any row is tapped. The lambda captures this row's record, so
    // a rebound holder reports the record it now shows.
    recordHolder.itemView.setOnClickListener(v -> mOnClickSearchItemListener.onClickSearchItem(answerRecordList));
  }

  @Override public int getItemCount() {
    return data.size();
  }

  public void setData(List<AnswerRecordInfo.AnswerRecordList> list) {
    // A null or empty list is ignored, so the rows already shown stay; the list can never be
    // cleared through this method.
    if (list == null || list.isEmpty()) return;
    // The records are copied into the adapter's own list, so later changes to the caller's list do
    // not affect what is shown.
    data.clear();
    data.addAll(list);
    notifyDataSetChanged();
  }

  static class SearchListHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_mode)
    TextView mTvMode;
    @BindView(R.id.tv_time)
    TextView mTvTime;

    SearchListHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public interface OnClickSearchItemListener {
    void onClickSearchItem(AnswerRecordInfo.AnswerRecordList answerRecordList);
  }

  public void setOnClickSearchItemListener(OnClickSearchItemListener onClickSearchItemListener) {
    mOnClickSearchItemListener = onClickSearchItemListener;
  }
}
