/*
 * Lenient string helpers: number parsers that trim and return zero for empty or bad input, a
 * color-format check, percent-size parsing, and extraction of a file suffix from a URL path.
 */
package xyz.calretra.common.v2.tool.str;

import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * description ：字符串工具类
 */
public final class StringUtil {

    private static final Pattern COLOR_PATTERN = Pattern.compile("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})$");
    private static final String PERCENT = "%";

    private StringUtil() {
    }

    /**
     * 解析失败返回 0
     */
    public static int parseInt(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        String trim = value.trim();
        try {
            return Integer.parseInt(trim);
        } catch (NumberFormatException e) {
            // A decimal such as "3.9" fails integer parsing and falls back to Double, whose cast
            // truncates toward zero and gives 3. A double out of int range casts to
            // Integer.MAX_VALUE or MIN_VALUE.
            try {
                return (int) Double.parseDouble(trim);
            } catch (NumberFormatException ignored) {
                return 0;
            }
        }
    }

    public static long parseLong(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0L;
        }
        String trim = value.trim();
        try {
            return Long.parseLong(trim);
        } catch (NumberFormatException e) {
            // The same fallback as parseInt: "12.7" gives 12 and "1e3" gives 1000.
            try {
                return (long) Double.parseDouble(trim);
            } catch (NumberFormatException ignored) {
                return 0L;
            }
        }
    }

    public static float parseFloat(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0F;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0F;
        }
    }

    public static double parseDouble(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0D;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0D;
        }
    }

    /**
     * 颜色格式 #RRGGBB 或 #AARRGGBB
     */
    public static boolean isValidColor(String color) {
        // Trimming lets " #FF0000 " pass; only 6 or 8 hex digits after # match, so "#FFF" is
        // rejected.
        return !TextUtils.isEmpty(color) && COLOR_PATTERN.matcher(color.trim()).matches();
    }

    /**
     * 尺寸是否为百分比，例如 "50%"
     */
    public static boolean modelSizeByPercent(String size) {
        return !TextUtils.isEmpty(size) && size.trim().endsWith(PERCENT);
    }

    /**
     * 百分比转小数，例如 "50%" 返回 0.5
     */
    public static float parseSizePercent(String size) {
        if (!modelSizeByPercent(size)) {
            return 0F;
        }
        String trim = size.trim();
        // Strips the trailing % and divides by 100. " 50% " trims to "50%", parses "50" and gives
        // 0.5; a bare "%" leaves an empty string, which parseFloat turns into 0.
        return parseFloat(trim.substring(0, trim.length() - PERCENT.length())) / 100F;
    }

    /**
     * 从url路径中获取文件后缀，例如 http://a.com/b/c.png?x=1 返回 png，没有后缀返回 ""
     */
    public static String getFileSuffixFromURL(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // getLastPathSegment leaves out the query and fragment, and lastIndexOf below takes the
        // text after the final dot, so a last segment "c.tar.gz" gives "gz".
        String path = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        // No dot, or a dot at the end as in "file.", gives an empty suffix; a name like ".hidden"
        // gives "hidden".
        if (dot < 0 || dot == path.length() - 1) {
            return "";
        }
        return path.substring(dot + 1);
    }
}
