/*
 * Mutable bean recording a WebView page context: the screen's class name, the page URL, and the
 * names of functions called between native code and the page in each direction.
 */
package com.dorsavex.bcdc.v1.bean;

public class LogH5 {
    private String viewClassName;//当前Activity 类名
    private String url;// 当前HY WebView 的链接
    private String androidCallH5Func;// AndroidCallH5方法名
    private String H5CallAndroidFunc;// H5CallAndroid方法名

    public String getViewClassName() {
        return viewClassName;
    }

    public void setViewClassName(String viewClassName) {
        this.viewClassName = viewClassName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAndroidCallH5Func() {
        return androidCallH5Func;
    }

    public void setAndroidCallH5Func(String androidCallH5Func) {
        this.androidCallH5Func = androidCallH5Func;
    }

    public String getH5CallAndroidFunc() {
        return H5CallAndroidFunc;
    }

    /**
     * The field name starts with an upper-case H while the parameter's does not, so the assignment
     * needs no this qualifier.
     */
    public void setH5CallAndroidFunc(String h5CallAndroidFunc) {
        H5CallAndroidFunc = h5CallAndroidFunc;
    }
}
