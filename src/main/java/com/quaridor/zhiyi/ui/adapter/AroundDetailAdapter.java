/*
 * Lists the items for one tab of the around page. It picks among three lists by comparing its tab
 * title with the around_tabs array: index 0 shows test banks, index 1 shows scorecards, and any
 * other title shows goods. The same title test drives getItemCount, onBindViewHolder and
 * getItemPayMentInfo, so each of them reads the list the caller filled for that tab. Tapping a row
 * hands a PaymentInfo built for that row to the registered click listener. The preview label,
 * shown only for test banks, opens the section choice screen in preview mode.
 */
package com.quaridor.zhiyi.ui.adapter;

import android.content.Context;
import android.os.Bundle;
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
import com.quaridor.zhiyi.mvp.model.bean.GoodListInfo;
import com.quaridor.zhiyi.mvp.model.bean.PaymentInfo;
import com.quaridor.zhiyi.mvp.model.bean.PurchasedBankList;
import com.quaridor.zhiyi.ui.activity.SectionChoiceActivity;
import com.quaridor.zhiyi.utils.AppUtil;
import com.quaridor.zhiyi.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class AroundDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Only the list that matches mTabTitle is read, so for any one instance the other two lists
     * are never shown.
     */
    private List<PurchasedBankList.PurchasedBankInfo> testBankInfos = new ArrayList<>();
    private List<GoodListInfo> goodInfos = new ArrayList<>();
    private List<GoodListInfo> scorecardInfos = new ArrayList<>();
    /**
     * Fixed at construction and compared by equals with the around_tabs entries. A title matching
     * neither entry 0 nor entry 1 falls through to the goods branch.
     */
    private String mTabTitle;

    public AroundDetailAdapter(Context context, String tabTitle) {
        this.mContext = context;
        this.mTabTitle = tabTitle;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_around_detail, parent, false);
        return new AroundDetailHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AroundDetailHolder aroundDetailHolder = (AroundDetailHolder) holder;
        String link;
        String price;
        String title;

        // Test banks use their url as the picture and show the preview label, while the other two
        // branches use the image url and hide the label. The price gets a yen sign in front, so a
        // price of 30 becomes ￥30.
        if (mTabTitle.equals(mContext.getResources().getStringArray(R.array.around_tabs)[0])) {
            link = testBankInfos.get(position).getUrl();
            price = "￥" + testBankInfos.get(position).getPrice();
            title = testBankInfos.get(position).getName();
            aroundDetailHolder.mTvPreview.setVisibility(View.VISIBLE);
        } else if (mTabTitle.equals(mContext.getResources().getStringArray(R.array.around_tabs)[1])) {
            link = scorecardInfos.get(position).getImageUrl();
            price = "￥" + scorecardInfos.get(position).getPrice();
            title = scorecardInfos.get(position).getName();
            aroundDetailHolder.mTvPreview.setVisibility(View.GONE);
        } else {
            link = goodInfos.get(position).getImageUrl();
            price = "￥" + goodInfos.get(position).getPrice();
            title = goodInfos.get(position).getName();
            aroundDetailHolder.mTvPreview.setVisibility(View.GONE);
        }

        GlideUtil.loadImageDef(mContext, link, aroundDetailHolder.mItemAroundDetailIvPic);
        aroundDetailHolder.mItemAroundDetailTvPrice.setText(price);
        aroundDetailHolder.mItemAroundDetailTvTitle.setText(title);
        // The listener is read only when the row is tapped, so it has to be set before the first
        // tap.
        aroundDetailHolder.itemView.setOnClickListener(v -> mOnItemViewClickListener.OnItemViewClick(getItemPayMentInfo(position)));
        //预览
        aroundDetailHolder.mTvPreview.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // Reads from the test bank list, which is safe for this position because the label is
            // visible only on the test bank tab.
            bundle.putInt("test_bank_id", testBankInfos.get(position).getId());
            bundle.putBoolean("isPreview", true);
            AppUtil.startActivity(mContext, SectionChoiceActivity.class, bundle);
        });
    }

    /**
     * Builds the payment request for a row. Type 1 is a test bank with its four duration prices,
     * type 2 is a scorecard with one price and its outer link, and type 3 is a good with only its
     * outer link.
     */
    public PaymentInfo getItemPayMentInfo(int position) {
        PaymentInfo info = new PaymentInfo();
        if (mTabTitle.equals(mContext.getResources().getStringArray(R.array.around_tabs)[0])) {
            info.setType(1);
            info.setId(testBankInfos.get(position).getId());
            info.setName(testBankInfos.get(position).getName());
            info.setOne_year_price(testBankInfos.get(position).getOne_year_price());
            info.setPermanent_price(testBankInfos.get(position).getPermanent_price());
            info.setTwo_days_price(testBankInfos.get(position).getTwo_days_price());
            info.setThree_months_price(testBankInfos.get(position).getThree_months_price());
        } else if (mTabTitle.equals(mContext.getResources().getStringArray(R.array.around_tabs)[1])) {
            info.setType(2);
            info.setName(scorecardInfos.get(position).getName());
            // The scorecard price string is parsed here, and a value that is not a number makes
            // parseFloat throw NumberFormatException.
            info.setPrice(Float.parseFloat(scorecardInfos.get(position).getPrice()));
            info.setLink(scorecardInfos.get(position).getOuterLink());
        } else {
            info.setType(3);
            info.setLink(goodInfos.get(position).getOuterLink());
        }
        return info;
    }

    @Override
    public int getItemCount() {
        // The count follows the same title test as binding, so a bound position always indexes the
        // list that was counted.
        if (mTabTitle.equals(mContext.getResources().getStringArray(R.array.around_tabs)[0])) {
            return testBankInfos.size();
        } else if (mTabTitle.equals(mContext.getResources().getStringArray(R.array.around_tabs)[1])) {
            return scorecardInfos.size();
        } else {
            return goodInfos.size();
        }
    }


    static class AroundDetailHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_around_detail_tv_title)
        TextView mItemAroundDetailTvTitle;
        @BindView(R.id.item_around_detail_tv_price)
        TextView mItemAroundDetailTvPrice;
        @BindView(R.id.item_around_detail_iv_pic)
        ImageView mItemAroundDetailIvPic;

        @BindView(R.id.tv_preview)
        TextView mTvPreview;

        AroundDetailHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setTestBankInfos(List<PurchasedBankList.PurchasedBankInfo> aroundBankInfos) {
        // Each setter copies the given list into its own list and redraws every row. Unlike the
        // date adapter's setData, an empty list here clears the rows, and a null list makes addAll
        // throw.
        this.testBankInfos.clear();
        this.testBankInfos.addAll(aroundBankInfos);
        notifyDataSetChanged();
    }

    public void setGoodInfos(List<GoodListInfo> goodInfos) {
        this.goodInfos.clear();
        this.goodInfos.addAll(goodInfos);
        notifyDataSetChanged();
    }

    public void setScorecardInfos(List<GoodListInfo> scorecardInfos) {
        this.scorecardInfos.clear();
        this.scorecardInfos.addAll(scorecardInfos);
        notifyDataSetChanged();
    }

    private OnItemViewClickListener mOnItemViewClickListener;

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        this.mOnItemViewClickListener = listener;
    }

    public interface OnItemViewClickListener {
        void OnItemViewClick(PaymentInfo info);
    }
}
