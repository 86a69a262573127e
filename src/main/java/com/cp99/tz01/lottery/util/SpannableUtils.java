/*
 * Joins a list of SpanEntity segments into one styled string, applying to each segment the colour,
 * background and size named by its resource ids.
 */
package com.cp99.tz01.lottery.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

import com.cp99.tz01.lottery.entity.SpanEntity;

import java.util.List;

/**
 * Spannable 工具类
 */
public class SpannableUtils {
    public static SpannableStringBuilder buildSpannable(List<SpanEntity> list, Context context) {
        // Null or empty input returns null rather than an empty builder.
        if (list == null || list.size() == 0) return null;
        SpannableStringBuilder spannableStringBuilder = null;
        for (SpanEntity spanEntity : list) {
            SpannableString spanString = new SpannableString(spanEntity.getStr());
            // A resource id of 0 means that style is skipped for this segment.
            if (spanEntity.getTextColorId() != 0) {
                ForegroundColorSpan textSpan = new ForegroundColorSpan(ContextCompat.getColor(context, spanEntity.getTextColorId()));
                // Each span covers its whole segment with EXCLUSIVE_EXCLUSIVE flags, so text
                // inserted at its edges is not styled.
                spanString.setSpan(textSpan, 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (spanEntity.getBgId() != 0) {
                BackgroundColorSpan bgSpan = new BackgroundColorSpan(ContextCompat.getColor(context, spanEntity.getBgId()));
                spanString.setSpan(bgSpan, 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (spanEntity.getTextSizeId() != 0) {
                // getDimension returns pixels, and the int cast truncates them;
                // AbsoluteSizeSpan(int) reads that value as pixels.
                AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan((int) context.getResources().getDimension(spanEntity.getTextSizeId()));
                spanString.setSpan(textSizeSpan, 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The builder is created at the first segment; because the list is non-empty here, the
            // method never returns null past this point.
            if (spannableStringBuilder == null)
                spannableStringBuilder = new SpannableStringBuilder();
            // Segments keep their list order; for example, "A" in red followed by an unstyled "BC"
            // gives "ABC" with only "A" red.
            spannableStringBuilder.append(spanString);
        }
        return spannableStringBuilder;
    }
}
