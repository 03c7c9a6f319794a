/*
 * Reads fields from a scoring result JSON object: the per-character entries under
 * result.realtime_details, the top-level refText string and the result.overall score. getReadText
 * and getReadTextForList both walk the realtime_details array and keep the entries whose dp_type
 * matches the requested flag or flags. The first joins the kept char values into one
 * space-separated string, and the second collects them in a list. Missing keys give an empty
 * result or zero rather than an exception, while an array element that is not an object is logged
 * and skipped.
 */
package cn.tortetro.xs;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * These values are compared with each entry's dp_type; the inline comments below give 0 as
     * normal reading and 1 as misread or skipped.
     */
    public static final int DP_TYPE_NORMAL_READ = 0;
    public static final int DP_TYPE_UN_READ = 1;
    public static final int DP_TYPE_RE_READ = 2;

    /**
     * 获取指定类型的读内容（一段完整的字符串）
     */
    public static String getReadText(JSONObject jsonObject, @DpType int flag) {
        // Each match is followed by one space, so kept chars a and b give "a b " with a trailing
        // space, and no match gives an empty string.
        StringBuilder builder = new StringBuilder();

        JSONObject result = jsonObject.optJSONObject("result");
        if (result != null) {
            JSONArray details = result.optJSONArray("realtime_details");
            if (details != null) {
                int size = details.length();
                for (int i = 0; i < size; i++) {

                    try {
                        // getJSONObject throws when an element is not an object; the catch below
                        // drops only that element, and the loop goes on.
                        JSONObject each = details.getJSONObject(i);

                        String charText = each.optString("char");
                        // optInt returns 0 when dp_type is absent, so such an entry counts as
                        // DP_TYPE_NORMAL_READ.
                        int dpFlag = each.optInt("dp_type");//1表示错读/漏读（在系统不读的前提下） 0表示正常读

                        if (dpFlag == flag) {
                            builder.append(charText);
                            builder.append(" ");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            return builder.toString();
        }
        // There is no result object here; with a result but no realtime_details array, the empty
        // builder above is returned instead.
        return "";
    }

    /**
     * 获取指定类型的读内容列表
     */
    public static List<String> getReadTextForList(JSONObject jsonObject, boolean isToUTF8, @DpType int... flag) {
        // The flag varargs act as a set: an entry is kept when its dp_type equals any one of them,
        // e.g. flags 1 and 2 keep both kinds; with no flags passed, nothing is kept.
        List<String> result = new ArrayList<>();

        JSONObject jsonResult = jsonObject.optJSONObject("result");
        if (jsonResult != null) {
            JSONArray details = jsonResult.optJSONArray("realtime_details");
            if (details != null) {
                int size = details.length();
                for (int i = 0; i < size; i++) {

                    try {
                        JSONObject each = details.getJSONObject(i);

                        String charText = each.optString("char");
                        int dpFlag = each.optInt("dp_type");//1表示错读/漏读（在系统不读的前提下） 0表示正常读

                        boolean contains = false;
                        for (@DpType int o : flag) {
                            if (dpFlag == o) {
                                contains = true;
                                break;
                            }
                        }

                        if (contains) {
                            // Re-encodes the text with the platform default charset and decodes
                            // those bytes as UTF-8; if the charset lookup fails, the text stays
                            // unchanged.
                            if (isToUTF8) {
                                try {
                                    byte[] bytes = charText.getBytes();
                                    charText = new String(bytes, "utf-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            }
                            result.add(charText);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return result;
    }

    /**
     * 获取评测的文字
     */
    public static String getReadRefText(JSONObject jsonObject) {
        return jsonObject.optString("refText");
    }

    /**
     * 获取评测的分数
     */
    public static long getReadScore(JSONObject jsonObject) {
        //获取评分
        JSONObject objectResult = jsonObject.optJSONObject("result");
        // A missing result object or overall field both yield 0 from this method.
        if (objectResult != null) {
            return objectResult.optLong("overall");
        }
        return 0L;
    }


    /**
     * Marker annotation without members, placed on the flag parameters to show they take DP_TYPE_*
     * values.
     */
    public @interface DpType {
    }


}
