/*
 * Shows a knowledge tree as a flat expandable list in which each row is indented by its level, and
 * lets the user drill down to a leaf and select it. Clicking a branch either collapses it, or
 * expands it down its first-child chain to a leaf and then collapses the other branches at every
 * level above. Clicking a leaf stores it in selectId, reports it to the ItemClickListener and
 * redraws the list. expand(Context, String) does the same from outside: it expands everything,
 * resolves the requested id to a leaf, collapses the other branches level by level and scrolls to
 * the target. selectId, maxLevel and leafPos hold state between these calls, and only
 * expand(Context, String) computes maxLevel.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.KnowledgeTree;
import cn.dorsavex.app.student.bean.MultiKnowledgeTree;
import cn.dorsavex.whdxbase.utils.DisplayUtil;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description:知识树适配器
 */
public class MultiTreeAdapter extends BaseMultiItemQuickAdapter<MultiKnowledgeTree, BaseViewHolder> {

    /**
     * May be null; leaf clicks are then highlighted but not reported.
     */
    private ItemClickListener listener;
    /**
     * Empty means no row is highlighted; replaceData resets it to empty.
     */
    private String selectId = ""; // 选中知识点的ID

    /**
     * Passes null as the initial data and registers item_list_tree as the layout for item type 0.
     */
    public MultiTreeAdapter(@Nullable ItemClickListener listener) {
        super(null);
        this.listener = listener;
        addItemType(0, R.layout.item_list_tree);
    }

    /**
     * Deepest level in mData, set only by resetKnowledgeId. It stays 0 until expand(Context,
     * String) has run, so a branch click before that hands collapseOthers a level of -1.
     */
    private int maxLevel;
    /**
     * Keys of the map built by getDataInfo; every value in that map is stored as a String.
     */
    private static final String FIRST_KNOWLEDGE_ID = "FIRST_KNOWLEDGE_ID";
    private static final String MAX_LEVEL = "MAX_LEVEL";
    private static final String POSITION = "POSITION";
    private static final String IS_LEAF = "IS_LEAF";

