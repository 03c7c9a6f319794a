package cn.dorsavex.app.student.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;

/**
 * Row of the English sound category list (layout item_pre_english_sound): the section label. No
 * screen builds this list any more (PreChineseSoundAdapter serves the sound screens); only the row
 * holder that its binding fills is kept.
 */
public class PreEnglishSoundAdapter {

    static class ViewHolder {
        @BindView(R.id.english_section)
        TextView label;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
