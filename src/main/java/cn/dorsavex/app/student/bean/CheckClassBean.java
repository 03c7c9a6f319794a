/*
 * Holds a single result string, which can only be read through its getter.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class CheckClassBean implements Serializable {
    private String result;

    public String getResult() {
        return result;
    }
}
