/*
 * Contact screen that only sets up the title bar, with back navigation on the back icon.
 */
package com.quaridor.zhiyi.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.base.BaseActivity;

/**
 * 联系我们
 * Shows the contact text of the layout (string contact_us_content).
 */
public class ContactUsActivity extends BaseActivity {
    @BindView(R.id.bar_title_iv_left)
    ImageView mBarTitleIvLeft;
    @BindView(R.id.bar_title_tv_title)
    TextView mBarTitleTvTitle;

    /**
     * The act_contact_us layout supplies the title-bar views bound below.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.act_contact_us;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBarTitleTvTitle.setText(R.string.me_contact_us);
        mBarTitleIvLeft.setVisibility(View.VISIBLE);
        mBarTitleIvLeft.setImageResource(R.mipmap.ic_arrow_left);
    }

    @OnClick(R.id.bar_title_iv_left)
    public void onViewClicked(View view) {
        // Every click routed here means going back, so the view argument is not checked.
        onBackPressed();
    }
}
