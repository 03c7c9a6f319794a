/*
 * Shows one homework question group, or the whole paper, as HTML in a web view and lets the
 * student answer it. Choices tapped in the page come back through a JavaScript bridge, pass
 * through a delayed handler message, are merged for multi-select questions, and are forwarded to
 * the SubmitCallBack. On the last page, when the paper's isMarked value is "0", a grid of answer
 * photos appears. Picking a photo uploads it and saves the returned URL to the paper, and the
 * saved file list then replaces the grid. Deleting a photo asks for confirmation first, calls the
 * presenter, and removes the entry locally once the request succeeds.
 */
package cn.dorsavex.app.student.ui.fragment.item_worktest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.WeakRefHandler;
import cn.dorsavex.app.student.bean.UploadResultBean;
import cn.dorsavex.app.student.bean.UserAnswerResult;
import cn.dorsavex.app.student.bean.paper.AnswersFileIdsBean;
import cn.dorsavex.app.student.bean.paper.GroupBeanHtmlHelper;
import cn.dorsavex.app.student.bean.paper.PaperUserAnswersBean;
import cn.dorsavex.app.student.bean.paper.QuestionGroupBean;
import cn.dorsavex.app.student.bean.paper.QuestionsBean;
import cn.dorsavex.app.student.bean.paper.WorkTestBean;
import cn.dorsavex.app.student.bean.param.SubjectivePicSaveBean;
import cn.dorsavex.app.student.net.fileupload.UploadType;
import cn.dorsavex.app.student.ui.activity.custom.GetPicActivity;
import cn.dorsavex.app.student.ui.activity.custom.KoalaDialogActivity;
import cn.dorsavex.app.student.ui.activity.custom.ShowBigImgActivity;
import cn.dorsavex.app.student.ui.adapter.UploadMyAnswerAdapter;
import cn.dorsavex.app.student.ui.base.BaseLazyFragment;
import cn.dorsavex.app.student.ui.base.BaseListAdapter;
import cn.dorsavex.app.student.ui.contract.WorkContract;
import cn.dorsavex.app.student.ui.fragment.item_worktest.interace.SubmitCallBack;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.presenter.WorkPresenter;
import cn.dorsavex.app.student.ui.view.XWebView;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.widget.XGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DoHWPaperFragment extends BaseLazyFragment implements BaseListAdapter.onInternalClickListener, WorkContract.View, ApiContract.View, WeakRefHandler.Callback {

    /**
     * Argument keys read by initView. For KEY_FULL_PAGE only its presence matters; its value is
     * never read.
     */
    public static final String KEY_BEAN = "bean";
    public static final String KEY_POSITION = "position";
    public static final String KEY_FULL_PAGE = "isFullPage";
    public static final String ID = "id";
    public static final String LOGINID = "loginId";
    public static final String SUBJECTID = "subjectId";
    public static final String ISNEWRECORD = "isNewRecord";
    /**
     * Request code for the photo picker. The delete confirmation dialog uses the literal 200
     * instead.
     */
    public static final int PIC_REQUEST = 100;
    /**
     * Message code posted by JsInterface and consumed by handleMessage.
     */
    public static final int MSG_DELAY_SWITCH = 2;
    static final String mimeType = "text/html";
    static final String encoding = "utf-8";
    /**
     * Base URL for the generated HTML, so relative references resolve inside the app's assets
     * folder.
     */
    String baseUrl = "file:///android_asset/";

    @BindView(R.id.pl_test_title)
    XWebView plTestTitle;
    @BindView(R.id.pl_test_submit)
    Button plTestSubmit;
    @BindView(R.id.pic_gid)
    XGridView picGid;
    @BindView(R.id.pic_notice)
    TextView picNotice;
    @BindView(R.id.top_notice)
    TextView topNotice;
    @BindView(R.id.pic_layout)
    LinearLayout picLayout;

    private int position;
    private QuestionGroupBean bean;
    private String mSubjectId;
    private String mLoginId;
    private String mId;
    SubmitCallBack submitCallBack;
    private String mIsNewRecord;
    /**
     * Photo slots shown in the grid. The list may end with one bean that has no URL, which acts as
     * the add-photo slot. initUserPic replaces this field with the list it receives.
     */
    List<AnswersFileIdsBean> imgAnswers = new ArrayList<>();

    private UploadMyAnswerAdapter adapter;
    private int currentImgPosition = 0;
    private WorkTestBean workTestBean;
    private WorkPresenter mPresenter;
    private ApiPresenter mApiPresenter;
    private boolean isSelectable = false; // 是否是选择题
    private boolean isUseUpload = false; // 是否是简答题 是用图片上传的
    private boolean isFullPage = false; // 是否是全部填充模式
    /**
     * Controls whether the submit button and photo grid appear. It is always true in full-page
     * mode; otherwise the callback decides it from this page's position.
     */
    boolean isLast = false;
    /**
     * Cap on grid slots, including the empty add slot.
     */
    private int IMG_UPLOAD_LIMIT_COUNT = 5;
    /**
     * Receives the delayed selection messages from JsInterface and dispatches them to
     * handleMessage.
     */
    private WeakRefHandler mJSHandler = new WeakRefHandler(this);

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_do_hw_paper);
        ButterKnife.bind(this, getContentView());
        mPresenter = new WorkPresenter(this);
        mApiPresenter = new ApiPresenter(this);
        initView();
    }

    /**
     * Must be called before the view is lazily created, because initView reads the callback. If it
     * is still null, full-page mode returns without loading anything and a single group is never
     * treated as the last one.
     */
    public void setCallBack(SubmitCallBack callBack) {
        this.submitCallBack = callBack;
    }

    /**
     * 初始化主界面
     */
    private void initView() {
        Bundle bundle = getArguments();
        // The position defaults to 0 when absent. It is later passed back with every submitted
        // option.
        position = bundle.getInt(KEY_POSITION, 0);
        // In full-page mode the whole paper comes from the callback rather than from the
        // arguments. Choice mode is simply the inverse of upload mode.
        if (bundle.containsKey(KEY_FULL_PAGE)) {
            mId = bundle.getString(ID);
            mLoginId = bundle.getString(LOGINID);
            mSubjectId = bundle.getString(SUBJECTID);
            isFullPage = true;
            isLast = true;
            workTestBean = submitCallBack ==null?null:submitCallBack.getWorkTestBean();
            // Without the paper bean, no HTML is loaded and the page stays blank.
            if (workTestBean == null) return;
            // An isMarked of "0" switches to photo upload. The page then counts as non-selectable
            // and shows the paper-answer notice.
            isUseUpload = "0".equals(workTestBean.getPaper().getIsMarked());
            isSelectable = !isUseUpload;

        } else if (bundle.containsKey(KEY_BEAN)) {
            mId = bundle.getString(ID);
            mLoginId = bundle.getString(LOGINID);
            mSubjectId = bundle.getString(SUBJECTID);
            mIsNewRecord = bundle.getString(ISNEWRECORD);
            LogUtils.d("写作业界面","界面值："+mIsNewRecord);
            bean = (QuestionGroupBean) bundle.getSerializable(KEY_BEAN);
            // Only the first question decides whether the whole group counts as a choice group.
            isSelectable = "1".equals(bean.getQuestions().get(0).getSelectable());
            isLast = submitCallBack ==null?false:submitCallBack.isLastOne(position);
        } else {
            // If neither the bean nor the full-page key was passed, an error is shown and nothing
            // is rendered.
            hProgress.showErrorWithStatus("数据传递异常");
            return;
        }
        String htmlString;
        if (isFullPage) {
            // A type of "203" is passed as the helper's third flag; every other type renders with
            // that flag false.
            boolean isTypeTwo = "203".equalsIgnoreCase(workTestBean.getType());
            htmlString = new GroupBeanHtmlHelper(workTestBean.getPaper().getPageGroups(), true, isTypeTwo).getHtml();
        } else {
            htmlString = new GroupBeanHtmlHelper(bean,mIsNewRecord, true).getHtml();
        }
        if (!isSelectable) {
            topNotice.setText(Html.fromHtml(" <font color=\"#ff0000\">* </font><font color=\"#666666\">本题需要您在纸上作答并拍照。请在最终提交之前，上传所有纸上答题的照片。</font>"));
        } else {
            topNotice.setText("");
        }
        // Exposes the bridge to page script under the name "bc". It must be registered before the
        // HTML loads so the page can call selectOption.
        plTestTitle.addJavascriptInterface(new JsInterface(), "bc");
        plTestTitle.loadDataWithBaseURL(baseUrl, htmlString, mimeType, encoding, null);
        plTestTitle.hideProgressbar();
        plTestSubmit.setVisibility(isLast ? View.VISIBLE : View.GONE);
        if (isLast) {

            // Fetched again because the single-group path never set workTestBean. The photo grid
            // needs the paper's isMarked value and the existing answer files.
            workTestBean = submitCallBack ==null?null:submitCallBack.getWorkTestBean();
            if (workTestBean == null) return;
            isUseUpload = "0".equals(workTestBean.getPaper().getIsMarked());
            if (isUseUpload) {
                List<AnswersFileIdsBean> multiList = new ArrayList<>();
                // Falls back to an empty list when there is no paper-user record or no file ids,
                // so the grid starts with a single empty add slot.
                initUserPic(workTestBean.getResPaperUser() == null || workTestBean.getResPaperUser().getAnswersFileIds() == null ? multiList : workTestBean.getResPaperUser().getAnswersFileIds());
            }
        }
    }

    /**
     * Appends an empty add slot when the list is empty, or when it holds fewer than 5 entries and
     * the last one already has a URL. For example, 3 uploaded photos gain a 4th empty slot, while
     * 5 uploaded photos gain none.
     */
    private void checkPicsNums() {
        if (imgAnswers.size() == 0 || (imgAnswers.size() < IMG_UPLOAD_LIMIT_COUNT && !StringUtils.isEmpty(imgAnswers.get(imgAnswers.size() - 1).getUrl()))) {
            AnswersFileIdsBean imgBean = new AnswersFileIdsBean();
            imgAnswers.add(imgBean);
        }
    }

    /**
     * Rebuilds the adapter from scratch on each call. Both the upload tile and the delete icon
     * route to OnClickListener.
     */
    private void initUserPic(final List<AnswersFileIdsBean> list) {
        imgAnswers = list;
        checkPicsNums();
        adapter = new UploadMyAnswerAdapter(getContext(), imgAnswers);
        adapter.setOnInViewClickListener(R.id.upload_img, this);
        adapter.setOnInViewClickListener(R.id.del_img, this);
        picGid.setAdapter(adapter);
        picLayout.setVisibility(View.VISIBLE);
    }


    @OnClick(R.id.pl_test_submit)
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.pl_test_submit:
                if (submitCallBack != null) {
                    submitCallBack.submitPaper();
                }
                break;

            default:
                break;
        }
    }

    //按字母 顺序排序
    public String xuanZeSort(String str) {
        // Swaps any later character that is smaller than the current one, so the result is ordered
        // by char code. For example, "CAB" becomes "ABC", and uppercase letters sort before
        // lowercase ones.
        char[] arr = str.toCharArray();
        for (int i = 0; i < arr.length - 1; i++) {
            for (int j = i + 1; j < arr.length; j++) {
                if (arr[j] < arr[i]) {
                    char temp;
                    temp = arr[j];
                    arr[j] = arr[i];
                    arr[i] = temp;
                }
            }
        }
        return String.valueOf(arr);
    }

    @Override
    public void start(String code) {
        switch (code) {
            case "fileupload/upload/byType":
                showProgress("上传中……");
                break;

        }

    }


    @Override
    public void success(String code, Object response) {
        // When the grid is full (5 slots), the dialog closes 1.5 s later instead of immediately.
        if (imgAnswers.size() < IMG_UPLOAD_LIMIT_COUNT) {
            dismissDialog();
        } else {
            new Handler().postDelayed(this::dismissDialog, 1500);
        }
        switch (code) {
            case "appapi/student/homework/write/subjectivePicSave":
                UserAnswerResult result = (UserAnswerResult) response;
                // A response without file ids leaves the current grid unchanged.
                if (result.getAnswersFileIds() != null) {
                    initUserPic(result.getAnswersFileIds());
                }
                break;
            case "fileupload/upload/byType":
                UploadResultBean uploadResult = (UploadResultBean) response;
                // On a failed upload nothing is saved and the grid keeps its current slots.
                if (uploadResult == null || !uploadResult.isSuccess()) {
                    showToast("上传图片失败，请重试");
                    return;
                }
                // The uploaded photo is saved to the paper; that answer brings the whole file list.
                SubjectivePicSaveBean picture = new SubjectivePicSaveBean();
                picture.setResPaperUserId(mId);
                picture.setLoginId(workTestBean.getLoginId());
                // Stores the server's download URL, not the local file path, so the later file
                // list carries reachable URLs.
                picture.setImage(uploadResult.getDownloadUrl());
                mApiPresenter.saveSubjectivePic(picture);
                break;
            case "appapi/student/homework/write/subjectivePic/{resPaperUserId}":
                if (!imgAnswers.isEmpty()) {
                    // Removes the bean chosen at the delete click. checkPicsNums then restores the
                    // add slot; for example, deleting one of 5 uploaded photos leaves 4 plus a new
                    // empty slot.
                    imgAnswers.remove(delImgAnswer);
                    checkPicsNums();
                    adapter.setList(imgAnswers);
                }
                break;

        }

    }

    @Override
    public void error(String code, ApiException de) {
        // Errors that isValidationFailure accepts return here, before the dialog is dismissed.
        if (isValidationFailure(de)) {
            return;
        }
        switch (code) {
            case "fileupload/upload/byType":
                hProgress.showErrorWithStatus("上传失败");
                break;

        }
        dismissDialog();
        hProgress.showErrorWithStatus(de.getMessage());
    }

    @Override
    public void completed(String code) {

    }

    @Override
    protected View getPreviewLayout(final LayoutInflater paramInflater,
                                    final ViewGroup paramViewGroup) {
        return paramInflater.inflate(R.layout.layout_preview,
                paramViewGroup, false);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results from the picker or the dialog are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case PIC_REQUEST: {
                if (data == null) return;
                String filePath = data.getStringExtra("filePath");
                File file = new File(filePath);
                // The upload runs only when a paper-user record exists; otherwise the picked file
                // is dropped without feedback.
                if (workTestBean.getResPaperUser() != null) {
                    mApiPresenter.uploadFile(file, UploadType.STUDENT_HOMEWORK_PIC.getValue());
                }
                break;
            }
            case 200: {
                // Deletion runs only when the "result" extra is 0, which is also the value used
                // when the extra is absent.
                int resultType = data.getIntExtra("result", 0);
                if (resultType == 0) {
                    deleteImage();
                }
                break;
            }
        }
    }
    /**
     * Set by the delete click. It is read later by deleteImage and by the delete-success branch,
     * so it must still refer to the same bean when the request returns.
     */
    AnswersFileIdsBean delImgAnswer;
    @Override
    public void OnClickListener(View parentV, View v, Integer position, Object values) {


        if (R.id.upload_img == v.getId()) {
            AnswersFileIdsBean answersFileIdsBean = imgAnswers.get(position);
            if (StringUtils.isEmpty(answersFileIdsBean.getUrl())) {//上传图片
                Intent intent = new Intent(getActivity(), GetPicActivity.class);
                startActivityForResult(intent, PIC_REQUEST);
            } else {
                currentImgPosition = position;
                Bundle b = new Bundle();
                b.putString("url", answersFileIdsBean.getUrl());
                openActivity(ShowBigImgActivity.class, b);
            }
        } else if (R.id.del_img == v.getId()) {
            delImgAnswer = imgAnswers.get(position);
            currentImgPosition = position;
            Intent intent = new Intent(getActivity(), KoalaDialogActivity.class);
            intent.putExtra("content", "请确认是否要删除主观题答案？");
            intent.putExtra("leftButtonText", "取消");
            intent.putExtra("rightButtonText", "删除");
            startActivityForResult(intent, 200);
        }
    }

    private void deleteImage() {
        // mId serves as the paper-user record id for the delete request.
        mPresenter.deleteAnswerImg(mId, delImgAnswer.getFileId(), workTestBean.getLoginId());
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_DELAY_SWITCH:
                /*js获取当前选择的答案 */
                String optionStr = (String) msg.obj;
                // Splits the "questionId&optionNums" text built by JsInterface.
                String[] splits = optionStr.split("&");

                String questionId = splits[0];
                String optionNums = splits[1];
                // Merging applies only to a single, non-special group whose first question has
                // selectableType "2"; other answers pass through unchanged.
                if (!isFullPage && !bean.isSpecialType()) {
                    QuestionsBean question = bean.getQuestions().get(0);

                    if ("2".equals(question.getSelectableType())) {
                        if (question.getPaperUserAnswer() == null)
                            question.setPaperUserAnswer(new PaperUserAnswersBean());
                        // 多选
                        String orginalStr = question.getPaperUserAnswer().getUserAnswer();
                        // Toggles the tapped option against the stored answer. For example, stored
                        // "AC" with a tap on "C" gives "A", while stored "AC" with a tap on "B"
                        // gives "ACB", which is sorted to "ABC" below.
                        if (!StringUtils.isEmpty(orginalStr)) {
                            // 已有包含
                            if (orginalStr.contains(optionNums)) {
                                optionNums = orginalStr.replace(optionNums, "");

                            } else {
                                optionNums = orginalStr + optionNums;
                            }
                        }
                        optionNums = xuanZeSort(optionNums);
                        question.getPaperUserAnswer().setUserAnswer(optionNums);
                        LogUtils.e("DoPre", optionStr + ":" + questionId + "+" + optionNums);
                        // Re-renders the group so the page reflects the merged selection.
                        String htmlString = new GroupBeanHtmlHelper(bean,  true).getHtml();
                        plTestTitle.loadDataWithBaseURL(baseUrl, htmlString, mimeType, encoding, null);
                    }
                }

                // Passes the merged answer for multi-select questions, or the raw tapped value
                // otherwise, together with this page's position.
                if (submitCallBack != null) {
                    submitCallBack.submitOpiton(questionId, optionNums, position);
                }

                break;
        }
    }

    /**
     * Bridge object called from page script. WebView invokes its methods off the main thread, so
     * the choice is handed to mJSHandler as a message with an 800 ms delay, and the two values are
     * joined with "&" for handleMessage to split.
     */
    public class JsInterface {
        @JavascriptInterface
        /*page选项回调*/
        public void selectOption(String questionId, String optionNums) {
            LogUtils.e("DoPre", questionId + ":" + optionNums);
            Message msg = new Message();
            msg.what = MSG_DELAY_SWITCH;
            msg.obj = questionId + "&" + optionNums;
            mJSHandler.sendMessageDelayed(msg, 800);
        }

    }

    /**
     * Counts grid slots, including the empty add slot. The adapter exists only after initUserPic
     * has run.
     */
    public int getPhoneSize(){
        return  adapter.getCount();
    }
}
