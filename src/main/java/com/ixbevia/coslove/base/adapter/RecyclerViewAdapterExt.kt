package com.ixbevia.coslove.base.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * Function forms of [bindingAdapter] and [models]; like the property, this throws when the list
 * has no BindingAdapter.
 */
fun RecyclerView.getBindingAdapter(): BindingAdapter = bindingAdapter

/**
 * This reads through the same property, so it also throws when no BindingAdapter is attached.
 */
fun RecyclerView.getModels(): List<Any?>? = bindingAdapter.models

/**
 * Replaces the models, like assigning [models]; a null or empty list clears the list.
 */
fun RecyclerView.setModels(models: List<Any?>?) {
    bindingAdapter.models = models
}
