/*
 * Presents a two-button dialog screen whose message and button labels come from optional intent
 * extras, and reports which button was pressed back to the starting activity. onCreate binds the
 * views with ButterKnife before getExtraData and initView, since initView writes into the bound
 * views. Labels missing from the intent keep the layout's own text.
 */
package cn.dorsavex.app.student.ui.activity.custom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.base.BaseActivity;

public class KoalaDialogActivity extends BaseActivity {

    public static final String KEY_CONTENT = "content";
    public static final String KEY_LBTN_TEXT = "leftButtonText";
    public static final String KEY_RBTN_TEXT = "rightButtonText";
    public static final String KEY_STYLE = "style";
    public static final String KEY_RESULT = "result";
    public static final int STYLE_CUSTOM_REQUEST = 200;
    public static final int RETURN_RESULT_CANCEL = 0;
    public static final int RETURN_RESULT_OK = 1;
    /**
     * Each stays null when its extra is absent, and initView then leaves the matching view
     * untouched.
     */
    public String content;
    public String leftButtonText;
    public String rightButtonText;

    @BindView(R.id.blank)
    LinearLayout blank;
    @BindView(R.id.custom_style_box_text)
    TextView customStyleBoxText;
    @BindView(R.id.custom_style_left_button)
    Button customStyleLeftButton;
    @BindView(R.id.custom_style_right_button)
    Button customStyleRightButton;
    @BindView(R.id.custom_style)
    RelativeLayout customStyle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_koala_dialog);
        ButterKnife.bind(this);
        getExtraData();
        initView();
    }

    private void getExtraData() {
        if (getIntent().hasExtra(KEY_CONTENT)) {
            content = getIntent().getStringExtra(KEY_CONTENT);
        }

        if (getIntent().hasExtra(KEY_LBTN_TEXT)) {
            leftButtonText = getIntent().getStringExtra(KEY_LBTN_TEXT);
        }

        if (getIntent().hasExtra(KEY_RBTN_TEXT)) {
            rightButtonText = getIntent().getStringExtra(KEY_RBTN_TEXT);
        }
    }

    private void initView() {
        if(content != null){
            customStyleBoxText.setText(content);
        }
        if(leftButtonText != null){
            customStyleLeftButton.setText(leftButtonText);
        }
        if(rightButtonText != null){
            customStyleRightButton.setText(rightButtonText);
        }
    }

    @OnClick({R.id.custom_style_left_button, R.id.custom_style_right_button, R.id.blank})
    public void onClick(View view) {
        Intent intent;
        // Both buttons return RESULT_OK and tell the choice apart by the KEY_RESULT extra: the
        // left button sends RETURN_RESULT_OK (1) and the right one RETURN_RESULT_CANCEL (0).
        switch (view.getId()) {
            case R.id.custom_style_left_button:
                intent = new Intent();
                intent.putExtra(KEY_RESULT, RETURN_RESULT_OK);
                setResult(Activity.RESULT_OK, intent);
                finish();
                // Called right after finish to turn off the closing animation.
                overridePendingTransition(0, 0);
                break;
            case R.id.custom_style_right_button:
                intent = new Intent();
                intent.putExtra(KEY_RESULT, RETURN_RESULT_CANCEL);
                setResult(Activity.RESULT_OK, intent);
                finish();
                overridePendingTransition(0, 0);
                break;
            // Tapping the blank area closes without setting a result, so the caller receives
            // RESULT_CANCELED and no data.
            case R.id.blank:
                finish();
                overridePendingTransition(0, 0);
                break;
            default:
                break;
        }
    }
}
