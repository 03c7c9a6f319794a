/*
 * Turns a flat list of KnowledgeTree roots into MultiKnowledgeTree wrappers and attaches
 * descendants through addSubItem by recursion. Roots and nested items follow different rules, as
 * traced on the two methods.
 */
package cn.dorsavex.app.student.app;

import cn.dorsavex.app.student.bean.KnowledgeTree;
import cn.dorsavex.app.student.bean.MultiKnowledgeTree;

import java.util.ArrayList;
import java.util.List;

public class MultiKnowledgeTreeUtil {

    /**
     * Every root is wrapped and added, and its children are expanded whenever the list exists. A
     * null dataList throws NullPointerException.
     */
    public static List<MultiKnowledgeTree> generateData(List<KnowledgeTree> dataList) {
        List<MultiKnowledgeTree> multiKnowledgeTreeList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            KnowledgeTree data = dataList.get(i);
            MultiKnowledgeTree multiKnowledgeTree = new MultiKnowledgeTree(data);
            List<KnowledgeTree> list = data.getChildrens();
            if (list != null) {
                generateData(multiKnowledgeTree, list);
            }
            multiKnowledgeTreeList.add(multiKnowledgeTree);
        }
        return multiKnowledgeTreeList;
    }

    /**
     * A nested item with null children is skipped entirely. An item with children but isLeaf other
     * than "0" is added with no subitems. For example, a child with isLeaf "1" and children [x]
     * appears as a node without x.
     */
    private static void generateData(MultiKnowledgeTree parent, List<KnowledgeTree> list) {
        for (KnowledgeTree item : list) {
            if (item.getChildrens() != null) {
                MultiKnowledgeTree multiKnowledgeTree = new MultiKnowledgeTree(item);
                //isLeaf 为 "0" 表示非叶子节点，继续展开子节点
                boolean isNotLeaf = "0".equals(item.getIsLeaf());
                if (isNotLeaf) {
                    generateData(multiKnowledgeTree, item.getChildrens());
                }
                parent.addSubItem(multiKnowledgeTree);
            }
        }
    }
}
