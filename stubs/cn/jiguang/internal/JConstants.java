/* Stand-in for the JCore SDK (cn.jiguang): constants holder; the log flag has no SDK behind it. */
package cn.jiguang.internal;

public class JConstants {
    public static boolean CMD_TO_PRINT_ALL_LOG = false;
}
