/*
 * Option labels and region tags that ParseUtils compares with Region.option when it sorts pen
 * marks into answers.
 */
package cn.dorsavex.app.student.ui.activity.blepen.parse;

import java.util.Arrays;
import java.util.List;

public interface ParseEventConstants {


    String ZONE = "ZONE";

    String NUM = "NUM";

    String SUBMIT = "SUBMIT";

    /**
     * The constant's value is "REPEAT", and that literal is what region JSON must carry.
     */
    String RESET = "REPEAT";

    List<String> OPTION_LIST = Arrays.asList("A", "B", "C", "D", "T", "F");

}
