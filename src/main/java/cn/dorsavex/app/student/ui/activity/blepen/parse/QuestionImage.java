package cn.dorsavex.app.student.ui.activity.blepen.parse;

/**
 * One picture of a question on the dot paper (an element of "questionPicList"): the image url
 * and the paper page it is printed on, matched against a region's or mark list's pageOrder.
 * Filled by Gson by field name.
 */
public class QuestionImage {
    private int pageNum;
    private String url;

    public int getPageNum() {
        return pageNum;
    }

    public String getUrl() {
        return url;
    }
}
