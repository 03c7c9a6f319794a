/*
 * Holds the app's custom permission name as a string constant.
 */
package cn.dorsavex.app.student;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "cn.hengyiyun.app.student.permission.JPUSH_MESSAGE";
  }
}
