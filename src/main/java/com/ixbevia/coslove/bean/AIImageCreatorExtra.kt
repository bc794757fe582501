/*
 * Declares an empty class with no fields, constructor parameters or members.
 */
package com.ixbevia.coslove.bean

class AIImageCreatorExtra
