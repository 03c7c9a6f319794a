/*
 * Read-only holder of nine strings: an integrity, a fluent and an accuracy value for each of three
 * numbered slots, each with its own getter.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class ChineseKyResultBean implements Serializable {
    /**
     * Fields are grouped by their numeric suffix. Each of the _1, _2 and _3 triples carries one
     * integrity, one fluent and one accuracy string, and a value that is never set stays null.
     */
    private String oralstar_integrity_1;
    private String oralstar_fluent_1;
    private String oralstar_accuracy_1;
    private String oralstar_integrity_2;
    private String oralstar_fluent_2;
    private String oralstar_accuracy_2;
    private String oralstar_integrity_3;
    private String oralstar_fluent_3;
    private String oralstar_accuracy_3;

    public String getOralstar_integrity_1() {
        return oralstar_integrity_1;
    }

    public String getOralstar_fluent_1() {
        return oralstar_fluent_1;
    }

    public String getOralstar_accuracy_1() {
        return oralstar_accuracy_1;
    }

    public String getOralstar_integrity_2() {
        return oralstar_integrity_2;
    }

    public String getOralstar_fluent_2() {
        return oralstar_fluent_2;
    }

    public String getOralstar_accuracy_2() {
        return oralstar_accuracy_2;
    }

    public String getOralstar_integrity_3() {
        return oralstar_integrity_3;
    }

    public String getOralstar_fluent_3() {
        return oralstar_fluent_3;
    }

    public String getOralstar_accuracy_3() {
        return oralstar_accuracy_3;
    }
}
