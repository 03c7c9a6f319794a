/*
 * MVP contract for the preview screen: the Presenter fetches saved oral results, video info for a
 * resource and the value behind a scanned QR code.
 */
package cn.dorsavex.app.student.ui.contract;

import cn.dorsavex.hlbase.core.mvp.BasePresenter;
import cn.dorsavex.hlbase.core.mvp.BaseView;

/**
 *
 * @Des 预习页面 MVP model
 */
public interface PreLessContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {
        void getAssignSaveOralResults(String resPaperUserId);

        void videoInfoByResId(String resourceId);

        void getQrCodeReturnValue(String code);
    }
}
