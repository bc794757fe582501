package com.ixbevia.coslove.base.adapter

/**
 * Layout resolver for a class registered in [BindingAdapter.typePool]: every model and position
 * maps to the same layout.
 */
class BindingAdapterAddTypeClosure2(private val layout: Int) : (Any, Int) -> Int {
    /**
     * The model and position are ignored; the layout is fixed when the class is registered.
     */
    override fun invoke(model: Any, position: Int): Int {
        return layout
    }
}
