/*
 * Fills a grid or list of answer cards, one numbered cell per question. Each cell shows its
 * one-based number, and its border colour follows the card's status and whether the adapter was
 * built for an exam. Tapping a cell reports the card's zero-based index to the single registered
 * listener.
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
import com.quaridor.zhiyi.mvp.model.bean.AnswerCardInfo;

import java.util.ArrayList;
import java.util.List;

public class AnswerCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<AnswerCardInfo> data = new ArrayList<>();
    private OnClickIndexListener mOnClickIndexListener;
    private boolean isExam;

    public AnswerCardAdapter(Context mContext, List<AnswerCardInfo> data, boolean isExam) {
        this.mContext = mContext;
        // The caller's list replaces the empty default, so changes the caller makes to that list
        // show up after a notify call.
        this.data = data;
        this.isExam = isExam;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_answer_card, parent, false);
        return new AnswerCardHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AnswerCardInfo info = data.get(position);
        String index = info.getIndex();
        AnswerCardHolder cardHolder = (AnswerCardHolder) holder;
        // The index is stored as a zero-based string, so "0" is shown as 1. A non-numeric string
        // makes Integer.valueOf throw.
        cardHolder.mItemAnswerCardTvIndex.setText(String.valueOf(Integer.valueOf(index) + 1));
        // Status 1 always gets a blue border. Status 2 gets blue in exam mode and red otherwise,
        // so exams do not reveal wrong answers by colour. Any other status gets gray.
        switch (info.getStatus()) {
            case 1:
                cardHolder.mItemAnswerCardTvIndex.setBackgroundResource(R.drawable.sp_bg_stroke_blue);
                break;
            case 2:
                cardHolder.mItemAnswerCardTvIndex.setBackgroundResource(isExam ? R.drawable.sp_bg_stroke_blue : R.drawable.sp_bg_stroke_red);
                break;
            default:
                cardHolder.mItemAnswerCardTvIndex.setBackgroundResource(R.drawable.sp_bg_stroke_gray);
                break;
        }
        // setOnClickIndexListener must be called before any cell is tapped. The listener receives
        // the card's own index, not the adapter position.
        cardHolder.mItemAnswerCardTvIndex.setOnClickListener(view -> {
            mOnClickIndexListener.onClickIndex(Integer.valueOf(index));
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class AnswerCardHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_answer_card_tv_index)
        TextView mItemAnswerCardTvIndex;

        AnswerCardHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClickIndexListener {
        void onClickIndex(int index);
    }

    public void setOnClickIndexListener(OnClickIndexListener onClickIndexListener) {
        mOnClickIndexListener = onClickIndexListener;
    }

}
