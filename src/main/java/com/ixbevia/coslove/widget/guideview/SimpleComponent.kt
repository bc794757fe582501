package com.ixbevia.coslove.widget.guideview

/**
 * A [Component] below the target, aligned with its start and not offset; subclasses override what
 * differs.
 */
abstract class SimpleComponent : Component {

    /**
     * Below the target, aligned with its start, with no offset. Only getView has to be written.
     */
    override fun getAnchor(): Int = Component.ANCHOR_BOTTOM

    override fun getFitPosition(): Int = Component.FIT_START

    override fun getXOffset(): Int = 0

    override fun getYOffset(): Int = 0
}
