/*
 * Feeds a ListView with PkStudent rows, each showing a portrait, a name, a selection mark and, on
 * the first row of each letter group, a letter header. getView finds the row's group with
 * getSectionForPosition, asks getPositionForSection for the first row of that group, and shows the
 * header only when the two positions match. The list is held by reference and replaced through
 * updateListView, which also triggers a redraw.
 */
package cn.dorsavex.app.student.ui.activity.item_my.sortlistview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.PkStudent;
import cn.dorsavex.hlbase.utils.GlideUtils;
import cn.dorsavex.whdxbase.view.widget.XCircleImageView;

import java.util.List;

public class ChooseCompeteSortAdapter extends BaseAdapter implements SectionIndexer {
	private List<PkStudent> list = null;
	private Context mContext;

	public ChooseCompeteSortAdapter(Context mContext, List<PkStudent> list) {
		this.mContext = mContext;
		this.list = list;
	}

	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 * 
	 * @param list
	 */
	public void updateListView(List<PkStudent> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public int getCount() {
		return this.list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder viewHolder = null;
		final PkStudent student = list.get(position);
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.item_choose_compete_sort, null);
			viewHolder.tvTitle = (TextView) view.findViewById(R.id.choose_title);
			viewHolder.tvLetter = (TextView) view.findViewById(R.id.choose_subject);
			viewHolder.choose_checkbox = (ImageView) view.findViewById(R.id.choose_checkbox);
			viewHolder.choose_portrait = (XCircleImageView) view.findViewById(R.id.choose_portrait);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		// Only avatars starting with "http" are loaded through GlideUtils, which needs mContext to
		// be an Activity because of the cast. Anything else, including null, gets the default
		// portrait, and setting it explicitly also clears an image left on a recycled row.
		if (student.getAvatar() != null && student.getAvatar().startsWith("http"))
			GlideUtils.load((Activity) mContext, student.getAvatar(), R.mipmap.s_portrait_default,
					R.mipmap.s_portrait_default, viewHolder.choose_portrait);
		else {
			viewHolder.choose_portrait.setImageResource(R.mipmap.s_portrait_default);
		}
		// 根据position获取分类的首字母的Char ascii值
		int section = getSectionForPosition(position);

		// 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
		if (position == getPositionForSection(section)) {
			viewHolder.tvLetter.setVisibility(View.VISIBLE);
			viewHolder.tvLetter.setText(student.getSortLetters());
		} else {
			viewHolder.tvLetter.setVisibility(View.GONE);
		}

		viewHolder.tvTitle.setText(this.list.get(position).getName());
		// Both branches set an image because a recycled view keeps the previous row's checkbox
		// state.
		if(list.get(position).isSelected) {
			viewHolder.choose_checkbox.setImageResource(R.mipmap.choose_check_selected);
		}else{

			viewHolder.choose_checkbox.setImageResource(R.mipmap.choose_check_nomal);
		}

		return view;

	}

	final static class ViewHolder {
		TextView tvLetter;
		TextView tvTitle;
		ImageView choose_checkbox;
		XCircleImageView choose_portrait;
	}

	/**
	 * 根据ListView的当前位置获取分类的首字母的Char ascii值
	 */
	@Override
	public int getSectionForPosition(int position) {
		// Returns the raw char code of the first sort letter, so every item's sort letters must be
		// non-empty or charAt(0) throws.
		return list.get(position).getSortLetters().charAt(0);
	}

	/**
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
	 */
	public int getPositionForSection(int section) {
		// A linear scan that compares the upper-cased first letter. It runs once per getView call,
		// so drawing a row costs time in proportion to the list size. It returns -1 when no row
		// matches.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}

	@Override
	public Object[] getSections() {
		return null;
	}
}
