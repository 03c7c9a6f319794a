/*
 * Holds one vocabulary word with its text, phonogram, meaning and example lists, recorded answer,
 * audio locations and scoring strings, and is Parcelable so it can be passed between Android
 * components. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order, because a parcel is read back by position. The two nested classes follow the same rule
 * for their own two strings. Only score, audioIsPlay, id, word, phonogram, legend, audio,
 * userAnswer and the two lists travel through a parcel; every other field comes back at its
 * default after a round trip.
 */
package cn.dorsavex.app.student.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WordDetail implements Parcelable {
    /**
     * id : f972eb2aeb254e29bd69d72d5d0fc6b7
     * word : respond
     * phonogram : [rɪsɒnd]
     * legend : [{"part":"vi","meaning":"回答; 响应;"},{"part":"vt","meaning":"答复;"}]
     * exampleList : [{"example":"The public responded to your request for blood .","trans":"公众已经对你献血的请求给出了回应。"},{"example":"The students were supposed to respond to the question .","trans":"学生们应该对这个问题做出解答。"}]
     */
    public String score="";
    /**
     * Public fields like score above. audioIsPlay has no accessor and is reached only directly.
     * score starts non-null, so getScore returns a string even before any set.
     */
    public boolean audioIsPlay=false;
    private String id;
    private String word;
    private String phonogram;
    private String legend;
    private String userAnswer;
    private String audio;

    /**
     * audioUrl, symbol, currentScore, curScore and isSelect are not written to the parcel, so a
     * WordDetail rebuilt from a parcel has them as null or false.
     */
    private String audioUrl;
    private String symbol;
    private String currentScore;
    private String curScore;
    private boolean isSelect;

    /**
     * Both lists are written with writeTypedList and rebuilt with createTypedArrayList using the
     * nested classes' CREATOR fields, so the elements come back as MeaningListBean and
     * ExampleListBean.
     */
    private List<MeaningListBean> meaningList;
    private List<ExampleListBean> exampleList;

    /**
     * isBeforeSaveRecord and localAudioUrl live only in memory. Neither is parcelled, so both
     * reset to false and null after crossing a parcel.
     */
    public boolean isBeforeSaveRecord() {
        return isBeforeSaveRecord;
    }

    public void setBeforeSaveRecord(boolean beforeSaveRecord) {
        isBeforeSaveRecord = beforeSaveRecord;
    }

    //是否为保存音频前无记录音频
    private boolean isBeforeSaveRecord=false;

    public String getLocalAudioUrl() {
        return localAudioUrl;
    }

    public void setLocalAudioUrl(String localAudioUrl) {
        this.localAudioUrl = localAudioUrl;
    }

    private String localAudioUrl;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCurScore() {
        return curScore;
    }

    public void setCurScore(String curScore) {
        this.curScore = curScore;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getCurrentScore() {
        return currentScore;
    }

    public void setCurrentScore(String currentScore) {
        this.currentScore = currentScore;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getPhonogram() {
        return phonogram;
    }

    public void setPhonogram(String phonogram) {
        this.phonogram = phonogram;
    }

    public String getLegend() {
        return legend;
    }

    public void setLegend(String legend) {
        this.legend = legend;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public List<MeaningListBean> getMeaningList() {
        return meaningList;
    }

    public void setMeaningList(List<MeaningListBean> meaningList) {
        this.meaningList = meaningList;
    }

    public List<ExampleListBean> getExampleList() {
        return exampleList;
    }

    public void setExampleList(List<ExampleListBean> exampleList) {
        this.exampleList = exampleList;
    }

    public static class MeaningListBean implements Parcelable {
        /**
         * part : vi
         * meaning : 回答; 响应;
         */

        private String part;
        private String meaning;

        public String getPart() {
            return part;
        }

        public void setPart(String part) {
            this.part = part;
        }

        public String getMeaning() {
            return meaning;
        }

        public void setMeaning(String meaning) {
            this.meaning = meaning;
        }

        /**
         * Returns 0 because the parcel holds only strings and no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes part, then meaning; the Parcel constructor below reads them back in this same
            // order.
            dest.writeString(this.part);
            dest.writeString(this.meaning);
        }

        /**
         * No-argument constructor for building instances outside parceling; both fields stay null
         * until set.
         */
        public MeaningListBean() {
        }

        protected MeaningListBean(Parcel in) {
            this.part = in.readString();
            this.meaning = in.readString();
        }

        /**
         * Android rebuilds this class from a parcel through the static field named CREATOR.
         * newArray returns an array of the given size with every slot null.
         */
        public static final Parcelable.Creator<MeaningListBean> CREATOR = new Parcelable.Creator<MeaningListBean>() {
            @Override
            public MeaningListBean createFromParcel(Parcel source) {
                return new MeaningListBean(source);
            }

            @Override
            public MeaningListBean[] newArray(int size) {
                return new MeaningListBean[size];
            }
        };
    }

    /**
     * Same layout as MeaningListBean, with example and trans in place of part and meaning.
     */
    public static class ExampleListBean implements Parcelable {
        /**
         * example : The public responded to your request for blood .
         * trans : 公众已经对你献血的请求给出了回应。
         */

        private String example;
        private String trans;

        public String getExample() {
            return example;
        }

        public void setExample(String example) {
            this.example = example;
        }

        public String getTrans() {
            return trans;
        }

        public void setTrans(String trans) {
            this.trans = trans;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes example, then trans, matching the read order in the constructor below.
            dest.writeString(this.example);
            dest.writeString(this.trans);
        }

        public ExampleListBean() {
        }

        protected ExampleListBean(Parcel in) {
            this.example = in.readString();
            this.trans = in.readString();
        }

        public static final Parcelable.Creator<ExampleListBean> CREATOR = new Parcelable.Creator<ExampleListBean>() {
            @Override
            public ExampleListBean createFromParcel(Parcel source) {
                return new ExampleListBean(source);
            }

            @Override
            public ExampleListBean[] newArray(int size) {
                return new ExampleListBean[size];
            }
        };
    }


    public WordDetail() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is fixed: score, audioIsPlay, id, word, phonogram, legend, audio,
        // userAnswer, meaningList, exampleList. audio is written before userAnswer even though the
        // fields are declared the other way round, and the reading constructor follows this write
        // order.
        dest.writeString(this.score);
        // The flag is written as a byte, 1 for true and 0 for false. The reader treats any
        // non-zero byte as true.
        dest.writeByte(this.audioIsPlay ? (byte) 1 : (byte) 0);
        dest.writeString(this.id);
        dest.writeString(this.word);
        dest.writeString(this.phonogram);
        dest.writeString(this.legend);
        dest.writeString(this.audio);
        dest.writeString(this.userAnswer);
        // The lists go last, after all the scalar values. A new parcelled field must be inserted
        // at the same position both here and in the Parcel constructor.
        dest.writeTypedList(this.meaningList);
        dest.writeTypedList(this.exampleList);
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them. A mismatch would put strings
     * into the wrong fields without raising any error.
     */
    protected WordDetail(Parcel in) {
        this.score = in.readString();
        this.audioIsPlay = in.readByte() != 0;
        this.id = in.readString();
        this.word = in.readString();
        this.phonogram = in.readString();
        this.legend = in.readString();
        this.audio = in.readString();
        this.userAnswer = in.readString();
        this.meaningList = in.createTypedArrayList(MeaningListBean.CREATOR);
        this.exampleList = in.createTypedArrayList(ExampleListBean.CREATOR);
    }

    /**
     * Static CREATOR that Android uses to rebuild WordDetail instances from a parcel, through the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<WordDetail> CREATOR = new Parcelable.Creator<WordDetail>() {
        @Override
        public WordDetail createFromParcel(Parcel source) {
            return new WordDetail(source);
        }

        @Override
        public WordDetail[] newArray(int size) {
            return new WordDetail[size];
        }
    };
}
