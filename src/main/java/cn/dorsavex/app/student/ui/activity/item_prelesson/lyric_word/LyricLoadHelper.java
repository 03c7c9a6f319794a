package cn.dorsavex.app.student.ui.activity.item_prelesson.lyric_word;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses LRC-style texts ("[mm:ss.xx]line", one or more time tags per line) into timed lines and
 * follows the playback time: {@link #notifyTime(long)} reports each change of the current line to
 * the {@link LyricListener}.
 */
public class LyricLoadHelper {

    private static final Pattern TIME_TAG = Pattern.compile("\\[(\\d{1,3}):(\\d{1,2})(?:[.:](\\d{1,3}))?\\]");

    public interface LyricListener {
        /** The lines were (re)set; position is the current line, -1 before the first one. */
        void onLyricLoaded(List<Lyric> lyrics, int position);

        /** Playback moved to line sentenceIndex. */
        void onLyricSentenceChanged(int sentenceIndex);
    }

    private List<Lyric> mLyric = new ArrayList<>();
    private LyricListener mListener;
    private int mCurrentIndex = -1;

    /** True if the text holds at least one time tag. */
    public static boolean isLyric(String content) {
        return content != null && TIME_TAG.matcher(content).find();
    }

    /**
     * Each time tag of a line gives one entry with the text after the tags; lines without a tag
     * and entries with empty text are skipped. The result is sorted by time.
     */
    public List<Lyric> parseLineReturnList(String text) {
        List<Lyric> lyrics = new ArrayList<>();
        if (text == null) {
            return lyrics;
        }
        for (String line : text.split("\\r?\\n")) {
            Matcher matcher = TIME_TAG.matcher(line);
            List<Long> times = new ArrayList<>();
            int textStart = -1;
            while (matcher.find()) {
                times.add(toMillis(matcher));
                textStart = matcher.end();
            }
            if (times.isEmpty()) {
                continue;
            }
            String content = line.substring(textStart).trim();
            if (content.isEmpty()) {
                continue;
            }
            for (Long time : times) {
                lyrics.add(new Lyric(time, content));
            }
        }
        Collections.sort(lyrics);
        return lyrics;
    }

    private static long toMillis(Matcher matcher) {
        long minutes = Long.parseLong(matcher.group(1));
        long seconds = Long.parseLong(matcher.group(2));
        long millis = 0;
        String fraction = matcher.group(3);
        if (fraction != null) {
            // ".5" is half a second, ".50" too, ".500" too.
            millis = Long.parseLong(fraction);
            for (int i = fraction.length(); i < 3; i++) {
                millis *= 10;
            }
        }
        return (minutes * 60 + seconds) * 1000 + millis;
    }

    public void setmLyric(List<Lyric> lyric) {
        mLyric = lyric == null ? new ArrayList<Lyric>() : lyric;
        mCurrentIndex = -1;
        if (mListener != null) {
            mListener.onLyricLoaded(mLyric, mCurrentIndex);
        }
    }

    public void setLyricListener(LyricListener listener) {
        mListener = listener;
        if (mListener != null && !mLyric.isEmpty()) {
            mListener.onLyricLoaded(mLyric, mCurrentIndex);
        }
    }

    /** Playback is at millis; the current line is the last one that has started. */
    public void notifyTime(long millis) {
        int index = -1;
        for (int i = 0; i < mLyric.size(); i++) {
            if (mLyric.get(i).getTime() <= millis) {
                index = i;
            } else {
                break;
            }
        }
        if (index != mCurrentIndex) {
            mCurrentIndex = index;
            if (mListener != null && index >= 0) {
                mListener.onLyricSentenceChanged(index);
            }
        }
    }
}
