/* Stand-in for the QShuLiang attribution SDK (com.ixbevia.lib.track), which is not served here and
   whose attribution service has no server here: a search request is taken and ends with no result
   delivered, so its callback never runs. */
package com.ixbevia.lib.track

/** The activation events that a search request asks about */
enum class TrackActivateParams {
    _77_11,
    _77_15
}

/** The reward packages that the attribution service reports for a search */
class SearchEventResult(
    val actual_reward_package: String? = null,
    val custom_reward_package: String? = null,
    val free_reward_package: String? = null
)

object QShuLiangUtils {

    fun getPreset(): QShuLiangUtils = this

    /** No service answers here, so [callback] is never called. */
    fun getSearchEventReq(params: List<TrackActivateParams>, callback: (SearchEventResult) -> Unit) {
    }
}
