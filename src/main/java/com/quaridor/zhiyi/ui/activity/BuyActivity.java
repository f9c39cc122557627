/*
 * Lets the user choose a price option for the PaymentInfo passed in the intent and pay for it
 * through Alipay or WeChat. initView fills the four radios: type 1 shows four durations, hiding
 * any with a negative price, while other types show one price. The pay button reads the selected
 * radio into mPriceType and mSelectedPrice and opens a pay-mode dialog. The chosen mode asks the
 * presenter for order info, which comes back through updateAliOrderInfo or updateWxOrderInfo and
 * starts the payment SDK. A successful payment shows a toast and starts InfoService. The screen
 * also offers saving the QR code by long press and a full-screen image of the scorecard process.
 */
package com.quaridor.zhiyi.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.ZhiyiApp;
import com.quaridor.zhiyi.base.BaseMvpActivity;
import com.quaridor.zhiyi.common.AppPathConfig;
import com.quaridor.zhiyi.mvp.contract.BuyContract;
import com.quaridor.zhiyi.mvp.model.bean.PaymentInfo;
import com.quaridor.zhiyi.mvp.presenter.BuyPresenter;
import com.quaridor.zhiyi.pay.ali.AliPayTool;
import com.quaridor.zhiyi.pay.listener.OnSuccessAndErrorListener;
import com.quaridor.zhiyi.pay.wechat.WechatPayModel;
import com.quaridor.zhiyi.pay.wechat.WechatPayTools;
import com.quaridor.zhiyi.service.InfoService;
import com.quaridor.zhiyi.utils.FileUtil;
import com.quaridor.zhiyi.utils.GlideUtil;
import com.quaridor.zhiyi.utils.MmkvUtil;
import com.quaridor.zhiyi.utils.SystemBarUtil;
import com.quaridor.zhiyi.utils.ToastUtil;
import com.quaridor.zhiyi.widgets.BottomDialog;
import com.quaridor.zhiyi.widgets.CustomComDialog;
import com.quaridor.zhiyi.widgets.RadioTextView;
import com.quaridor.zhiyi.widgets.imagewatcher.GlideSimpleLoader;
import com.quaridor.zhiyi.widgets.imagewatcher.ImageWatcherHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买界面
 */

public class BuyActivity extends BaseMvpActivity<BuyPresenter> implements BuyContract.View {
    @BindView(R.id.bar_title_iv_left)
    ImageView barTitleIvLeft;
    @BindView(R.id.bar_title_tv_title)
    TextView barTitleTvTitle;
    @BindView(R.id.act_buy_tv_question_bank_name_title)
    TextView actBuyTvQuestionBankNameTitle;
    @BindView(R.id.act_buy_tv_question_bank_name)
    TextView actBuyTvQuestionBankName;
    @BindView(R.id.act_buy_tv_choice_set)
    TextView actBuyTvChoiceSet;
    @BindView(R.id.act_buy_tv_use_process)
    TextView mActBuyTvUseProcess;
    @BindView(R.id.act_buy_radio1)
    RadioTextView mActBuyRadio1;
    @BindView(R.id.act_buy_radio2)
    RadioTextView mActBuyRadio2;
    @BindView(R.id.act_buy_radio3)
    RadioTextView mActBuyRadio3;
    @BindView(R.id.act_buy_radio4)
    RadioTextView mActBuyRadio4;
    @BindView(R.id.act_buy_tv_payment_instructions)
    TextView actBuyTvPaymentInstructions;
    @BindView(R.id.iv_qrcode)
    ImageView mIvQrcode;
    /**
     * Read from the extra in initView and used there at once, so the starting intent must carry
     * it.
     */
    private PaymentInfo mPaymentInfo;
    private float mSelectedPrice; // 选中价格
    /**
     * Plan code sent with the order: radio 1 maps to 4, radio 2 to 3, radio 3 to 2 and radio 4 to
     * 1. Both this field and mSelectedPrice are rewritten by readSelectedPrice before each
     * payment.
     */
    private int mPriceType = 4; // 选中购买类型
    /**
     * Built on the first tap of the process link and reused; onBackPressed lets it consume back
     * first.
     */
    private ImageWatcherHelper iwHelper = null;

    @Override
    public BuyPresenter initPresenter() {
        return new BuyPresenter();
    }

