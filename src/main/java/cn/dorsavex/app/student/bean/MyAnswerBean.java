/*
 * Wraps one list of AnswerImageBean; the field is package-private, so same-package code can bypass
 * the accessors.
 */
package cn.dorsavex.app.student.bean;

import java.util.List;

public class MyAnswerBean {
    List<AnswerImageBean> myAnswerList;

    public List<AnswerImageBean> getMyAnswerList() {
        return myAnswerList;
    }

    public void setMyAnswerList(List<AnswerImageBean> myAnswerList) {
        this.myAnswerList = myAnswerList;
    }
}