    @Override
    protected void convert(BaseViewHolder helper, final MultiKnowledgeTree item) {
        // A literal "null" alias is treated like a missing one, so only a real alias is appended
        // after a space.
        final String name;
        if (item.getAlias() != null && !"null".equals(item.getAlias())) {
            name = item.getName() + " " + item.getAlias();
        } else {
            name = item.getName();
        }

        // Compared with the id stored by leafClick or resetKnowledgeId; each notifyDataSetChanged
        // rechecks every row against it.
        boolean isSelect;
        if (selectId.equals(item.getKnowledgeId())) {
            isSelect = true;
        } else {
            isSelect = false;
        }
        helper.setText(R.id.tv_name, name)
                .setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, isSelect ? R.color.colorMain : R.color.c666666));
        // 箭头图片
        if (item.isLeaf()) {
            // setGone shows the marker only while this leaf is selected and removes it from layout
            // otherwise; branch rows always show an up or down arrow that matches their expanded
            // state.
            helper.setImageResource(R.id.iv_icon, R.drawable.preview_center_selected)
                    .setGone(R.id.iv_icon, isSelect);
        } else {
            helper.setImageResource(R.id.iv_icon, item.isExpanded() ? R.mipmap.arrow_up_grey_23_14 : R.mipmap.arrow_down_grey_23_14)
                    .setGone(R.id.iv_icon, true);
        }
        // 加粗
        TextView mTvName = helper.getView(R.id.tv_name);
        // Level 1 rows are bold. Left padding grows by 13 dp per level, so a level-3 row gets 39
        // dp, which draws the nesting.
        mTvName.setTypeface(Typeface.defaultFromStyle(item.getLevel() == 1 ? Typeface.BOLD : Typeface.NORMAL));
        // 设置间距
        mTvName.setPadding(DisplayUtil.dp2px(mContext, item.getLevel() * 13), mTvName.getPaddingTop(),
                mTvName.getPaddingRight(), mTvName.getPaddingBottom());

        // 监听
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than in convert, because expanding or
                // collapsing shifts the rows after the listener was set.
                int position = helper.getAdapterPosition();
                if (item.isLeaf()) {
                    leafClick(item, position);
                } else {
                    if (item.isExpanded()) {
                        collapseClick(position);
                    } else {
                        expandClick(position);
                    }
                }
            }
        });
    }

    /**
     * 点击子节点（叶子结点）
     */
    private void leafClick(MultiKnowledgeTree item, int position) {

        // The id comes from the wrapped KnowledgeTree, the same object that is passed to the
        // listener.
        this.selectId = item.getKnowledgeTree().getKnowledgeId();
        if (listener != null) {
            listener.onLeafClick(item.getKnowledgeTree(), getName(item, position));
        }
        // Redraws every row so the previous selection loses its color and marker.
        notifyDataSetChanged();
    }

    /**
     * Builds the label passed to onLeafClick. When the parent lookup gives a negative index or the
     * item's own position, the label is the item's name alone; otherwise it is the parent row's
     * name, a space and the item's name.
     */
    private String getName(MultiKnowledgeTree item, int position) {
        String name = "";
        int pPosition = getParentPosition(item);
        if (pPosition < 0 || pPosition == position) {
            name = item.getName();
        } else {
            name = mData.get(pPosition).getName() + " " + item.getName();
        }
        return name;
    }

    private void collapseClick(int position) {
        collapseToLeaf(position);
        notifyDataSetChanged();
    }

    /**
     * Shared by expandClick and the recursive expandToLeaf. It starts at the clicked row, is
     * bumped once per expanded level, and ends on the row below the last branch expanded.
     */
    private int leafPos = 0;

    /**
     * Expands from the clicked row down to a leaf, then leaves only that leaf's chain open at each
     * level from maxLevel - 1 up to 1.
     */
    private void expandClick(int position) {
        // expandToLeaf counts upward from this starting value, not from its parameter.
        leafPos = position;
        // 展开根节点
        leafPos = expandToLeaf(position);
        // 折叠除根节点下第一个子节点外的其他节点
        collapseOthers(mData.get(leafPos).getKnowledgeId(), maxLevel - 1);
        notifyDataSetChanged();
    }

    /**
     * Expands the row with no animation and no notification, steps to the next row and recurses
     * while that row is a branch. Example: clicking row 3, whose next row 4 is a branch followed
     * by a leaf at 5, moves leafPos 3 → 4 → 5 and returns 5.
     */
    private int expandToLeaf(int position) {
        expand(position, false, false);
        position++;
        leafPos++;
        if (position < mData.size()) {
            if (!mData.get(position).isLeaf()) {
                expandToLeaf(position);
            }
        }
        return leafPos;
    }

    /**
     * Returns the index of the first leaf strictly after position, or -1 when none follows.
     */
    private int getLeafPosition(int position) {
        position++;
        while (true) {
            if (position < mData.size()) {
                if (mData.get(position).isLeaf()) {
                    return position;
                } else {
                    position++;
                    continue;
                }
            }
            return -1;
        }
    }

    @Override
    public void replaceData(@NonNull Collection<? extends MultiKnowledgeTree> data) {
        // Clears the old selection so that no id from the previous tree stays highlighted in the
        // new data.
        selectId = "";
        super.replaceData(data);

    }

    /**
     * 自动选中知识树
     *
     * @param knowledgeId
     */
    public void expand(@NonNull Context context, String knowledgeId) {
        // Everything is expanded first so that every node has a row and getDataInfo can find the
        // requested id at any depth.
        expandAll();
        knowledgeId = resetKnowledgeId(knowledgeId);
        // collapseOthers recomputes positions on each level because every collapse shifts the rows
        // below it.
        collapseOthers(knowledgeId, maxLevel - 1);
        notifyDataSetChanged();
        // Scrolling runs after the notification, so the target index refers to the collapsed list.
        scrollToPositionByKnowledgeId(context, knowledgeId);
    }

    private void scrollToPositionByKnowledgeId(@NonNull Context context, String knowledgeId) {
        // Does nothing when the adapter is not attached to a RecyclerView.
        if (getRecyclerView() != null) {
            final int position = getPosition(knowledgeId);
            RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(context){
                @Override
                protected int getVerticalSnapPreference() {
                    // Targets in the lower half snap to the top and the others snap to the bottom.
                    // With 20 rows, position 12 exceeds 20 / 2 = 10 and snaps to start, while
                    // position 10 snaps to end.
                    return position>mData.size()/2?SNAP_TO_START:SNAP_TO_END;
                }
            };
            smoothScroller.setTargetPosition(position);
            getRecyclerView().getLayoutManager().startSmoothScroll(smoothScroller);
        }
    }

    /**
     * Returns the index of the first row with this id, or 0 when no row matches.
     */
    private int getPosition(String knowledgeId) {
        int position = 0;
        for (int j = 0; j < mData.size(); j++) {
            MultiKnowledgeTree item = mData.get(j);
            if (knowledgeId.equals(item.getKnowledgeId())) {
                position = j;
                break;
            }
        }
        return position;
    }

    /**
     * Chooses the id to open and updates maxLevel and selectId. An unknown id falls back to the
     * first leaf in the list and selects it. A leaf id is selected as it is. A branch id is
     * replaced by the first leaf after it, and selectId is left unchanged.
     */
    private String resetKnowledgeId(String knowledgeId) {
        Map<String, String> map = getDataInfo(knowledgeId);
        maxLevel = Integer.parseInt(map.get(MAX_LEVEL));
        String pos = map.get(POSITION);
        if ("-1".equals(pos)) {
            // 重置选中知识点
            knowledgeId = map.get(FIRST_KNOWLEDGE_ID);
            selectId = knowledgeId;
        } else {
            if ("1".equals(map.get(IS_LEAF))) {
                selectId = knowledgeId;
            } else {
                knowledgeId = mData.get(getLeafPosition(Integer.parseInt(pos))).getKnowledgeId();
            }
        }
        return knowledgeId;
    }

    /**
     * Makes one pass over mData. It records the largest level (-1 for an empty list), the index
     * and leaf flag of the last row matching the id (-1 and "0" when none does), and the id of the
     * first leaf.
     */
    private Map<String, String> getDataInfo(String knowledgeId) {
        Map<String, String> map = new HashMap<>();
        int maxLevel = -1;
        int position = -1;
        String firstKnowledgeId = "";
        String isLeaf = "0";
        for (int i = 0; i < mData.size(); i++) {
            MultiKnowledgeTree item = mData.get(i);
            if (item.getLevel() > maxLevel) {
                maxLevel = item.getLevel();
            }
            if (knowledgeId.equals(item.getKnowledgeId())) {
                position = i;
                isLeaf = item.isLeaf() ? "1" : "0";
            }
            if (firstKnowledgeId.isEmpty() && item.isLeaf()) {
                firstKnowledgeId = item.getKnowledgeId();
            }
        }
        map.put(MAX_LEVEL, String.valueOf(maxLevel));
        map.put(POSITION, String.valueOf(position));
        map.put(FIRST_KNOWLEDGE_ID, firstKnowledgeId);
        map.put(IS_LEAF, isLeaf);
        return map;
    }

    /**
     * Collapses every branch at the given level except the target's ancestor at that level, then
     * repeats one level up until level 1. Row indices are collected again on each pass because the
     * previous collapses removed rows.
     */
    private void collapseOthers(String knowledgeId, int level) {
        List<Integer> levelList = new ArrayList<>();
        int position = getPosition(knowledgeId, level, levelList);
        collapse(levelList, position);
        if (level - 1 > 0) {
            collapseOthers(knowledgeId, level - 1);
        }
    }

    /**
     * It finds the first leaf at or after position; with none, leafPosition becomes 0. Collapsing
     * from the bottom up keeps the smaller indices still to be handled valid.
     */
    private void collapseToLeaf(int position) {
        int leafPosition = position;
        while (true) {
            if (leafPosition < mData.size()) {
                if (mData.get(leafPosition).isLeaf()) {
                    break;
                }
                leafPosition++;
            } else {
                leafPosition = 0;
                break;
            }
        }
        // When leafPosition fell back to 0 and position is above 0, this loop does not run and
        // nothing is collapsed.
        for (int end = leafPosition; end >= position; end--) {
            collapse(end, false, false);
        }
    }

    /**
     * Fills list with the index of every row at level. Returns the ancestor at that level of the
     * last row matching knowledgeId, or 0 when none matches.
     */
    private int getPosition(String knowledgeId, int level, List<Integer> list) {
        int pos = 0;
        for (int i = 0; i < mData.size(); i++) {
            MultiKnowledgeTree item = mData.get(i);
            if (item.getLevel() == level) {
                list.add(i);
            }
            if (knowledgeId.equals(item.getKnowledgeId())) {
                pos = getParentPosition(i, level);
            }
        }
        return pos;
    }

    private void collapse(@NonNull List<Integer> list, int position) {
        // Walks from the last index to the first, so collapsing a row, which removes the rows
        // below it, leaves the indices still to be visited valid.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i) != position) {
                collapse(list.get(i), false, false);
            }
        }
    }

    /**
     * A level-1 leaf is its own ancestor. Otherwise walks upward from position, the row itself
     * included, to the nearest branch at level. Example: with rows 0 (level 1), 1 (level 2) and 2
     * (a level-3 leaf), level 2 gives 1 and level 1 gives 0. Returns -1 when none is found.
     */
    private int getParentPosition(int position, int level) {
        if (mData.get(position).getLevel() == 1 && mData.get(position).isLeaf()) {
            return position;
        }
        while (position >= 0) {
            MultiKnowledgeTree item = mData.get(position);
            if (!item.isLeaf() && item.getLevel() == level) {
                return position;
            }
            position--;
        }
        return -1;
    }

    /**
     * Receives the chosen leaf and the label built by getName.
     */
    public interface ItemClickListener {
        void onLeafClick(KnowledgeTree item, String parentNames);
    }
}
