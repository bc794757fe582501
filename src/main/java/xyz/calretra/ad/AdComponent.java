package xyz.calretra.ad;

/**
 * A monitor bound to one receiver of type P, which it tells about the events of a component.
 *
 * @param <P> receiver of the events
 * @param <M> model the events come from
 * @param <E> data sent with an event
 */
public interface AdComponent<P, M, E> extends MonitorBase, ActionHandler {

    /**
     * Both bind methods only pass the receiver on to setPresenter, which ignores it by default.
     */
    default void bind(P receiver) {
        setPresenter(receiver);
    }

    default void bindView(P receiver) {
        setPresenter(receiver);
    }

    default void setPresenter(P presenter) {
    }
}
