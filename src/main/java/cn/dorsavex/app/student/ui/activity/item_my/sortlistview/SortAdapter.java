/*
 * A letter-grouped ListView adapter for GetSchoolBean rows that shows the school name, with a
 * catalog letter header on the first row of each letter. getView combines getSectionForPosition
 * and getPositionForSection to decide whether the header is visible. updateListView replaces the
 * held list and redraws.
 */
package cn.dorsavex.app.student.ui.activity.item_my.sortlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.GetSchoolBean;

import java.util.List;

public class SortAdapter extends BaseAdapter implements SectionIndexer {
	private List<GetSchoolBean> list = null;
	private Context mContext;

	public SortAdapter(Context mContext, List<GetSchoolBean> list) {
		this.mContext = mContext;
		this.list = list;
	}

	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 * 
	 * @param list
	 */
	public void updateListView(List<GetSchoolBean> list) {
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
		final GetSchoolBean school = list.get(position);
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.item, null);
			viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
			viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		// The header shows only when this row is the first whose upper-cased first letter equals
		// this row's letter code. For example, letters "B", "C", "C" show headers on rows 0 and 1
		// only.
		int section = getSectionForPosition(position);

		if (position == getPositionForSection(section)) {
			viewHolder.tvLetter.setVisibility(View.VISIBLE);
			viewHolder.tvLetter.setText(school.getSortLetters());
		} else {
			// The header is set to GONE rather than left alone, because a recycled row may still
			// show a header from an earlier position.
			viewHolder.tvLetter.setVisibility(View.GONE);
		}

		viewHolder.tvTitle.setText(this.list.get(position).getSchoolName());

		return view;

	}

	final static class ViewHolder {
		TextView tvLetter;
		TextView tvTitle;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Requires non-empty sort letters, because an empty string makes charAt(0) throw.
		return list.get(position).getSortLetters().charAt(0);
	}

	@Override
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		// -1 means no row's upper-cased first letter matches. It never equals a valid position, so
		// getView hides the header.
		return -1;
	}

	@Override
	public Object[] getSections() {
		return null;
	}
}
