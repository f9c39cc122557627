/*
 * A centered dialog that lists ComInfo items in a RecyclerView with divider lines. newInstance
 * stores the list in the arguments. onViewCreated copies it into the data list that the adapter
 * displays. Tapping a row passes that ComInfo to the listener registered with
 * setOnClickComInfoListener and then closes the dialog.
 */
package com.quaridor.zhiyi.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.mvp.model.bean.ComInfo;
import com.quaridor.zhiyi.ui.adapter.InfoListAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class InfoListFragment extends DialogFragment
{

    @BindView(R.id.frag_info_list_rv)
    RecyclerView mFragInfoListRv;
    private Unbinder unbinder;
    private InfoListAdapter mInfoListAdapter;
    /**
     * The same list instance is handed to the adapter, so it is refilled in place and never
     * replaced.
     */
    private List<ComInfo> data = new ArrayList<>();
    private OnClickComInfoListener mOnClickComInfoListener;

    /**
     * The list is cast to ArrayList and stored as parcelables, so the caller must pass an
     * ArrayList of Parcelable ComInfo items.
     */
    public static InfoListFragment newInstance(List<ComInfo> data)
    {
        InfoListFragment fragment = new InfoListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("info_list", (ArrayList<ComInfo>) data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.frag_info_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Clearing first keeps a recreated view from adding the items a second time.
        data.clear();
        List<ComInfo> infoList = getArguments().getParcelableArrayList("info_list");
        // A null or empty list leaves data empty, and the list then shows no rows.
        if (infoList != null && !infoList.isEmpty())
        {
            this.data.addAll(infoList);
        }
        initView();
    }


    private void initView()
    {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mFragInfoListRv.setLayoutManager(layoutManager);
        // Dividers use the dia_item_divider color, with a thickness taken from the item_divider
        // dimension in pixels.
        mFragInfoListRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).color(getResources().getColor(R.color.dia_item_divider))
                .size(getResources().getDimensionPixelSize(R.dimen.item_divider)).build());
        mInfoListAdapter = new InfoListAdapter(getContext(), data);
        // The chosen item is delivered to the listener first, then the dialog dismisses itself.
        mInfoListAdapter.setOnClickInfoListItemListener(info -> {
            mOnClickComInfoListener.onClickComInfo(info);
            dismiss();
        });
        mFragInfoListRv.setAdapter(mInfoListAdapter);
    }


    /**
     * The size is set in onStart, once the dialog window exists: full width, a fixed height from
     * dialog_fragment_info_list, centered, with 0.3 dimming.
     */
    @Override
    public void onStart()
    {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = getContext().getResources().getDimensionPixelSize(R.dimen.dialog_fragment_info_list);
        lp.dimAmount = 0.3f;
        dialogWindow.setAttributes(lp);
    }

    /**
     * The unbinder saved in onCreateView releases the RecyclerView binding here.
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        unbinder.unbind();
    }


    public void setOnClickComInfoListener(OnClickComInfoListener onClickComInfoListener)
    {
        this.mOnClickComInfoListener = onClickComInfoListener;
    }

    public interface OnClickComInfoListener
    {
        void onClickComInfo(ComInfo comInfo);
    }
}
