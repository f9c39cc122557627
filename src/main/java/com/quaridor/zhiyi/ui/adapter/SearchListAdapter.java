/*
 * Shows search results as question rows, each with a SpannableString built from an icon chosen by
 * question type, the question text and the current keywords, and with the correct answer below.
 * Callers set the keywords with setKeyWords and the results with setData. Only setData triggers a
 * redraw, so keywords should be set before the data. A tap hands the row's QuestionInfo2 to the
 * listener.
 */
package com.quaridor.zhiyi.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.helper.PracticeHelper;
import com.quaridor.zhiyi.mvp.model.bean.QuestionInfo2;
import com.quaridor.zhiyi.utils.SpannableUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<QuestionInfo2> data = new ArrayList<>();
    /**
     * Empty by default, so results bound before setKeyWords get no keyword input.
     */
    private String keyWords = "";
    private OnClickSearchItemListener mOnClickSearchItemListener;

    public SearchListAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_search_list, parent, false);
        return new SearchListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        QuestionInfo2 questionInfo2 = data.get(position);
        SearchListHolder searchListHolder = (SearchListHolder)holder;
        // The icon resource comes from PracticeHelper by the question's type, and the keywords are
        // passed as they are at bind time.
        SpannableString spannableString = SpannableUtil.getPicAndTextColorString(mContext,
                (PracticeHelper.getQuestionTypeIcResId(questionInfo2.getType())),
                questionInfo2.getQuestion(),keyWords);
        searchListHolder.mItemSearchListTvContent.setText(spannableString);
        // PracticeHelper produces the answer text from the whole question object.
        searchListHolder.mItemSearchListTvCorrectAnswer.setText(PracticeHelper.getCorrectAnswer(questionInfo2));
        holder.itemView.setOnClickListener(v -> {
            // Captures the bound question object, not the position, so the tap reports the entry
            // this row was bound to.
            mOnClickSearchItemListener.onClickSearchItem(questionInfo2);
        });
    }

    static class SearchListHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_search_list_tv_content)
        TextView mItemSearchListTvContent;
        @BindView(R.id.item_search_list_tv_correct_answer)
        TextView mItemSearchListTvCorrectAnswer;

        SearchListHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<QuestionInfo2> data) {
        // Null or empty results are ignored, so a search with no hits leaves the earlier rows
        // shown.
        if (data == null || data.isEmpty())
            return;
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void setKeyWords(String keyWords) {
        // Changing the keywords alone does not redraw rows already on screen; they pick up the new
        // value when rebound, for example after setData.
        this.keyWords = keyWords;
    }

    public interface OnClickSearchItemListener {
        void onClickSearchItem(QuestionInfo2 questionInfo2);
    }

    public void setOnClickSearchItemListener(OnClickSearchItemListener onClickSearchItemListener) {
        this.mOnClickSearchItemListener = onClickSearchItemListener;
    }
}
