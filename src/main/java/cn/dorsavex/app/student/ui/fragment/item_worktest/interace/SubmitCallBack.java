package cn.dorsavex.app.student.ui.fragment.item_worktest.interace;

import cn.dorsavex.app.student.bean.paper.WorkTestBean;

/**
 * Implemented by the paper activities for their question pages (DoHWPaperFragment,
 * DoClozePaperFragment): the page reads the paper and whether it is the last page, and hands
 * back each chosen option and the final submit.
 */
public interface SubmitCallBack {
    boolean isLastOne(int position);

    WorkTestBean getWorkTestBean();

    void submitOpiton(String questionId, String answers, int currentPosition);

    void submitPaper();
}
