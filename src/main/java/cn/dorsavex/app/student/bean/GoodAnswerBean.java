/*
 * Holds one list of AnswerImageBean entries, which its getter returns as stored.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;
import java.util.List;

public class GoodAnswerBean implements Serializable {
    private List<AnswerImageBean> pieceImgList;

    public List<AnswerImageBean> getPieceImgList() {
        return pieceImgList;
    }
}
