/*
 * Declares no fields or methods; it is an empty Serializable type.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class UpdateObjectTopicBean implements Serializable {
}
