/*
 * Describes one line of an answer sheet: a line name, a score definition, a subject id and the
 * question entries on that line. After creation, only the line name and each entry's result can be
 * changed through setters. Entries can be written to a Parcel as well as serialized.
 */
package cn.dorsavex.app.student.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class AnswerSheetItemBean implements Serializable {
    private String lineName;
    private String scoreDef;
    private String subjectId;
    /**
     * The list stays null when the source gives none; there is no setter for it.
     */
    private List<QuestionNumberListBean> questionNumberList;

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getScoreDef() {
        return scoreDef;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public List<QuestionNumberListBean> getQuestionNumberList() {
        return questionNumberList;
    }

    /** Parcelable too: the answer-detail screens read it with getParcelableExtra. */
    public static class QuestionNumberListBean implements Serializable, Parcelable {
        private String questionId;
        private String numberName;
        private String groupOrder;
        private String selectable;
        private String userAnswer;
        private String result;

        /**
         * Leaves all six fields null; the Parcel constructor is the other way to build an entry.
         */
        public QuestionNumberListBean() {
        }

        /**
         * Reads the six strings in exactly the order writeToParcel writes them; adding or
         * reordering a field on one side only would shift every later value into the wrong field.
         */
        protected QuestionNumberListBean(Parcel in) {
            questionId = in.readString();
            numberName = in.readString();
            groupOrder = in.readString();
            selectable = in.readString();
            userAnswer = in.readString();
            result = in.readString();
        }

        /**
         * The write order here is the read order of the Parcel constructor, and the two must
         * change together.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(questionId);
            dest.writeString(numberName);
            dest.writeString(groupOrder);
            dest.writeString(selectable);
            dest.writeString(userAnswer);
            dest.writeString(result);
        }

        @Override
        public int describeContents() {
            // 0, because an entry holds only strings and no file descriptors.
            return 0;
        }

        /**
         * Parcelable needs this public static CREATOR to rebuild entries; newArray returns an
         * array of nulls of the given size.
         */
        public static final Creator<QuestionNumberListBean> CREATOR = new Creator<QuestionNumberListBean>() {
            @Override
            public QuestionNumberListBean createFromParcel(Parcel in) {
                return new QuestionNumberListBean(in);
            }

            @Override
            public QuestionNumberListBean[] newArray(int size) {
                return new QuestionNumberListBean[size];
            }
        };

        public String getQuestionId() {
            return questionId;
        }

        public String getNumberName() {
            return numberName;
        }

        public String getGroupOrder() {
            return groupOrder;
        }

        public String getSelectable() {
            return selectable;
        }

        public String getUserAnswer() {
            return userAnswer;
        }

        public String getResult() {
            return result;
        }

        /**
         * The only mutator on an entry, so result is the one field that can differ from what was
         * parsed or parcelled.
         */
        public void setResult(String result) {
            this.result = result;
        }
    }
}
