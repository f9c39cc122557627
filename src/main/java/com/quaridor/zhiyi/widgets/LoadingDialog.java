package com.quaridor.zhiyi.widgets;

import android.app.Dialog;
import android.content.Context;

import com.quaridor.zhiyi.R;

/**
 * A small centred dialog with a spinning progress bar, shown while a request runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialog);
        setContentView(R.layout.dia_loading);
        setCanceledOnTouchOutside(false);
    }
}
