/*
 * Displays the student's answer photo, loaded from the URL passed as the Intent's only extra, with
 * the error_no_data drawable used when no URL is given.
 */
package cn.dorsavex.app.student.ui.activity.item_classrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.utils.GlideUtils;

public class PracticeMyAnswerActivity extends BaseFragmentActivity {

    @BindView(R.id.header)
    XHeader xHeader;
    @BindView(R.id.iv_my_answer)
    ImageView ivMyAnswer;

    /**
     * Puts the photo URL under "param1", the only extra onCreate reads.
     */
    public static void openActivity(Context context, String photoUrl){
        Intent intent = new Intent(context, PracticeMyAnswerActivity.class);
        intent.putExtra("param1", photoUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_my_answer);
        ButterKnife.bind(this);

        String photoUrl = getIntent().getStringExtra("param1");
        // A missing or empty URL shows error_no_data directly without calling GlideUtils;
        // otherwise the URL is loaded through GlideUtils, which is also handed error_no_data.
        if(TextUtils.isEmpty(photoUrl)){
            ivMyAnswer.setImageResource(R.drawable.error_no_data);
        }else{
            GlideUtils.load(this, photoUrl, 0, R.drawable.error_no_data, ivMyAnswer);
        }
    }
}
