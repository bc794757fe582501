/*
 * Regex helpers: expanding double-underscore macros from a map, replacing every match in a string,
 * and whole-string matching, plus shared colour and non-word patterns. replaceMacros rescans from
 * the start after each substitution until nothing macro-shaped is left.
 */
package xyz.calretra.common.v2.tool.str;

import android.text.TextUtils;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexUtil
{
    /**
     * With match, which needs the whole string to fit, "#FF00FF80" fits REGEX_RGBA, while
     * "#FF00FF" fits only REGEX_RGB.
     */
    public static final String REGEX_RGBA = "#[a-fA-F\\d]{8}";
    public static final String REGEX_RGB = "#[a-fA-F\\d]{6}";

    /**
     * The class allows capitals, digits, underscore and caret, and it is greedy, so "__A__B__" is
     * found as one key, not two.
     */
    private static final String REGEX_MACROS = "__[A-Z_^\\d]+__";
    public static final String REGEX_API_KEY = "[\\W\\s]+";

    private RegexUtil()
    {

    }

    /**
     * 宏替换
     *
     * @param macros    宏
     * @param macrosMap 宏字典
     * @return 替换结果
     */
    public static String replaceMacros(String macros, Map<String, String> macrosMap)
    {
        String ori = macros;
        if (macrosMap != null && !macrosMap.isEmpty())
        {
            // 遍历宏
            Pattern pattern = Pattern.compile(REGEX_MACROS);
            // Each pass rebuilds the matcher on the updated string and replaces only the first
            // hit.
            for (Matcher matcher = pattern.matcher(ori); matcher.find(); matcher = pattern.matcher(ori))
            {
                // 从Map中找出对应的宏，进行替换变量，否则不进行替换
                String key = matcher.group();
                String replace;
                if (macrosMap.containsKey(key) && !TextUtils.isEmpty(macrosMap.get(key)))
                {
                    String value = macrosMap.get(key);
                    if (value != null && value.contains("\""))
                    {
                        value = value.replaceAll("\"", "\\\\\"");
                    }
                    // Net effect: a double quote in the value comes out as a backslash and a
                    // quote, so a"b becomes a\"b, while $ and backslashes are inserted literally.
                    replace = Matcher.quoteReplacement(value);
                    if (replace.contains("\\\""))
                    {
                        replace = replace.replaceAll("\\\"", "\\\\\"");
                    }
                    ori = matcher.replaceFirst(replace);
                }
                else
                {
                    // 未定义宏变量的情况下，把宏中的下划线'_'暂时替换为'~'防止出现死循环
                    replace = key.replace("_", "~");
                    ori = matcher.replaceFirst(replace);
                }
            }
        }
        // 未赋值的宏的变量恢复，再次替换成正确的宏
        ori = ori.replace("~", "_");
        return ori;
    }
    /**
     * 替换所有所有满足正则条件的字符
     *
     * @param ori     原始字符串
     * @param regex   正则表达式
     * @param replace 待替换字符串
     */
    public static String replaceAllChar(String ori, String regex, String replace)
    {
        String value = "";
        if (!TextUtils.isEmpty(ori))
        {
            // A null or empty ori gives ""; replace uses Matcher replacement syntax, where $ and
            // backslash are special.
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(ori);
            value = matcher.replaceAll(replace);
        }
        return value;
    }

    /**
     * 判断字符串是否满足正则表达式的规则
     *
     * @param str   待验证的字符串
     * @param regex 正则表达式
     * @return 是否满足正则表达式的规则
     */
    public static boolean match(String str, String regex)
    {
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }
}
