/*
 * Fills each row of a list of English reading texts from an EngReadTextBean. It sets the score,
 * the title, a title background chosen by type, and the content rendered as HTML with bracketed
 * tags removed.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.EngReadTextBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EnglishReadTextAdapter extends BaseQuickAdapter<EngReadTextBean,BaseViewHolder> {



    public EnglishReadTextAdapter(int layoutResId,  @Nullable List<EngReadTextBean> data) {
        super(layoutResId,data);

    }

    @Override
    protected void convert(BaseViewHolder helper, EngReadTextBean item) {

        int score = item.getCurScore();
        // The score is an int, so the concatenated string is never empty and the score is always
        // written.
        if (!TextUtils.isEmpty(""+score)) {
            helper.setText(R.id.tv_score, ""+score);
        }
        String title = item.getTitle();
        if (!TextUtils.isEmpty(title)) {
            helper.setText(R.id.tv_title, title);
        }
        String type = item.getType();
        // Type "2" and type "4" each pick a title background; any other type leaves whatever
        // background the view already had.
        if ("2".equals(type)) {
            helper.setBackgroundRes(R.id.tv_title, R.mipmap.eng_read_listen);
        } else if ("4".equals(type)) {
            helper.setBackgroundRes(R.id.tv_title, R.mipmap.eng_read_text);
        }
        String content = item.getContent();
        if (!TextUtils.isEmpty(content)) {
            // Bracketed spans are removed before HTML parsing. For example, "Hi [t1]there" becomes
            // "Hi there", but "[]" has nothing between the brackets and is kept.
            helper.setText(R.id.tv_content, Html.fromHtml(content.replaceAll("\\[[^\\]]+\\]","")));
        }

    }
}
