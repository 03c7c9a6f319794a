package cn.dorsavex.app.student.bean;

import java.io.Serializable;
import java.util.List;

public class PkLogInfo implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One compared homework of the PK: its name and the score each side got in it.
     */
    public static class ListBean implements Serializable {
        private String paperName;
        private double userScore;
        private double pkUserScore;

        public String getPaperName() {
            return paperName;
        }

        public double getUserScore() {
            return userScore;
        }

        public double getPkUserScore() {
            return pkUserScore;
        }
    }
}
