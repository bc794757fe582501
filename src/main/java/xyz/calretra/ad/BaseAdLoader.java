/*
 * Base for typed ad loaders: the constructor creates an AdHolder for the subclass's ad type and
 * config, and loadAd attaches a listener to that holder and then starts loading.
 */
package xyz.calretra.ad;

import android.content.Context;

public abstract  class BaseAdLoader<C extends AdSlot,L extends AdCallback> {
    protected Context context;
    protected C config;

    private final AdHolder<C,L> loader;


    public BaseAdLoader(Context context,C config) {
        this.context=context;

        this.config = config;

        // getAdType runs inside this constructor, before subclass fields are initialized, so an
        // override must not depend on them.
        this.loader=AdHolder.Factory.create(getAdType(),context,config);
    }

    protected AdHolder<C,L> getLoader() {
        return loader;
    }

    protected abstract AdType getAdType();

    protected void loadAd(L l) {
        // The listener is set before load so that callbacks raised during loading reach it.
        this.loader.setListener(l);
        this.loader.load();
    }

}
