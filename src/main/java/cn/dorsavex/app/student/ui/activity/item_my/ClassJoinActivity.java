/*
 * Lets a student type a class code, look up the class and apply to join it. On each resume,
 * initViews sets up the code input, its change and finish listeners and the delayed keyboard, and
 * then any earlier code is filled back in. A finished code is sent to findClassByCode. The reply
 * either shows a pending note (join status "2") or fills the class card, hides the input and
 * enables the join button. The join button applies with the id of the class that was found, and a
 * successful apply shows a toast and closes the screen. Failed lookups show the error message as a
 * toast or as the note, depending on its code.
 */
package cn.dorsavex.app.student.ui.activity.item_my;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.CreateClassInfoBean;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.view.PayPwdEditText;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.utils.ToolAnimation;
import cn.dorsavex.whdxbase.view.toast.BCToast;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 加入班级
 */
public class ClassJoinActivity extends BaseActivity implements ApiContract.View {

    @BindView(R.id.about_header)
    XHeader xHeader;
    @BindView(R.id.ppet_paypwdeditText)
    PayPwdEditText payPwdEditText;

    @BindView(R.id.iv_class_icon)
    ImageView ivClassIcon;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_schoolName)
    TextView tvSchool;
    @BindView(R.id.btn_join)
    Button btnJoin;

    @BindView(R.id.tv_note)
    TextView tvNote;

    @BindView(R.id.rl_classInfo)
    RelativeLayout cvClassInfo;

    /**
     * The result of the most recent lookup, used by the join button for the class id.
     */
    private CreateClassInfoBean searchClassBean;
    private ApiPresenter mApiPresenter;

    /**
     * Updated on every text change and kept across pause and resume, because initViews resets the
     * input to its placeholder.
     */
    public String classCode = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_join);
        ButterKnife.bind(this);
        mApiPresenter = new ApiPresenter(this);

        ToolAnimation.addTouchDrak(btnJoin, true);

        // The note and the class card stay hidden until a lookup reply arrives.
        tvNote.setVisibility(View.INVISIBLE);
        cvClassInfo.setVisibility(View.GONE);

        xHeader.setToolbarColor(getResources().getColor(R.color.cffffff));
        xHeader.setTitleColor(getResources().getColor(R.color.c000000));
        xHeader.setLeftAsBackBlack();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initViews();
        // Runs after initViews has put in the placeholder, so a code typed earlier takes its place
        // again.
        if (!StringUtils.isEmpty(classCode)) {
            payPwdEditText.initDatas(classCode);
        }
    }

    /**
     * 初始化视图
     */
    private void initViews() {

        payPwdEditText.initStyle(R.color.cffffff, R.drawable.shape_custom_bottomline2, 6, 40, 18.33f, R.color.cffffff, R.color.c999999, 18);
        payPwdEditText.initDatas("请输入班级码");
        payPwdEditText.setShowPwd(false);

        payPwdEditText.setOnTextChangeListener(new PayPwdEditText.OnTextChangeListener() {
            @Override
            public void onChange(String text) {

                if (!("6".equals(text))) {
                    tvNote.setVisibility(View.INVISIBLE);
                    cvClassInfo.setVisibility(View.GONE);
                }
                // Reads the current value with getPwdText rather than using the callback argument.
                classCode = payPwdEditText.getPwdText();
            }
        });

        payPwdEditText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {

            @Override
            public void onFinish(String number) {
                // The lookup starts as soon as the input reports that entry is finished, with no
                // separate confirm step.
                mApiPresenter.findClassByCode(number);
            }
        });
        // Called on every resume, so the keyboard comes up again whenever the screen returns.
        showKeyboard();


    }

    @Override
    public void start(String api) {
        showProgress(R.string.sys_loading);
    }

    @Override
    public void completed(String api) {

    }

    @Override
    public void success(String api, Object result) {
        // The dialog from start is closed first, then the reply is handled by its API path.
        dismissDialog();
        switch (api) {
            case "appapi/student/classinfo/findClassByCode":
                searchClassBean = (CreateClassInfoBean) result;

                if (searchClassBean != null) {

                    // Join status "2" shows the pending note and makes the card INVISIBLE, so it
                    // keeps its space in the layout, unlike GONE.
                    if ("2".equals(searchClassBean.getJoinStatus())) {

                        tvNote.setVisibility(View.VISIBLE);
                        cvClassInfo.setVisibility(View.INVISIBLE);
                        tvNote.setText("等待通过加入" + searchClassBean.getClassNickname() + "中，无须重新申请");
                    } else {
                        tvNote.setVisibility(View.INVISIBLE);
                        cvClassInfo.setVisibility(View.VISIBLE);
                        xHeader.setVisibility(View.VISIBLE);
                        tvClassName.setText("" + searchClassBean.getClassAlias());
                        tvTeacherName.setText(searchClassBean.getSirName());
                        tvSchool.setText(searchClassBean.getSchoolName());

                        if (!(StringUtils.isEmpty(searchClassBean.getClassType()))) {
                            // Type codes "0", "1" and "2" map to the three labels; any other code
                            // leaves the label text unchanged.
                            switch (searchClassBean.getClassType()) {
                                case "0":
                                    tvLabel.setText("行政班");
                                    break;
                                case "1":
                                    tvLabel.setText("教学班");
                                    break;
                                case "2":
                                    tvLabel.setText("走学班");
                                    break;
                            }
                        }

                        // The code input is hidden once a class is found, so this lookup cannot be
                        // repeated without leaving the screen.
                        payPwdEditText.setVisibility(View.GONE);

                        btnJoin.setBackgroundResource(R.drawable.btn_content_green_corner30);
                        btnJoin.setTextColor(getResources().getColor(R.color.white));
                        btnJoin.setEnabled(true);
                        // Closes the keyboard that showKeyboard opened, now that the class card is
                        // shown.
                        hideSoftInput(getWindow().getDecorView().getWindowToken());

                    }

                } else {
                    // A null lookup result hides the class card and leaves the note unchanged.
                    cvClassInfo.setVisibility(View.GONE);
                }
                break;
            case "appapi/student/classinfo/applyJoinClass":
                // The toast uses the application context because the activity finishes right after
                // it.
                BCToast.makeText(getApplicationContext(), "申请成功，等待老师通过！");
                finish();

                break;
        }
    }

    @Override
    public void error(String api, ApiException ex) {
        if (isValidationFailure(ex)) {// 异常
            return;
        }
        dismissDialog();

        switch (api) {
            case "appapi/student/classinfo/findClassByCode":
                // Error code "3415" is shown as a toast; any other lookup error is written into
                // the note under the input.
                if ("3415".equals(ex.getCode())) {
                    BCToast.makeText(getApplicationContext(), ex.getMessage());
                } else {
                    tvNote.setVisibility(View.VISIBLE);
                    tvNote.setText(ex.getMessage());
                }
                break;
            default:
                // Errors from any other request, such as applyJoinClass, are shown as a toast.
                BCToast.makeText(getApplicationContext(), ex.getMessage());
                break;
        }

    }


    @OnClick(R.id.btn_join)
    public void onViewClicked() {
        // Sends the id of the class from the most recent lookup reply.
        mApiPresenter.applyJoinClass(searchClassBean.getId());
    }


    /**
     * 键盘出现
     */
    private void showKeyboard() {
        // The Timer runs its task once on its own thread after 600 ms, and the task cancels the
        // Timer so that thread ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) payPwdEditText.getEditText().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(payPwdEditText.getEditText(), 0);
                timer.cancel();
            }
        }, 600);

    }
}
