/*
 * Wraps a KnowledgeTree as an expandable list item. The constructor copies the id, name and alias
 * once and turns the leaf marker into a boolean, while getLevel reads the wrapped object on every
 * call. The generic argument makes sub-items MultiKnowledgeTree as well, so nodes can nest, and
 * every node reports item type 0.
 */
package cn.dorsavex.app.student.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultiKnowledgeTree extends AbstractExpandableItem<MultiKnowledgeTree> implements MultiItemEntity {
    private static final int DEFAULT_ITEM_TYPE = 0;
    private KnowledgeTree knowledgeTree;

    // 知识点/方程/其他元素的id
    private String knowledgeId;
    // 是否为叶子节点，0-否，1-是
    private boolean isLeaf;
    // 知识点/方程/其他元素的名称
    private String name;
    // 知识点别名，即同义词
    private String alias;

    /**
     * knowledgeTree must not be null, since it is dereferenced at once; only the exact string "1"
     * makes isLeaf true, so "0", null or "true" all give false.
     */
    public MultiKnowledgeTree(KnowledgeTree knowledgeTree) {
        this.knowledgeTree = knowledgeTree;
        knowledgeId = knowledgeTree.getKnowledgeId();
        isLeaf = "1".equals(knowledgeTree.getIsLeaf());
        name = knowledgeTree.getName();
        alias = knowledgeTree.getAlias();
    }

    public KnowledgeTree getKnowledgeTree() {
        return knowledgeTree;
    }

    public String getKnowledgeId() {
        return knowledgeId;
    }

    public String getName() {
        return name;
    }

    public String getAlias() {
        return alias;
    }

    public boolean isLeaf(){
        return isLeaf;
    }

    @Override
    public int getLevel() {
        return knowledgeTree.getLevel();
    }

    @Override
    public int getItemType() {
        return DEFAULT_ITEM_TYPE;
    }
}
