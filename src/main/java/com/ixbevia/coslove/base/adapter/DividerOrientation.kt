package com.ixbevia.coslove.base.adapter

/**
 * Where [DefaultDecoration] draws its dividers: HORIZONTAL between rows, VERTICAL between
 * columns, GRID on both.
 */
enum class DividerOrientation {
    /**
     * The decoration tests "not VERTICAL" and "not HORIZONTAL", so GRID turns on both.
     */
    HORIZONTAL, VERTICAL, GRID
}
