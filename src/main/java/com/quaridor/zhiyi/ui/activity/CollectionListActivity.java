/*
 * Screen listing the user's collected questions. initData asks the presenter for the list, and
 * showCollectionList stores it and fills the adapter. The adapter's listener either opens a tapped
 * question read-only or asks the presenter to delete it, after which deleteCollectionSuccess
 * removes that row. mCollectionList is shared between the list callback and the tap handler, which
 * looks a question up by its id.
 */
package com.quaridor.zhiyi.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.base.BaseMvpActivity;
import com.quaridor.zhiyi.mvp.contract.CollectionListContract;
import com.quaridor.zhiyi.mvp.model.bean.QuestionInfo2;
import com.quaridor.zhiyi.mvp.presenter.CollectionListPresenter;
import com.quaridor.zhiyi.ui.adapter.CollectionListAdapter;
import com.quaridor.zhiyi.utils.AppUtil;
import com.quaridor.zhiyi.widgets.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 * Lists the collected questions; a tap opens the question in PracticeAnswerActivity3.
 */
public class CollectionListActivity extends BaseMvpActivity<CollectionListPresenter> implements CollectionListContract.View {

    @BindView(R.id.bar_title_iv_left)
    ImageView mBarTitleIvLeft;
    @BindView(R.id.bar_title_tv_title)
    TextView mBarTitleTvTitle;
    @BindView(R.id.act_collection_list_rv)
    RecyclerView mActCollectionListRv;
    /**
     * Created in initView; only showCollectionList and deleteCollectionSuccess change its rows.
     */
    private CollectionListAdapter mCollectionListAdapter;
    /**
     * The received list, searched by question id when a row is tapped.
     */
    private List<QuestionInfo2> mCollectionList = new ArrayList<>();

    @Override
    public CollectionListPresenter initPresenter() {
        return new CollectionListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_collection_list;
    }

    @Override
    protected void initView() {
        mBarTitleTvTitle.setText(R.string.me_collection);
        mBarTitleIvLeft.setVisibility(View.VISIBLE);
        mBarTitleIvLeft.setImageResource(R.mipmap.ic_arrow_left);

        mCollectionListAdapter = new CollectionListAdapter(this);
        // Opens the question like SearchActivity does: mode "quest_info", read-only.
        mCollectionListAdapter.setOnClickCollectionItemListener(new CollectionListAdapter.OnClickCollectionItemListener() {
            @Override
            public void onClickCollectionItem(int id) {
                // A linear search by id: a tap on an id that is not in the list opens nothing, and
                // with duplicate ids the first match wins.
                for (QuestionInfo2 info : mCollectionList) {
                    if (info.getId() == id) {
                        Bundle bundle = new Bundle();
                        bundle.putString("practice_mode", "quest_info");
                        // The whole QuestionInfo2 is put into the bundle as a Parcelable under
                        // question_info_data.
                        bundle.putParcelable("question_info_data", info);
                        bundle.putBoolean("isPreview", true);
                        AppUtil.startActivity(CollectionListActivity.this, PracticeAnswerActivity3.class, bundle);
                        break;
                    }
                }
            }

            @Override
            public void onDeleteCollectionItem(int id, int position) {
                // The position is passed along so that the presenter's success callback can remove
                // the same adapter row.
                mPresenter.deleteCollection(id, position);
            }
        });

        // A transparent divider whose height is com_item_interval, cast from a float pixel size to
        // an int, spaces the rows.
        mActCollectionListRv.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL,
                (int) getResources().getDimension(R.dimen.com_item_interval),
                getResources().getColor(R.color.transparent)));
        mActCollectionListRv.setLayoutManager(new LinearLayoutManager(this));
        mActCollectionListRv.setAdapter(mCollectionListAdapter);
    }

    @Override
    protected void initData() {
        mPresenter.getCollectionList();
    }

    @Override
    public void showCollectionList(List<QuestionInfo2> list) {
        // A null or empty result only shows a hint and keeps the previous list and the adapter's
        // rows.
        if (list == null || list.isEmpty()) {
            showMsg(R.string.collection_empty_hint);
        } else {
            // The same list object is kept for the id search and handed to the adapter.
            mCollectionList = list;
            mCollectionListAdapter.setData(list);
        }
    }

    @Override
    public void deleteCollectionSuccess(int position) {
        // Called by the presenter after a delete succeeds, with the position that was given to
        // deleteCollection.
        mCollectionListAdapter.deletePosition(position);
    }

    @OnClick(R.id.bar_title_iv_left)
    public void onViewClicked(View view) {
        // Only the back icon is wired to this handler, and it goes back.
        switch (view.getId()) {
            case R.id.bar_title_iv_left:
                onBackPressed();
                break;
        }
    }
}
