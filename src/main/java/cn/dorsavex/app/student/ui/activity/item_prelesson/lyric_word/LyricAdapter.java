/*
 * Adapts a list of Lyric lines to ListView rows, each a WordView that is built once and then
 * recycled. setLyric and setCurrentSentenceIndex only replace the adapter's state; the rows change
 * only when the list rebinds them, for example after notifyDataSetChanged. The row whose index
 * equals the current index is drawn in the highlight colour, and every other row in the normal
 * colour.
 */
package cn.dorsavex.app.student.ui.activity.item_prelesson.lyric_word;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * List rows of a timed text: one {@link WordView} per line, the current line highlighted; taps
 * on words go to the listener.
 */
public class LyricAdapter extends BaseAdapter {
    private static final int COLOR_NORMAL = Color.parseColor("#666666");
    private static final int COLOR_CURRENT = Color.parseColor("#2F9BFF");

    private final Context mContext;
    private final WordView.OnWordSelectListener mListener;
    /**
     * Never null, because a null list given to setLyric becomes an empty one.
     */
    private List<Lyric> mLyric = new ArrayList<>();
    /**
     * The start value -1 matches no row, so nothing is highlighted until an index is set.
     */
    private int mCurrentSentenceIndex = -1;

    public LyricAdapter(Context context, WordView.OnWordSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    public void setLyric(List<Lyric> lyric) {
        mLyric = lyric == null ? new ArrayList<Lyric>() : lyric;
    }

    public void setCurrentSentenceIndex(int index) {
        mCurrentSentenceIndex = index;
    }

    @Override
    public int getCount() {
        return mLyric.size();
    }

    @Override
    public Lyric getItem(int position) {
        return mLyric.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WordView view;
        // Only a WordView is reused; any other recycled view is replaced, since the row setup
        // below is applied only to new views.
        if (convertView instanceof WordView) {
            view = (WordView) convertView;
        } else {
            view = new WordView(mContext);
            // 8 dp vertical and 16 dp horizontal padding, converted to pixels for this screen.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                    mContext.getResources().getDisplayMetrics());
            view.setPadding(padding * 2, padding, padding * 2, padding);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            view.setLayoutParams(new ListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // The listener is attached once per new view, and recycled rows keep it; this holds
            // because the adapter's listener field is final.
            view.setOnWordSelectListener(mListener);
        }
        view.setText(getItem(position).getText());
        // The colour is set on every bind, so a recycled row that was highlighted returns to the
        // normal colour.
        view.setTextColor(position == mCurrentSentenceIndex ? COLOR_CURRENT : COLOR_NORMAL);
        return view;
    }
}
