/*
 * Empty class with no fields, so its instances carry no data beyond their type.
 */
package com.ixbevia.coslove.bean

class ShowChapterMenuEvent
