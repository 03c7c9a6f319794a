/*
 * String constants for the app: an update system type code and two web page addresses built on
 * HostConfig.HOST, the second a String.format template with two %s slots.
 */
package cn.dorsavex.app.student.comkey;

import cn.dorsavex.app.student.net.HostConfig;

public class AppKey {
    public static final String APP_TYPE_UPDATE = "21"; //更新系统类型
    public static final String H5_USERPROTOCOL = HostConfig.HOST+"/appweb/#/common/agreement?fromType=hyy";//用户协议
    public static final String SET_INTRODUCTION = HostConfig.HOST+ "appweb/#/common/introduction?identity=%s&type=%s&fromType=hyy";//用户使用方法的地址
}
