/*
 * Provides one process-wide manager whose base class supplies the IEventAnalyser implementations.
 * Each implementation is built from the context and key that createNewImpl receives.
 */
package xyz.calretra.common.v2.analyse.publish;

import android.content.Context;

import xyz.calretra.common.v2.analyse.work.EventAnalyserBuilder;
import xyz.calretra.common.v2.singleton.IAbstractManager;

/**
 * 统计日志工具类
 */
public class CommonAnalyserManager extends IAbstractManager<IEventAnalyser> {

    private static class InstanceHolder {
        private static CommonAnalyserManager instance = new CommonAnalyserManager();
    }

    public static CommonAnalyserManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * InstanceHolder.instance is still null while the holder's static initializer runs, so the
     * first construction passes. Any later construction, such as through reflection, throws.
     */
    private CommonAnalyserManager() {
        // 防止反射破坏单例
        if (InstanceHolder.instance != null) {
            throw new RuntimeException("Singleton ...");
        }
    }

    @Override
    protected IEventAnalyser createNewImpl(Context context, String apiKey) {
        // Each call builds a new analyser through the builder.
        return new EventAnalyserBuilder().build(context, apiKey);
    }
}
