/*
 * Carries one mastery figure as a double and a list of per-resource entries, each holding a name
 * and a right rate as text.
 */
package cn.dorsavex.app.student.bean;

import java.util.List;

public class MasterdegreeBean {
    /**
     * A primitive double, so an unset value reads as 0.0, not null.
     */
    private double masterDegree;
    private List<RightRateBean> rightRate; //下钻

    public double getMasterDegree() {
        return masterDegree;
    }

    public void setMasterDegree(double masterDegree) {
        this.masterDegree = masterDegree;
    }

    public List<RightRateBean> getRightRate() {
        return rightRate;
    }

    public void setRightRate(List<RightRateBean> rightRate) {
        this.rightRate = rightRate;
    }

    public static class RightRateBean {
        /**
         * resName : 打印扫码交互式
         * rightRate : 0%
         */

        private String resName;
        /**
         * The rate stays text with its percent sign, as the sample above shows. The sign has to be
         * stripped before the value can be parsed as a number.
         */
        private String rightRate;

        public String getResName() {
            return resName;
        }

        public void setResName(String resName) {
            this.resName = resName;
        }

        public String getRightRate() {
            return rightRate;
        }

        public void setRightRate(String rightRate) {
            this.rightRate = rightRate;
        }
    }
}
