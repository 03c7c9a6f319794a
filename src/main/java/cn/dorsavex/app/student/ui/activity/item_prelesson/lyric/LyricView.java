package cn.dorsavex.app.student.ui.activity.item_prelesson.lyric;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Lyric display slot of KyMusicPlayer / ViewMusicPlayer: the players push the playback position
 * into it on every tick. Nothing in the app hands it lyric lines (the screens use the list-based
 * lyric_word classes), so it only keeps the position.
 */
public class LyricView extends View {
    private int mPosition;

    public LyricView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The playback position in milliseconds. */
    public void updateIndex(int position) {
        mPosition = position;
    }
}
