/*
 * Activates a holiday homework with a card number and a verification code. The holiday id comes
 * from the launching intent. The button handler checks that both fields are non-empty and passes
 * the id, number and code to HolidayHomeworkPresenter.openHolidayHomework. The presenter answers
 * through start, success, error and completed: success shows a toast and closes the screen, while
 * an error message appears in the same text view used for the empty-field checks.
 */
package cn.dorsavex.app.student.ui.activity.item_holiday_homework;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.presenter.HolidayHomeworkContract;
import cn.dorsavex.app.student.ui.presenter.HolidayHomeworkPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.toast.BCToast;

/**
 * 激活
 */

public class HolidayActivateActivity extends BaseActivity implements HolidayHomeworkContract.View {


    @BindView(R.id.xh_header)
    XHeader mXhHeader;
    @BindView(R.id.et_card)
    EditText mEtCard;
    @BindView(R.id.v_line)
    View mVLine;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.view_down)
    View mViewDown;
    @BindView(R.id.tv_error)
    TextView mTvError;
    @BindView(R.id.btn_act)
    Button mBtnAct;
    private String mNumber = "";

    private HolidayHomeworkPresenter mHolidayHomeworkPresenter;

    private String mCode = "";

    private String mHolidayId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays while the
        // card number and code are on screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_holiday_activate);
        ButterKnife.bind(this);
        if (getIntent().hasExtra("holidayId")) {
            mHolidayId = getIntent().getStringExtra("holidayId");
        } else {
            // finish only schedules closing; the rest of onCreate still runs, with mHolidayId left
            // at its initial empty value.
            finish();
        }
        mHolidayHomeworkPresenter = new HolidayHomeworkPresenter(this);
        initView();

    }

    private void initView() {

        //这个类用来监听文本变化
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Both watchers set the button background from the field that just changed, so
                // clearing the code turns it gray even while the card number is filled.
                if (charSequence.length() != 0) {
                    mBtnAct.setBackground(getResources().getDrawable(R.drawable.selector_btn_active));
                } else {
                    mBtnAct.setBackground(getResources().getDrawable(R.drawable.btn_gray_nomal));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying either field also hides any earlier error message.
                if (editable.length() <= 0) {
                    mTvError.setVisibility(View.GONE);
                }
            }
        });

        //这个类用来监听文本变化
        mEtCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() != 0) {
                    mBtnAct.setBackground(getResources().getDrawable(R.drawable.selector_btn_active));
                } else {
                    mBtnAct.setBackground(getResources().getDrawable(R.drawable.btn_gray_nomal));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() <= 0) {
                    mTvError.setVisibility(View.GONE);
                }
            }
        });
    }


    @OnClick(R.id.btn_act)
    public void onViewClicked() {
        mNumber = mEtCard.getText().toString();
        mCode = mEtCode.getText().toString();
        // The old error is hidden first, so a message shows only if a check below fails.
        mTvError.setVisibility(View.GONE);

        // The card number is checked before the code, so when both are empty only the card error
        // appears.
        if (StringUtils.isEmpty(mNumber)) {
            mTvError.setVisibility(View.VISIBLE);
            mTvError.setText("卡号不能为空");
            return;
        }
        if (StringUtils.isEmpty(mCode)) {
            mTvError.setVisibility(View.VISIBLE);
            mTvError.setText("验证码不能为空");
            return;
        }

        // The gray background does not disable the button; only the two empty checks above stop
        // the request.
        mHolidayHomeworkPresenter.openHolidayHomework(mHolidayId, mNumber, mCode);
    }

    @Override
    public void start(String apiName) {
        showProgress();
    }

    @Override
    public void success(String apiName, Object model) {
        // apiName and model are ignored; the activation is the only request this screen sends.
        dismissDialog();
        BCToast.makeText(getApplicationContext(), "激活成功");
        finish();
    }

    @Override
    public void completed(String apiName) {
        dismissDialog();
    }

    @Override
    public void error(String apiName, ApiException ex) {
        // When isValidationFailure returns true, the dialog and the error text are left as they
        // are.
        if (isValidationFailure(ex)) return;
        dismissDialog();
        mTvError.setVisibility(View.VISIBLE);
        mTvError.setText(ex.getMessage());
    }
}
