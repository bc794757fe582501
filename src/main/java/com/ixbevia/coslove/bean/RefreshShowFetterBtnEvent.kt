package com.ixbevia.coslove.bean

/**
 * Carries no data; signals that the fetter button visibility should be checked again.
 */
class RefreshShowFetterBtnEvent
