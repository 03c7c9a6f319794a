/*
 * Handles pen input for exercise-book mode, where the only thing it tracks is whether the student
 * tapped the submit region. It runs as a process-wide singleton in the inherited instance field.
 * initWithAnswerRegions must be called before parseAnswer. It reads the submit region from the
 * answer regions and the exercise-book page addresses from the upload manager. parseAnswer reports
 * a submit at most once, for the first stroke on a known page that has a dot inside the submit
 * region. buildSubmitBleStroke creates a stroke at that region's centre, on the last page written
 * on.
 */
package cn.dorsavex.app.student.ui.activity.blepen;

import androidx.annotation.NonNull;

import cn.dorsavex.app.student.bean.paper.PaperUserAnswersBean;
import cn.dorsavex.app.student.blepen.BleDataUploadManager;
import cn.dorsavex.app.student.ui.activity.blepen.parse.AnswerRegion;
import cn.dorsavex.whdxbase.blepen.bean.BleStroke;

import java.util.ArrayList;
import java.util.List;

class PaperPenBookQuestionAnswersHolder extends PaperPenQuestionAnswersHolder {

    /**
     * The exercise-book page last written on, or the first known address after init;
     * buildSubmitBleStroke uses it as the page of the submit stroke.
     */
    private String currentPageAddress;

    private PaperPenBookQuestionAnswersHolder() {
    }

    /**
     * If the shared instance belongs to another holder subclass, it is passed to destroy() and
     * replaced, so callers always get this book variant.
     */
    static synchronized PaperPenQuestionAnswersHolder get() {
        if (instance == null) {
            instance = new PaperPenBookQuestionAnswersHolder();
        } else if (!(instance instanceof PaperPenBookQuestionAnswersHolder)) {
            destroy();
            instance = new PaperPenBookQuestionAnswersHolder();
        }
        return instance;
    }

    @Override
    public void initWithAnswerRegions(List<AnswerRegion> answerRegions) {
        // Only regions of type "2" count, and only the first generated region of each is used; if
        // several match, the last one wins.
        for (AnswerRegion answerRegion : answerRegions) {
            if ("2".equals(answerRegion.getType())) {
                submitRegion = generateRegion(answerRegion.getQuestionJson()).get(0);
            }
        }
        // Without an upload manager, or without its address list, the page set stays empty and
        // every later stroke is ignored.
        if (BleDataUploadManager.obtain() != null) {
            List<String> exerciseBookPageAddressList = BleDataUploadManager.obtain().getExerciseBookPageAddressList();
            if (exerciseBookPageAddressList != null) {
                pageAddressSet.addAll(exerciseBookPageAddressList);
                if (pageAddressSet.size() > 0) {
                    // Picks whichever address the set's iterator yields first as a default page
                    // until a stroke sets one.
                    currentPageAddress = pageAddressSet.iterator().next();
                }
            }
        }
        hasInit = true;
    }

    /**
     * Book mode keeps no earlier answers, so they are dropped.
     */
    @Override
    public void handleOldAnswers(List<PaperUserAnswersBean> oldAnswers) {
        // do nothing
    }

    @Override
    public AnswerResult parseAnswer(@NonNull BleStroke bleStroke, @NonNull String currentQuestionId) {
        if (!hasInit) {
            throw new IllegalStateException("请先调用initWithAnswerRegions进行初始化");
        }
        // After the submit region has been hit once, all later strokes return null without being
        // checked.
        if (!hasDrawSubmit) {
            // 判定笔记是否属于练习册的页码
            if (pageAddressSet.contains(bleStroke.pageAddress)) {
                currentPageAddress = bleStroke.pageAddress;
            } else {
                // Strokes on pages outside the exercise book are ignored and do not change
                // currentPageAddress.
                return null;
            }
            List<BleStroke.Dot> dotsInSubmitRegion = parseUtils.findMarkListInRegion(submitRegion, bleStroke.markList);
            if (!dotsInSubmitRegion.isEmpty()) {
                // Setting the flag before returning makes a second tap on the submit region
                // produce no second result.
                hasDrawSubmit = true;
                return new AnswerResult(AnswerResult.QuestionType.SUBMIT_REGION,
                        bleStroke.pageAddress, null, null);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    protected PaperUserAnswersBean.LatticeRegion getLatticeRegionByQuestionIdAndPageAddress(String questionId, String pageAddress) {
        // Book mode has no per-question regions, so an empty region is returned for every question
        // and page.
        return new PaperUserAnswersBean.LatticeRegion();
    }

    @Override
    public List<BleStroke> getAnswerByQuestionIdAndPageAddress(String questionId, String pageAddress) {
        // A new empty list each time, as book mode stores no strokes per question.
        return new ArrayList<>();
    }

    @Override
    public BleStroke buildSubmitBleStroke() {
        // If no submit region was found during init, the stroke is returned with no page address
        // and no dots.
        BleStroke submitStroke = new BleStroke();
        if (submitRegion != null) {
            submitStroke.pageAddress = currentPageAddress;
            Integer[] leftUpCoordinate = submitRegion.getLeftUpCoordinate();
            Integer[] rightDownCoordinate = submitRegion.getRightDownCoordinate();
            // 取提交区域的中心坐标
            submitStroke.markList.add(new BleStroke.Dot(
                    (leftUpCoordinate[0] + rightDownCoordinate[0]) / 2,
                    (leftUpCoordinate[1] + rightDownCoordinate[1]) / 2,
                    System.currentTimeMillis()));
        }
        return submitStroke;
    }
}
