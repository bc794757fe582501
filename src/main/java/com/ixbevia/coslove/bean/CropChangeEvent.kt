/*
 * Marker class with no fields; instances carry nothing but their type.
 */
package com.ixbevia.coslove.bean

class CropChangeEvent