    @Override
    protected void initView() {
        mPaymentInfo = this.getIntent().getParcelableExtra("extra_payment_info");
        barTitleTvTitle.setText(R.string.buy);
        barTitleIvLeft.setVisibility(View.VISIBLE);
        barTitleIvLeft.setImageResource(R.mipmap.ic_arrow_left);

        actBuyTvQuestionBankName.setText(mPaymentInfo.getName());
        // 设置文字下划线
        mActBuyTvUseProcess.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //抗锯齿
        mActBuyTvUseProcess.getPaint().setAntiAlias(true);
        // Type 1 offers four durations, each labelled with its price after a yuan sign; a negative
        // price hides that radio.
        if (mPaymentInfo.getType() == 1) {
            mActBuyRadio1.setRadioInfo(getString(R.string.buy_set_all), "￥" + mPaymentInfo.getPermanent_price());
            mActBuyRadio2.setRadioInfo(getString(R.string.buy_set_trail_1_year), "￥" + mPaymentInfo.getOne_year_price());
            mActBuyRadio3.setRadioInfo(getString(R.string.buy_set_trail_3_months), "￥" + mPaymentInfo.getThree_months_price());
            mActBuyRadio4.setRadioInfo(getString(R.string.buy_set_trail_2_days), "￥" + mPaymentInfo.getTwo_days_price());

            if (mPaymentInfo.getPermanent_price() < 0) {
                mActBuyRadio1.setVisibility(View.GONE);
            }
            if (mPaymentInfo.getOne_year_price() < 0) {
                mActBuyRadio2.setVisibility(View.GONE);
            }
            if (mPaymentInfo.getThree_months_price() < 0) {
                mActBuyRadio3.setVisibility(View.GONE);
            }
            if (mPaymentInfo.getTwo_days_price() < 0) {
                mActBuyRadio4.setVisibility(View.GONE);
            }
            // The process link is only shown for the single-price type.
            mActBuyTvUseProcess.setVisibility(View.GONE);
        } else {
            actBuyTvQuestionBankNameTitle.setText(getString(R.string.buy_scorecard_category));
            actBuyTvChoiceSet.setText(getString(R.string.buy_scorecard_price));

            mActBuyRadio1.setRadioInfo(getString(R.string.buy_scorecard_num1), "￥" + mPaymentInfo.getPrice());
            mActBuyRadio2.setVisibility(View.GONE);
            mActBuyRadio3.setVisibility(View.GONE);
            mActBuyRadio4.setVisibility(View.GONE);
        }
        // 缴费说明
        String paymentInstructions = MmkvUtil.getInstance().getString("sp_payment_instructions", "");
        // An empty stored value leaves the layout's own instructions text.
        if (!TextUtils.isEmpty(paymentInstructions)) {
            actBuyTvPaymentInstructions.setText(paymentInstructions);
        }
        
        // Radio 1 starts selected, so paying without a tap takes the first branch of
        // readSelectedPrice.
        setRadioSelected(1);
        mActBuyRadio1.setOnRadioTvClickListener(() -> setRadioSelected(1));
        mActBuyRadio2.setOnRadioTvClickListener(() -> setRadioSelected(2));
        mActBuyRadio3.setOnRadioTvClickListener(() -> setRadioSelected(3));
        mActBuyRadio4.setOnRadioTvClickListener(() -> setRadioSelected(4));
        // The same stored url is loaded without cache and later passed to the save action.
        String qrCodeUrl = MmkvUtil.getInstance().getString("sp_qr_code", "");
        GlideUtil.loadImageNoCache(this, qrCodeUrl, mIvQrcode);

        // Returning true consumes the long press so no click follows; only the right button saves,
        // downloading the url through FileUtil.downloadQr.
        mIvQrcode.setOnLongClickListener(v -> {
            CustomComDialog.Builder builder = new CustomComDialog.Builder(this);
            builder.setTitleId(R.string.hint);
            builder.setMessage("是否保存二维码？");
            builder.setBtnRightTextId(R.string.save);
            builder.setBtnLeftClickListener(v1 -> {
            });
            builder.setBtnRightClickListener(v12 -> FileUtil.downloadQr(this, qrCodeUrl));
            builder.create().show();
            return true;
        });
    }

    /**
     * Keeps exactly one radio selected. A value outside 1–4 clears all four, and readSelectedPrice
     * then takes its fallback branch.
     */
    private void setRadioSelected(int radioNumber) {
        mActBuyRadio1.setSelected(radioNumber == 1);
        mActBuyRadio2.setSelected(radioNumber == 2);
        mActBuyRadio3.setSelected(radioNumber == 3);
        mActBuyRadio4.setSelected(radioNumber == 4);
    }

