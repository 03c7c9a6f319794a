/*
 * Shows a word's example sentences, one per row: a number, the sentence with the word highlighted
 * in bold red, and its translation. While binding, it can also hide views owned by the parent word
 * row. The label is hidden when a translation is exactly "", and the whole sentence list is hidden
 * when an example is empty.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.WordDetail;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.StringUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AudioWordPlaySentenceAdapter extends RecyclerView.Adapter<AudioWordPlaySentenceAdapter.ViewHolder> {

    private List<WordDetail.ExampleListBean> mListBeans;

    /**
     * Holds the word string that the pattern highlights in each sentence.
     */
    private String mWordDetails;

    private TextView mTvSentence;

    private RecyclerView mRecyclerView;

    public AudioWordPlaySentenceAdapter(List<WordDetail.ExampleListBean> exampleList, String word, TextView tvSentence, RecyclerView recyclerViewSentence) {
        this.mListBeans = exampleList;
        this.mWordDetails = word;
        this.mTvSentence = tvSentence;
        this.mRecyclerView = recyclerViewSentence;
    }

    @Override
    public AudioWordPlaySentenceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View inflate = View.inflate(parent.getContext(), R.layout.item_audio_word_play_child, null);

        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull AudioWordPlaySentenceAdapter.ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        String english = mListBeans.get(position).getExample();
        String chinese = mListBeans.get(position).getTrans();

        LogUtils.d("1123212", "数据：" + english + "----" + mWordDetails);

        // Cleared first so a recycled row does not keep the previous translation.
        holder.mTvEnglish.setText("");
        if (!StringUtils.isEmpty(chinese)) {
            holder.mTvEnglish.setText(chinese);
        } else if("".equals(chinese)){
            mTvSentence.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(english)) {
            // Highlight the word inside the example sentence; the word is matched literally
            Pattern pattern = Pattern.compile("\\b(" + Pattern.quote(String.valueOf(mWordDetails)) + ")\\b([^\']|$)", Pattern.CASE_INSENSITIVE);
            StringBuffer mStringBuffer = new StringBuffer();
            Matcher matcher = pattern.matcher(english);
            while (matcher.find()) {
                // $1 keeps the sentence's own casing, and $2 puts back the character consumed
                // after the word: "Run, go" becomes "<font color='#ff0000'><b>Run</b></font>, go".
                matcher.appendReplacement(mStringBuffer, "<font color='#ff0000'><b>$1</b></font>$2");
            }
            matcher.appendTail(mStringBuffer);
            // Html.fromHtml also interprets any tags or entities already in the sentence text.
            holder.mTvChinese.setText(Html.fromHtml(mStringBuffer.toString()));
            // The number is set only here, so position 0 shows "1.".
            holder.mTvNum.setText((position + 1) + ".");
        }else {
            // One empty example hides the entire nested sentence list, not just this row.
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mListBeans.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView mTvChinese;
        public TextView mTvEnglish;
        public TextView mTvNum;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvChinese = itemView.findViewById(R.id.tv_chinese);
            mTvEnglish = itemView.findViewById(R.id.tv_english);
            mTvNum = itemView.findViewById(R.id.tv_num);
        }
    }
}
