/* Stand-in for the ExpandableTextView library (cn.carbs.android.expandabletextview), which Maven Central
   does not serve: text shrunk to a few ellipsized lines that expands and shrinks again on tap. */
package cn.carbs.android.expandabletextview.library;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ExpandableTextView extends AppCompatTextView {
    public static final int STATE_SHRINK = 0;
    public static final int STATE_EXPAND = 1;

    private int maxLinesOnShrink = 2;
    private int currentState = STATE_SHRINK;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyState();
        setOnClickListener(v -> toggle());
    }

    public void toggle() {
        currentState = currentState == STATE_SHRINK ? STATE_EXPAND : STATE_SHRINK;
        applyState();
    }

    /**
     * Shrinking only caps the lines and ellipsizes; unlike the library, no expand or shrink hint
     * is added to the text.
     */
    private void applyState() {
        if (currentState == STATE_SHRINK) {
            setMaxLines(maxLinesOnShrink);
            setEllipsize(TextUtils.TruncateAt.END);
        } else {
            setMaxLines(Integer.MAX_VALUE);
            setEllipsize(null);
        }
    }
}
