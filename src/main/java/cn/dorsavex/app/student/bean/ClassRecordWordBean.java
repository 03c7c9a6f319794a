/*
 * Describes one word: its text, phonogram and audio as strings, a list of entries pairing a part
 * with a meaning, and a list of example sentences with translations.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;
import java.util.List;

public class ClassRecordWordBean implements Serializable {
    private String word;
    private String phonogram;
    private String audio;
    private List<MeaningListBean> meaningList;
    /**
     * Uses the top-level Example type rather than a nested class; Example is Serializable, like
     * the other element types here.
     */
    private List<Example> exampleList;

    public String getWord() {
        return word;
    }

    public String getPhonogram() {
        return phonogram;
    }

    public String getAudio() {
        return audio;
    }

    public List<MeaningListBean> getMeaningList() {
        return meaningList;
    }

    public List<Example> getExampleList() {
        return exampleList;
    }

    /**
     * One part and meaning pair; both strings stay null when unset.
     */
    public static class MeaningListBean implements Serializable {
        private String part;
        private String meaning;

        public String getPart() {
            return part;
        }

        public String getMeaning() {
            return meaning;
        }
    }
}
