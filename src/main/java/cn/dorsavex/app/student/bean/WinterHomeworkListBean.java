/*
 * Describes a homework list in three levels: a titled section holds ChildListBeanX entries, and
 * each of those holds ChildListBean entries. Both lower levels carry a sub type, a category id and
 * a finished flag, and the lowest level adds an unlock flag. The flags are strings, so callers
 * compare text rather than booleans.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;
import java.util.List;

public class WinterHomeworkListBean implements Serializable {
    private String title;
    private List<ChildListBeanX> childList;

    public String getTitle() {
        return title;
    }

    public List<ChildListBeanX> getChildList() {
        return childList;
    }

    public static class ChildListBeanX implements Serializable {
        private String id;
        private String title;
        private String subType;
        private String categoryId;
        private String isFinished;
        private List<ChildListBean> childList;

        public String getId() {
            return id;
        }

        /**
         * The only setter in the whole tree, so an entry's id can be replaced on the held object.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public String getSubType() {
            return subType;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getIsFinished() {
            return isFinished;
        }

        public List<ChildListBean> getChildList() {
            return childList;
        }

        /**
         * Shares no type with its parent despite the similar fields, so code written for one level
         * cannot take the other.
         */
        public static class ChildListBean implements Serializable {
            private String subType;
            private String categoryId;
            private String isUnlock;
            private String isFinished;

            public String getSubType() {
                return subType;
            }

            public String getCategoryId() {
                return categoryId;
            }

            public String getIsUnlock() {
                return isUnlock;
            }

            public String getIsFinished() {
                return isFinished;
            }
        }
    }
}
