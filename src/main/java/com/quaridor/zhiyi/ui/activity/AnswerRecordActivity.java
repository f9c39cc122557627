/*
 * Lists answer records for the question bank whose id is stored under "sp_selected_test_bank_id".
 * initView reads the "isExam" flag from the intent and sets up the title bar and the list.
 * initData then asks the presenter for the records. The presenter answers through
 * setAnswerRecordList, which fills the adapter or shows a toast when the list is empty.
 */
package com.quaridor.zhiyi.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.base.BaseMvpActivity;
import com.quaridor.zhiyi.mvp.contract.AnswerRecordContract;
import com.quaridor.zhiyi.mvp.model.bean.AnswerRecordInfo;
import com.quaridor.zhiyi.mvp.presenter.AnswerRecordPresenter;
import com.quaridor.zhiyi.ui.adapter.AnswerRecordListAdapterDate;
import com.quaridor.zhiyi.utils.MmkvUtil;
import com.quaridor.zhiyi.utils.ToastUtil;
import com.quaridor.zhiyi.widgets.RecycleViewDivider;

import java.util.List;

public class AnswerRecordActivity extends BaseMvpActivity<AnswerRecordPresenter> implements AnswerRecordContract.View {
    @BindView(R.id.bar_title_iv_left)
    ImageView mBarTitleIvLeft;
    @BindView(R.id.bar_title_tv_title)
    TextView mBarTitleTvTitle;
    @BindView(R.id.act_search_rv)
    RecyclerView mActSearchRv;

    private int mSelectedBankId;
    private AnswerRecordListAdapterDate mAnswerRecordAdapter;
    /**
     * Comes from the "isExam" extra, is passed to the presenter, and stays false when the intent
     * has no extras.
     */
    private boolean mIsExam;

    @Override
    public AnswerRecordPresenter initPresenter() {
        return new AnswerRecordPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_answer_record;
    }

    @Override
    protected void initView() {
        if (getIntent().getExtras() != null)
            mIsExam = getIntent().getExtras().getBoolean("isExam", false);

        mBarTitleTvTitle.setText("答题记录");
        mBarTitleIvLeft.setVisibility(View.VISIBLE);
        mBarTitleIvLeft.setImageResource(R.mipmap.ic_arrow_left);

        mAnswerRecordAdapter = new AnswerRecordListAdapterDate(this);
        mAnswerRecordAdapter.setOnClickSearchItemListener(answerRecordList -> {

        });
        // Spaces the items with a transparent divider of com_item_interval height.
        mActSearchRv.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL,
                (int) getResources().getDimension(R.dimen.com_item_interval),
                getResources().getColor(R.color.transparent)));
        mActSearchRv.setLayoutManager(new LinearLayoutManager(this));
        mActSearchRv.setAdapter(mAnswerRecordAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // -1 means no bank is selected, and it is passed to the presenter unchanged.
        mSelectedBankId = MmkvUtil.getInstance().getInt("sp_selected_test_bank_id", -1);
        // initData reads mIsExam, so it relies on initView having run before it.
        mPresenter.getAnswerRecordList(mSelectedBankId, mIsExam);
    }

    @Override
    public void setAnswerRecordList(List<AnswerRecordInfo> list) {
        // An empty result leaves whatever the adapter already shows and only pops a toast.
        if (list.isEmpty()) {
            ToastUtil.getInstance(this).show(R.string.search_keywords_result_empty_hint);
        } else {
            mAnswerRecordAdapter.setData(list);
        }
    }

    @OnClick(R.id.bar_title_iv_left)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.bar_title_iv_left)
            onBackPressed();
    }
}
