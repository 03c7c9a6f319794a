/*
 * Binds a list of WordDetail items to an expandable list. Each group row shows a word with its
 * phonetics, its coloured meanings and a sound button. Each child row shows one example sentence,
 * with the word highlighted in red, and its translation. Views are recycled through convertView
 * and refilled from assignGroupBeanList on every bind. Tapping an enabled sound button passes the
 * view and its group position to the Callback. setList replaces the list without calling
 * notifyDataSetChanged.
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

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.WordDetail;
import cn.dorsavex.whdxbase.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EnWordReadExpdListAdapter extends BaseExpandableListAdapter implements View.OnClickListener {

    /**
     * Holds the bottom divider of whichever group row was bound last, because each getGroupView
     * call overwrites it.
     */
    private TextView mTvBottomLine;

    public interface Callback {
        void clickSound(View view, int p);
    }

    /**
     * Group positions index straight into this list, which the constructors and setList store by
     * reference rather than copy.
     */
    List<WordDetail> assignGroupBeanList = new ArrayList<>();
    Context context;
    private WordDetail.ExampleListBean mExample;
    private Callback mCallback;

    public EnWordReadExpdListAdapter(Context context, List<WordDetail> assignGroupBeanList) {
        this.context = context;
        this.assignGroupBeanList = assignGroupBeanList;
    }

    public EnWordReadExpdListAdapter(Context context, List<WordDetail> assignGroupBeanList, Callback callback) {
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
        // A word whose example list is null gets no children instead of failing.
        return assignGroupBeanList.get(groupPosition).getExampleList() != null ? assignGroupBeanList.get(groupPosition).getExampleList().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return assignGroupBeanList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Only reached for positions below getChildrenCount, so the example list is non-null here.
        return assignGroupBeanList.get(groupPosition).getExampleList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View
            convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.item_exp_en_read_parent, null);
        }
        // Both tag slots are keyed by layout ids. A group row stores -1 as its child index, so
        // code reading the tags can tell it from a child row, which stores its real index.
        convertView.setTag(R.layout.item_exp_en_read_parent, groupPosition);
        convertView.setTag(R.layout.item_exp_en_read_child, -1);
        TextView ex_parent_title = (TextView) convertView
                .findViewById(R.id.ex_parent_title);//单词
        TextView ex_parent_phonogram = (TextView) convertView
                .findViewById(R.id.ex_parent_phonogram);//音标
        TextView ex_parent_mean = (TextView) convertView
                .findViewById(R.id.ex_parent_mean);//意思
        ImageView ex_parent_sound = (ImageView) convertView
                .findViewById(R.id.ex_parent_sound);//声音
        TextView topLine = (TextView) convertView
                .findViewById(R.id.top_line);//顶部分割线
        mTvBottomLine = (TextView) convertView
                .findViewById(R.id.tv_line);//底部分割线
        // The bottom divider shows only while the group is expanded. The top divider is hidden for
        // group 0, so the list does not open with a line.
        if (isExpanded) {
            mTvBottomLine.setVisibility(View.VISIBLE);
        } else {
            mTvBottomLine.setVisibility(View.GONE);
        }
        topLine.setVisibility(groupPosition == 0 ? View.GONE : View.VISIBLE);
        WordDetail item = assignGroupBeanList.get(groupPosition);
        // The empty-string prefix turns a null word into the text "null" instead of throwing.
        ex_parent_title.setText("" + item.getWord());
        // Empty phonetics give no text. Otherwise "ei" becomes " [ei]", passed through
        // Html.fromHtml so any entities in it render.
        ex_parent_phonogram.setText(Html.fromHtml(StringUtils.isEmpty(item.getPhonogram()) ? "" :
                (" [" + item.getPhonogram() + "]")));
        // 意思拼接解析
        String meanString = "";
        List<WordDetail.MeaningListBean> meaningList = item.getMeaningList();
        if (meaningList != null && !meaningList.isEmpty()) {
            for (WordDetail.MeaningListBean bean : meaningList) {
                // Each meaning renders as a small grey part-of-speech label, then the meaning in
                // dark text. The &nbsp; entities keep the gaps after Html.fromHtml, which would
                // collapse plain spaces.
                meanString += "<font color='#999999'><small>" + bean.getPart() + "</small></font>" +
                        "&nbsp;&nbsp;<font color='#333333'>" + bean.getMeaning() + "</font>&nbsp;&nbsp;&nbsp;";
            }
        }
        // With a null or empty meaning list, meanString stays "" and the view is cleared rather
        // than keeping a recycled row's text.
        ex_parent_mean.setText(Html.fromHtml(meanString));
        // 判断是否是有效声音并设置状态
        if (item.getAudio() != null && item.getAudio().startsWith("http")) {
            ex_parent_sound.setVisibility(View.VISIBLE);
            ex_parent_sound.setEnabled(true);
            ex_parent_sound.setTag(groupPosition);
            ex_parent_sound.setOnClickListener(this);
            ex_parent_sound.setImageResource(R.mipmap.s_en_word_select);
        } else {
            ex_parent_sound.setImageResource(R.mipmap.s_en_word_nomal);
            ex_parent_sound.setEnabled(false);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean
            isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.item_exp_en_read_child, null);
        }
        convertView.setTag(R.layout.item_exp_en_read_parent, groupPosition);
        convertView.setTag(R.layout.item_exp_en_read_child, childPosition);
        TextView ex_child_title = (TextView) convertView
                .findViewById(R.id.ex_child_title);//例子内容
        TextView ex_child_title_zh = (TextView) convertView
                .findViewById(R.id.ex_child_title_zh);//例子翻译
        // mExample keeps the last bound example, and isChildSelectable reads it, so children
        // become selectable only once some child row has been bound.
        mExample = assignGroupBeanList.get(groupPosition).getExampleList().get(childPosition);
        // 把例子中出现的正在学习的英文标红
        String word = assignGroupBeanList.get(groupPosition).getWord();
        String example = mExample.getExample();
        if (!StringUtils.isEmpty(example)) {
            // Pattern.quote keeps regex characters in the word literal, and \b stops matches
            // inside longer words. The word must be followed by a character that is not an
            // apostrophe, or end the sentence, so it is not highlighted before ' as in "word's".
            // That character is captured as $2 and put back unchanged. Case is ignored and $1
            // keeps the sentence's own casing: "go" in "Go home." gives "<font
            // color='#ff0000'><b>Go</b></font> home.".
            Pattern r = Pattern.compile("\\b(" + Pattern.quote(String.valueOf(word)) + ")\\b([^']|$)", Pattern.CASE_INSENSITIVE);
            StringBuffer sb = new StringBuffer();
            Matcher m = r.matcher(example);
            // appendReplacement copies the text before each match plus the highlighted word.
            // appendTail then adds whatever follows the last match; without it the end of the
            // sentence would be dropped.
            while (m.find()) {
                m.appendReplacement(sb,
                        "<font color='#ff0000'><b>$1</b></font>$2");
            }
            m.appendTail(sb);
            // The sentence itself also goes through Html.fromHtml, so any markup already in the
            // example text is interpreted together with the added font tags.
            ex_child_title.setText(Html.fromHtml(sb.toString()));
        } else {
            ex_child_title.setText("");
        }
        // A missing translation clears the view, so a recycled row never shows the previous
        // example's translation.
        ex_child_title_zh.setText(Html.fromHtml(StringUtils.isEmpty(mExample.getTrans()) ? "" :
                (mExample.getTrans())));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return mExample != null;
    }

    @Override
    public void onClick(View v) {
        // The tag is the group position set in getGroupView, so the callback learns which word's
        // sound was tapped.
        mCallback.clickSound(v, (Integer) v.getTag());
    }
}
