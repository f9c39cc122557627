/*
 * Feedback screen where the user types an opinion and a phone number, may attach one picture from
 * the gallery, and submits all three through the presenter. The presenter calls submitSuccess,
 * which closes the screen. The picture path arrives in takeSuccess, which also turns the upload
 * icon from a picker into a preview. An image viewer helper, created on the first preview, then
 * takes the back key while it is open.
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
import com.quaridor.zhiyi.mvp.contract.FeedbackContract;
import com.quaridor.zhiyi.mvp.presenter.FeedbackPresenter;
import com.quaridor.zhiyi.utils.SystemBarUtil;
import com.quaridor.zhiyi.widgets.imagewatcher.GlideSimpleLoader;
import com.quaridor.zhiyi.widgets.imagewatcher.ImageWatcherHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.model.TResult;

public class FeedbackActivity extends BaseMvpTakePhotoActivity<FeedbackPresenter> implements FeedbackContract.View {

    @BindView(R.id.bar_title_iv_left)
    ImageView mBarTitleIvLeft;
    @BindView(R.id.bar_title_tv_title)
    TextView mBarTitleTvTitle;
    @BindView(R.id.layout_feedback_et_opinion)
    EditText mLayoutFeedbackEtOpinion;
    @BindView(R.id.layout_feedback_et_phone)
    EditText mLayoutFeedbackEtPhone;
    @BindView(R.id.bar_title_cl)
    ConstraintLayout mBarTitleCl;
    @BindView(R.id.layout_feedback_tv_pic_num)
    TextView mLayoutFeedbackTvPicNum;
    @BindView(R.id.layout_feedback_iv_upload)
    ImageView mLayoutFeedbackIvUpload;
    /**
     * Created on the first preview and reused afterwards; it stays null until a chosen picture has
     * been tapped.
     */
    private ImageWatcherHelper iwHelper = null;
    /**
     * Compressed path of the chosen picture, null until takeSuccess runs; it is both what gets
     * submitted and what gets previewed.
     */
    private String localFileUrl;

    /**
     * Set in takeSuccess and never cleared, so after one pick the icon only previews.
     */
    private boolean isHavePic = false;


    @Override
    public FeedbackPresenter initPresenter() {
        return new FeedbackPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_feedback;
    }


    @Override
    protected void initView() {
        mBarTitleCl.setBackgroundResource(R.color.white);
        mBarTitleTvTitle.setText(R.string.me_feedback);
        mBarTitleTvTitle.setTextColor(getResources().getColor(R.color.black));
        mBarTitleIvLeft.setVisibility(View.VISIBLE);
        mBarTitleIvLeft.setImageResource(R.mipmap.ic_back);
    }

    @OnClick({R.id.layout_feedback_btn_submit, R.id.bar_title_iv_left, R.id.layout_feedback_iv_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_title_iv_left:
                onBackPressed();
                break;
            case R.id.layout_feedback_btn_submit:
                // Checks run on the opinion first, then the phone, and stop at the first empty one
                // with its hint; only emptiness is tested, so a single space passes.
                String strOpinion = mLayoutFeedbackEtOpinion.getText().toString();
                if (strOpinion.isEmpty()) {
                    showMsg(R.string.corrective_opinion_empty_hint);
                    return;
                }
                String strPhone = mLayoutFeedbackEtPhone.getText().toString();
                if (strPhone.isEmpty()) {
                    showMsg(R.string.register_input_mobile_hint);
                    return;
                }
                // With no picture attached, the path passed here is still null.
                mPresenter.submit(localFileUrl, strOpinion, strPhone);
                break;
            case R.id.layout_feedback_iv_upload:
                // Before a picture exists, the tap opens the gallery with the default size limit.
                // Afterwards it previews that same file, so the picture cannot be replaced from
                // this tap.
                if (!isHavePic) {
                    pickFromGallery(DEFAULT_MAX_BYTES);
                } else {
                    if (iwHelper == null) {
                        // The status bar height is set together with creation, so it is applied
                        // once.
                        iwHelper = ImageWatcherHelper.with(FeedbackActivity.this, new GlideSimpleLoader());
                        iwHelper.setTranslucentStatus(SystemBarUtil.getStatusBarHeight(FeedbackActivity.this));
                    }
                    List<Uri> list = new ArrayList<>();
                    // The viewer gets a one-item list and starts at index 0; the stored plain file
                    // path is parsed as a Uri.
                    list.add(Uri.parse(localFileUrl));
                    iwHelper.show(list, 0);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While the viewer is showing it consumes back, so the first back closes the preview
        // rather than the screen.
        if (null != iwHelper && iwHelper.handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void submitSuccess() {
        showMsg(R.string.submit_success);
        finish();
    }

    @Override
    public void takeSuccess(TResult result) {
        isHavePic = true;
        // The compressed copy, not the original, is kept and shown in the upload icon.
        localFileUrl = result.getImage().getCompressPath();
        Glide.with(this).load(new File(localFileUrl)).into(mLayoutFeedbackIvUpload);
    }
}
