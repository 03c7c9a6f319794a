package cn.dorsavex.app.student.ui.activity.custom;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The question HTML builder the paper screens call by this name: the rendering and the shared
 * flags are HtmlFormat2's; this adds the cloze-blank links its cloze branch asks for.
 */
public class HtmlFormat extends HtmlFormat2 {

    private static final Pattern CLOZE_BLANK =
            Pattern.compile("_+[(][^\\n\\r\\x85\\u2028\\u2029]{0,16}[0-9]{1,2}[^\\n\\r\\x85\\u2028\\u2029]{0,16}[)]_+");
    private static final Pattern DIGITS = Pattern.compile("[0-9]{1,2}");

    /**
     * Turns each cloze blank such as "___(12)___" into a link named "name_12" that calls
     * bc.clickClozeOption('12'), as GroupBeanHtmlHelper does for the newer paper pages.
     */
    public static String makeClozeHtmlText(String s) {
        if (s == null) {
            return "";
        }
        Matcher matcher = CLOZE_BLANK.matcher(s);
        String result = s;
        while (matcher.find()) {
            String blank = matcher.group();
            StringBuilder number = new StringBuilder();
            Matcher digits = DIGITS.matcher(blank);
            while (digits.find()) {
                number.append(digits.group());
            }
            result = result.replace(blank, String.format(CSS_STYLE_CLOZE, "name_" + number, number, blank));
        }
        return result;
    }
}
