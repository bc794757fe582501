/*
 * Defines one top-level public string constant, TAG, for this package.
 */
package com.ixbevia.coslove.base.image

val TAG = "SVGAEntityStreamDecoder"
