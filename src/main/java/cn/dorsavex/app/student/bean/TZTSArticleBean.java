/*
 * Describes an article by id, title and picture url, with a list of child entries that carry only
 * an id and a title. The child list stays null until filled, so check it before iterating.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;
import java.util.List;

public class TZTSArticleBean implements Serializable {
    private String id;
    private String title;
    private String picUrl;
    private List<ChildrensBean> childrens;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public List<ChildrensBean> getChildrens() {
        return childrens;
    }

    public static class ChildrensBean implements Serializable {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
