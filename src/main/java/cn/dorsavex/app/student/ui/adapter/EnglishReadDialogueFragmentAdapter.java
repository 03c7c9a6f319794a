/*
 * Shows a reading dialogue as a list of speech bubbles. Each row is drawn with a left or a right
 * layout, picked from the item's leftRight value. While binding a row, the adapter shows a
 * "Conversation" header when a new conversation starts, and it gives each speaker one avatar from
 * a pool of eight. That avatar stays the same for as long as the adapter lives. The row also shows
 * the recording length and a score colored by pass or fail. Taps on the content and on the
 * recording area go to one ClickEvents listener, which the caller sets.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.BaseArticleListBean;
import cn.dorsavex.app.student.ui.view.RoundProgressBar;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class EnglishReadDialogueFragmentAdapter extends RecyclerView.Adapter<EnglishReadDialogueFragmentAdapter.ViewHolder> {
    public List<BaseArticleListBean> list;
    public Context context;
    /**
     * Whether score label and number are shown; checked on every bind, so rows already on screen
     * keep their old state until they are bound again.
     */
    private boolean fraction = true;
    public ClickEvents clickEvents;
    /**
     * Its eight entries are indexed by the values 0 to 7 held in freeHeadIndices, so the two must
     * change together.
     */
    public int[] dialogue_head = {R.mipmap.dialogue_head1, R.mipmap.dialogue_head2, R.mipmap.dialogue_head3,
            R.mipmap.dialogue_head4, R.mipmap.dialogue_head5, R.mipmap.dialogue_head6, R.mipmap.dialogue_head7,
            R.mipmap.dialogue_head8};
    /**
     * Maps each speaker name to an index in dialogue_head, so the same speaker gets the same
     * avatar on every row and after recycling.
     */
    public Map<String, Integer> dialogueHeadMap = new HashMap<>();
    /**
     * Pool of avatar indices not yet given to a speaker; it shrinks by one for each new named
     * speaker and never refills.
     */
    public List<Integer> freeHeadIndices;

    public EnglishReadDialogueFragmentAdapter(List<BaseArticleListBean> list, Context context) {
        this.list = list;
        this.context = context;
        Integer[] integers = {0, 1, 2, 3, 4, 5, 6, 7};
        freeHeadIndices = new ArrayList<>(Arrays.asList(integers));
    }

    @Override
    public int getItemViewType(int position) {
        // The value defaults to 1, so a null, non-numeric or unparsable leftRight falls back to
        // the left-hand layout.
        int leftRight = 1;
        try {
            leftRight = Integer.valueOf(list.get(position).getLeftRight());
        } catch (Exception e) {
            LogUtils.e("aaaaaaaaalllllllllll");
        }
        return leftRight;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Only view type 1 uses the left layout; any other parsed number, such as 0 or 2, uses the
        // right one.
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_english_readdialogu_left, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_english_readdialogu_right, parent, false);
        }

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The header is hidden first because recycled rows may still show the header from an
        // earlier position.
        holder.linTitle.setVisibility(View.GONE);
        if (list.get(position).getConversation() != null) {
            // Position 0 has no previous item and always gets a header; later rows get one only
            // when their conversation differs from the row above. For example, conversations 1, 1,
            // 2 give headers on rows 0 and 2.
            if (position == 0) {
                holder.linTitle.setVisibility(View.VISIBLE);
                holder.tvConversation.setText("Conversation " + list.get(position).getConversation());
            } else if (!list.get(position).getConversation().equals(list.get(position - 1).getConversation())) {
                holder.linTitle.setVisibility(View.VISIBLE);
                holder.tvConversation.setText("Conversation " + list.get(position).getConversation());
            } else {
                holder.linTitle.setVisibility(View.GONE);
            }
        } else {
            holder.linTitle.setVisibility(View.GONE);
        }

        //人物名
        holder.tvName.setText(list.get(position).getPlayer());
        //题目
        if (list.get(position).getXsContent() != null) {
            holder.tvContent.setText(Html.fromHtml(list.get(position).getXsContent()));
        } else {
            holder.tvContent.setText("");
        }

        // A new speaker draws a random free slot; once all eight are taken, any later speaker is
        // not added and gets no avatar.
        if (!dialogueHeadMap.containsKey(list.get(position).getPlayer()) && freeHeadIndices.size() > 0) {
            if (!StringUtils.isEmpty(list.get(position).getPlayer())) {
                // The draw picks a position in the pool and not an avatar number. For example,
                // with pool [0, 3, 5], a draw of 1 gives avatar 3.
                int randomInt = new Random().nextInt(freeHeadIndices.size());
                int headIndex = freeHeadIndices.get(randomInt);
                dialogueHeadMap.put(list.get(position).getPlayer(), headIndex);
                // remove(int) removes by position here, which takes away exactly the drawn slot
                // and not the entry whose value equals randomInt.
                freeHeadIndices.remove(randomInt);
            }
        }
        if (dialogueHeadMap.containsKey(list.get(position).getPlayer())) {
            holder.imgHead.setImageResource(dialogue_head[dialogueHeadMap.get(list.get(position).getPlayer())]);
        } else {
            // The image is cleared so a recycled row does not keep another speaker's avatar.
            holder.imgHead.setImageDrawable(null);
        }

        //录音
        if (list.get(position).getCurScore() != null) {
            holder.linBAll.setVisibility(View.VISIBLE);
            // Shows the recording length in seconds, followed by a double-quote mark.
            holder.tvRecording.setText(list.get(position).getMillis() / 1000 + "\"");
            holder.tvScoreNum.setText(list.get(position).getCurScore());
            int score = Integer.valueOf(list.get(position).getCurScore());
            if (score < 60) {
                holder.tvScoreNum.setTextColor(ContextCompat.getColor(context, R.color.cff2d2d));
            } else if (score >= 60) {
                holder.tvScoreNum.setTextColor(ContextCompat.getColor(context, R.color.c53C168));
            }
            // The listener passes the recording icon and not the tapped layout, so the receiver
            // can animate or change the icon. The position is the one at bind time.
            holder.linRecording.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickEvents != null) {
                        clickEvents.onClick(holder.imageRecording, position);
                    }
                }
            });
        } else {
            holder.linBAll.setVisibility(View.GONE);
        }

        // The recording frame is always hidden when a row is bound; any code that shows it works
        // on the view afterwards.
        holder.fram_recording.setVisibility(View.GONE);
        if (fraction) {
            holder.tvScoreNum.setVisibility(View.VISIBLE);
            holder.tvScoreTit.setVisibility(View.VISIBLE);
        } else {
            holder.tvScoreNum.setVisibility(View.GONE);
            holder.tvScoreTit.setVisibility(View.GONE);
        }

        // The content tap passes the TextView itself, so the one ClickEvents callback can tell it
        // apart from a recording tap by the view it gets.
        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickEvents != null) {
                    clickEvents.onClick(view, position);
                }
            }
        });

    }

    public boolean isFraction() {
        return fraction;
    }

    public void setFraction(boolean fraction) {
        this.fraction = fraction;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty instead of failing.
        return list == null ? 0 : list.size();
    }

    /**
     * Its fields are filled by the generated binding when ButterKnife.bind runs in the
     * constructor. Every field needs its id in both row layouts.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_conversation)
        TextView tvConversation;
        @BindView(R.id.lin_title)
        LinearLayout linTitle;
        @BindView(R.id.img_head)
        ImageView imgHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.circle_progress)
        RoundProgressBar circle_progress;
        @BindView(R.id.img_no_recording)
        ImageView img_no_recording;
        @BindView(R.id.fram_recording)
        FrameLayout fram_recording;
        @BindView(R.id.image_recording)
        ImageView imageRecording;
        @BindView(R.id.tv_recording)
        TextView tvRecording;
        @BindView(R.id.lin_recording)
        LinearLayout linRecording;
        @BindView(R.id.tv_score_tit)
        TextView tvScoreTit;
        @BindView(R.id.tv_score_num)
        TextView tvScoreNum;
        @BindView(R.id.lin_b_all)
        LinearLayout linBAll;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public ClickEvents getClickEvents() {
        return clickEvents;
    }

    public void setClickEvents(ClickEvents clickEvents) {
        this.clickEvents = clickEvents;
    }

    public interface ClickEvents {
        /**
         * 条目点击
         *
         * @param view     被点击的控件
         * @param position 条目位置
         */
        void onClick(View view, int position);
    }
}
