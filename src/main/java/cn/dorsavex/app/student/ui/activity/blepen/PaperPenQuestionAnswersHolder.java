/*
 * Maps smart-pen strokes onto the answer regions of a paper sheet and reports what each stroke
 * means. get() builds one shared instance. initWithAnswerRegions must run before handleOldAnswers
 * or parseAnswer, and destroy() tears the instance down. parseAnswer checks the submit region
 * first, then objective regions, then subjective regions. Subjective ink is stored per page and
 * question, and an update is queued to a background handler thread, which forwards it to every
 * observer on the main thread.
 */
package cn.dorsavex.app.student.ui.activity.blepen;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import cn.dorsavex.app.student.bean.paper.PaperUserAnswersBean;
import cn.dorsavex.app.student.ui.activity.blepen.parse.AnswerRegion;
import cn.dorsavex.app.student.ui.activity.blepen.parse.ParseUtils;
import cn.dorsavex.app.student.ui.activity.blepen.parse.QuestionImage;
import cn.dorsavex.app.student.ui.activity.blepen.parse.Region;
import cn.dorsavex.whdxbase.blepen.bean.BleStroke;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

class PaperPenQuestionAnswersHolder {
    
    /**
     * Single shared instance. get() replaces it when it holds the book subclass, so callers of
     * get() never receive that subclass.
     */
    protected static PaperPenQuestionAnswersHolder instance;
    /**
     * Ink per question, keyed by page address joined to question id; for example, page "P1" and
     * question "7" give "P17". Filled both from history and from live subjective strokes.
     */
    private final Map<String, List<BleStroke>> questionAnswersMap = new HashMap<>();
    private final List<AnswerRegion> objectiveAnswerRegionList = new ArrayList<>();
    private final List<AnswerRegion> subjectiveAnswerRegionList = new ArrayList<>();
    /**
     * Question id to its sequence number as text, filled only by handleOldAnswers. parseAnswer
     * reads it for notifications, so without history the number sent is null.
     */
    private final Map<String, String> questionIdSequenceNumberMap = new HashMap<>();
    /**
     * Every page address seen during init; parseAnswer drops strokes on any other page early.
     */
    final HashSet<String> pageAddressSet = new HashSet<>();
    final ParseUtils parseUtils = new ParseUtils();
    boolean hasInit = false;
    /**
     * Set once a stroke hits the submit region. From then on parseAnswer ignores every stroke, and
     * nothing here resets it.
     */
    boolean hasDrawSubmit;
    Region submitRegion;
    String submitRegionPageAddress;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<AnswerObserver> answerObservers = new CopyOnWriteArrayList<>();
    /**
     * Background thread that runs the observer fan-out; started in the constructor and quit by
     * destroy().
     */
    HandlerThread notifyHandlerThread = new HandlerThread("notify_answer");
    Handler notifyHandler;

    PaperPenQuestionAnswersHolder() {
        // The thread must be started first, because getLooper() returns null for a thread that is
        // not running.
        notifyHandlerThread.start();
        notifyHandler = new NotifyHandler(notifyHandlerThread.getLooper(), this);
    }

    synchronized static PaperPenQuestionAnswersHolder get() {
        if (instance == null) {
            instance = new PaperPenQuestionAnswersHolder();
        } else {
            if (instance instanceof PaperPenBookQuestionAnswersHolder) {
                // destroy() runs before replacement so the old instance's thread and observers are
                // released.
                destroy();
                instance = new PaperPenQuestionAnswersHolder();
            }
        }
        return instance;
    }

    synchronized static void destroy() {
        if (instance == null) {
            return;
        }
        // Pending notifications are dropped before the thread quits, and observers are cleared so
        // later updates find none.
        instance.notifyHandler.removeCallbacksAndMessages(null);
        instance.notifyHandlerThread.quitSafely();
        instance.clearObservers();
        instance = null;
    }

    /**
     * Regions of type "2" become the submit region: only the first Region parsed from their JSON
     * is used, and a later such entry overwrites an earlier one. Other regions go to the objective
     * list when selectable is "1" and to the subjective list otherwise. Calling this twice appends
     * to both lists.
     */
    protected void initWithAnswerRegions(List<AnswerRegion> answerRegions) {
        for (AnswerRegion answerRegion : answerRegions) {
            if ("2".equals(answerRegion.getType())) {
                submitRegion = generateRegion(answerRegion.getQuestionJson()).get(0);
                submitRegionPageAddress = answerRegion.getPageAddress();
            } else {
                if ("1".equals(answerRegion.getSelectable())) {
                    objectiveAnswerRegionList.add(answerRegion);
                } else {
                    subjectiveAnswerRegionList.add(answerRegion);
                }
            }
            pageAddressSet.add(answerRegion.getPageAddress());
        }
        hasInit = true;
    }

