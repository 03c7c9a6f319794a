/*
 * Lists words. Each row shows the word, its phonetic symbol rendered as HTML, a horizontal nested
 * list of example sentences and a vertical nested list of meanings. Every bind builds new child
 * adapters and layout managers for that row's word. The sentence adapter is given the row's
 * sentence label and sentence list so it can hide them itself while binding its items.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.WordDetail;
import cn.dorsavex.app.student.ui.view.XRecyclerView;
import cn.dorsavex.whdxbase.utils.StringUtils;

import java.util.List;

public class AudioWordPlayAdapter extends RecyclerView.Adapter<AudioWordPlayAdapter.ViewHolder> {

    /**
     * Held by reference; getItemCount reads its current size, so changes to it need a notify call
     * to show.
     */
    private List<WordDetail> mWordDetails;

    private Context mContext;

    public AudioWordPlayAdapter(Context context, List<WordDetail> mListDatas) {
        this.mContext = context;
        this.mWordDetails = mListDatas;
    }


    @Override
    public AudioWordPlayAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio_word_play, parent, false);

        // Each holder receives the constructor's context rather than the parent's.
        return new ViewHolder(mContext, itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AudioWordPlayAdapter.ViewHolder holder, int position) {
        // The tag holds the bound position for code that reads it from the row view.
        holder.itemView.setTag(position);
        String word = mWordDetails.get(position).getWord();
        String symbol = mWordDetails.get(position).getPhonogram();
        // Both branches set visibility because a recycled holder may carry the previous word's
        // state. The sentence adapter can still hide these views later, while it binds its items.
        if (StringUtils.isEmpty(mWordDetails.get(position).getExampleList()) || "".equals(mWordDetails.get(position).getExampleList())) {
            holder.mTvSentence.setVisibility(View.GONE);
            holder.mRecyclerViewSentence.setVisibility(View.GONE);
        } else {
            holder.mTvSentence.setVisibility(View.VISIBLE);
            holder.mRecyclerViewSentence.setVisibility(View.VISIBLE);
        }

        if (StringUtils.isEmpty(mWordDetails.get(position).getMeaningList()) || "".equals(mWordDetails.get(position).getMeaningList())) {
            holder.mRecyclerViewMeans.setVisibility(View.GONE);
        } else {
            holder.mRecyclerViewMeans.setVisibility(View.VISIBLE);
        }
        // A new adapter is built on every bind, so the nested list always reflects this position's
        // examples.
        AudioWordPlaySentenceAdapter adapter = new AudioWordPlaySentenceAdapter(mWordDetails.get(position).getExampleList(), word, holder.mTvSentence, holder.mRecyclerViewSentence);
        // A LayoutManager can be attached to only one RecyclerView, so each nested list gets its
        // own new instance.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.mRecyclerViewSentence.setLayoutManager(layoutManager);
        holder.mRecyclerViewSentence.setAdapter(adapter);

        AudioWordPlayMeansAdapter adapter1 = new AudioWordPlayMeansAdapter(mWordDetails.get(position).getMeaningList());
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        holder.mRecyclerViewMeans.setLayoutManager(layoutManager1);
        holder.mRecyclerViewMeans.setAdapter(adapter1);

        // TextUtils.isEmpty treats both null and "" as empty, and an empty word hides its view.
        if (!TextUtils.isEmpty(word)) {
            holder.mTvWord.setVisibility(View.VISIBLE);
            holder.mTvWord.setText(word);
        } else {
            holder.mTvWord.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(symbol)) {
            holder.mTvSymbol.setVisibility(View.VISIBLE);
            // Html.fromHtml interprets any tags or entities in the symbol string.
            holder.mTvSymbol.setText(Html.fromHtml(symbol));
        } else {
            holder.mTvSymbol.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mWordDetails.size();
    }


    /**
     * Views are found once, when the holder is created, and reused on every later bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView mTvWord;
        public Context mContext;
        public XRecyclerView mRecyclerViewSentence;
        public XRecyclerView mRecyclerViewMeans;
        public TextView mTvSymbol;
        public TextView mTvSentence;

        public ViewHolder(Context context, View itemView) {

            super(itemView);
            this.mContext = context;

            mTvWord = itemView.findViewById(R.id.tv_word);
            mRecyclerViewSentence = itemView.findViewById(R.id.rl_sentence);
            mRecyclerViewMeans = itemView.findViewById(R.id.rl_means);
            mTvSymbol = itemView.findViewById(R.id.tv_symbol);
            mTvSentence = itemView.findViewById(R.id.tv_sentence);

        }
    }
}
