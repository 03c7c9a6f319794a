/*
 * Extends a text view so that, when a finger lifts, it finds the character offset under the touch
 * and expands it left and right over word characters. The resulting word goes to the listener.
 * Touches still reach the normal text view handling afterwards.
 */
package cn.dorsavex.app.student.ui.activity.item_prelesson.lyric_word;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text line whose words can be tapped: a tap reports the word under the finger (letters,
 * digits, apostrophes and hyphens) to the {@link OnWordSelectListener}.
 */
public class WordView extends AppCompatTextView {

    public interface OnWordSelectListener {
        void onWordSelect(String word);
    }

    private OnWordSelectListener mListener;

    public WordView(Context context) {
        super(context);
    }

    public void setOnWordSelectListener(OnWordSelectListener listener) {
        mListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP is examined, and only once a layout exists, since without one there is no
        // text position to look up.
        if (mListener != null && event.getAction() == MotionEvent.ACTION_UP && getLayout() != null) {
            String word = wordAt(getOffsetForPosition(event.getX(), event.getY()));
            if (word != null) {
                mListener.onWordSelect(word);
            }
        }
        super.onTouchEvent(event);
        // With a listener set, the view claims the whole gesture so that the ACTION_UP arrives
        // here.
        return mListener != null || isClickable();
    }

    private String wordAt(int offset) {
        CharSequence text = getText();
        // offset may equal the length when the touch is past the last character; the scan then
        // starts from the end.
        if (text == null || offset < 0 || offset > text.length()) {
            return null;
        }
        int start = offset;
        // In "don't stop", offset 2 (the n) widens to 0..5, giving "don't"; offset 5 (the space)
        // also gives "don't", because the scan left finds letters.
        while (start > 0 && isWordChar(text.charAt(start - 1))) {
            start--;
        }
        int end = offset;
        while (end < text.length() && isWordChar(text.charAt(end))) {
            end++;
        }
        // Null when neither neighbour of the offset is a word character, for example a tap between
        // two punctuation marks.
        return start < end ? text.subSequence(start, end).toString() : null;
    }

    private static boolean isWordChar(char c) {
        return Character.isLetterOrDigit(c) || c == '\'' || c == '-';
    }
}
