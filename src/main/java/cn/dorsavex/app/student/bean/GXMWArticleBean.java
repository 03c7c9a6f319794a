/*
 * Two-part result. article holds an id, a picUrl and a list of TZTSArticleBean, and advice holds a
 * list of nested entries, each with an id, title and resType. Both parts and their nested types
 * implement Serializable, like the outer bean.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;
import java.util.List;

public class GXMWArticleBean implements Serializable {
    private ArticleBean article;
    private AdviceBean advice;

    public ArticleBean getArticle() {
        return article;
    }

    public AdviceBean getAdvice() {
        return advice;
    }

    public static class ArticleBean implements Serializable {
        private String id;
        private String picUrl;
        /**
         * ArticleBean.resList and AdviceBean.resList share a name but hold different element
         * types.
         */
        private List<TZTSArticleBean> resList;

        public String getId() {
            return id;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public List<TZTSArticleBean> getResList() {
            return resList;
        }
    }

    /**
     * Either part may be null when absent, so check getArticle() or getAdvice() before reading its
     * list.
     */
    public static class AdviceBean implements Serializable {
        private List<ResListBean> resList;

        public List<ResListBean> getResList() {
            return resList;
        }

        public static class ResListBean implements Serializable {
            private String id;
            private String title;
            private String resType;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getResType() {
                return resType;
            }
        }
    }
}
