/*
 * getSize widens the line's font metrics so the drawable fits when centred on the text, and draw
 * places the drawable's vertical centre on that same text centre instead of on the baseline.
 */
package com.quaridor.zhiyi.widgets;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * ImageSpan drawn centred on the text line instead of on the baseline.
 */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fontFm = paint.getFontMetricsInt();
            // The centre is measured from the baseline. With ascent -40, descent 10 and a 60 px
            // image, centerY is -15, ascent becomes -45 and descent 15, so the line grows only
            // where the image overhangs.
            int centerY = fontFm.ascent + (fontFm.descent - fontFm.ascent) / 2;
            int halfHeight = rect.height() / 2;
            fm.ascent = Math.min(fontFm.ascent, centerY - halfHeight);
            fm.top = fm.ascent;
            fm.descent = Math.max(fontFm.descent, centerY + halfHeight);
            fm.bottom = fm.descent;
        }
        // The right edge is used as the width, so the drawable's bounds are expected to start at
        // 0.
        return rect.right;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int centerY = y + fm.ascent + (fm.descent - fm.ascent) / 2;
        canvas.save();
        canvas.translate(x, centerY - drawable.getBounds().height() / 2f);
        drawable.draw(canvas);
        canvas.restore();
    }
}
