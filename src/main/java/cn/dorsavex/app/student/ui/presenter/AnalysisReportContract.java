package cn.dorsavex.app.student.ui.presenter;

import cn.dorsavex.hlbase.core.mvp.BasePresenter;
import cn.dorsavex.hlbase.core.mvp.BaseView;

/**
 * Exam report requests. Every ID and time is passed as a String.
 */
public interface AnalysisReportContract {
    /**
     * Adds nothing of its own. Replies arrive through the callbacks inherited from BaseView,
     * tagged with the request's uri.
     */
    interface View extends BaseView {

    }

    /**
     * getMyAnswer and getGoodAnswer also take questionId, which selects the question within the
     * subject.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 获取报告列表里的子分科成绩
         *
         * @param pageNum 页码
         * @param pageSize 每页条数
         * @param examType 考试类型
         * @param month 月份
         */
        void getReportList(String pageNum, String pageSize, String examType, String month);

        /**
         * 获取总成绩详情
         *
         * @param examId 考试编号
         * @param studentId 学生编号
         */
        void getMyScore(String examId, String studentId);

        /**
         * 获取某个子分科的成绩分析数据
         *
         * @param examId 考试编号
         * @param subjectId 子分科编号
         */
        void getScoreTrend(String examId, String subjectId);

        /**
         * 获取某个子分科的知识点掌握度
         *
         * @param examId 考试编号
         * @param subjectId 子分科编号
         */
        void getSubjectKnowledgeScoreRate(String examId, String subjectId);

        /**
         * 获取某个子分科的试卷分析数据
         *
         * @param examId 考试编号
         * @param subjectId 子分科编号
         */
        void getSubjectPaperAnalysis(String examId, String subjectId);

        /**
         * 获取某次考试里的子分科科目
         *
         * @param examId 考试编号
         */
        void getSubjectList(String examId);

        /**
         * 获取某个考试下某个子分科下的某道题我的答题情况
         *
         * @param examId 考试编号
         * @param questionId 题目编号
         * @param subjectId 子分科编号
         */
        void getMyAnswer(String examId, String questionId, String subjectId);

        /**
         * 获取某个考试下某个子分科下的某道题优等生的答题情况
         *
         * @param examId 考试编号
         * @param questionId 题目编号
         * @param subjectId 子分科编号
         */
        void getGoodAnswer(String examId, String questionId, String subjectId);


    }
}
