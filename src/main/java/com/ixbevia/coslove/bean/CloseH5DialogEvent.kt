/*
 * Empty class with no fields, so an instance carries nothing beyond its type.
 */
package com.ixbevia.coslove.bean

class CloseH5DialogEvent
