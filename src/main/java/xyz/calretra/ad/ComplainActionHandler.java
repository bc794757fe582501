/*
 * On each action, shows a complaint dialog. On confirm it records the chosen reason on the express
 * root when one exists and then sends COMPLAIN_CONFIRM. Show, cancel and dismiss do nothing.
 */
package xyz.calretra.ad;

import android.content.DialogInterface;

/**
 * 投诉动作处理器。
 * <p>
 * 弹出投诉原因选择对话框（{@link ComplainDialog.Builder}），
 * 用户确认后将投诉原因写入 {@link AdContainerView#setComplainBy(String)} 并发出
 * {@link AdPresenter.PresenterEventType#COMPLAIN_CONFIRM} 事件。
 */
public class ComplainActionHandler extends AbstractAdView {
    @Override
    public void onAction(AdEventContext eventContext, int actionType) {
        new ComplainDialog.Builder(eventContext.getContext()).setListener(new ComplainDialog.Listener(){
            @Override
            public void onShow(DialogInterface dialog) {

            }

            @Override
            public void onCancel(DialogInterface dialog) {

            }

            @Override
            public void onDismiss(DialogInterface dialog) {

            }

            // Only confirmation leads anywhere; cancelling or dismissing the dialog sends no
            // event.
            @Override
            public void onConfirm(String complainBy) {
                submitComplain(eventContext, complainBy);
            }
        }).create().show();
    }

    /**
     * 提交投诉原因：将原因写入容器，然后通知展现器处理后续逻辑。
     */
    private void submitComplain(AdEventContext eventContext, String complainBy) {
        AdContainerView expressRoot = eventContext.getExpressRoot();
        // Without an express root the reason is dropped, but COMPLAIN_CONFIRM is still sent.
        if (expressRoot != null) {
            expressRoot.setComplainBy(complainBy);
        }
        monitor.notifyEvent(AdPresenter.PresenterEventType.COMPLAIN_CONFIRM, eventContext);
    }
}
