/*
 * Pages through a list of image addresses, showing each one in a zoomable PhotoView loaded by
 * Glide. instantiateItem inflates a new page for each position, adds it to the container and
 * returns the view itself as the page key. isViewFromObject then matches that key by identity, and
 * destroyItem removes it.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.activity.custom.ShowBigImgListActivity;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

public class ShowImgPagerAdapter extends PagerAdapter {

    private ShowBigImgListActivity mContext;
    private ArrayList<String> mData;

    public ShowImgPagerAdapter(ShowBigImgListActivity context, ArrayList<String> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() { return mData.size(); }

    @Override
    public boolean isViewFromObject(View view, Object object) {return view == object;}

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(mContext, R.layout.layout_big_img_page, null);
        container.addView(view);
        PhotoView photoView = view.findViewById(R.id.photo_view);
        // Passing the activity to Glide.with ties the load to that activity's lifecycle.
        Glide.with(mContext).load(mData.get(position)).into(photoView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {container.removeView((View) object);}

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged instead of
        // keeping the existing ones.
        return PagerAdapter.POSITION_NONE;
    }
}
