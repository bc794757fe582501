/*
 * Builds an AlertDialog listing four fixed complaint reasons; tapping one hands that reason's text
 * to the listener's onConfirm. When a listener is set, the dialog's show, cancel and dismiss
 * events are forwarded to it as well. Without a listener the dialog still shows and closes, but no
 * choice is reported.
 */
package xyz.calretra.ad;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Dialog in which the user picks why an ad is unwanted.
 */
public final class ComplainDialog {

    /**
     * The tapped item's index reads this array directly, so its order must match the items shown.
     */
    private static final String[] REASONS = {"不感兴趣", "内容低俗", "虚假欺诈", "重复出现"};

    private ComplainDialog() {
    }

    public interface Listener {
        void onShow(DialogInterface dialog);

        void onCancel(DialogInterface dialog);

        void onDismiss(DialogInterface dialog);

        void onConfirm(String complainBy);
    }

    public static final class Builder {

        private final Context context;
        private Listener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public AlertDialog create() {
            // Captured once, so setting another listener after create does not change a dialog
            // already made.
            final Listener l = listener;
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle("投诉广告")
                    .setItems(REASONS, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (l != null) {
                                // which is the position in REASONS, so the listener gets the
                                // reason text rather than an index.
                                l.onConfirm(REASONS[which]);
                            }
                        }
                    })
                    .create();
            // With no listener, no show, cancel or dismiss listeners are installed at all.
            if (l != null) {
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface d) {
                        l.onShow(d);
                    }
                });
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        l.onCancel(d);
                    }
                });
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface d) {
                        l.onDismiss(d);
                    }
                });
            }
            return dialog;
        }
    }
}
