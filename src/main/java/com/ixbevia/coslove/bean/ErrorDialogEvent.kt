/*
 * Declares a class with no fields or methods of its own.
 */
package com.ixbevia.coslove.bean

class ErrorDialogEvent {
}
