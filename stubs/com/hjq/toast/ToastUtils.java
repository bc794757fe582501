/* Stand-in for the Toaster library (com.hjq.toast), which Maven Central does not serve: shows android.widget.Toast. */
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hjq.toast.config.IToastStrategy;
import com.hjq.toast.config.IToastStyle;

public final class ToastUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private static Application sApplication;
    private static IToastStrategy sStrategy;
    private static IToastStyle sStyle;

    private ToastUtils() {}

    public static void init(Application application) {
        sApplication = application;
        // Binds no style by default, so text shows as a plain system toast; Toaster binds a
        // built-in style on init when none is given.
        if (sStrategy == null) {
            setStrategy(new ToastStrategy());
        } else {
            sStrategy.registerStrategy(application);
        }
    }

    public static void setStyle(IToastStyle style) {
        sStyle = style;
        if (sStrategy != null) {
            sStrategy.bindStyle(style);
        }
    }

    public static void setStrategy(IToastStrategy strategy) {
        sStrategy = strategy;
        if (sApplication != null) {
            strategy.registerStrategy(sApplication);
        }
        strategy.bindStyle(sStyle);
    }

    public static void show(int id) {
        checkInit();
        // An unknown id throws Resources.NotFoundException here; Toaster shows the number as text
        // instead.
        show(sApplication.getText(id));
    }

    public static void show(Object object) {
        show(object == null ? null : String.valueOf(object));
    }

    /** Empty or null text shows nothing. */
    public static void show(CharSequence text) {
        checkInit();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        IToastStrategy strategy = sStrategy;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            strategy.showToast(text);
        } else {
            MAIN_HANDLER.post(() -> strategy.showToast(text));
        }
    }

    private static void checkInit() {
        if (sApplication == null) {
            throw new IllegalStateException("ToastUtils.init(Application) has not been called");
        }
    }
}
