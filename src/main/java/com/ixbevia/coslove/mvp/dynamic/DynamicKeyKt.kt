/*
 * Extension that is true only when the string equals "fun"; a null receiver gives false.
 */
@file:JvmName("DynamicKeyKt")

package com.ixbevia.coslove.mvp.dynamic

fun String?.isFromFun():Boolean{
   return this== "fun"
}
