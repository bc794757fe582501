package com.ixbevia.coslove.mvp.heartmoments

/**
 * One entry of the startup info's "episodes" array; publishStatus is "已发布" once the episode is
 * out.
 */
class EpisodesBean {
    /**
     * Compared as text; null when the field is absent.
     */
    var publishStatus: String? = null
}