    /**
     *  处理请求详情返回的历史笔迹数据
     */
    public void handleOldAnswers(List<PaperUserAnswersBean> paperUserAnswersBeans) {
        // Fails loudly instead of storing history before the regions are known.
        if (!hasInit) {
            throw new IllegalStateException("请先调用initWithAnswerRegions进行初始化");
        }
        if (paperUserAnswersBeans == null) {
            return;
        }
        for (PaperUserAnswersBean paperUserAnswersBean : paperUserAnswersBeans) {
            String questionId = paperUserAnswersBean.getQuestionId();
            // The sequence number is stored even for questions without ink, so later notifications
            // for them still carry it.
            questionIdSequenceNumberMap.put(questionId, String.valueOf(paperUserAnswersBean.getSequenceNumber()));
            List<PaperUserAnswersBean.PenMarkListItem> penMarkListItems = paperUserAnswersBean.getPaperPenMarkList();
            if (penMarkListItems == null || penMarkListItems.isEmpty()) {
                continue;
            }
            for (PaperUserAnswersBean.PenMarkListItem markListItem : penMarkListItems) {
                // Same key format parseAnswer uses, so history and live strokes for one question
                // share a list, and repeated calls append duplicates.
                String key = markListItem.getPageAddress() + questionId;
                List<BleStroke> markList = questionAnswersMap.get(key);
                if (markList == null) {
                    markList = new ArrayList<>();
                    questionAnswersMap.put(key, markList);
                }
                if (markListItem.getPenMarkList() != null) {
                    markList.addAll(markListItem.getPenMarkList());
                }
            }
        }
    }

    /**
     *  过滤出提交区域答案
     *  过滤出客观区域答案
     *  过滤出主观区域答案
     */
    protected AnswerResult parseAnswer(@NonNull BleStroke bleStroke, @NonNull String publicKey) {
        // Returns null when the stroke is ignored: after submit, on an unknown page, or when it
        // hits no region. The submit check comes first, so a stroke touching the submit region is
        // never scored as an answer.
        if (!hasInit) {
            throw new IllegalStateException("请先调用initWithAnswerRegions进行初始化");
        }
        if (hasDrawSubmit) {
            return null;
        }
        if (!pageAddressSet.contains(bleStroke.pageAddress)) {
            return null;
        }
        /*
         * 判断是否是提交
         */
        if (submitRegionPageAddress != null && submitRegionPageAddress.equals(bleStroke.pageAddress)) {
            // Any dot inside the submit rectangle counts as submitting, and hasDrawSubmit then
            // blocks every later stroke.
            if (!parseUtils.findMarkListInRegion(submitRegion, bleStroke.markList).isEmpty()) {
                hasDrawSubmit = true;
                return new AnswerResult(AnswerResult.QuestionType.SUBMIT_REGION, bleStroke.pageAddress, null, null);
            }
        }
        String questionId = null;
        /*
         * 判断是否是客观题
         */
        for (AnswerRegion objectiveAnswerRegion : objectiveAnswerRegionList) {
            if (!objectiveAnswerRegion.getPageAddress().equals(bleStroke.pageAddress)) {
                continue;
            }
            // 客观题暂不需要使用ParseUtils#findMarkListInRegion过滤, 直接判断笔迹落在的坐标
            String userAnswer = parseUtils.findObjectiveAnswer(objectiveAnswerRegion.getQuestionJson(), bleStroke.markList);
            if (userAnswer != null) {
                return new AnswerResult(AnswerResult.QuestionType.OBJECTIVE_QUESTION, bleStroke.pageAddress, objectiveAnswerRegion.getQuestionId(), userAnswer);
            }
        }
        /*
         * 判断主观题
         */
        for (AnswerRegion subjectiveAnswerRegion : subjectiveAnswerRegionList) {
            if (!subjectiveAnswerRegion.getPageAddress().equals(bleStroke.pageAddress)) {
                continue;
            }
            List<BleStroke.Dot> filterAnswerMarkList = parseUtils.filterSubjectiveAnswerMarkList(subjectiveAnswerRegion.getQuestionJson(), bleStroke.markList);
            if (filterAnswerMarkList.isEmpty()) {
                continue;
            }
            String key = subjectiveAnswerRegion.getPageAddress() + subjectiveAnswerRegion.getQuestionId();
            List<BleStroke> stroke = questionAnswersMap.get(key);
            if (stroke == null) {
                stroke = new ArrayList<>();
                questionAnswersMap.put(key, stroke);
            }
            // Only the in-region dots are stored, as a new stroke, and the raw stroke is not kept.
            BleStroke newBleStroke = new BleStroke();
            newBleStroke.pageAddress = bleStroke.pageAddress;
            newBleStroke.markList = filterAnswerMarkList;
            stroke.add(newBleStroke);
            // 采用笔迹集合中第一个点的坐标来判断是否落在主观题有效区域
            BleStroke.Dot firstDotOnRegion = filterAnswerMarkList.get(0);
            BleStroke.Dot firstDotOfBleStroke = bleStroke.markList.get(0);
            // An update is sent only when the stroke starts inside the region, that is, when its
            // first kept dot equals the stroke's first dot. A stroke that enters from outside is
            // still stored but sends nothing. If several regions match, questionId ends as the
            // last one.
            if(firstDotOnRegion.x == firstDotOfBleStroke.x && firstDotOnRegion.y == firstDotOfBleStroke.y) {
                // 异步通知已经处理
                questionId = subjectiveAnswerRegion.getQuestionId();
                List<QuestionImage> pageNumToQuestionImageUrlList = subjectiveAnswerRegion.getQuestionImageList();
                int currentPageOrder = subjectiveAnswerRegion.getPageOrder();
                String questionImageUrl = null;
                if (pageNumToQuestionImageUrlList != null) {
                    // With no break, the last image whose page number equals the region's page
                    // order wins; the URL stays null when none match.
                    for (QuestionImage pageNumToQuestionImageUrl : pageNumToQuestionImageUrlList) {
                        if (currentPageOrder == pageNumToQuestionImageUrl.getPageNum()) {
                            questionImageUrl = pageNumToQuestionImageUrl.getUrl();
                        }
                    }
                }
                // Observers are not called here; the update is handed to the notify thread.
                Message message = notifyHandler.obtainMessage(NotifyHandler.NOTIFY);
                message.obj = new SubjectiveQuestionAnswerUpdate(questionIdSequenceNumberMap.get(questionId),
                        bleStroke.pageAddress, questionId, questionImageUrl, newBleStroke);
                notifyHandler.sendMessage(message);
            }
        }
        if (questionId != null) {
            // The public key travels in the slot that carries the chosen answer for objective
            // questions.
            return new AnswerResult(AnswerResult.QuestionType.SUBJECTIVE_QUESTION, bleStroke.pageAddress, questionId, publicKey);
        } else {
            return null;
        }
    }

