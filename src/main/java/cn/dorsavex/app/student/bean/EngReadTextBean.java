/*
 * Describes a reading text: id, type, title, url, content and type strings, an int curScore, a
 * list of BaseArticleListBean entries and a select flag.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;
import java.util.List;

public class EngReadTextBean implements Serializable {
    private String id;
    private String type;
    private String title;
    private String url;
    private String content;
    private String articleType;
    private String spliteType;
    /**
     * curScore is an int and reads 0 when never filled.
     */
    private int curScore;
    private List<BaseArticleListBean> resListeningArticleInfoList;
    /**
     * select is the only field with a setter, so it is the one value other code can change through
     * these methods; it starts as false.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public String getArticleType() {
        return articleType;
    }

    public String getSpliteType() {
        return spliteType;
    }

    public int getCurScore() {
        return curScore;
    }

    public List<BaseArticleListBean> getResListeningArticleInfoList() {
        return resListeningArticleInfoList;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
