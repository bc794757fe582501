package xyz.calretra.common.v2.tool.date;

import java.util.Calendar;

import xyz.calretra.common.v2.log.SDKLog;

/**
 * @Description: 时间工具类
 */
@SuppressWarnings("unused")
public class DateUtil {

    /**
     * Returns the timestamp in milliseconds of the given number of days before now
     *
     * @param beforeDay 天数
     * @return 毫秒级时间戳
     */
    public static long getTimeMillisBeforeDay(int beforeDay) {
        try {
            Calendar calendar = Calendar.getInstance();
            // Calendar.DATE moves by calendar days in the default time zone, so across a daylight
            // saving change one day may not be exactly 86400000 ms.
            calendar.add(Calendar.DATE, -beforeDay);
            return calendar.getTimeInMillis();
        } catch (Exception e) {
            SDKLog.stack(e);
        }
        // 0 is returned only when the calendar call throws, after the stack has been logged.
        return 0;
    }

}