    /**
     * Checks the radios in order and takes the first selected one. Example: type 1 with radio 3
     * selected gives mPriceType 2 and the three-month price. For other types only radio 1 is
     * visible, giving mPriceType 4 and getPrice.
     */
    private void readSelectedPrice() {
        if (mActBuyRadio1.isLayoutRadioSelected()) {
            mPriceType = 4;
            if (mPaymentInfo.getType() == 1) {
                mSelectedPrice = mPaymentInfo.getPermanent_price();
            } else {
                mSelectedPrice = mPaymentInfo.getPrice();
            }
        } else if (mActBuyRadio2.isLayoutRadioSelected()) {
            mPriceType = 3;
            mSelectedPrice = mPaymentInfo.getOne_year_price();
        } else if (mActBuyRadio3.isLayoutRadioSelected()) {
            mPriceType = 2;
            mSelectedPrice = mPaymentInfo.getThree_months_price();
        } else if (mActBuyRadio4.isLayoutRadioSelected()) {
            mPriceType = 1;
            mSelectedPrice = mPaymentInfo.getTwo_days_price();
        } else {
            // 如果都没选中，默认是第一个
            mPriceType = 4;
            mSelectedPrice = mPaymentInfo.getPermanent_price();
        }
    }


    /**
     * One handler for back, pay and the process link, dispatched by view id.
     */
    @OnClick({R.id.bar_title_iv_left, R.id.act_buy_btn_payment, R.id.act_buy_tv_use_process})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_title_iv_left:
                onBackPressed();
                break;
            case R.id.act_buy_btn_payment:
                // The price is read at tap time so the dialog's order uses the current selection.
                readSelectedPrice();
                showPayModeDialog();
                break;
            case R.id.act_buy_tv_use_process:
                if (iwHelper == null) {
                    iwHelper = ImageWatcherHelper.with(this, new GlideSimpleLoader());
                    // The status bar height is passed so the viewer lays out under a translucent
                    // status bar.
                    iwHelper.setTranslucentStatus(SystemBarUtil.getStatusBarHeight(this));
                }
                List<Uri> uriList = new ArrayList<>();
                // A one-image list, opened at index 0.
                uriList.add(Uri.parse(AppPathConfig.APP_SCORECARD_PROCESS_BG));
                iwHelper.show(uriList, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // An open image viewer takes back first; only when it does not handle it does the activity
        // close.
        if (iwHelper != null && iwHelper.handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void updateWxOrderInfo(WechatPayModel wechatPayModel) {
        // 修改wechatPayModel的PackageValue值
        wechatPayModel.setPackageValue("Sign=WXPay");
        // The SDK result decides the outcome: success runs buySuccess, and an error shows its
        // message as a toast.
        WechatPayTools.wechatPayApp(this, wechatPayModel, new OnSuccessAndErrorListener() {
            @Override
            public void onSuccess(String msg) {
                buySuccess();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.getInstance(BuyActivity.this).show(msg);
            }
        });
    }

    @Override
    public void updateAliOrderInfo(String aliPayOrderInfo) {
        // Same flow as WeChat, with the order string from the presenter passed straight to the
        // Alipay tool.
        AliPayTool.aliPay(this, aliPayOrderInfo, new OnSuccessAndErrorListener() {
            @Override
            public void onSuccess(String msg) {
                buySuccess();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.getInstance(BuyActivity.this).show(msg);
            }
        });
    }

    /**
     * The toast differs for type 1 and other types. The service is started with type_service 2
     * from the application context rather than this activity.
     */
    private void buySuccess() {
        if (mPaymentInfo.getType() == 1) {
            ToastUtil.getInstance(this).showLongToast(R.string.buy_payment_success);
        } else {
            ToastUtil.getInstance(this).showLongToast(R.string.buy_payment_score_card_success);
        }
        Intent intent = new Intent(ZhiyiApp.getInstance(), InfoService.class);
        intent.putExtra("type_service", 2);
        ZhiyiApp.getInstance().startService(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_buy;
    }

    /**
     * Both items ask the presenter for a test-bank order for type 1 info, sending the id and price
     * as strings plus mPriceType. The reply arrives through the matching update method.
     */
    protected void showPayModeDialog() {
        BottomDialog bottomDialog = new BottomDialog(this, R.layout.dia_bottom_pay_mode,
                new int[]{R.id.dia_pay_mode_iv_ali, R.id.dia_pay_mode_iv_wx});
        bottomDialog.setOnBottomMenuItemClickListener((dialog, view) -> {
            switch (view.getId()) {
                case R.id.dia_pay_mode_iv_ali:
                    if (mPaymentInfo.getType() == 1) {
                        // String.valueOf on a float keeps a decimal point, so a price of 98 is
                        // sent as "98.0".
                        mPresenter.getAliTestBankOrderInfo(String.valueOf(mPaymentInfo.getId()), String.valueOf(mSelectedPrice), mPriceType);
                    }
                    break;
                case R.id.dia_pay_mode_iv_wx:
                    if (mPaymentInfo.getType() == 1) {
                        mPresenter.getWxTestBankOrderInfo(String.valueOf(mPaymentInfo.getId()), String.valueOf(mSelectedPrice), mPriceType);
                    }
                    break;
            }
        });
        bottomDialog.show();
    }
}
