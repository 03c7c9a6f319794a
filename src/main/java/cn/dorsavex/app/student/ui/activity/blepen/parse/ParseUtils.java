/*
 * Sorts pen dots into answers by testing them against rectangles parsed from a JSON array of
 * Region. findObjectiveAnswer returns the option label of the first choice region that any dot
 * hits. filterSubjectiveAnswerMarkList gathers every dot inside ZONE regions. Both methods parse
 * through fromJsonList and then filter with findMarkListInRegion, which calls pointContain for
 * each dot. No state is kept between calls.
 */
package cn.dorsavex.app.student.ui.activity.blepen.parse;

import cn.dorsavex.whdxbase.blepen.bean.BleStroke;

import com.google.gson.Gson;

import ikidou.reflect.TypeBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 笔迹解析Utils类
 **/
public class ParseUtils {

    /**
     * Inclusive bounds with y growing downward, so for corners (10,20) and (50,60) the dot (50,20)
     * counts as inside. Both corner arrays and the point need at least two non-null values.
     */
    private boolean pointContain(Region r, Integer... point) {

        Integer[] leftUpPoint = r.getLeftUpCoordinate();
        Integer[] rightDownPoint = r.getRightDownCoordinate();

        return leftUpPoint[0] <= point[0] && leftUpPoint[1] <= point[1]
                && rightDownPoint[0] >= point[0] && rightDownPoint[1] >= point[1];
    }


    /**
     * 找出落在区域内的点
     */
    public List<BleStroke.Dot> findMarkListInRegion(Region region, List<BleStroke.Dot> dotList) {

        List<BleStroke.Dot> validDotList = new ArrayList<>();

        // Always returns a fresh list, never null, and keeps the input order.
        if (region == null || dotList == null || dotList.isEmpty()) return validDotList;

        for (BleStroke.Dot dot : dotList) {
            if (pointContain(region, dot.x, dot.y)) validDotList.add(dot);
        }
        return validDotList;
    }


    /**
     * 过滤得到选择题答案
     *
     * @param answerJson
     * @param marks
     * @return
     */
    public String findObjectiveAnswer(String answerJson, List<BleStroke.Dot> marks) {

        // Gson gives null for null input, which the following check turns into a null answer.
        List<Region> regions = fromJsonList(answerJson, Region.class);

        if (regions != null && regions.size() > 0) {

            for (Region region : regions) {

                // Region order decides ties: with A listed before B, marks in both return "A".
                // Regions with other tags, such as ZONE, are skipped.
                if (ParseEventConstants.OPTION_LIST.contains(region.option)
                        || ParseEventConstants.RESET.equals(region.option)) {

                    List<BleStroke.Dot> validDotList = findMarkListInRegion(region, marks);

                    if (validDotList != null && !validDotList.isEmpty()) {
                        return region.option;
                    }

                }

            }
        }

        return null;
    }

    /**
     * 过滤得到主观题答案
     *
     * @param answerJson
     * @param marks
     * @return
     */
    public List<BleStroke.Dot> filterSubjectiveAnswerMarkList(String answerJson, List<BleStroke.Dot> marks) {

        List<BleStroke.Dot> dots = new ArrayList<>();

        List<Region> regions = fromJsonList(answerJson, Region.class);

        if (regions != null && regions.size() > 0) {

            for (Region region : regions) {
                // Dots are appended once per matching zone, so a dot inside two overlapping ZONE
                // regions appears twice.
                if (ParseEventConstants.ZONE.equals(region.option)) {
                    dots.addAll(findMarkListInRegion(region, marks));
                }
            }
        }
        return dots;
    }


    public static <T> List<T> fromJsonList(String json, Class<T> cls) {
        // The built List<cls> type makes Gson create cls objects rather than generic maps.
        Type type = TypeBuilder
                .newInstance(List.class)
                .addTypeParam(cls)
                .build();
        return new Gson().fromJson(json, type);
    }


}
