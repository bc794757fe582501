/*
 * Declares binding a view and binding a listener for a render error type.
 */
package xyz.calretra.ad;

import android.view.View;

public interface ViewBinder {

    void bindView(View view);

    void bindListener(RenderErrorType errorType);
}
