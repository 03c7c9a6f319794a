package cn.dorsavex.app.student.bean;

import com.google.gson.Gson;

/**
 * Which server environment the app runs against. toString gives the JSON that
 * MyApplication.getEnvInfo hands to web pages, e.g. {"env":"prod","api":"...","versionCode":800}.
 */
public class EnvInfoBean {
    private String env;
    private String api;
    private int versionCode;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public void setEnv(String env) {
        this.env = env;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
