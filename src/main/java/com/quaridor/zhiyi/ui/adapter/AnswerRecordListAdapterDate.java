/*
 * Shows answer records grouped by date, with one collapsible row per date, and each row holds its
 * own nested list of record entries. setData replaces the rows and refreshes the list.
 * onBindViewHolder fills the header, builds a fresh inner adapter for that date's entries and sets
 * the expanded state. Tapping an entry that has answers copies each question's submitted answers
 * into its own answers and sets its collect flag from isCorrect. It then opens the practice screen
 * in preview mode with those questions.
 */
package com.quaridor.zhiyi.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.mvp.model.bean.AnswerRecordInfo;
import com.quaridor.zhiyi.mvp.model.bean.QuestionInfo2;
import com.quaridor.zhiyi.ui.activity.PracticeAnswerActivity3;
import com.quaridor.zhiyi.utils.AppUtil;
import com.quaridor.zhiyi.utils.TimeUtil;
import com.quaridor.zhiyi.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AnswerRecordListAdapterDate extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Owned copy of the rows. setData copies into this list rather than keeping the caller's list.
     */
    private List<AnswerRecordInfo> data = new ArrayList<>();
    private String keyWords = "";
    private OnClickSearchItemListener mOnClickSearchItemListener;

    public AnswerRecordListAdapterDate(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_answer_record_list_date, parent, false);
        return new SearchListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AnswerRecordInfo info = data.get(position);
        SearchListHolder searchListHolder = (SearchListHolder) holder;
        searchListHolder.mTvDate.setText(info.date);

        // A new layout manager and a new inner adapter are made on every bind, so a recycled
        // holder never shows the entries of the date it showed before.
        searchListHolder.mRv.setLayoutManager(new LinearLayoutManager(mContext));
        AnswerRecordListAdapter adapter = new AnswerRecordListAdapter(mContext);
        searchListHolder.mRv.setAdapter(adapter);
        adapter.setData(info.getRecordList());

        // Tapping the header flips the selected flag and shows or hides this date's nested list and
        // turns its arrow to match.
        searchListHolder.mLlDate.setOnClickListener(v -> {
            info.setSelected(!info.isSelected());
            searchListHolder.mIvArrow.setImageResource(info.isSelected() ? R.drawable.bg_arrow_up : R.drawable.bg_arrow_down);
            searchListHolder.mRv.setVisibility(info.isSelected() ? View.VISIBLE : View.GONE);
        });

        // Only today's records start expanded
        boolean isToday = info.getDate().equals(TimeUtil.nowDate());
        // Each bind sets the flag from the date alone: the row whose date equals
        // TimeUtil.nowDate() opens and every other row closes. A state set by tapping is therefore
        // replaced whenever the row is bound again.
        info.setSelected(isToday);
        searchListHolder.mIvArrow.setImageResource(data.get(position).isSelected() ? R.drawable.bg_arrow_up : R.drawable.bg_arrow_down);
        searchListHolder.mRv.setVisibility(isToday ? View.VISIBLE : View.GONE);


        adapter.setOnClickSearchItemListener(recordInfo -> {
            // An entry with no answers shows a toast and opens nothing.
            if (recordInfo.answerList.size() == 0) {
                ToastUtil.getInstance(mContext).show(R.string.list_empty_hint);
                return;
            }
            for (int i = 0; i < recordInfo.answerList.size(); i++) {
                QuestionInfo2 question = recordInfo.answerList.get(i);
                // The list items are changed in place before they are passed on. The collect flag
                // is true only when isCorrect is 0, so isCorrect 0 gives true and 1 gives false.
                question.setMy_answers(question.submitAnswers);
                question.setIsCollect(question.isCorrect == 0);
            }

            Bundle bundle = new Bundle();
            // Passes the answer-record mode, the edited questions and the preview flag as extras
            // of the started screen.
            bundle.putString("practice_mode", "answer_record");
            bundle.putParcelableArrayList("question_info_data_list", recordInfo.answerList);
            bundle.putBoolean("isPreview", true);
            AppUtil.startActivity(mContext, PracticeAnswerActivity3.class, bundle);
        });

    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    static class SearchListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date)
        TextView mTvDate;

        @BindView(R.id.rv)
        RecyclerView mRv;

        @BindView(R.id.iv_arrow)
        ImageView mIvArrow;
        @BindView(R.id.ll_date)
        LinearLayout mLlDate;

        SearchListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setData(List<AnswerRecordInfo> data) {
        // A null or empty list is ignored, so the previous rows stay on screen instead of being
        // cleared.
        if (data != null && !data.isEmpty()) {
            this.data.clear();
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }


    public void setOnClickSearchItemListener(OnClickSearchItemListener mOnClickSearchItemListener) {
        this.mOnClickSearchItemListener = mOnClickSearchItemListener;
    }

    /**
     * This adapter never calls the stored listener.
     */
    public interface OnClickSearchItemListener {
        void onClickSearchItem(AnswerRecordInfo.AnswerRecordList answerRecordList);
    }
}
