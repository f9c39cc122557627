/*
 * Shows a tree of SectionInfo2 nodes as nested lists. Each row binds one node, and each bind
 * builds a new adapter of this same class for the row's inner list, filling it with the node's
 * children and passing on both mode flags and the listener. Tapping a row that has children flips
 * its selected flag, which acts as "expanded": it swaps the arrow and shows or hides the inner
 * list. Tapping a leaf either reports its id or flips its checked flag, depending on the mode. The
 * whole-tree helpers walk the node objects recursively, so they see checks made in nested lists,
 * because those lists hold the same node objects.
 */
package com.quaridor.zhiyi.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.mvp.model.bean.SectionInfo2;

import java.util.ArrayList;
import java.util.List;

public class SectionChoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<SectionInfo2> data = new ArrayList<>();

    private OnClickScetionChoiceItemListener mOnClickScetionChoiceItemListener;
    private boolean mIsPreview; // 是否预览能用
    /**
     * When true, leaves show a check mark and a tap flips their checked flag instead of reporting
     * their id to the listener.
     */
    private boolean mIsSelect;

    public SectionChoiceAdapter(Context context, boolean isPreview, boolean isSelect) {
        this.mContext = context;
        this.mIsPreview = isPreview;
        this.mIsSelect = isSelect;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_section_choice, parent, false);
        return new SectionChoiceHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever returns SectionChoiceHolder.
        final SectionChoiceHolder sectionChoiceHolder = (SectionChoiceHolder) holder;
        // 设置标题
        sectionChoiceHolder.itemSectionChoiceTvTitle.setText(data.get(position).getName());

        // 设置点击整条Item
        sectionChoiceHolder.itemView.setOnClickListener(v -> {
            // Until a listener is set, taps do nothing at all, including expanding or collapsing
            // parent rows.
            if (mOnClickScetionChoiceItemListener != null) {
                // The expanded state is written into the node and the holder's views are updated
                // directly, so the state survives when the row is rebound later.
                if (data.get(position).getChildren().size() != 0) {
                    data.get(position).setSelected(!data.get(position).isSelected());
                    sectionChoiceHolder.mIvDown.setImageResource(data.get(position).isSelected() ? R.drawable.bg_arrow_up : R.drawable.bg_arrow_down);
                    sectionChoiceHolder.mRvSub.setVisibility(data.get(position).isSelected() ? View.VISIBLE : View.GONE);
                } else if (!mIsPreview) {
                    if(!mIsSelect) {
                        // 判断是不是最后一级
                        if (data.get(position).getChildren().size() != 0) {
                            return;
                        }
                        // Reports the tapped leaf's id to the listener.
                        mOnClickScetionChoiceItemListener.onClickScetionChoiceItem(data.get(position).getId());
                    } else {
                        // 判断是不是最后一级
                        if (data.get(position).getChildren().size() != 0) {
                            return;
                        }
                        // 选中
                        data.get(position).setChecked(!data.get(position).isChecked());
                        sectionChoiceHolder.mIvSectionCheck.setSelected(data.get(position).isChecked());
                        mOnClickScetionChoiceItemListener.onCheckClick();
                    }
                }
            }
        });

        // 设置预览
        if (position == 0 && mIsPreview && data.get(position).getParentId() == 0) {
            sectionChoiceHolder.mTvPreview.setVisibility(View.VISIBLE);
            sectionChoiceHolder.mTvPreview.setOnClickListener(view -> {
                mOnClickScetionChoiceItemListener.onPreviewClick();
            });
        } else {
            sectionChoiceHolder.mTvPreview.setVisibility(View.GONE);
        }

        // Every bind replaces the layout manager and the child adapter, so a recycled holder never
        // keeps the previous node's children.
        sectionChoiceHolder.mRvSub.setLayoutManager(new LinearLayoutManager(mContext));
        SectionChoiceAdapter sectionChoiceAdapter = new SectionChoiceAdapter(mContext, mIsPreview, mIsSelect);
        sectionChoiceHolder.mRvSub.setAdapter(sectionChoiceAdapter);
        List<SectionInfo2> children = data.get(position).getChildren();
        // For a leaf this is an empty list, which setData ignores, so the inner adapter stays
        // empty.
        sectionChoiceAdapter.setData(children);
        if (children.size() > 0 && data.get(position).isSelected()) {
            sectionChoiceHolder.mRvSub.setVisibility(View.VISIBLE);
        } else {
            sectionChoiceHolder.mRvSub.setVisibility(View.GONE);
        }
        int resId = data.get(position).isSelected() ? R.drawable.bg_arrow_up : R.drawable.bg_arrow_down;
        sectionChoiceHolder.mIvDown.setImageResource(resId);
        // The leading icon shows for parents and for top-level rows. In select mode the block
        // below hides it again for leaves.
        sectionChoiceHolder.mIvIc.setVisibility(children.size() > 0 || data.get(position).getParentId() == 0 ? View.VISIBLE : View.GONE);
        if (mIsSelect) {
            if (children.size() == 0) {
                sectionChoiceHolder.mIvSectionCheck.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the icon's space, so the check mark does not
                // shift the title.
                sectionChoiceHolder.mIvIc.setVisibility(View.INVISIBLE);
            }else{
                sectionChoiceHolder.mIvSectionCheck.setVisibility(View.GONE);
            }
            sectionChoiceHolder.mIvSectionCheck.setSelected(data.get(position).isChecked());
        }

        // The down/up arrow marks parents. The right arrow marks leaves that are not top-level. A
        // top-level leaf shows neither arrow.
        sectionChoiceHolder.mIvDown.setVisibility(children.size() > 0 ? View.VISIBLE : View.GONE);
        sectionChoiceHolder.mIvRight.setVisibility(children.size() == 0 && data.get(position).getParentId() != 0 ? View.VISIBLE : View.GONE);

        // Child rows read this field when they are tapped, so setting it after setData still
        // reaches them.
        sectionChoiceAdapter.setOnClickScetionChoiceItemListener(mOnClickScetionChoiceItemListener);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * A null or empty list is ignored and the old rows stay, so the list cannot be cleared by
     * calling this method.
     */
    public void setData(List<SectionInfo2> data) {
        if (data == null || data.isEmpty()) {
            return;
        }

        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 全选/全不选
     */
    public void setSelectAll(boolean isChecked) {
        // Checks or unchecks every node at every depth, then redraws this list. Nested lists pick
        // up the change when they are rebound.
        setSelectAll(data, isChecked);
        notifyDataSetChanged();
    }

    /**
     * Sets the flag on parents as well as leaves. Only the leaves' flags count in isAllCheck and
     * getCheckIds.
     */
    public void setSelectAll(List<SectionInfo2> data, boolean isChecked) {
        for (SectionInfo2 datum : data) {
            datum.setChecked(isChecked);
            if (datum.getChildren().size() != 0) {
                setSelectAll(datum.getChildren(), isChecked);
            }
        }
    }

    /**
     * Leaf total, shared between isAllCheck and getCheckTotalCount. It is reset only by
     * isAllCheck.
     */
    private int count = 0;
    /**
     * 判断是否全选
     */
    public boolean isAllCheck() {
        // Both counters must be reset here, because the walkers only add to them.
        count = 0;
        checkCount = 0;
        // 总数
        getCheckTotalCount(data);
        // 选中的项目
        getCheckCount(data);
        // Example: parent A with leaves a1 (checked) and a2 (unchecked), plus top-level leaf B
        // (checked), gives count 3 and checkCount 2, so the result is false. An empty list gives 0
        // == 0, so the result is true.
        return count == checkCount;
    }

    /**
     * 获取索引总数
     */
    public void getCheckTotalCount(List<SectionInfo2> data) {
        // Counts leaves only; a parent adds its leaves' total instead of itself. A direct call
        // without resetting count adds to the previous total.
        for (SectionInfo2 datum : data) {
            if(datum.getChildren().size() != 0){
                getCheckTotalCount(datum.getChildren());
            }else{
                count ++;
            }
        }
    }

    private int checkCount = 0;
    /**
     * 获取选中的索引
     */
    public void getCheckCount(List<SectionInfo2> data) {
        for (SectionInfo2 datum : data) {
            // 过滤掉上级目录计数
            if(datum.getChildren().size() == 0 && datum.isChecked()){
                checkCount ++;
            }else{
                getCheckCount(datum.getChildren());
            }
        }
    }

    /**
     * Collects ids during one getCheckIds() call; that method replaces it with a new list each
     * time.
     */
    private List<Integer> ids = new ArrayList<>();
    /**
     * 获取选中ids
     */
    public void getCheckIds(List<SectionInfo2> data) {
        for (SectionInfo2 datum : data) {
            // 过滤掉上级目录计数
            if(datum.getChildren().size() == 0 && datum.isChecked()){
                // Ids are added depth-first, in list order.
                ids.add(datum.getId());
            }else{
                getCheckIds(datum.getChildren());
            }
        }
    }

    public List<Integer> getCheckIds(){
        // A new list per call means a list returned earlier is not changed by later calls.
        ids = new ArrayList<>();
        getCheckIds(data);
        return ids;
    }

    public void setOnClickScetionChoiceItemListener(OnClickScetionChoiceItemListener onClickScetionChoiceItemListener) {
        mOnClickScetionChoiceItemListener = onClickScetionChoiceItemListener;
    }

    /**
     * 接口回调方法
     * 点击item方法
     */
    public interface OnClickScetionChoiceItemListener {
        // 点击Item方法
        void onClickScetionChoiceItem(int sectionId);

        // 点击预览
        void onPreviewClick();

        /**
         * Fired after a leaf's checked flag flips in select mode; it carries no id.
         */
        void onCheckClick();
    }

    /**
     * The annotated fields are filled by ButterKnife.bind in the constructor, so the views can be
     * used from bind onwards.
     */
    static class SectionChoiceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_section_choice_tv_title)
        TextView itemSectionChoiceTvTitle;
        @BindView(R.id.tv_preview)
        TextView mTvPreview;
        @BindView(R.id.rv_sub)
        RecyclerView mRvSub;
        @BindView(R.id.item_section_choice_iv_ic)
        ImageView mIvIc;
        @BindView(R.id.item_section_choice_iv_right)
        ImageView mIvRight;
        @BindView(R.id.item_section_choice_iv_down)
        ImageView mIvDown;
        @BindView(R.id.item_section_check)
        ImageView mIvSectionCheck;

        SectionChoiceHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
