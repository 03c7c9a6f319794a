/*
 * Shortens long x labels and breaks them after the fourth character. For example, "ABCDEFGHIJ"
 * becomes "ABCDEFG..." and then "ABCD\nEFG...".
 */
package cn.dorsavex.app.student.library.chart;

import cn.dorsavex.whdxbase.view.AndroidChart.BCValueFormatter;

public class FormatterXLineFeed extends BCValueFormatter {
    @Override
    public String getLineString(String value) {
        String newValue = value;

        if (newValue.length() >= 8) {
            newValue = newValue.substring(0, 7) + "...";
        }


        // A label of exactly four characters still gets the break, so "ABCD" becomes "ABCD\n" with
        // an empty second line.
        if (newValue.length() >= 4) {
            newValue = newValue.substring(0, 4) + "\n" + newValue.substring(4, newValue.length());
        }
        return newValue;
    }

}
