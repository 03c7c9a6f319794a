/*
 * Read-only id and isOpen strings; isOpen is held as text, not as a boolean.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class HolidayInfoBean implements Serializable {
    private String id;
    private String isOpen;

    public String getId() {
        return id;
    }

    public String getIsOpen() {
        return isOpen;
    }
}
