/*
 * Shows a word's meanings one per row: the part text goes in the view with id tv_num, the meaning
 * goes in tv_chinese, and the tv_english view is hidden. It reads the list it was given directly,
 * so the list must stay non-null while it is attached.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.WordDetail;
import cn.dorsavex.whdxbase.utils.LogUtils;

import java.util.List;

public class AudioWordPlayMeansAdapter extends RecyclerView.Adapter<AudioWordPlayMeansAdapter.ViewHolder> {

    private List<WordDetail.MeaningListBean> mListBeans;

    public AudioWordPlayMeansAdapter(List<WordDetail.MeaningListBean> mListBeans) {
        this.mListBeans = mListBeans;
    }

    @Override
    public AudioWordPlayMeansAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflating with a null root means the row layout's own width and height attributes are
        // not applied.
        View inflate = View.inflate(parent.getContext(), R.layout.item_audio_word_play_child, null);

        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull AudioWordPlayMeansAdapter.ViewHolder holder, int position) {
        // Logs each meaning at debug level when its row is bound.
        LogUtils.d("1123212", "数据：" + mListBeans.get(position).getMeaning());
        holder.itemView.setTag(position);
        // Hidden on every bind, so this row type shows only two texts.
        holder.mTvEnglish.setVisibility(View.GONE);
        String part = mListBeans.get(position).getPart();
        String chinese = mListBeans.get(position).getMeaning();
        // An empty part or meaning clears the view's text, so nothing from the recycled holder's
        // earlier bind remains.
        if (!TextUtils.isEmpty(part)) {
            holder.mTvWordType.setText(part);
        } else {
            holder.mTvWordType.setText("");
        }
        if (!TextUtils.isEmpty(chinese)) {
            holder.mTvChinese.setText(chinese);
        } else {
            holder.mTvChinese.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the length of the meaning list.
        return mListBeans.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView mTvChinese;
        public TextView mTvEnglish;
        public TextView mTvWordType;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvChinese = itemView.findViewById(R.id.tv_chinese);
            mTvEnglish = itemView.findViewById(R.id.tv_english);
            // The part text is held in mTvWordType, which is bound to the view with id tv_num.
            mTvWordType = itemView.findViewById(R.id.tv_num);
        }
    }
}
