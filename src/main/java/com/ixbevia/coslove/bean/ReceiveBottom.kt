/*
 * Declares a class with no members, state or behavior of its own.
 */
package com.ixbevia.coslove.bean

class ReceiveBottom
