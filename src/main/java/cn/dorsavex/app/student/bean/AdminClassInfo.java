/*
 * Serializable with no fields, so every instance carries no data.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class AdminClassInfo implements Serializable {
}
