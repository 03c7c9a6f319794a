/*
 * Pairs an id with a class alias, both strings readable only through getters.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class CanOnClassBean implements Serializable {
    private String id;
    private String classAlias;

    public String getId() {
        return id;
    }

    public String getClassAlias() {
        return classAlias;
    }
}
