// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (not served): an item whose children the
// adapter can show below it.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /** Depth in the tree; lower levels are parents of higher ones. */
    int getLevel();
}
