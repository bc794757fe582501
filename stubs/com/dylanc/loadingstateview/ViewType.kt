/* Stand-in for the LoadingStateView library (com.dylanc.loadingstateview), which Maven Central does not serve. */
package com.dylanc.loadingstateview

enum class ViewType {
    TITLE, LOADING, CONTENT, ERROR, EMPTY
}
