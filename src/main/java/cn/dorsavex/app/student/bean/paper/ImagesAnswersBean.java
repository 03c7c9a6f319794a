/*
 * An empty Serializable type with no fields or methods of its own.
 */
package cn.dorsavex.app.student.bean.paper;

import java.io.Serializable;

public class ImagesAnswersBean implements Serializable {
}
