/*
 * Integer ids for data-binding variable names, with _all fixed at 0 and the others numbered upward
 * from 1.
 */
package cn.dorsavex.platform.library.base;

@SuppressWarnings("unused")
public class BR{
    public static final int _all = 0;
    public static final int answerMsg= 0x1;
    public static final int activityFileUrl= 0x2;
    public static final int visibility= 0x3;
    public static final int vm= 0x4;
    public static final int activityName= 0x5;
    public static final int studentAnswer= 0x6;
    public static final int teacherFileUrl= 0x7;
}
