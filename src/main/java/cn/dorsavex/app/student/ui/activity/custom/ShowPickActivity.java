/*
 * Previews a photo file whose path arrives as the "filePath" extra and lets the user edit it,
 * accept it or leave. Accept returns RESULT_OK and back returns RESULT_CANCELED to the caller.
 * With no path, the screen cancels at once. Edit passes the same path to EditPickActivity under
 * request code 102. When that screen replies RESULT_OK, the file is decoded again from the same
 * path, so the preview shows what is now stored there.
 */
package cn.dorsavex.app.student.ui.activity.custom;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.whdxbase.utils.LogUtils;

/**
 * 显示选中的照片
 */
public class ShowPickActivity extends BaseActivity {

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.add)
    TextView add;

    /**
     * Starts empty and is replaced from the extra in onCreate; the edit launch and the reload
     * after editing both read it.
     */
    private String path = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pick);
        ButterKnife.bind(this);
        if (!getIntent().hasExtra("filePath")) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        path = getIntent().getStringExtra("filePath");
        Bitmap bm = BitmapFactory.decodeFile(path);
        image.setImageBitmap(bm);
    }

    @OnClick({R.id.edit, R.id.add, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit:
                Intent intent = new Intent(this, EditPickActivity.class);
                intent.putExtra("filePath", path);
                // Request code 102 is the value onActivityResult checks before reloading the
                // preview.
                startActivityForResult(intent, 102);
                break;
            case R.id.back:
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
            case R.id.add:
                setResult(Activity.RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e("getPic", "接收到返回：" + resultCode);
        // Any non-OK result closes this screen without setting a result, so the caller gets the
        // default cancelled result.
        if (resultCode != RESULT_OK) {
            finish();
        } else if (requestCode == 102) {
            Bitmap bm = BitmapFactory.decodeFile(path);
            image.setImageBitmap(bm);
        }
    }
}
