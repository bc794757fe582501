/*
 * Orders pairs ascending by their Int first element, e.g. (1, b) before (2, a).
 */
package com.ixbevia.coslove.mvp.chat.dialog

class CaptureProDialogInitListModelsInlinedSortByClosure : Comparator<Pair<Int, *>> {
    override fun compare(a: Pair<Int, *>, b: Pair<Int, *>): Int {
        return compareValues<Int>(a.component1(), b.component1())
    }
}
