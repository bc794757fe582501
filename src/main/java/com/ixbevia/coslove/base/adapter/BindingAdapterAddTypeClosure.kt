package com.ixbevia.coslove.base.adapter

/**
 * Layout resolver for an interface type registered in [BindingAdapter.interfacePool]: every model
 * and position maps to the same layout.
 */
class BindingAdapterAddTypeClosure(private val layout: Int) : (Any, Int) -> Int {
    /**
     * The model and position are ignored; the layout is fixed when the interface type is
     * registered.
     */
    override fun invoke(model: Any, position: Int): Int {
        return layout
    }
}