    protected void addObserver(AnswerObserver observer) {
        // Duplicate registrations are ignored, so an observer gets each update once.
        if (!answerObservers.contains(observer)) {
            answerObservers.add(observer);
        }
    }

    protected void deleteObserver(AnswerObserver observer) {
        answerObservers.remove(observer);
    }

    protected void clearObservers() {
        answerObservers.clear();
    }

    /**
     * Returns the stored list itself, so changes by the caller show up here; returns null when no
     * ink exists for that page and question.
     */
    protected List<BleStroke> getAnswerByQuestionIdAndPageAddress(String questionId, String pageAddress) {
        String key = pageAddress + questionId;
        return questionAnswersMap.get(key);
    }

    protected PaperUserAnswersBean.LatticeRegion getLatticeRegionByQuestionIdAndPageAddress(String questionId, String pageAddress) {
        // Returns a fresh empty LatticeRegion rather than null when no subjective region matches.
        for (AnswerRegion answerRegion : subjectiveAnswerRegionList) {
            if (answerRegion.getPageAddress().equals(pageAddress) && answerRegion.getQuestionId().equals(questionId)) {
                return PaperUserAnswersBean.PenMarkListItem.generateLatticeRegion(answerRegion.getQuestionJson());
            }
        }
        return new PaperUserAnswersBean.LatticeRegion();
    }

    /**
     * 构造一个提交笔迹
     */
    protected BleStroke buildSubmitBleStroke() {
        // Places one dot at the centre of the submit rectangle; for example, corners (10,20) and
        // (31,60) give (20,40) because integer division truncates. Without a submit region, the
        // stroke is returned with no page set and no dot added.
        BleStroke bleStroke = new BleStroke();
        if (submitRegion != null && submitRegionPageAddress != null) {
            bleStroke.pageAddress = submitRegionPageAddress;
            // 取提交区域矩形中心点
            Integer[] leftUp = submitRegion.getLeftUpCoordinate();
            Integer[] rightDown = submitRegion.getRightDownCoordinate();
            bleStroke.markList.add(new BleStroke.Dot(
                    (leftUp[0] + rightDown[0]) / 2,
                    (leftUp[1] + rightDown[1]) / 2,
                    System.currentTimeMillis()
            ));
        }
        return bleStroke;
    }

    public interface AnswerObserver {
        void update(SubjectiveQuestionAnswerUpdate subjectiveQuestionAnswerUpdate);
    }

    protected void notifySubjectiveAnswerUpdate(SubjectiveQuestionAnswerUpdate update) {
        // Runs on the notify thread. Each observer gets its own post to the main looper, so
        // observer code runs on the main thread. The copy-on-write list lets observers be added or
        // removed during this loop.
        for (AnswerObserver answerObserver : answerObservers) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    answerObserver.update(update);
                }
            });
        }
    }

    protected List<Region> generateRegion(String answerRegionJson) {
        return ParseUtils.fromJsonList(answerRegionJson, Region.class);
    }

    /**
     * Static, so it holds only the explicit holder reference; messages other than NOTIFY are
     * ignored.
     */
    private static class NotifyHandler extends Handler {

        private static final int NOTIFY = 1;

        private PaperPenQuestionAnswersHolder holder;

        NotifyHandler(Looper looper, PaperPenQuestionAnswersHolder holder) {
            super(looper);
            this.holder = holder;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case NOTIFY:
                    holder.notifySubjectiveAnswerUpdate((SubjectiveQuestionAnswerUpdate) msg.obj);
                    break;
            }
        }
    }

}
