/*
 * Shows the user's purchased banks as rows with icon, name and expiry, and tracks one selected
 * row. On creation it reads a bank id stored in MMKV under sp_selected_test_bank_id, and setData
 * then selects the row whose id matches it. Tapping a row calls the click listener, redraws the
 * previously selected row and the tapped one, and makes the tapped row selected. getSelectedBank
 * returns the entry at the selected position, or null when none is selected.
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
import com.quaridor.zhiyi.mvp.model.bean.PurchasedBankList;
import com.quaridor.zhiyi.utils.GlideUtil;
import com.quaridor.zhiyi.utils.MmkvUtil;

import java.util.ArrayList;
import java.util.List;

public class MyBankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Index into data of the selected row, or -1 for none; only one row is highlighted at a time.
     */
    private  int mSelectedPosition = -1;
    private List<PurchasedBankList.PurchasedBankInfo> data = new ArrayList<>();
    private OnClickBankListener mOnClickBankListener;
    /**
     * Saved bank id, read once in the constructor; -1 means nothing was stored and no row is
     * preselected.
     */
    private int mCurSelectedBankId = -1;

    public MyBankAdapter(Context context) {
        this.mContext = context;
        mCurSelectedBankId = MmkvUtil.getInstance().getInt("sp_selected_test_bank_id",-1);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_my_bank, parent, false);
        return new MyBankHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyBankHolder myBankHolder = (MyBankHolder)holder;
        PurchasedBankList.PurchasedBankInfo purchasedBankInfo = data.get(position);
        GlideUtil.loadImageDef(mContext, purchasedBankInfo.getUrl(), myBankHolder.itemMyBankIvIc);
        myBankHolder.itemMyBankTvContent.setText(purchasedBankInfo.getName());
        // Selection shows both as the name's selected state and as the visible check icon; other
        // rows hide the icon with GONE.
        myBankHolder.itemMyBankTvContent.setSelected(mSelectedPosition == position);
        myBankHolder.itemMyBankIvSelected.setVisibility(mSelectedPosition == position ? View.VISIBLE : View.GONE);
        myBankHolder.itemMyBankTvExpire.setText(purchasedBankInfo.getValid_date());
        myBankHolder.itemView.setOnClickListener(v ->{
            // The listener runs before mSelectedPosition changes, so a getSelectedBank call inside
            // it still returns the previous bank.
            if (mOnClickBankListener != null) {
                mOnClickBankListener.OnClickBank();
            }
            // Redraws the old row first so its highlight is removed; this is skipped when nothing
            // was selected yet.
            if (mSelectedPosition != -1) {
                notifyItemChanged(mSelectedPosition);
            }
            // For example, with the old selection at 2 and a tap on row 5, rows 2 and 5 are
            // redrawn and 5 becomes selected.
            mSelectedPosition = position;
            notifyItemChanged(mSelectedPosition);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<PurchasedBankList.PurchasedBankInfo> data) {
        // Null or empty input leaves the current rows and selection untouched.
        if (null == data || data.isEmpty()) {
            return;
        }

        this.data.clear();
        this.data.addAll(data);
        //选中之前保存的题库
        if(mCurSelectedBankId!=-1)
        {
            for(int i = 0;i<this.data.size();i++)
            {
                // Compares against the caller's list, which holds the same entries in the same
                // order as this.data after the copy; the first match wins.
                if(data.get(i).getId()==mCurSelectedBankId)
                {
                    mSelectedPosition = i;
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    public PurchasedBankList.PurchasedBankInfo getSelectedBank() {
        // The range check covers -1 and a position beyond a later, shorter list, and returns null
        // instead of throwing.
        return mSelectedPosition >= 0 && mSelectedPosition < getItemCount() ?
                data.get(mSelectedPosition) : null;
    }

    static class MyBankHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_my_bank_iv_ic)
        ImageView itemMyBankIvIc;
        @BindView(R.id.item_my_bank_tv_content)
        TextView itemMyBankTvContent;
        @BindView(R.id.item_my_bank_iv_selected)
        ImageView itemMyBankIvSelected;
        @BindView(R.id.item_my_bank_tv_expire)
        TextView itemMyBankTvExpire;

        MyBankHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnClickBankListener(OnClickBankListener onClickBankListener) {
        this.mOnClickBankListener = onClickBankListener;
    }

    public interface OnClickBankListener {
        void OnClickBank();
    }
}
