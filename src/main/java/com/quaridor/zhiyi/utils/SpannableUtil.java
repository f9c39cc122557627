/*
 * Builds a label whose first character is an icon and whose rest is tinted text. Three spaces are
 * prepended, the first is replaced by a vertically aligned image span sized from dimension
 * resources, and a color span covers the rest. The colored variant always uses txt_fc_black and
 * also highlights the first case-insensitive match of a keyword.
 */
package com.quaridor.zhiyi.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.widgets.VerticalImageSpan;

public class SpannableUtil {

    public static SpannableString getPicAndTextString(Context context, int drawableId, String text) {
        // Mode 0 picks txt_fc_black and any other stored value picks txt_fc_black1; a missing key
        // counts as 0.
        int mode = MmkvUtil.getInstance().getInt("sp_day_or_night_mode", 0);
        SpannableString spannable = new SpannableString("   " + text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                context.getResources().getColor(mode == 0 ? R.color.txt_fc_black : R.color.txt_fc_black1));
        // For text ab the content is three spaces then ab, length 5, so the color covers 1 to 5
        // and the image below covers 0 to 1.
        spannable.setSpan(colorSpan, 1, spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        Drawable drawable = context.getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.btn_question_type_w),
                context.getResources().getDimensionPixelSize(R.dimen.btn_question_type_h));
        VerticalImageSpan imageSpan = new VerticalImageSpan(drawable);
        spannable.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static SpannableString getPicAndTextColorString(Context context, int drawableId,
                                                           String text, String keyword) {
        String content = "   " + text;
        SpannableString spannable = new SpannableString(content);
        ForegroundColorSpan textColorSpan = new ForegroundColorSpan(
                context.getResources().getColor(R.color.txt_fc_black));
        spannable.setSpan(textColorSpan, 1, spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The search runs on the padded content, so index is already a position in spannable.
        // keyword must be non-null, and an empty keyword matches at 0 with a span covering
        // nothing.
        int index = content.toUpperCase().indexOf(keyword.toUpperCase());
        ForegroundColorSpan keywordColorSpan = new ForegroundColorSpan(
                context.getResources().getColor(R.color.navi_text_selected));
        if (index != -1) {
            spannable.setSpan(keywordColorSpan, index, keyword.length() + index, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        Drawable drawable = context.getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.btn_question_type_w),
                context.getResources().getDimensionPixelSize(R.dimen.btn_question_type_h));
        VerticalImageSpan imageSpan = new VerticalImageSpan(drawable);
        spannable.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
