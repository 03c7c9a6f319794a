/*
 * Lets a student photograph written homework pages, upload them and submit the paper. onCreate
 * reads the paper id from the "param1" extra and requests the paper. ApiPresenter and
 * WorkPresenter reply through callbacks keyed by endpoint path, and success moves the flow on:
 * paper info fills the requirement, deadline and picture grid; an upload result is saved as an
 * answer picture; a save result rebuilds the grid; a delete result drops the chosen picture; a
 * state update opens BatchPaperWorkActivity. Grid clicks and confirm dialogs start those requests
 * through onActivityResult, with imgAnswers, currentImgPosition, delImgAnswer and homeWorkArticle
 * carrying state between steps.
 */
package cn.dorsavex.app.student.ui.activity.item_worktest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.NewPaperBean;
import cn.dorsavex.app.student.bean.UploadResultBean;
import cn.dorsavex.app.student.bean.param.SubjectivePicSaveBean;
import cn.dorsavex.app.student.bean.UserAnswerResult;
import cn.dorsavex.app.student.bean.paper.AnswersFileIdsBean;
import cn.dorsavex.app.student.bean.paper.ResPaperUserBean;
import cn.dorsavex.app.student.net.fileupload.UploadType;
import cn.dorsavex.app.student.ui.activity.custom.GetPicActivity;
import cn.dorsavex.app.student.ui.activity.custom.KoalaDialogActivity;
import cn.dorsavex.app.student.ui.activity.custom.ShowBigImgActivity;
import cn.dorsavex.app.student.ui.adapter.UploadMyAnswerAdapter;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.base.BaseListAdapter;
import cn.dorsavex.app.student.ui.contract.WorkContract;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.presenter.WorkPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.utils.TimeUtil;
import cn.dorsavex.whdxbase.view.widget.XGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class WritingPaperWorkActivity extends BaseActivity implements ApiContract.View, BaseListAdapter.onInternalClickListener, WorkContract.View {

    @BindView(R.id.requireMent)
    TextView requireMent;
    @BindView(R.id.pic_gid)
    XGridView picGid;
    @BindView(R.id.deadline)
    TextView deadline;
    @BindView(R.id.mp_psd_submit)
    Button mp_psd_submit;
    private String resPaperUserId;
    List<AnswersFileIdsBean> imgAnswers = new ArrayList<>();
    /**
     * Index into imgAnswers of the picture last opened or picked for deletion; the delete callback
     * removes the entry at this index.
     */
    private int currentImgPosition = 0;//当前子条目position
    private UploadMyAnswerAdapter adapter;
    private ApiPresenter mApiPresenter;
    private WorkPresenter mPresenter;
    /**
     * ResPaperUser id from the loaded paper, used when saving an uploaded picture; resPaperUserId
     * from the intent is used for deletion and for the next screen.
     */
    private String mResPaperUserId;

    /**
     * Request codes for KoalaDialogActivity; they and PIC_REQUEST (100) must differ so
     * onActivityResult can tell the results apart.
     */
    public final int DELETE_PIC_REQUEST = 1;
    public final int SUBMIT_REQUEST = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_writing_paper_work);
        ButterKnife.bind(this);
        mApiPresenter = new ApiPresenter(this);
        mPresenter = new WorkPresenter(this);
        initView();
        // initView has already run; an empty id closes the screen before any request.
        resPaperUserId = getIntent().getStringExtra("param1");

        if (StringUtils.isEmpty(resPaperUserId)) {
            finish();
        } else {
            showProgress();
            mApiPresenter.getPaperById(resPaperUserId);
        }

    }

    public void initView() {
        // Stays disabled until checkPicsNums sees more than one grid entry.
        mp_psd_submit.setEnabled(false);
        mp_psd_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Progress opened here is closed in onActivityResult unless submission goes ahead.
                showProgress();
                Intent intent = new Intent(WritingPaperWorkActivity.this, KoalaDialogActivity.class);
                intent.putExtra("content", "提交作业后，上传的图片将不能继续修改。是否提交？");
                intent.putExtra("leftButtonText", "取消");
                intent.putExtra("rightButtonText", "确定");
                startActivityForResult(intent, SUBMIT_REQUEST);
            }
        });
    }

    @Override
    public void start(String what) {

    }

    @Override
    public void success(String what, Object object) {
        switch (what) {
            case "appapi/student/homework/write/paperInfo":
                dismissDialog();
                homeWorkArticle = (NewPaperBean) object;
                if (homeWorkArticle != null) {
                    ResPaperUserBean resPaperUser = homeWorkArticle.getResPaperUser();
                    // Server requirement text, when present, comes before the fixed upload prompt.
                    if (!StringUtils.isEmpty(homeWorkArticle.getResPaperUser().getRequireMent())) {
                        requireMent.setText(resPaperUser.getRequireMent() + "完成后拍照上传……");
                    } else {
                        requireMent.setText("完成后拍照上传……");
                    }
                    List<AnswersFileIdsBean> fileIdsBeans = new ArrayList<>();
                    // A null answer list becomes an empty one, so initUserPic always gets a list
                    // to which checkPicsNums can add the placeholder.
                    initUserPic(homeWorkArticle.getResPaperUser().getAnswersFileIds() != null ? homeWorkArticle.getResPaperUser().getAnswersFileIds() : fileIdsBeans);
                    deadline.setText(resPaperUser.getDeadline() + "截止提交");
                    mResPaperUserId = resPaperUser.getId();
                }
                break;
            case "fileupload/upload/byType":
                UploadResultBean uploadResultBean = (UploadResultBean) object;
                // A failed or missing upload result dismisses progress here; a successful one is
                // saved to the paper as an answer picture.
                if (uploadResultBean == null || !uploadResultBean.isSuccess()) {
                    showToast("上传图片失败，请重试");
                    dismissDialog();
                    return;
                }
                // Links the uploaded file's download URL to this paper and login; progress stays
                // open until the save callback dismisses it.
                SubjectivePicSaveBean picture = new SubjectivePicSaveBean();
                picture.setResPaperUserId(mResPaperUserId);
                picture.setLoginId(homeWorkArticle.getLoginId());
                picture.setImage(uploadResultBean.getDownloadUrl());
                mApiPresenter.saveSubjectivePic(picture);
                break;
            case "appapi/student/homework/write/subjectivePicSave":
                dismissDialog();
                UserAnswerResult result = (UserAnswerResult) object;
                // Without a returned list the grid keeps its current entries.
                if (result.getAnswersFileIds() != null) {
                    initUserPic(result.getAnswersFileIds());
                }
                break;
            case "appapi/student/homework/write/subjectivePic/{resPaperUserId}":
                dismissDialog();
                if (!imgAnswers.isEmpty()) {
                    // Removes the entry saved at currentImgPosition; for example, five pictures
                    // carry no placeholder, and after deleting one the remaining four end in a
                    // picture, so checkPicsNums appends a blank entry again.
                    imgAnswers.remove(currentImgPosition);
                    checkPicsNums();
                    adapter.setList(imgAnswers);
                }
                break;
            case "appapi/student/homework/write/updateHomeWorkState":
                // Passes the intent's paper id to BatchPaperWorkActivity and closes this screen.
                Bundle bundle = new Bundle();
                bundle.putString("param1", resPaperUserId);
                openActivity(BatchPaperWorkActivity.class, bundle);
                dismissDialog();
                finish();
                break;

        }
    }

    @Override
    public void completed(String what) {

    }

    @Override
    public void error(String what, ApiException ex) {
        dismissDialog();
        // Validation failures stop after dismissing progress, without a toast.
        if (isValidationFailure(ex)) {
            return;
        }
        showToast(ex.getMessage());
        switch (what) {
            case "appapi/student/homework/write/paperInfo":
                // Without paper info homeWorkArticle stays unset, so the screen closes.
                finish();
                break;
        }
    }

    public static final int PIC_REQUEST = 100;

    /**
     * Replaces the shared list, fixes its placeholder and submit state, then rebuilds the adapter
     * so each cell's upload and delete views call OnClickListener.
     */
    private void initUserPic(List<AnswersFileIdsBean> imgAnswers) {
        this.imgAnswers = imgAnswers;
        checkPicsNums();
        adapter = new UploadMyAnswerAdapter(this, this.imgAnswers);
        adapter.setOnInViewClickListener(R.id.upload_img, this);
        adapter.setOnInViewClickListener(R.id.del_img, this);
        picGid.setAdapter(adapter);
    }

    /**
     * 超过5张不显示添加图片
     */
    private int IMG_UPLOAD_LIMIT_COUNT = 5;

    private void checkPicsNums() {
        // Appends a blank entry with no URL, which opens capture when tapped, if the list is empty
        // or has fewer than five entries ending in a picture. Examples: empty gives one blank
        // entry; one picture gives picture plus blank; five pictures get no blank; a list already
        // ending in a blank entry is left as it is.
        if (imgAnswers.size() == 0 || (imgAnswers.size() < IMG_UPLOAD_LIMIT_COUNT && !StringUtils.isEmpty(imgAnswers.get(imgAnswers.size() - 1).getUrl()))) {
            imgAnswers.add(new AnswersFileIdsBean());
        }
        // Submit turns on only with more than one entry; a lone entry at this point is always the
        // blank placeholder.
        if (imgAnswers.size() <= 1) {
            mp_psd_submit.setEnabled(false);
        } else {
            mp_psd_submit.setEnabled(true);
        }
    }

    @Override
    public void OnClickListener(View parentV, View v, Integer position, Object values) {
        // Returns with no action while TimeUtil.isBetweenMillisecond(1000L) is true.
        if (TimeUtil.isBetweenMillisecond(1000L)) return;

        if (R.id.upload_img == v.getId()) {
            // Blank entries start picture capture with progress shown; others open the full image
            // and record their position.
            AnswersFileIdsBean answerPic = imgAnswers.get(position);
            if (StringUtils.isEmpty(answerPic.getUrl())) { // 开启照相
                showProgress();
                Intent intent = new Intent(this, GetPicActivity.class);
                startActivityForResult(intent, PIC_REQUEST);
            } else { //点击加载大图
                currentImgPosition = position;
                Bundle bundle = new Bundle();
                bundle.putString("url", answerPic.getUrl());
                openActivity(ShowBigImgActivity.class, bundle);
            }
        } else if (R.id.del_img == v.getId()) {
            showProgress();
            // Entry and position are stored now because the deletion only runs after the confirm
            // dialog returns.
            delImgAnswer = imgAnswers.get(position);
            currentImgPosition = position; // 删除图片传要删除图片的id,当前position
            Intent intent = new Intent(this, KoalaDialogActivity.class);
            intent.putExtra("content", "请确认是否要删除主观题答案？");
            intent.putExtra("leftButtonText", "取消");
            intent.putExtra("rightButtonText", "删除");
            startActivityForResult(intent, DELETE_PIC_REQUEST);
        }
    }

    AnswersFileIdsBean delImgAnswer;
    NewPaperBean homeWorkArticle;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, from capture or either dialog, closes the progress opened before
        // launching it.
        if (resultCode != Activity.RESULT_OK) {
            dismissDialog();
            return;
        }
        switch (requestCode) {
            case PIC_REQUEST:
                if (data == null) {
                    dismissDialog();
                    return;
                }

                String bitmapPath = data.getStringExtra("filePath");
                // The path comes from GetPicActivity's "filePath" extra; the upload response
                // returns through the "fileupload/upload/byType" success case.
                File file = new File(bitmapPath);
                if (homeWorkArticle.getResPaperUser() != null) {
                    mApiPresenter.uploadFile(file, UploadType.STUDENT_HOMEWORK_PIC.getValue());
                } else {
                    dismissDialog();
                }
                break;
            case DELETE_PIC_REQUEST:
                int deleteResult = data.getIntExtra("result", 0);
                // deleteImage runs only when the result extra equals
                // KoalaDialogActivity.RETURN_RESULT_CANCEL; any other value, including the default
                // 0, just closes progress.
                if (deleteResult == KoalaDialogActivity.RETURN_RESULT_CANCEL) {
                    deleteImage();
                } else {
                    dismissDialog();
                }
                break;
            case SUBMIT_REQUEST:
                int result = data.getIntExtra("result", 0);
                // Same rule as deletion: RETURN_RESULT_CANCEL submits, anything else closes
                // progress.
                if (result == KoalaDialogActivity.RETURN_RESULT_CANCEL) {
                    submitPaper();
                } else {
                    dismissDialog();
                }
                break;
        }
    }

    private void deleteImage() {
        // Uses the intent's paper id and the stored entry's file id; the success case for the
        // subjectivePic path removes that entry from the grid.
        mPresenter.deleteAnswerImg(resPaperUserId, delImgAnswer.getFileId(), homeWorkArticle.getLoginId());
    }

    private void submitPaper() {
        // Updates the paper's state by its ResPaperUser id; success opens BatchPaperWorkActivity.
        mApiPresenter.updateHwState(homeWorkArticle.getResPaperUser().getId(), "0", homeWorkArticle.getLoginId(), "0");
    }
}
