/*
 * Read-only pair of strings: an example sentence and its trans text.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class Example implements Serializable {
    private String example;
    private String trans;

    public String getExample() {
        return example;
    }

    public String getTrans() {
        return trans;
    }
}
