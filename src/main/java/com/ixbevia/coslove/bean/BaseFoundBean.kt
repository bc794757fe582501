/*
 * Empty open base class; subclasses inherit Serializable and nothing else.
 */
package com.ixbevia.coslove.bean

import java.io.Serializable

open class BaseFoundBean : Serializable {
}
