/*
 * Binds WordDetail items to an expandable list for pronunciation practice. Each group row shows
 * the word and its score, and each group has exactly one child row with phonetics, meanings and
 * buttons to play the standard sound, record, and replay the recording. Whether a non-empty score
 * string is present decides both the score colour in the group row and the button states in the
 * child row. Every button carries its group position as a tag, and onClick dispatches by view id
 * to the matching Callback method. setList replaces the list without calling notifyDataSetChanged.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.WordDetail;

import java.util.ArrayList;
import java.util.List;

public class EnWordRecordExpdListAdapter extends BaseExpandableListAdapter implements View
        .OnClickListener {

    public interface Callback {
        void playStandard(View view, int p);

        void playMySound(View view, int p);

        void recordMine(View view, int p);
    }

    VideoItemGridAdapter groupAdapter;
    List<WordDetail> assignGroupBeanList = new ArrayList<>();
    Context context;
    private Callback mCallback;


    public EnWordRecordExpdListAdapter(Context context, List<WordDetail> assignGroupBeanList) {
        this.context = context;
        this.assignGroupBeanList = assignGroupBeanList;
    }

    public EnWordRecordExpdListAdapter(Context context, List<WordDetail> assignGroupBeanList,
                                       Callback callback) {
        this.context = context;
        this.assignGroupBeanList = assignGroupBeanList;
        this.mCallback = callback;
    }

    public void setList(List<WordDetail> assignGroupBeanList) {
        this.assignGroupBeanList = assignGroupBeanList;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getGroupCount() {
        return assignGroupBeanList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each word always has a single child row holding all its details, whatever its data.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return assignGroupBeanList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The child object is the word's whole meaning list, not one entry of it.
        return assignGroupBeanList.get(groupPosition).getMeaningList();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    // 拼接父亲身上的意思文字
    private String getParentText(WordDetail item, boolean isWord) {
        // 意思拼接解析
        String meanString = "";
        // With isWord true the result is just the word. Otherwise every meaning's part and text
        // are joined with no separator, so parts "n." and "v." with meanings "a" and "b" give
        // "n.av.b". A null or empty meaning list yields "".
        if (isWord) {
            meanString = item.getWord();
        } else {
            List<WordDetail.MeaningListBean> meaningList = item.getMeaningList();
            if (meaningList != null && !meaningList.isEmpty()) {
                for (WordDetail.MeaningListBean bean : meaningList) {
                    meanString += bean.getPart() + bean.getMeaning();
                }
            }
        }
        return meanString;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View
            convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.item_exp_en_record_parent, null);
        }
        // As in the child rows, tags keyed by layout ids hold the group position, and -1 as the
        // child index marks a group row.
        convertView.setTag(R.layout.item_exp_en_record_parent, groupPosition);
        convertView.setTag(R.layout.item_exp_en_record_child, -1);
        TextView ex_parent_title = (TextView) convertView
                .findViewById(R.id.ex_parent_title);
        TextView ex_parent_score = (TextView) convertView
                .findViewById(R.id.ex_parent_title_score);
        WordDetail item = assignGroupBeanList.get(groupPosition);
        ex_parent_title.setText(Html.fromHtml(getParentText(item, true)));
        // 判断是否测试完毕
        if (item.score != null && !item.score.isEmpty()) {
            try {
                int score = Integer.valueOf(item.score);
                if (score > 85)
                    ex_parent_score.setTextColor(ContextCompat.getColor(context,R.color.c65b113));
                else if (score > 60)
                    ex_parent_score.setTextColor(ContextCompat.getColor(context,R.color.cf9a24a));
                else ex_parent_score.setTextColor(ContextCompat.getColor(context,R.color.cca0d0d));
            } catch (Exception e) {
            }
            ex_parent_score.setText(item.score);
        } else {
            ex_parent_score.setText("");
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean
            isLastChild, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.item_exp_en_record_child, null);
        }
        convertView.setTag(R.layout.item_exp_en_record_parent, groupPosition);
        convertView.setTag(R.layout.item_exp_en_record_child, childPosition);

        WordDetail item = assignGroupBeanList.get(groupPosition);
        TextView ex_child_phonogram = convertView.findViewById(R.id.ex_child_phonogram);
        TextView ex_child_mean = convertView.findViewById(R.id.ex_child_mean);
        ImageView re_standard_sound = (ImageView) convertView.findViewById(R.id.re_standard_sound);
        ImageView re_record = (ImageView) convertView.findViewById(R.id.re_record);
        ImageView re_listen = (ImageView) convertView.findViewById(R.id.re_listen);
        // 判断是否是有效声音并设置状态
        if (item.getAudio() != null && item.getAudio().startsWith("http")) {
            re_standard_sound.setVisibility(View.VISIBLE);
            re_standard_sound.setOnClickListener(this);
        } else {
            re_standard_sound.setVisibility(View.GONE);
        }
        // 设置音标
        if (item.getPhonogram() != null && !item.getPhonogram().isEmpty()) {
            ex_child_phonogram.setText("/" + item.getPhonogram() + "/");
            ex_child_phonogram.setVisibility(View.VISIBLE);
        } else {
            ex_child_phonogram.setVisibility(View.GONE);
        }
        ex_child_mean.setText(Html.fromHtml(getParentText(item, false)));
        // 判断是否测试完毕设置UI状态
        if (item.score != null && !item.score.isEmpty()) {
            re_record.setImageResource(R.mipmap.s_en_record_again);
            re_listen.setVisibility(View.VISIBLE);
        } else {
            re_record.setImageResource(R.mipmap.s_en_record);
            re_listen.setVisibility(View.INVISIBLE);
        }
        // Each button's tag is the group position read back in onClick. Tags and listeners are set
        // on every bind because rows are recycled across groups.
        re_standard_sound.setTag(groupPosition);
        re_standard_sound.setOnClickListener(this);
        re_record.setTag(groupPosition);
        re_record.setOnClickListener(this);
        re_listen.setTag(groupPosition);
        re_listen.setOnClickListener(this);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onClick(View v) {
        // With no callback, as after the two-argument constructor, taps are ignored.
        if (mCallback == null) {
            return;
        }
        // The view id picks the action and the tag supplies the group position. Clicks from any
        // other id do nothing.
        switch (v.getId()) {
            case R.id.re_listen:
                mCallback.playMySound(v, (Integer) v.getTag());
                break;
            case R.id.re_record:
                mCallback.recordMine(v, (Integer) v.getTag());
                break;
            case R.id.re_standard_sound:
                mCallback.playStandard(v, (Integer) v.getTag());
                break;
        }
    }
}
