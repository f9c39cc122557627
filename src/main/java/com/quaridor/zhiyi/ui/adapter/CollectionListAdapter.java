/*
 * Lists saved questions, each row showing the question text with a type icon in front and, below
 * it, the correct answer. A tap passes the question id to the registered listener. A long press
 * opens a confirmation dialog whose right button passes the id and row position to
 * onDeleteCollectionItem. The row is removed only when a caller later calls deletePosition, which
 * also rebinds the rows after it so their captured positions stay accurate.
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
import com.quaridor.zhiyi.widgets.CustomComDialog;

import java.util.ArrayList;
import java.util.List;

public class CollectionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<QuestionInfo2> data = new ArrayList<>();
    private OnClickCollectionItemListener mOnClickCollectionItemListener;

    public CollectionListAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_collection_list, parent, false);
        return new CollectionListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        QuestionInfo2 info = data.get(position);
        CollectionListHolder collectionListHolder = (CollectionListHolder) holder;
        // PracticeHelper picks an icon from the question type, and SpannableUtil joins it with the
        // question text into one spannable string.
        SpannableString spannableString = SpannableUtil.getPicAndTextString(mContext, PracticeHelper.getQuestionTypeIcResId(info.getType()), info.getQuestion());
        collectionListHolder.mItemCollectionListTvContent.setText(spannableString);
        collectionListHolder.mItemCollectionListTvCorrectAnswer.setText(PracticeHelper.getCorrectAnswer(info));
        // Called without a null check, so the listener must be set before the first tap.
        holder.itemView.setOnClickListener(view -> mOnClickCollectionItemListener.onClickCollectionItem(info.getId()));
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                CustomComDialog.Builder builder = new CustomComDialog.Builder(mContext);
                builder.setTitleId(R.string.hint);
                builder.setMessage(mContext.getString(R.string.collection_delete_hint));
                builder.setBtnLeftClickListener(v -> {
                });
                builder.setBtnRightClickListener(v -> {
                    // Deleted on the server first; the row goes through deletePosition once it is gone there.
                    mOnClickCollectionItemListener.onDeleteCollectionItem(info.getId(), position);
                });
                builder.create().show();
                // Returning true consumes the long press, so the tap listener does not also fire.
                return true;
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<QuestionInfo2> list) {
        // A null or empty list is ignored and the old rows stay, so this method cannot clear the
        // list.
        if (list == null || list.isEmpty()) return;
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 删除选择条目
     */
    public void deletePosition(int position) {
        // Example: with 5 rows, deleting position 1 removes it, then rebinds the 3 rows now at
        // positions 1 to 3.
        data.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, data.size() - position);
    }

    static class CollectionListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_collection_list_tv_content)
        TextView mItemCollectionListTvContent;
        @BindView(R.id.item_collection_list_tv_correct_answer)
        TextView mItemCollectionListTvCorrectAnswer;

        CollectionListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnClickCollectionItemListener {
        /**
         * Receives the id of the tapped question.
         */
        void onClickCollectionItem(int id);

        /**
         * Receives the id and row position; the caller passes the position to deletePosition to
         * drop the row.
         */
        void onDeleteCollectionItem(int id, int position);
    }

    public void setOnClickCollectionItemListener(OnClickCollectionItemListener onClickCollectionItemListener) {
        this.mOnClickCollectionItemListener = onClickCollectionItemListener;
    }
}
