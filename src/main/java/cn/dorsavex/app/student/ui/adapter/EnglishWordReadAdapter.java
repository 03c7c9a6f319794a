/*
 * Shows one spoken word per row in a list view. Each row has the word, its analysis text rendered
 * as HTML, and a score whose color marks pass or fail. Rows are recycled through the classic
 * convertView pattern: a holder is created once per inflated view, kept in the view's tag, and
 * read back on reuse.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.paper.StudentOralScore;
import cn.dorsavex.app.student.ui.base.BaseListAdapter;

import java.util.List;

public class EnglishWordReadAdapter extends BaseListAdapter<StudentOralScore> {

    /**
     * Keeps the same list reference handed to the base class, so changes made to that list show
     * here too.
     */
    private List<StudentOralScore> mList;

    public EnglishWordReadAdapter(Context context, List<StudentOralScore> list) {
        super(context,list);
        this.mList = list;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new view gets a holder; a recycled view already carries its holder in the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_word_read,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        StudentOralScore score = mList.get(position);

        String wordName = score.getWordName();
        String sorce = String.valueOf(score.getCurScore());

        // An empty word or analysis leaves the text of the earlier row that used this recycled
        // view.
        if (!TextUtils.isEmpty(wordName)) {
            holder.mTvWord.setText(wordName);
        }
        String analysisRecord = score.getAnalysisRecord();
        if (!TextUtils.isEmpty(analysisRecord)) {
            holder.mTvSymbol.setText(Html.fromHtml(analysisRecord));
        }
        if (!TextUtils.isEmpty(sorce)) {
            holder.mTvSorce.setText(sorce);
            // Scores above 60 turn both word and score green, and scores below 60 turn them red.
            // For example, 85 gives green and 40 gives red, while exactly 60 keeps the color the
            // view already had.
            if (Float.valueOf(sorce) > 60) {
                holder.mTvWord.setTextColor(mContext.getResources().getColor(R.color.c53C168));
                holder.mTvSorce.setTextColor(mContext.getResources().getColor(R.color.c53C168));
            } else if (Float.valueOf(sorce) < 60) {
                holder.mTvWord.setTextColor(mContext.getResources().getColor(R.color.cff0000));
                holder.mTvSorce.setTextColor(mContext.getResources().getColor(R.color.cff0000));
            }
        } else {
            holder.mTvSorce.setText("--");
        }

        return convertView;
    }

    /**
     * Plain holder for the list view, not a RecyclerView holder; ButterKnife fills its fields
     * through the generated binding.
     */
    static class ViewHolder {
        @BindView(R.id.tv_symbol)
        TextView mTvSymbol;
        @BindView(R.id.tv_sorce)
        TextView mTvSorce;
        @BindView(R.id.tv_word)
        TextView mTvWord;

        ViewHolder(View v) {
            ButterKnife.bind(this,v);
        }
    }
}
