/*
 * Builds a centered two-button dialog from the dia_center_com layout. Callers set texts, colors
 * and listeners on the Builder, then call create. create inflates a fresh layout, applies only the
 * values that were set, hides any button without a listener, and constructs the dialog with its
 * window settings. The Builder itself is the click listener for both buttons: it dismisses the
 * dialog and then forwards the click to the matching caller listener.
 */
package com.quaridor.zhiyi.widgets;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.quaridor.zhiyi.R;

public class CustomComDialog extends Dialog {

    private CustomComDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Holds the settings until create runs and keeps the dialog it built, which onClick needs.
     */
    public static class Builder implements View.OnClickListener {
        /**
         * 左按钮文字
         */
        private int btnLeftTextId = 0;

        /**
         * 右按钮文字
         */
        private int btnRightTextId = 0;

        /**
         * 左按钮文字颜色
         */
        private int btnLeftTextColor = 0;

        /**
         * 右按钮文字颜色
         */
        private int btnRightTextColor = 0;

        /**
         * 左按钮点击事件
         */
        private View.OnClickListener btnLeftClickListener;
        /**
         * 右按钮点击事件
         */
        private View.OnClickListener btnRightClickListener;

        /**
         * 标题ID
         */
        private int titleId = 0;
        /**
         * 标题
         */
        private String title = "";

        /**
         * Zero leaves the layout's color in place, so a fully transparent color value cannot be
         * applied; the same holds for both button colors.
         */
        private int titleTextColor = 0;

        /**
         * 消息ID
         */
        private int messageId = 0;
        /**
         * 消息
         */
        private String message = "";

        private Context context;
        /**
         * 是否可以取消
         */
        private boolean isCancelable = true;
        /**
         * 点击Dialog外围是否能够取消框消失
         */
        private boolean isCancelOutside = false;
        /**
         * 系统的模糊遮罩效果
         */
        private boolean isDimEnabled = true;

        private int themeResId = 0;

        /**
         * Assigned by each create call; onClick dismisses whichever dialog was built last.
         */
        CustomComDialog dialog;

        private String lightText = "";

        /**
         * 高亮颜色
         */
        private int lightColor = -1;
        /**
         * 高亮开始索引
         */
        private int lightStartIndex = -1;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Dismisses before dispatching by view id, so a caller listener runs with the dialog
         * already closing; clicks from other views only dismiss.
         */
        @Override
        public void onClick(View v) {
            dialog.dismiss();
            switch (v.getId()) {
                case R.id.dia_com_tv_left:
                    if (btnLeftClickListener != null) {
                        btnLeftClickListener.onClick(v);
                    }
                    break;
                case R.id.dia_com_tv_right:
                    if (btnRightClickListener != null) {
                        btnRightClickListener.onClick(v);
                    }
                    break;
                default:
                    break;
            }
        }

        public Builder setTitleId(int titleId) {
            this.titleId = titleId;
            return this;
        }

