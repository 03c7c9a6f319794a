/*
 * Lazily creates one shared instance that holds the Retrofit-built AnalysisReportInterface. Each
 * public method first calls the inherited addHeadParams to fill the inherited headerMap, then
 * calls the matching endpoint with MyApplication's UUID and that map. The call must come before
 * the endpoint call, because the map is read when the request is built. The result then passes
 * through RxUtils.transformerHelper, which, as the return types show, turns BaseBean<T> into T,
 * and then through RxUtils.rxSchedulerHelper.
 */
package cn.dorsavex.app.student.net.AnalysisReport;

import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.bean.AnalysisListBean;
import cn.dorsavex.app.student.bean.GoodAnswerBean;
import cn.dorsavex.app.student.bean.MyAnswerBean;
import cn.dorsavex.app.student.bean.MyScoreListBean;
import cn.dorsavex.app.student.bean.ScoreTrendBean;
import cn.dorsavex.app.student.bean.SubjectBean;
import cn.dorsavex.app.student.bean.SubjectKnowledgeScoreRateBean;
import cn.dorsavex.app.student.bean.SubjectPaperAnalysisBean;
import cn.dorsavex.app.student.net.ApiSign;
import cn.dorsavex.app.student.net.HostConfig;
import cn.dorsavex.hlbase.core.retrofit.RetrofitSingleton;
import cn.dorsavex.hlbase.core.retrofit.net.RxUtils;

import java.util.List;

import rx.Observable;

public class AnalysisReportService extends ApiSign {

  /**
   * Built once inside getAppService and reused by every request method; it stays null until
   * getAppService has run.
   */
  private static AnalysisReportInterface appInterface;
  /**
   * volatile is required for the double-checked locking below, so no thread can see a half-built
   * instance.
   */
  private static volatile AnalysisReportService appService;

  public static AnalysisReportService getAppService() {
    // Fast path: once the instance exists, callers skip the lock entirely.
    if (appService == null) {
      synchronized (AnalysisReportService.class) {
        // Second check under the lock stops two threads that both passed the first check from
        // building two Retrofit clients.
        if (appService == null) {
          appInterface = new RetrofitSingleton(HostConfig.API_HOST, MyApplication.getInstance())
              .getRetrofit().create(AnalysisReportInterface.class);
          // appInterface is written before the volatile appService. A thread that reads a non-null
          // appService is therefore guaranteed to also see appInterface set.
          appService = new AnalysisReportService();
        }
      }
    }
    return appService;
  }

  /**
   * Paging and filter values go out as strings exactly as given; the server interprets them.
   */
  public Observable<AnalysisListBean> getReportList(String pageNum, String pageSize, String examType, String month) {
    addHeadParams();
    return appInterface.getReportList(pageNum, pageSize, examType, month, MyApplication.getUUID(), headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
  }

  /**
   * Scores for one exam, optionally narrowed by subject, delivered as a list after the envelope is
   * stripped.
   */
  public Observable<List<MyScoreListBean>> getMyScore(String examInfoId, String subjectId) {
    addHeadParams();
    return appInterface.getMyScore(examInfoId, subjectId, MyApplication.getUUID(), headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
  }

  public Observable<List<ScoreTrendBean>> getScoreTrend(String examInfoId, String subjectId) {
    addHeadParams();
    return appInterface.getScoreTrend(examInfoId, subjectId, MyApplication.getUUID(), headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
  }

  public Observable<SubjectKnowledgeScoreRateBean> getSubjectKnowledgeScoreRate(String examInfoId, String subjectId) {
    addHeadParams();
    return appInterface.getSubjectKnowledgeScoreRate(examInfoId, subjectId, MyApplication.getUUID(), headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
  }

  public Observable<List<SubjectPaperAnalysisBean>> getSubjectPaperAnalysis(String examInfoId, String subjectId) {
    addHeadParams();
    return appInterface.getSubjectPaperAnalysis(examInfoId, subjectId, MyApplication.getUUID(), headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
  }

  /**
   * Only the exam id is needed here, because the subjects themselves are the result.
   */
  public Observable<List<SubjectBean>> getSubjectList(String examInfoId) {
    addHeadParams();
    return appInterface.getSubjectList(examInfoId, MyApplication.getUUID(), headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
  }

  /**
   * Needs exam, question and subject ids; the same trio drives getGoodAnswer below, which returns
   * a list instead of one bean.
   */
  public Observable<MyAnswerBean> getMyAnswer(String examInfoId, String questionId, String subjectId) {
    addHeadParams();
    return appInterface.getMyAnswer(examInfoId, questionId, subjectId, MyApplication.getUUID(), headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
  }

  public Observable<List<GoodAnswerBean>> getGoodAnswer(String examInfoId, String questionId, String subjectId) {
    addHeadParams();
    return appInterface.getGoodAnswer(examInfoId, questionId, subjectId, MyApplication.getUUID(), headerMap).compose(RxUtils.transformerHelper()).compose(RxUtils.rxSchedulerHelper());
  }
}
