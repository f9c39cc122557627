package com.quaridor.zhiyi.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.manager.ActivityManager;
import com.quaridor.zhiyi.utils.MmkvUtil;

/**
 * Privacy policy consent shown by LoginActivity until the user agrees. Agreeing is stored under
 * sp_is_agree_privicy_policy; refusing leaves the app, as back on the login screen does.
 */
public class PrivacyTipFragment extends DialogFragment {

    private Unbinder unbinder;

    public static PrivacyTipFragment newInstance() {
        return new PrivacyTipFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the two buttons close the dialog; back and outside taps do not.
        setCancelable(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dia_privacy_tip, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.dia_privacy_tip_btn_disagree, R.id.dia_privacy_tip_btn_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dia_privacy_tip_btn_disagree:
                dismiss();
                ActivityManager.getInstance().release();
                break;
            case R.id.dia_privacy_tip_btn_agree:
                MmkvUtil.getInstance().putBoolean("sp_is_agree_privicy_policy", true);
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
