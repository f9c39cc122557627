/*
 * Shows the user agreement text loaded from the asset file "agreement.txt". On the first run,
 * while the "isFirst" preference is still true, it also shows a bottom bar with an agree button.
 * Agreeing stores false under "isFirst" and returns RESULT_OK to the caller. The back arrow just
 * leaves the screen.
 */
package com.quaridor.zhiyi.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.base.BaseActivity;
import com.quaridor.zhiyi.utils.FileUtil;
import com.quaridor.zhiyi.utils.SharePreferenceUtil;

public class AgreementActivity extends BaseActivity {
    @BindView(R.id.bar_title_iv_left)
    ImageView mBarTitleIvLeft;
    @BindView(R.id.bar_title_tv_title)
    TextView mBarTitleTvTitle;
    @BindView(R.id.act_agreement_tv)
    TextView mActAgreementTv;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;

    @Override
    protected int getLayoutId() {
        return R.layout.act_agreement;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to true, so a fresh install counts as the first run.
        boolean isFirst = SharePreferenceUtil.getInstance(this).getBooleanValue("isFirst", true);
        mBarTitleTvTitle.setText(R.string.app_agreement);
        mBarTitleIvLeft.setVisibility(View.VISIBLE);
        mBarTitleIvLeft.setImageResource(R.mipmap.ic_arrow_left);

        mActAgreementTv.setText(FileUtil.readFileFormAsset(this, "agreement.txt"));

        // The bottom bar with the agree button is shown only on the first run. Later visits are
        // read-only.
        if (isFirst)
            mLlBottom.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.bar_title_iv_left, R.id.btn_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_title_iv_left:
                onBackPressed();
                break;
            case R.id.btn_agree:
                // Clearing the flag hides the agree bar on later visits.
                SharePreferenceUtil.getInstance(this).setBooleanValue("isFirst", false);

                // Lets the screen that opened this one tell an agree apart from a back press.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}
