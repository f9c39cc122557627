/*
 * Shows the answer card as a dialog anchored to the bottom of the screen: a six-column grid of
 * entries in which a tap passes that entry's index to a listener and closes the dialog.
 * newInstance puts the list and the exam flag into the arguments. onCreateView styles the dialog
 * window and binds the views. onViewCreated reads the arguments back and builds the grid. onStart
 * pins the window to the bottom at full width with a fixed height and a dim.
 */
package com.quaridor.zhiyi.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.mvp.model.bean.AnswerCardInfo;
import com.quaridor.zhiyi.ui.adapter.AnswerCardAdapter;
import com.quaridor.zhiyi.utils.DisplayUtil;
import com.quaridor.zhiyi.widgets.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class AnswerCardFragment extends DialogFragment {
    @BindView(R.id.frag_answer_card_tv_index)
    TextView mFragAnswerCardTvIndex;
    @BindView(R.id.frag_answer_card_rv)
    RecyclerView mFragAnswerCardRv;
    private Unbinder unbinder;

    private List<AnswerCardInfo> mAnswerCardInfos;
    private AnswerCardAdapter mAnswerCardAdapter;

    private OnClickPracticeIndexListener mOnClickPracticeIndexListener;

    /**
     * Passed to the adapter. It is read from the arguments, so it defaults to false when the key
     * is absent.
     */
    private boolean isExam = false;

    /**
     * Builds a non-exam card.
     */
    public static AnswerCardFragment newInstance(List<AnswerCardInfo> infos) {
        return newInstance(infos, false);
    }

    public static AnswerCardFragment newInstance(List<AnswerCardInfo> infos, boolean isExam) {
        AnswerCardFragment answerCardFragment = new AnswerCardFragment();

        Bundle bundle = new Bundle();
        // The cast requires the caller to pass an ArrayList; any other List type throws
        // ClassCastException here.
        bundle.putParcelableArrayList("practice_card_infos", (ArrayList<? extends Parcelable>) infos);
        bundle.putBoolean("is_exam", isExam);
        answerCardFragment.setArguments(bundle);

        return answerCardFragment;
    }

    /**
     * Styles the dialog's window before inflating, so this fragment must be shown as a dialog, or
     * getDialog() returns null.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 设置动画
        getDialog().getWindow().setWindowAnimations(R.style.bottom_menu_animation);
        // 设置 dialog 背景
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = inflater.inflate(R.layout.frag_answer_card, container, false);
        // The unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The fragment must be created through newInstance, since the arguments are read without a
        // null check.
        mAnswerCardInfos = getArguments().getParcelableArrayList("practice_card_infos");
        isExam = getArguments().getBoolean("is_exam", false);

        initView();
    }

    private void initView() {
        // Six entries per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 6);
        mFragAnswerCardRv.setLayoutManager(gridLayoutManager);
        // Adds a transparent 15dp divider that serves only as spacing between grid cells.
        mFragAnswerCardRv.addItemDecoration(new RecycleViewDivider(getContext(), RecyclerView.HORIZONTAL, DisplayUtil.dip2px(getContext(), 15.0f), getContext().getResources().getColor(R.color.transparent)));
        mAnswerCardAdapter = new AnswerCardAdapter(getContext(), mAnswerCardInfos, isExam);
        // A listener must be set before any entry is tapped; the index is forwarded first, and
        // then the dialog closes.
        mAnswerCardAdapter.setOnClickIndexListener(index -> {
            mOnClickPracticeIndexListener.onClickIndex(index);
            dismiss();
        });
        mFragAnswerCardRv.setAdapter(mAnswerCardAdapter);
    }

    @OnClick(R.id.frag_answer_card_iv_close)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Window size and position are set here, when the dialog becomes visible, and again each
        // time it restarts.
        Window dialogWindow = getDialog().getWindow();
        // 底部显示，宽度铺满
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height comes from a dimension resource rather than wrapping the content. A dim of
        // 0.3 shades the screen behind the dialog.
        attributes.height = getContext().getResources().getDimensionPixelSize(R.dimen.dialog_fragment_h);
        attributes.dimAmount = 0.3f;
        dialogWindow.setAttributes(attributes);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and the close-button listener when the view is destroyed.
        unbinder.unbind();
    }

    public void setOnClickPracticeIndexListener(OnClickPracticeIndexListener onClickPracticeIndexListener) {
        mOnClickPracticeIndexListener = onClickPracticeIndexListener;
    }

    /**
     * 回调接口
     */
    public interface OnClickPracticeIndexListener {
        void onClickIndex(int index);
    }
}
