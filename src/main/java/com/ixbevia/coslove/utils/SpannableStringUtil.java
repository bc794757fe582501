/*
 * Builds one SpannableString and styles the first occurrence of a label inside it. The constructor
 * finds the label's range once, and each add method applies a span over that same range and
 * returns this. Calls can therefore be chained, and getResult returns the accumulated text.
 */
package com.ixbevia.coslove.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

public class SpannableStringUtil {

    private int start, end;
    private SpannableString spanStr;
    private String content;

    public SpannableStringUtil(String content, String label) {
        // indexOf returns -1 when the label is absent, giving start -1 and end label.length()-1.
        // addBold and addImage return early in that case, while addColor and addNoLineClickable
        // rely on their catch blocks.
        this.start = content.indexOf(label);
        this.end = this.start + label.length();
        this.spanStr = new SpannableString(content);
        this.content = content;
    }

    public SpannableStringUtil addColor(String orginHexColor) {
        try {
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(orginHexColor));
            spanStr.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return this;
    }

    /**
     * A clickable span drawn without the default underline; its own click only records the view
     * with GravityEngineAutoTrackHelper.
     */
    class NoLineClickSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            GravityEngineAutoTrackHelper.trackViewOnClick(widget, "");
        }
    }

    /**
     * Makes the label clickable and colored. LinkMovementMethod is needed for span clicks to reach
     * the callback and is set even if span setup failed; the caller still sets getResult on the
     * TextView.
     */
    public SpannableStringUtil addNoLineClickable(TextView textView, String orginHexColor, final SpanClickCallback callback) {
        try {
            NoLineClickSpan clickSpan = new NoLineClickSpan(){

                @Override
                public void onClick(View widget) {
                    callback.onClick(widget);
                    GravityEngineAutoTrackHelper.trackViewOnClick(widget,"");
                }
            };
            // EXCLUSIVE_INCLUSIVE lets text inserted right after the label join the clickable and
            // colored range.
            spanStr.setSpan(clickSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(orginHexColor));
            spanStr.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    public interface SpanClickCallback {

        void onClick(View view);
    }

    public SpannableString getResult() {
        return spanStr;
    }

    public SpannableStringUtil addBold() {
        if (start < 0) return this;
        spanStr.setSpan(new StyleSpan(Typeface.BOLD), start,
                end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringUtil addImage(Context context,int imgId) {
        if (start < 0) return this;
        // The image is drawn in place of the label's characters, and the text keeps its full
        // length.
        spanStr.setSpan(new ImageSpan(context, imgId), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
