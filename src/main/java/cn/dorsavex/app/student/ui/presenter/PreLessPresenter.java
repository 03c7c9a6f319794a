/*
 * Loads preview-lesson data: a video's play info by resource id, what a scanned QR code resolves
 * to, and saved oral results for a paper. Each request runs only when
 * MyApplication.isNetValidation() passes and reports through a tagged NetSubscriber. Every
 * callback goes straight to the view with that tag.
 */
package cn.dorsavex.app.student.ui.presenter;

import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.net.ApiService;
import cn.dorsavex.app.student.ui.contract.PreLessContract;
import cn.dorsavex.hlbase.core.retrofit.net.NetSubscriber;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;

public class PreLessPresenter implements PreLessContract.Presenter {

    private PreLessContract.View view;

    public PreLessPresenter(PreLessContract.View view) {
        this.view = view;
    }


    @Override
    public void videoInfoByResId(String resId) {
        if (MyApplication.isNetValidation()) {
            // If the network check fails, no request is made and the view gets no callback.
            ApiService.getAppService().videoInfoByResId(resId).subscribe(new NetSubscriber("appapi/student/prepare/video/play", this));
        }
    }

    @Override
    public void getQrCodeReturnValue(String code) {
        if (MyApplication.isNetValidation()) {
            // The tag keeps {id} literally. code goes to the server but never appears in the tag.
            ApiService.getAppService().getQrCodeReturnValue(code).subscribe(new NetSubscriber("appapi/common/book/material/{id}", this));
        }
    }

    @Override
    public void getAssignSaveOralResults(String resPaperUserId) {
        if (MyApplication.isNetValidation()) {
            // Tagged with a fixed path, so results for different resPaperUserId values arrive
            // under the same tag.
            ApiService.getAppService().getAssignSaveOralResults(resPaperUserId).subscribe(new NetSubscriber("appapi/student/oral/getAssignSaveOralResult", this));
        }
    }


    @Override
    public void onStart(String urlType) {
        view.start(urlType);
    }

    @Override
    public void onSuccess(String urlType, Object result) {
        view.success(urlType, result);
    }

    @Override
    public void onCompleted(String urlType) {
        view.completed(urlType);
    }

    @Override
    public void onError(String urlType, ApiException excetpion) {
        view.error(urlType, excetpion);
    }
}
