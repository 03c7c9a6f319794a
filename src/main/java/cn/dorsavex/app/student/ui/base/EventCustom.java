package cn.dorsavex.app.student.ui.base;

/**
 * An EventBus event: a tag that says what happened, an optional object payload and up to four
 * string values (content1 to content4) whose meaning depends on the tag. Subscribers compare the
 * tag and read what that tag carries.
 */
public class EventCustom {

    private String tag;
    private Object obj;
    private String content1;
    private String content2;
    private String content3;
    private String content4;

    public EventCustom() {
    }

    public EventCustom(String tag) {
        this.tag = tag;
    }

    public EventCustom(Object obj, String tag) {
        this.obj = obj;
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public String getContent1() {
        return content1;
    }

    public void setContent1(String content1) {
        this.content1 = content1;
    }

    public String getContent2() {
        return content2;
    }

    public void setContent2(String content2) {
        this.content2 = content2;
    }

    public String getContent3() {
        return content3;
    }

    public void setContent3(String content3) {
        this.content3 = content3;
    }

    public String getContent4() {
        return content4;
    }

    public void setContent4(String content4) {
        this.content4 = content4;
    }

    @Override
    public String toString() {
        return "EventCustom{tag='" + tag + "', obj=" + obj + ", content1=" + content1
                + ", content2=" + content2 + ", content3=" + content3 + ", content4=" + content4 + '}';
    }
}
