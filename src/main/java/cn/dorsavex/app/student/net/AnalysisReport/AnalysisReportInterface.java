/*
 * Declares the Retrofit GET endpoints for a student's exam reports: a paged list of exams, then
 * per exam the subject list, scores, score trend, knowledge-point score rate, paper analysis, and
 * per question the student's own answer and the good answers. Every method returns an RxJava 1
 * Observable of a BaseBean envelope around its typed payload. Every method also takes the app's
 * uuid as a query parameter and a caller-built header map. AnalysisReportService supplies both and
 * turns each envelope into its bare payload.
 */
package cn.dorsavex.app.student.net.AnalysisReport;

import cn.dorsavex.app.student.bean.AnalysisListBean;
import cn.dorsavex.app.student.bean.GoodAnswerBean;
import cn.dorsavex.app.student.bean.MyAnswerBean;
import cn.dorsavex.app.student.bean.MyScoreListBean;
import cn.dorsavex.app.student.bean.ScoreTrendBean;
import cn.dorsavex.app.student.bean.SubjectBean;
import cn.dorsavex.app.student.bean.SubjectKnowledgeScoreRateBean;
import cn.dorsavex.app.student.bean.SubjectPaperAnalysisBean;
import cn.dorsavex.hlbase.bean.BaseBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit builds the implementation at runtime. Paths have no leading slash, so they resolve
 * against the base URL given to Retrofit. Two prefixes are in use here: "exam/studentReport" and
 * "examreport/student". Retrofit drops a query parameter whose value is null, so a caller can
 * leave out a filter such as month or subjectId by passing null.
 */
public interface AnalysisReportInterface {

  //答题报告首页
  @GET("exam/studentReport/getStudentExamInfoList")
  Observable<BaseBean<AnalysisListBean>> getReportList(
      @Query("pageNum") String pageNum,
      @Query("pageSize") String pageSize,
      @Query("examType") String examType,
      @Query("month") String month,
      @Query("uuid") String uuid,
      @HeaderMap Map<String, String> header
  );

  //我的成绩
  @GET("examreport/student/myScore")
  Observable<BaseBean<List<MyScoreListBean>>> getMyScore(
      @Query("examInfoId") String examInfoId,
      @Query("subjectId") String subjectId,
      @Query("uuid") String uuid,
      @HeaderMap Map<String, String> header
  );

  //获取学科科目列表
  @GET("exam/studentReport/getSubjectList")
  Observable<BaseBean<List<SubjectBean>>> getSubjectList(
      @Query("examInfoId") String examInfoId,
      @Query("uuid") String uuid,
      @HeaderMap Map<String, String> header
  );

  //我的答案
  @GET("exam/studentReport/getStudentQuestion")
  Observable<BaseBean<MyAnswerBean>> getMyAnswer(
      @Query("examInfoId") String examInfoId,
      @Query("questionId") String questionId,
      @Query("subjectId") String subjectId,
      @Query("uuid") String uuid,
      @HeaderMap Map<String, String> header
  );

  //优秀答案
  @GET("exam/studentReport/getGoodAnswer")
  Observable<BaseBean<List<GoodAnswerBean>>> getGoodAnswer(
      @Query("examInfoId") String examInfoId,
      @Query("questionId") String questionId,
      @Query("subjectId") String subjectId,
      @Query("uuid") String uuid,
      @HeaderMap Map<String, String> header
  );

  //成绩趋势
  @GET("examreport/student/studentScoreTrend")
  Observable<BaseBean<List<ScoreTrendBean>>> getScoreTrend(
      @Query("examInfoId") String examInfoId,
      @Query("subjectId") String subjectId,
      @Query("uuid") String uuid,
      @HeaderMap Map<String, String> header
  );

  //知识点得分率
  @GET("examreport/student/getStudentSubjectKnowledge")
  Observable<BaseBean<SubjectKnowledgeScoreRateBean>> getSubjectKnowledgeScoreRate(
      @Query("examInfoId") String examInfoId,
      @Query("subjectId") String subjectId,
      @Query("uuid") String uuid,
      @HeaderMap Map<String, String> header
  );

  //获取学科卷面分析
  @GET("examreport/student/getStudentSubjectPaper")
  Observable<BaseBean<List<SubjectPaperAnalysisBean>>> getSubjectPaperAnalysis(
      @Query("examInfoId") String examInfoId,
      @Query("subjectId") String subjectId,
      @Query("uuid") String uuid,
      @HeaderMap Map<String, String> header
  );
}
