package cn.dorsavex.app.student.ui.activity.item_prelesson.lyric_word;

/**
 * One timed line of an LRC-style text: the line starts at time (milliseconds from the start of
 * the audio).
 */
public class Lyric implements Comparable<Lyric> {
    private final long time;
    private final String text;

    public Lyric(long time, String text) {
        this.time = time;
        this.text = text;
    }

    public long getTime() {
        return time;
    }

    public String getText() {
        return text;
    }

    @Override
    public int compareTo(Lyric other) {
        return Long.compare(time, other.time);
    }
}
