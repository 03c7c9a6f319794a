/*
 * Sends exam-report requests through AnalysisReportService and forwards start, success and error
 * events to the view, each tagged with the path string that the request hands to NetSubscriber.
 * Every request method first checks MyApplication.isNetValidation(); when it is false, nothing is
 * sent and the view hears nothing. Completion events stop here: onCompleted is empty, so the view
 * never gets a completed call and must treat success or error as the end of a request.
 */
package cn.dorsavex.app.student.ui.presenter;

import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.net.AnalysisReport.AnalysisReportService;
import cn.dorsavex.hlbase.core.retrofit.net.NetSubscriber;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;

public class AnalysisReportPresenter implements AnalysisReportContract.Presenter {
    /**
     * Set in the constructor; every forwarded callback dereferences it.
     */
    private AnalysisReportContract.View view;

    public AnalysisReportPresenter(AnalysisReportContract.View view) {
        this.view = view;
    }

    @Override
    public void onStart(String uri) {
        view.start(uri);
    }

    @Override
    public void onSuccess(String uri, Object data) {
        view.success(uri, data);
    }


    @Override
    public void onCompleted(String uri) {
    }

    @Override
    public void onError(String uri, ApiException exception) {
        view.error(uri, exception);
    }

    @Override
    public void getReportList(String pageNum, String pageSize, String examType, String month) {
        // pageNum, pageSize, examType and month all travel as strings, in the order the service
        // method takes them.
        if (MyApplication.isNetValidation()) {
            AnalysisReportService.getAppService().getReportList(pageNum, pageSize, examType, month)
                    .subscribe(new NetSubscriber("exam/studentReport/getStudentExamInfoList", this));
        }
    }

    @Override
    public void getMyScore(String examId, String studentId) {
        if (MyApplication.isNetValidation()) {
            // Only this request takes a studentId; the others are keyed by examId, plus subjectId
            // or questionId where given.
            AnalysisReportService.getAppService().getMyScore(examId, studentId)
                    .subscribe(new NetSubscriber("examreport/student/myScore", this));
        }
    }

    @Override
    public void getScoreTrend(String examId, String subjectId) {
        if (MyApplication.isNetValidation()) {
            AnalysisReportService.getAppService().getScoreTrend(examId, subjectId)
                    .subscribe(new NetSubscriber("examreport/student/studentScoreTrend", this));
        }
    }

    @Override
    public void getSubjectKnowledgeScoreRate(String examId, String subjectId) {
        if (MyApplication.isNetValidation()) {
            AnalysisReportService.getAppService().getSubjectKnowledgeScoreRate(examId, subjectId)
                    .subscribe(new NetSubscriber("examreport/student/getStudentSubjectKnowledge", this));
        }
    }

    @Override
    public void getSubjectPaperAnalysis(String examId, String subjectId) {
        if (MyApplication.isNetValidation()) {
            AnalysisReportService.getAppService().getSubjectPaperAnalysis(examId, subjectId)
                    .subscribe(new NetSubscriber("examreport/student/getStudentSubjectPaper", this));
        }
    }

    @Override
    public void getSubjectList(String examId) {
        if (MyApplication.isNetValidation()) {
            // getSubjectList and getReportList use exam/studentReport paths, while the score,
            // trend, knowledge and paper calls use examreport/student paths, and the view must
            // match these exact strings.
            AnalysisReportService.getAppService().getSubjectList(examId)
                    .subscribe(new NetSubscriber("exam/studentReport/getSubjectList", this));
        }
    }

    @Override
    public void getMyAnswer(String examId, String questionId, String subjectId) {
        if (MyApplication.isNetValidation()) {
            // The argument order is examId, questionId, subjectId, matching the contract, and
            // getGoodAnswer uses the same order.
            AnalysisReportService.getAppService().getMyAnswer(examId, questionId, subjectId)
                    .subscribe(new NetSubscriber("exam/studentReport/getStudentQuestion", this));
        }
    }

    @Override
    public void getGoodAnswer(String examId, String questionId, String subjectId) {
        if (MyApplication.isNetValidation()) {
            AnalysisReportService.getAppService().getGoodAnswer(examId, questionId, subjectId)
                    .subscribe(new NetSubscriber("exam/studentReport/getGoodAnswer", this));
        }
    }
}
