package com.ixbevia.coslove.bean

/**
 * Carries no data; signals that the chat bottom bar should refresh.
 */
class RefreshBottomBarEvent
