/*
 * Lets the user pick one of three rules, numbered 1 to 3, stored under the key
 * sp_answer_incorrect_remove_rule, and shows the choice as a selected check image. initView reads
 * the stored value and marks the matching check. Tapping one of the three rows re-marks the checks
 * and writes the new number back, while the left arrow leaves the screen.
 */
package com.quaridor.zhiyi.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.base.BaseActivity;
import com.quaridor.zhiyi.utils.MmkvUtil;

public class RemoveRuleActivity extends BaseActivity {
    @BindView(R.id.bar_title_iv_left)
    ImageView mBarTitleIvLeft;
    @BindView(R.id.bar_title_tv_title)
    TextView mBarTitleTvTitle;
    @BindView(R.id.act_remove_rule_iv_check1)
    ImageView mActRemoveRuleIvCheck1;
    @BindView(R.id.act_remove_rule_iv_check2)
    ImageView mActRemoveRuleIvCheck2;
    @BindView(R.id.act_remove_rule_iv_check3)
    ImageView mActRemoveRuleIvCheck3;

    @Override
    protected int getLayoutId() {
        return R.layout.act_remove_rule;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    @Override
    protected void initView() {
        mBarTitleTvTitle.setText(R.string.me_answer_settings);
        mBarTitleIvLeft.setVisibility(View.VISIBLE);
        mBarTitleIvLeft.setImageResource(R.mipmap.ic_arrow_left);

        // Falls back to 3 when nothing has been saved yet, so on first open the third check shows
        // as selected.
        int removeIncorrectRule = MmkvUtil.getInstance().getInt("sp_answer_incorrect_remove_rule", 3);

        // 根据sp存储值初始化view选中状态
        updateSelectedView(removeIncorrectRule);
    }

    /**
     * For values 1 to 3 exactly one check is selected; for example 2 selects check2 and clears 1
     * and 3. Any other value leaves all three unselected.
     */
    private void updateSelectedView(int removeRule) {
        mActRemoveRuleIvCheck1.setSelected(removeRule == 1);
        mActRemoveRuleIvCheck2.setSelected(removeRule == 2);
        mActRemoveRuleIvCheck3.setSelected(removeRule == 3);
    }

    @OnClick({R.id.bar_title_iv_left, R.id.act_remove_rule_tv1, R.id.act_remove_rule_tv2,
            R.id.act_remove_rule_tv3})
    public void onViewClicked(View view) {
        // The three text rows carry the taps; the check images have no click binding and only
        // reflect the choice.
        switch (view.getId()) {
            case R.id.bar_title_iv_left:
                onBackPressed();
                break;
            case R.id.act_remove_rule_tv1:
                updateSelectedView(1);

                // The view is updated before the value is saved, and both steps use the same
                // number, so the screen and storage agree.
                MmkvUtil.getInstance().putInt("sp_answer_incorrect_remove_rule", 1);
                break;
            case R.id.act_remove_rule_tv2:
                updateSelectedView(2);

                MmkvUtil.getInstance().putInt("sp_answer_incorrect_remove_rule", 2);
                break;
            case R.id.act_remove_rule_tv3:
                updateSelectedView(3);

                MmkvUtil.getInstance().putInt("sp_answer_incorrect_remove_rule", 3);
                break;
        }
    }
}
