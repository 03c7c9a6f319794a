/*
 * Lets the user share a title and a link as plain text. When it is created, it reads the share
 * values from the intent extras, hides the three share buttons and opens the system share chooser
 * at once. When the chooser returns, the activity finishes with no transition animation. The blank
 * area and the close icon also close it, and the blank area first sets an OK result.
 */
package cn.dorsavex.app.student.ui.activity.custom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.hlbase.utils.FileUtil;
import cn.dorsavex.whdxbase.utils.LogUtils;

public class ShareActivity extends BaseActivity {

    /**
     * Names of the extras that carry the share values in from the caller.
     */
    public static final String KEY_SHARE_TITLE="title";
    public static final String KEY_SHARE_TEXT="text";
    public static final String KEY_SHARE_URL="url";
    public static final String KEY_RES_ID="resId";
    /**
     * The result extra; only a tap on the blank area sets it, to 1.
     */
    public static final String KEY_SHARE_RESULT="result";

    @BindView(R.id.share_blank)
    LinearLayout shareBlank;
    @BindView(R.id.share2friend)
    TextView share2friend;
    @BindView(R.id.share2weixin)
    TextView share2weixin;
    @BindView(R.id.share2more)
    TextView share2more;
    @BindView(R.id.share_close)
    ImageView shareClose;
    @BindView(R.id.share_layout)
    LinearLayout shareLayout;

    public static final int CUSTOM_REQUEST = 101;//启动自定义分享时的请求码

    String url="";
    String title="";
    String text="";
    /**
     * Static, so the value is shared by every instance and outlives this one. It defaults to
     * FileUtil.getFileName() unless the resId extra replaces it.
     */
    public static String resId ="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        LogUtils.e("WX", "onCreate()");
        ButterKnife.bind(this);
        getExtraData();
        initView();
    }

    /**
     * Each field is replaced only when its extra is present, so an absent one keeps its default:
     * "" for the text fields and the FileUtil name for resId.
     */
    private void getExtraData() {
        resId = FileUtil.getFileName();
        Intent intent=getIntent();
        if (intent.hasExtra(KEY_SHARE_URL)){
            url=intent.getStringExtra(KEY_SHARE_URL);
        }
        if (intent.hasExtra(KEY_SHARE_TITLE)){
            title=intent.getStringExtra(KEY_SHARE_TITLE);
        }
        if (intent.hasExtra(KEY_SHARE_TEXT)){
            text=intent.getStringExtra(KEY_SHARE_TEXT);
        }
        if (intent.hasExtra(KEY_RES_ID)){
            resId = intent.getStringExtra(KEY_RES_ID);
        }
    }

    private void initView() {
        // INVISIBLE hides the buttons but keeps their space in the layout.
        share2friend.setVisibility(View.INVISIBLE);
        share2weixin.setVisibility(View.INVISIBLE);
        share2more.setVisibility(View.INVISIBLE);
        // The chooser opens straight away, so the panel is never used for choosing.
        shareText();
    }

    @OnClick({R.id.share_blank, R.id.share2friend, R.id.share2weixin, R.id.share2more, R.id.share_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_blank:
                // The blank area returns RESULT_OK with result 1, while the close icon finishes
                // with no result set.
                Intent intent=new Intent();
                intent.putExtra(KEY_SHARE_RESULT,1);
                setResult(RESULT_OK,intent);
                finish();
                // Passing 0 for both animations turns off the exit transition.
                overridePendingTransition(0, 0);
                break;
            case R.id.share2friend:
                share2weixin(1);
                break;
            case R.id.share2weixin:
                share2weixin(0);
                break;
            case R.id.share2more:
                shareText();
                break;
            case R.id.share_close:
                finish();
                overridePendingTransition(0, 0);
                break;
            default:
                break;
        }
    }

    private void share2weixin(int flat) {
    }



    /**
     * 分享文本
     */
    public void shareText() {
        // 分享文字
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The title and url are joined and padded with spaces: title "A" and url "u" give " A u ".
        sendIntent.putExtra(Intent.EXTRA_TEXT, " " + title + " "+url+" ");
        sendIntent.setType("text/plain");
        // The chooser's outcome is delivered to onActivityResult under CUSTOM_REQUEST.
        startActivityForResult(Intent.createChooser(sendIntent, "分享到"), CUSTOM_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("share","requestCode = "+requestCode+", resultCode = "+resultCode);
        // Finishes whatever the request and result codes are, so cancelling the chooser also
        // closes this activity.
        finish();
        overridePendingTransition(0,0);
    }
}
