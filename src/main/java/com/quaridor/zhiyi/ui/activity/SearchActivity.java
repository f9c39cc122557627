/*
 * Screen for searching questions by keyword and listing the results. A tap on the search text
 * reads the keyword field and closes the keyboard. For non-empty text it then gives the keywords
 * to the list adapter and asks the presenter to search. The presenter reports back through
 * searchSuccess, which fills the adapter or shows a toast when nothing matched. Tapping a result
 * opens PracticeAnswerActivity3 in preview mode for that question.
 */
package com.quaridor.zhiyi.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.base.BaseMvpActivity;
import com.quaridor.zhiyi.mvp.contract.SearchContract;
import com.quaridor.zhiyi.mvp.model.bean.QuestionInfo2;
import com.quaridor.zhiyi.mvp.presenter.SearchPresenter;
import com.quaridor.zhiyi.ui.adapter.SearchListAdapter;
import com.quaridor.zhiyi.utils.AppUtil;
import com.quaridor.zhiyi.utils.KeyBoardUtil;
import com.quaridor.zhiyi.utils.ToastUtil;
import com.quaridor.zhiyi.widgets.RecycleViewDivider;

import java.util.List;

public class SearchActivity extends BaseMvpActivity<SearchPresenter> implements
        SearchContract.View {

    @BindView(R.id.bar_title_iv_left)
    ImageView mBarTitleIvLeft;
    @BindView(R.id.bar_title_tv_title)
    TextView mBarTitleTvTitle;
    @BindView(R.id.act_search_et_keywords)
    EditText mActSearchEtKeywords;
    @BindView(R.id.act_search_tv_search)
    TextView mActSearchTvSearch;
    @BindView(R.id.act_search_rv)
    RecyclerView mActSearchRv;

    /**
     * Created in initView; searchSuccess and the search click both use it, so they depend on
     * initView having run first.
     */
    private SearchListAdapter mSearchListAdapter;

    /**
     * Returns a fresh SearchPresenter for the MVP base; searches go through mPresenter in
     * onViewClicked.
     */
    @Override
    public SearchPresenter initPresenter() {
        return new SearchPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_search;
    }

    @Override
    protected void initView() {
        mBarTitleTvTitle.setText(R.string.me_question_search);
        mBarTitleIvLeft.setVisibility(View.VISIBLE);
        mBarTitleIvLeft.setImageResource(R.mipmap.ic_arrow_left);

        mSearchListAdapter = new SearchListAdapter(this);

        // Each tapped result is passed in a Bundle: practice_mode set to quest_info, the question
        // as a Parcelable, and isPreview set to true.
        mSearchListAdapter.setOnClickSearchItemListener(data -> {
            Bundle bundle = new Bundle();
            bundle.putString("practice_mode", "quest_info");
            bundle.putParcelable("question_info_data", data);
            bundle.putBoolean("isPreview", true);
            AppUtil.startActivity(SearchActivity.this, PracticeAnswerActivity3.class, bundle);
        });

        // Spaces the items by the com_item_interval dimension with a transparent divider, so the
        // gap shows as empty space between rows.
        mActSearchRv.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL,
                (int) getResources().getDimension(R.dimen.com_item_interval),
                getResources().getColor(R.color.transparent)));
        mActSearchRv.setLayoutManager(new LinearLayoutManager(this));
        mActSearchRv.setAdapter(mSearchListAdapter);
    }

    @Override
    public void searchSuccess(List<QuestionInfo2> data) {
        // On an empty result the adapter is left untouched, so the rows from the previous search
        // stay on screen alongside the toast.
        if (data.isEmpty()) {
            ToastUtil.getInstance(this).show(R.string.search_keywords_result_empty_hint);
        } else {
            mSearchListAdapter.setData(data);
        }
    }

    @OnClick({R.id.bar_title_iv_left, R.id.act_search_tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_title_iv_left:
                onBackPressed();
                break;
            case R.id.act_search_tv_search:
                String keywords = mActSearchEtKeywords.getText().toString();

                // The keyboard closes on every tap, even when the field is empty.
                KeyBoardUtil.closeKeyboard(mActSearchEtKeywords, SearchActivity.this);

                // isEmpty rejects only zero-length text, so a keyword made of spaces is still sent
                // to the presenter.
                if (keywords.isEmpty()) {
                    ToastUtil.getInstance(this).show(R.string.search_keywords_empty_hint);
                } else {
                    // The adapter gets the keywords before the request, so they are already set
                    // when searchSuccess later delivers the matching list.
                    mSearchListAdapter.setKeyWords(keywords);
                    mPresenter.searchQuestion(keywords);
                }
                break;
        }
    }
}
