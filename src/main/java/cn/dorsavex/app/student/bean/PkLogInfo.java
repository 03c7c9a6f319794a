package cn.dorsavex.app.student.bean;

import java.io.Serializable;
import java.util.List;

public class PkLogInfo implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
    }
}
