/*
 * Holds three parallel lists for comparing knowledge results: a list of names and two lists of
 * KnowledgeScore values. Nothing here checks that the lists have equal length or matching order,
 * and each getter returns the stored reference.
 */
package cn.dorsavex.app.student.bean;

import java.util.List;

public class SubjectKnowledgeScoreRateBean {
    /**
     * The fields are package-private, so other classes in this package can read or replace them
     * without going through the setters.
     */
    List<String> knowedgeResNameList;
    List<KnowledgeScore> gradeKnowedgeResList;
    List<KnowledgeScore> studentKnowedgeResList;


    public List<String> getKnowedgeResNameList() {
        return knowedgeResNameList;
    }

    public void setKnowedgeResNameList(List<String> knowedgeResNameList) {
        this.knowedgeResNameList = knowedgeResNameList;
    }

    public List<KnowledgeScore> getGradeKnowedgeResList() {
        return gradeKnowedgeResList;
    }

    public void setGradeKnowedgeResList(List<KnowledgeScore> gradeKnowedgeResList) {
        this.gradeKnowedgeResList = gradeKnowedgeResList;
    }

    public List<KnowledgeScore> getStudentKnowedgeResList() {
        return studentKnowedgeResList;
    }

    public void setStudentKnowedgeResList(List<KnowledgeScore> studentKnowedgeResList) {
        this.studentKnowedgeResList = studentKnowedgeResList;
    }
}
