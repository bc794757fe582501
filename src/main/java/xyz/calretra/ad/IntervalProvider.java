package xyz.calretra.ad;

/**
 * <p>间隔时间提供者</p>
 */
public interface IntervalProvider {

    /**
     * @return 间隔时间，单位毫秒
     */
    long getIntervalMillion();
}
