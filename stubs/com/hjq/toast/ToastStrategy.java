/* Stand-in for the Toaster library (com.hjq.toast), which Maven Central does not serve: shows android.widget.Toast. */
package com.hjq.toast;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.config.IToastStrategy;
import com.hjq.toast.config.IToastStyle;

/** Default strategy: replaces the toast on screen with the new one, styled if a style is bound. */
public class ToastStrategy implements IToastStrategy {

    private Application mApplication;
    private IToastStyle mStyle;
    private Toast mToast;

    @Override
    public void registerStrategy(Application application) {
        mApplication = application;
    }

    @Override
    public void bindStyle(IToastStyle style) {
        mStyle = style;
    }

    @Override
    public void showToast(CharSequence text) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = createToast(text);
        mToast.show();
    }

    protected Toast createToast(CharSequence text) {
        int duration = text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        if (mStyle == null) {
            return Toast.makeText(mApplication, text, duration);
        }
        View view = mStyle.createView(mApplication);
        TextView textView = findTextView(view);
        if (textView != null) {
            textView.setText(text);
        }
        Toast toast = new Toast(mApplication);
        toast.setView(view);
        toast.setDuration(duration);
        toast.setGravity(mStyle.getGravity(), mStyle.getXOffset(), mStyle.getYOffset());
        toast.setMargin(mStyle.getHorizontalMargin(), mStyle.getVerticalMargin());
        return toast;
    }

    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
