/*
 * Handler bound to the main looper that keeps only a weak reference to the application context.
 * Subclasses put their logic in scopeHandleMessage, which handleMessage runs only while that
 * context is still reachable, so queued messages arriving later are dropped.
 */
package xyz.calretra.common.v2.handle;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 弱引用handler，防止handler的context导致内存泄漏
 */
public abstract class WeakReferenceHandler extends Handler
{
    private final WeakReference<Context> weakContext;

    public WeakReferenceHandler(Context context)
    {
        super(Looper.getMainLooper());
        // Storing the application context rather than the given one avoids pinning an Activity
        // through pending messages.
        weakContext = new WeakReference<>(context.getApplicationContext());
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        if (weakContext.get() != null)
        {
            scopeHandleMessage(msg);
        }
    }

    public abstract void scopeHandleMessage(Message msg);

    public Context getContext()
    {
        if (weakContext != null && weakContext.get() != null)
        {
            return weakContext.get();
        }
        // Null once the referenced context has been collected; callers must check for it.
        return null;
    }
}