        public Builder setMessageId(int messageId) {
            this.messageId = messageId;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setBtnRightTextId(int btnRightTextId) {
            this.btnRightTextId = btnRightTextId;
            return this;
        }

        public Builder setBtnLeftTextColor(int btnLeftTextColor) {
            this.btnLeftTextColor = btnLeftTextColor;
            return this;
        }

        public Builder setTitleTextColor(int titleTextColor) {
            this.titleTextColor = titleTextColor;
            return this;
        }

        public Builder setBtnRightTextColor(int btnRightTextColor) {
            this.btnRightTextColor = btnRightTextColor;
            return this;
        }

        /**
         * Sets the button text resource together with its listener; the single-argument overloads
         * below change only the listener and keep any text id set earlier.
         */
        public Builder setBtnLeftClickListener(int btnLeftTextId, View.OnClickListener btnLeftClickListener) {
            this.btnLeftTextId = btnLeftTextId;
            this.btnLeftClickListener = btnLeftClickListener;
            return this;
        }

        public Builder setBtnRightClickListener(int btnRightTextId, View.OnClickListener btnRightClickListener) {
            this.btnRightTextId = btnRightTextId;
            this.btnRightClickListener = btnRightClickListener;
            return this;
        }

        public Builder setBtnLeftClickListener( View.OnClickListener btnLeftClickListener) {
            this.btnLeftClickListener = btnLeftClickListener;
            return this;
        }

        public Builder setBtnRightClickListener( View.OnClickListener btnRightClickListener) {
            this.btnRightClickListener = btnRightClickListener;
            return this;
        }

        /**
         * Controls back-key cancelling only; touch-outside cancelling follows isCancelOutside,
         * which starts false.
         */
        public Builder setCancelable(boolean cancelable) {
            isCancelable = cancelable;
            return this;
        }

        /**
         * Each call inflates new views and replaces dialog, so two calls yield two independent
         * dialogs.
         */
        public CustomComDialog create() {
            View layout = View.inflate(context, R.layout.dia_center_com, null);
            TextView tvTitle = layout.findViewById(R.id.dia_com_tv_title);
            TextView tvMsg = layout.findViewById(R.id.dia_com_tv_msg);
            TextView tvLeft = layout.findViewById(R.id.dia_com_tv_left);
            TextView tvRight = layout.findViewById(R.id.dia_com_tv_right);
            View dividerView = layout.findViewById(R.id.dia_com_divider_v);
            // The title starts hidden and shows if either titleId or title is set. title is
            // applied second, so when both are set the string wins.
            tvTitle.setVisibility(View.GONE);
            if (titleId != 0) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(titleId);
            }
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            }
            if (titleTextColor != 0) {
                tvTitle.setTextColor(titleTextColor);
            }
            // The message follows the same order, with message overriding messageId, but its view
            // stays visible even when neither is set.
            if (messageId != 0) {
                tvMsg.setText(messageId);
            }
            if (!TextUtils.isEmpty(message)) {
                tvMsg.setText(message);
            }
            // Zero button ids keep whatever text the layout defines.
            if (btnLeftTextId != 0) {
                tvLeft.setText(btnLeftTextId);
            }
            if (btnRightTextId != 0) {
                tvRight.setText(btnRightTextId);
            }
            if (btnLeftTextColor != 0) {
                tvLeft.setTextColor(btnLeftTextColor);
            }
            if (btnRightTextColor != 0) {
                tvRight.setTextColor(btnRightTextColor);
            }
            // A button is shown only when it has a listener; its text alone does not show it.
            // Hiding either button also hides the divider. With only a right listener, the left
            // button and the divider are gone and the right button stands alone.
            if (btnLeftClickListener != null) {
                tvLeft.setOnClickListener(this);
            } else {
                tvLeft.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
            }
            if (btnRightClickListener != null) {
                tvRight.setOnClickListener(this);
            } else {
                tvRight.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
            }
            // A zero theme falls back to R.style.CustomDialog.
            if(themeResId != 0) {
                dialog = new CustomComDialog(context, themeResId);
            } else {
                dialog = new CustomComDialog(context, R.style.CustomDialog);
            }

            // 加载布局
            dialog.setContentView(layout);
            // 设置Dialog属性
            // 是否可以取消
            dialog.setCancelable(isCancelable);
            // 点击Dialog外围是否能够取消
            dialog.setCanceledOnTouchOutside(isCancelOutside);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // When dimming is enabled, 0.5 darkens what lies behind to half, and FLAG_DIM_BEHIND
            // is what makes dimAmount apply.
            if (isDimEnabled) {
                // 设置Dialog模糊程度
                params.dimAmount = 0.5f;
                // 添加Dialog模糊效果
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            // Writing params back applies the changed dimAmount to the window.
            dialog.getWindow().setAttributes(params);
            return dialog;
        }
    }
}
