/*
 * Lazily held singleton that hands out the chained encryption implementation; createNewImpl
 * ignores the context and API key and always builds a fresh LinkedEncryptImpl.
 */
package xyz.calretra.common.v2.encrypt;

import android.content.Context;

import xyz.calretra.common.v2.encrypt.impl.LinkedEncryptImpl;
import xyz.calretra.common.v2.singleton.IAbstractManager;

public class LinkedEncryptManager extends IAbstractManager<ILinkedEncrypt>
{

    @Override
    protected ILinkedEncrypt createNewImpl(Context context, String apiKey)
    {
        return new LinkedEncryptImpl();
    }

    /**
     * 获取单例
     *
     * @return 返回LinkedEncryptManager单例实例
     */
    public static LinkedEncryptManager getInstance()
    {
        // The holder class is loaded on first access, so the instance is built once and
        // thread-safely by the JVM class initialisation.
        return LinkedEncryptManager.InstanceHolder.instance;
    }

    private LinkedEncryptManager()
    {
        // Blocks a second construction once the holder's instance exists, so only the holder can
        // create it.
        if (InstanceHolder.instance != null)
        {
            throw new RuntimeException("Singleton ...");
        }
    }

    private static class InstanceHolder
    {
        private static LinkedEncryptManager instance = new LinkedEncryptManager();
    }
}
