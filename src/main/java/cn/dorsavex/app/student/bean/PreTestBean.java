package cn.dorsavex.app.student.bean;

import java.io.Serializable;

import cn.dorsavex.app.student.bean.paper.PaperBean;

/** A pre-lesson video's test: the paper the student answers after watching. */
public class PreTestBean implements Serializable {
    private String resId;
    private PaperBean paper;

    public String getResId() {
        return resId;
    }

    public PaperBean getPaper() {
        return paper;
    }
}
