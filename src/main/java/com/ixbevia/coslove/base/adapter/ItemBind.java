package com.ixbevia.coslove.base.adapter;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * A model that binds its own item view. The adapter calls {@link #onBind} on a full bind and
 * {@link #bindPayload} when the item is changed with a non-null payload.
 */
public interface ItemBind {

    /**
     * Full bind: set every view from the model, because a recycled holder still shows the item it
     * was last bound to.
     */
    void onBind(@NonNull BindingAdapter.BindingViewHolder holder);

    /**
     * Partial rebind; payloads holds every payload merged by RecyclerView since the last bind.
     */
    void bindPayload(@NonNull BindingAdapter.BindingViewHolder holder, @NonNull List<Object> payloads);
}
