/*
 * Declares no fields or methods, so every instance carries no data.
 */
package cn.dorsavex.app.student.bean;

public class DealPkApplyBean {
}
