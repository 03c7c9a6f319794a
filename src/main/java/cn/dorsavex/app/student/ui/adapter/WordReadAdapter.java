/*
 * Fills each row of a word-reading list with the word, its phonetic symbol and its score, and
 * colours the score and the word by score band. Rows are recycled through the ViewHolder kept in
 * the view's tag, so each bind rewrites the word, symbol and score texts instead of relying on the
 * inflated defaults. Missing word or score text is shown as "--".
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
import cn.dorsavex.app.student.bean.WordDetail;
import cn.dorsavex.app.student.ui.base.BaseListAdapter;

import java.util.List;

public class WordReadAdapter extends BaseListAdapter<WordDetail> {

    public WordReadAdapter(Context context, List<WordDetail> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so the holder is built once here
        // and stored in the tag for later reuse.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_word_read, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        WordDetail word = list.get(position);
        String text = word.getWord();
        String score = word.getCurScore();
        if (!TextUtils.isEmpty(text)) {
            holder.mTvWord.setText(text);
        } else {
            holder.mTvWord.setText("--");
        }
        String phonogram = word.getPhonogram();
        if (!TextUtils.isEmpty(phonogram)) {
            // The phonogram is parsed as HTML, so entities or tags in it are rendered rather than
            // shown as raw text.
            holder.mTvSymbol.setText(Html.fromHtml(phonogram));
        } else {
            holder.mTvSymbol.setText("");
        }
        // 修改状态
        if (!TextUtils.isEmpty(score)) {
            holder.mTvSorce.setText(score);
            // The score must parse as a float, or NumberFormatException is thrown. Example: "75"
            // colours both views c53C168, "0" shows "--" in c333333, and "42.5" colours both
            // cff0000.
            if (Float.valueOf(score) >= 60) {
                holder.mTvSorce.setTextColor(mContext.getResources().getColor(R.color.c53C168));
                holder.mTvWord.setTextColor(mContext.getResources().getColor(R.color.c53C168));
            } else if (Float.valueOf(score) == 0) {
                holder.mTvSorce.setTextColor(mContext.getResources().getColor(R.color.c333333));
                holder.mTvWord.setTextColor(mContext.getResources().getColor(R.color.c333333));
                holder.mTvSorce.setText("--");
            } else if (Float.valueOf(score) < 60) {
                holder.mTvSorce.setTextColor(mContext.getResources().getColor(R.color.cff0000));
                holder.mTvWord.setTextColor(mContext.getResources().getColor(R.color.cff0000));
            }
        } else {
            // A null or empty score shows "--" in the neutral colour on both views.
            holder.mTvSorce.setText("--");
            holder.mTvSorce.setTextColor(mContext.getResources().getColor(R.color.c333333));
            holder.mTvWord.setTextColor(mContext.getResources().getColor(R.color.c333333));
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_word)
        TextView mTvWord;
        @BindView(R.id.tv_symbol)
        TextView mTvSymbol;
        @BindView(R.id.tv_sorce)
        TextView mTvSorce;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
