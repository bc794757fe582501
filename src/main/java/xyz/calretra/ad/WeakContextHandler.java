/*
 * Handler base that passes messages to onMessage only while the application context it weakly
 * refers to is still reachable.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class WeakContextHandler extends Handler {
	private final WeakReference<Context> contextRef;

	public WeakContextHandler(Context context) {
		// Stores the application context rather than the given one, so a passed Activity is not
		// retained.
		contextRef = new WeakReference<>(context.getApplicationContext());
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// 只有 Context 还活着才回调业务代码
		if (contextRef.get() != null) {
			onMessage(msg);
		}
	}

	// 子类实现的消息处理逻辑
	public abstract void onMessage(Message msg);
}
