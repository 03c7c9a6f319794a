/*
 * Carries a paper's detail in three linked parts: the paper itself, the user's record for it and a
 * video info. The paper is split into question lines, and each line has a name, a score text and
 * its question groups. A reader walks from the paper to its lines and then to their groups. Only
 * loginId can be changed after filling.
 */
package cn.dorsavex.app.student.bean;

import cn.dorsavex.app.student.bean.paper.ResPaperUserBean;
import java.io.Serializable;
import java.util.List;

public class PaperDetailBean implements Serializable {
    private String loginId;
    private PaperBean paper;
    private ResPaperUserBean resPaperUser;
    private VideoInfoBean videoInfo;

    public String getLoginId() {
        return loginId;
    }

    /**
     * This is the only setter in the whole tree, so a caller can attach the login id to an object
     * that is already filled.
     */
    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public PaperBean getPaper() {
        return paper;
    }

    public ResPaperUserBean getResPaperUser() {
        return resPaperUser;
    }

    public VideoInfoBean getVideoInfo() {
        return videoInfo;
    }

    public static class PaperBean implements Serializable {
        private String url;
        /**
         * Not initialised here, so it stays null until filled; check it before iterating the
         * lines.
         */
        private List<QuestionLinesBean> questionLines;

        public String getUrl() {
            return url;
        }

        public List<QuestionLinesBean> getQuestionLines() {
            return questionLines;
        }

        public static class QuestionLinesBean implements Serializable {
            private String lineName;
            private String scoreDef;
            private List<CustomQuestionGroupBean> questionGroup;

            public String getLineName() {
                return lineName;
            }

            public String getScoreDef() {
                return scoreDef;
            }

            public List<CustomQuestionGroupBean> getQuestionGroup() {
                return questionGroup;
            }
        }
    }

    public static class VideoInfoBean implements Serializable {
        private String videoId;

        public String getVideoId() {
            return videoId;
        }
    }
}
