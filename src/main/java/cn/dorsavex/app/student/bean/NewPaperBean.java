package cn.dorsavex.app.student.bean;

import cn.dorsavex.app.student.bean.paper.WorkTestBean;
import java.io.Serializable;

/**
 * A homework paper as the paper screens load it; article papers also carry their article.
 */
public class NewPaperBean extends WorkTestBean implements Serializable {
    private ArticleBean article;

    public ArticleBean getArticle() {
        return article;
    }
}
