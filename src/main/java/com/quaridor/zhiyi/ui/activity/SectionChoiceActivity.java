/*
 * Shows the sections of one test bank in a list and lets the user either open a section for
 * practice or pick several sections and hand them back. The "isPreview" and "isSelect" intent
 * flags are read first in initView. They set the title and whether the bottom bar shows, and they
 * are passed to the adapter. The bank id is read in initData and handed to the presenter, which
 * answers through setData with the section list and through setPreviewData with a question list.
 * Opening a section or a preview starts PracticeAnswerActivity3 with a bundle. Confirming a
 * selection posts a SectionSelectEvent on EventBus and closes the screen.
 */
package com.quaridor.zhiyi.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.base.BaseMvpActivity;
import com.quaridor.zhiyi.mvp.contract.SectionChoiceContract;
import com.quaridor.zhiyi.mvp.model.bean.QuestionInfo2;
import com.quaridor.zhiyi.mvp.model.bean.SectionInfo2;
import com.quaridor.zhiyi.mvp.model.eventbus.SectionSelectEvent;
import com.quaridor.zhiyi.mvp.presenter.SectionChoicePresenter;
import com.quaridor.zhiyi.ui.adapter.SectionChoiceAdapter;
import com.quaridor.zhiyi.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SectionChoiceActivity extends BaseMvpActivity<SectionChoicePresenter> implements SectionChoiceContract.View {

    @BindView(R.id.bar_title_iv_left)
    ImageView barTitleIvLeft;
    @BindView(R.id.bar_title_tv_title)
    TextView barTitleTvTitle;
    @BindView(R.id.act_section_choice_rv)
    RecyclerView actSectionChoiceRv;

    private SectionChoiceAdapter mSectionChoiceAdapter;
    /**
     * Bank id from the "test_bank_id" extra, or 0 when the extra is missing. It is kept so preview
     * requests ask for the same bank as the section list.
     */
    private int mTbId;
    private boolean isPreview;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.btn_select)
    TextView mBtnSelect;
    /**
     * Tracks whether every section is checked. It starts false, as no section starts checked, so
     * the first press of the select button passes true to setSelectAll.
     */
    private boolean isAll = false;

    /**
     * When true the screen is in multi-select mode: the bottom bar with the select-all and enter
     * buttons is shown, and the adapter is told to allow checking.
     */
    private boolean isSelect;

    @Override
    protected int getLayoutId() {
        return R.layout.act_section_choice;
    }

    @Override
    public SectionChoicePresenter initPresenter() {
        return new SectionChoicePresenter();
    }

    @Override
    protected void initView() {
        isPreview = getIntent().getBooleanExtra("isPreview", false);
        isSelect = getIntent().getBooleanExtra("isSelect", false);
        // GONE rather than INVISIBLE, so outside select mode the bar takes no space below the
        // list.
        mLlBottom.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        barTitleIvLeft.setImageResource(R.mipmap.ic_arrow_left);
        barTitleIvLeft.setVisibility(View.VISIBLE);
        if (isPreview) {
            barTitleTvTitle.setText("预览");
        } else {
            barTitleTvTitle.setText(R.string.section_practice);
        }

        actSectionChoiceRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter takes both flags at construction, so they must be read from the intent
        // before this line.
        mSectionChoiceAdapter = new SectionChoiceAdapter(this, isPreview, isSelect);
        mSectionChoiceAdapter.setOnClickScetionChoiceItemListener(new SectionChoiceAdapter.OnClickScetionChoiceItemListener() {
            @Override
            public void onClickScetionChoiceItem(int sectionId) {
                Bundle bundle = new Bundle();
                bundle.putString("practice_mode", "section");
                bundle.putInt("section_id", sectionId);
                bundle.putBoolean("isPreview", isPreview);
                AppUtil.startActivity(SectionChoiceActivity.this, PracticeAnswerActivity3.class, bundle);
            }

            @Override
            public void onPreviewClick() {
                // Relies on mTbId having been set by initData, so the preview questions come from
                // the same bank as the listed sections.
                mPresenter.getPreviewList(mTbId);
            }

            @Override
            public void onCheckClick() {
                // Recomputed from the adapter after every item check, so the next press of the
                // select button flips the right way. For example, if the user checks every section
                // by hand, isAll becomes true, the label becomes "deselect all", and the next
                // press clears them all.
                isAll = mSectionChoiceAdapter.isAllCheck();
                mBtnSelect.setText(isAll ? "取消全选" : "全选");
            }
        });
        actSectionChoiceRv.setAdapter(mSectionChoiceAdapter);
    }

    @Override
    protected void initData() {
        mTbId = getIntent().getIntExtra("test_bank_id", 0);
        // The sections arrive later through setData.
        mPresenter.getSectionList(mTbId);
    }

    @Override
    public void setData(List<SectionInfo2> list) {
        mSectionChoiceAdapter.setData(list);
    }

    @Override
    public void setPreviewData(ArrayList<QuestionInfo2> list) {
        Bundle bundle = new Bundle();
        bundle.putString("practice_mode", "section");
        bundle.putParcelableArrayList("question_info_data_list", list);
        bundle.putBoolean("isPreview", true);
        AppUtil.startActivity(this, PracticeAnswerActivity3.class, bundle);
    }

    @OnClick({R.id.bar_title_iv_left, R.id.btn_enter, R.id.btn_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_title_iv_left:
                onBackPressed();
                break;
            case R.id.btn_enter:
                // The ids are posted before finish so a subscriber on the previous screen receives
                // them as this one closes.
                List<Integer> checkIds = mSectionChoiceAdapter.getCheckIds();
                EventBus.getDefault().post(new SectionSelectEvent(checkIds));
                finish();
                break;
            case R.id.btn_select:
                // The flag is flipped first, so onSelectAll and the label both see the new state.
                isAll = !isAll;
                onSelectAll(isAll);
                break;

            default:
                break;
        }
    }

    /**
     * The parameter shadows the field; the label reads the field, which matches the parameter for
     * the one caller.
     */
    private void onSelectAll(boolean isAll) {
        mSectionChoiceAdapter.setSelectAll(isAll);
        mBtnSelect.setText(this.isAll ? "取消全选" : "全选");
    }
}
