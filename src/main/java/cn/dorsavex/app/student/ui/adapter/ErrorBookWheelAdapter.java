package cn.dorsavex.app.student.ui.adapter;

import android.content.Context;

import cn.dorsavex.app.student.bean.KnowledgeTree;
import cn.dorsavex.app.student.ui.view.wheel.AbstractWheelTextAdapter;

import java.util.List;

/**
 * Wheel items for knowledge-tree levels (chapter and section wheels of the error-book chooser): one name per item.
 */
public class ErrorBookWheelAdapter extends AbstractWheelTextAdapter {
    private final List<KnowledgeTree> list;

    public ErrorBookWheelAdapter(Context context, List<KnowledgeTree> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getItemsCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        return list.get(index).getName();
    }
}
