/*
 * Error-report screen: the user picks one of four problem descriptions, types an opinion, may add
 * a phone number, and may pick one picture from the gallery. selectProblem keeps one description
 * selected and remembers it, and takeSuccess records the compressed picture path and shows the
 * picture. Submit hands the path, the description text, the opinion and the phone number to the
 * presenter, whose submitSuccess closes the screen. Once a picture exists, tapping it opens a
 * full-screen viewer, which gets the first chance to handle back.
 */
package com.quaridor.zhiyi.ui.activity;

import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.base.BaseMvpTakePhotoActivity;
import com.quaridor.zhiyi.mvp.contract.CorrectiveContract;
import com.quaridor.zhiyi.mvp.presenter.CorrectivePresenter;
import com.quaridor.zhiyi.utils.SystemBarUtil;
import com.quaridor.zhiyi.widgets.imagewatcher.GlideSimpleLoader;
import com.quaridor.zhiyi.widgets.imagewatcher.ImageWatcherHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.model.TResult;

/**
 * Error report on a question: one of four problem descriptions, an opinion, an optional phone
 * number and picture, sent through CorrectivePresenter.
 */
public class CorrectiveActivity extends BaseMvpTakePhotoActivity<CorrectivePresenter> implements CorrectiveContract.View {

    @BindView(R.id.bar_title_iv_left)
    ImageView mBarTitleIvLeft;
    @BindView(R.id.bar_title_tv_title)
    TextView mBarTitleTvTitle;
    @BindView(R.id.layout_feedback_et_opinion)
    EditText mLayoutFeedbackEtOpinion;
    @BindView(R.id.layout_feedback_tv_pic_num)
    TextView mLayoutFeedbackTvPicNum;
    @BindView(R.id.layout_feedback_iv_upload)
    ImageView mLayoutFeedbackIvUpload;
    @BindView(R.id.layout_feedback_et_phone)
    EditText mLayoutFeedbackEtPhone;
    @BindView(R.id.bar_title_cl)
    ConstraintLayout mBarTitleCl;
    @BindView(R.id.act_corrective_tv_description_problem1)
    TextView actCorrectiveTvDescriptionProblem1;
    @BindView(R.id.act_corrective_tv_description_problem2)
    TextView actCorrectiveTvDescriptionProblem2;
    @BindView(R.id.act_corrective_tv_description_problem3)
    TextView actCorrectiveTvDescriptionProblem3;
    @BindView(R.id.act_corrective_tv_description_problem4)
    TextView actCorrectiveTvDescriptionProblem4;
    /**
     * Created on the first preview tap and reused after that; onBackPressed lets it close the
     * viewer first.
     */
    private ImageWatcherHelper iwHelper = null;
    /**
     * The selected problem description; its text is sent as the report's type.
     */
    private TextView mSelectedProblem;
    /**
     * Compressed path of the picked picture; null until takeSuccess runs, and passed to submit as
     * it is.
     */
    private String localFileUrl;
    /**
     * Switches the upload tap from picking a picture to previewing it once a picture exists.
     */
    private boolean isHavePic = false;

    @Override
    public CorrectivePresenter initPresenter() {
        return new CorrectivePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_corrective;
    }

    @Override
    protected void initView() {
        mBarTitleCl.setBackgroundResource(R.color.white);
        mBarTitleTvTitle.setText(R.string.practice_corrective);
        mBarTitleTvTitle.setTextColor(getResources().getColor(R.color.black));
        mBarTitleIvLeft.setVisibility(View.VISIBLE);
        mBarTitleIvLeft.setImageResource(R.mipmap.ic_back);
        // The first description starts selected, so a report always carries a type.
        selectProblem(actCorrectiveTvDescriptionProblem1);
    }

    /**
     * All four are cleared before one is set, so only one description stays selected and the last
     * one tapped is sent.
     */
    private void selectProblem(TextView problem) {
        actCorrectiveTvDescriptionProblem1.setSelected(false);
        actCorrectiveTvDescriptionProblem2.setSelected(false);
        actCorrectiveTvDescriptionProblem3.setSelected(false);
        actCorrectiveTvDescriptionProblem4.setSelected(false);
        problem.setSelected(true);
        mSelectedProblem = problem;
    }

    /**
     * One handler for the back icon, the four descriptions, the upload image and the submit
     * button.
     */
    @OnClick({R.id.bar_title_iv_left, R.id.layout_feedback_iv_upload, R.id.act_corrective_tv_description_problem1,
            R.id.act_corrective_tv_description_problem2, R.id.act_corrective_tv_description_problem3,
            R.id.act_corrective_tv_description_problem4, R.id.layout_feedback_btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_title_iv_left:
                onBackPressed();
                break;
            case R.id.act_corrective_tv_description_problem1:
            case R.id.act_corrective_tv_description_problem2:
            case R.id.act_corrective_tv_description_problem3:
            case R.id.act_corrective_tv_description_problem4:
                // The cast holds because these four ids are the TextViews bound above.
                selectProblem((TextView) view);
                break;
            case R.id.layout_feedback_btn_submit:
                String strOpinion = mLayoutFeedbackEtOpinion.getText().toString();
                // Only the opinion is required; an empty opinion shows a hint and sends nothing.
                if (strOpinion.isEmpty()) {
                    showMsg(R.string.corrective_opinion_empty_hint);
                    return;
                }
                // The phone number is optional here; the presenter leaves it out when empty.
                String strPhone = mLayoutFeedbackEtPhone.getText().toString();
                // localFileUrl is null when no picture was picked, and the presenter receives it
                // that way.
                mPresenter.submit(localFileUrl, mSelectedProblem.getText().toString(), strOpinion, strPhone);
                break;
            case R.id.layout_feedback_iv_upload:
                if (!isHavePic) {
                    // The picked picture comes back through takeSuccess.
                    pickFromGallery(DEFAULT_MAX_BYTES);
                } else {
                    if (iwHelper == null) {
                        iwHelper = ImageWatcherHelper.with(CorrectiveActivity.this, new GlideSimpleLoader());
                        // The status bar height is passed so the viewer can lay out under a
                        // translucent status bar.
                        iwHelper.setTranslucentStatus(SystemBarUtil.getStatusBarHeight(CorrectiveActivity.this));
                    }
                    List<Uri> list = new ArrayList<>();
                    // The viewer takes a list of URIs, so the local path is wrapped in a one-item
                    // list and shown from index 0.
                    list.add(Uri.parse(localFileUrl));
                    iwHelper.show(list, 0);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // An open picture viewer consumes the back press; otherwise the activity goes back as
        // usual.
        if (null != iwHelper && iwHelper.handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void submitSuccess() {
        showMsg(R.string.submit_success);
        // Closing right after the toast ends the screen once a report is sent.
        finish();
    }

    @Override
    public void takeSuccess(TResult result) {
        isHavePic = true;
        // The compressed path, not the original one, is stored and later passed to submit.
        localFileUrl = result.getImage().getCompressPath();
        // Loading from the File shows the picked picture in place of the upload icon.
        Glide.with(this).load(new File(localFileUrl)).into(mLayoutFeedbackIvUpload);
    }
}
