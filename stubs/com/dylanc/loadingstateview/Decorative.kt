/* Stand-in for the LoadingStateView library (com.dylanc.loadingstateview), which Maven Central does not serve. */
package com.dylanc.loadingstateview

interface Decorative {
    val isDecorated: Boolean get() = true
}
