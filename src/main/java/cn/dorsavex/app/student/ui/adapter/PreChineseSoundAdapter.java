/*
 * Lists EnCategory items, showing each one's HTML-formatted title and cycling the row background
 * through three images by position. bindView inflates an item_list_pre_chinese_sound row with a
 * new holder, or reuses a recycled row and the holder from its tag, before filling it.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.EnCategory;
import cn.dorsavex.app.student.ui.base.BaseListAdapter;

import java.util.List;

public class PreChineseSoundAdapter extends BaseListAdapter<EnCategory> {


	public PreChineseSoundAdapter(Context context, List<EnCategory> list) {
		super(context, list);
	}

	@Override
	public View bindView(int itemPosition, View convertView, ViewGroup parent) {
		EnCategory model = list.get(itemPosition);
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_list_pre_chinese_sound, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The title is parsed as HTML, so tags in it format the text rather than appearing in it.
		holder.preCSoundName.setText(Html.fromHtml(model.getTitle()));

		// Positions 0, 3 and 6 use the first background, 1, 4 and 7 the second, and 2, 5 and 8 the
		// third. A position is never negative, so one of the three branches always matches.
		int groundIndex = itemPosition%3;

		if (groundIndex == 0){
			holder.preCSoundBg.setBackgroundResource(R.drawable.s_sound_chinese_1);
		} else if (groundIndex == 1){
			holder.preCSoundBg.setBackgroundResource(R.mipmap.s_sound_chinese_2);
		} else if (groundIndex == 2){
			holder.preCSoundBg.setBackgroundResource(R.mipmap.s_sound_chinese_3);
		}

		return convertView;
	}

	static class ViewHolder {
		@BindView(R.id.pre_c_sound_section)
		TextView preCSoundSection;
		@BindView(R.id.pre_c_sound_name)
		TextView preCSoundName;
		@BindView(R.id.pre_c_sound_bg)
        LinearLayout preCSoundBg;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
