/*
 * Serializable class with no fields or members of its own.
 */
package com.ixbevia.coslove.web.bean

import java.io.Serializable

class RefreshBean : Serializable{
}
