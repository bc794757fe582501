package com.ixbevia.coslove.start

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration

/**
 * Runs each test of a class in a sandbox of its own, as a phone starts the app in a fresh process: the app's singletons
 * (its SDKs' "already initialised" flags among them) start anew, as they do for each test class in its own JVM.
 */
class FreshProcessRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    /**
     * The configuration differs by this per-method name, and Robolectric reuses a sandbox only for
     * an equal configuration, so each test gets its own class loader.
     */
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotAcquireClass("process." + method.name).build()
}
