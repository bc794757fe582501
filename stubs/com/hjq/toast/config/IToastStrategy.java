/* Stand-in for the Toaster library (com.hjq.toast), which Maven Central does not serve: shows android.widget.Toast. */
package com.hjq.toast.config;

import android.app.Application;

public interface IToastStrategy {

    void registerStrategy(Application application);

    void bindStyle(IToastStyle style);

    /** Called on the main thread. */
    void showToast(CharSequence text);
}
