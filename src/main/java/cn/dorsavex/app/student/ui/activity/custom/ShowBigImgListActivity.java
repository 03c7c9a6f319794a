/*
 * Pages through a list of image URLs in a ViewPager, starting at a chosen index, with a counter
 * showing the current page out of the total. startActivity packs the list and start index into the
 * intent. onCreate binds views through ButterKnife and reads those extras, or finishes when the
 * list is missing. initView then attaches a ShowImgPagerAdapter, jumps to the start page and keeps
 * mPosition and the counter in step with page selection. Both the left header view and the back
 * key end the activity.
 */
package cn.dorsavex.app.student.ui.activity.custom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.adapter.ShowImgPagerAdapter;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.view.ImageViewPager;
import cn.dorsavex.whdxbase.utils.LogUtils;

import java.util.ArrayList;

/**
 * 多张图片显示
 */
public class ShowBigImgListActivity extends BaseActivity {
    /**
     * The string value is "KEY_URL", not the constant's name; startActivity and onCreate both go
     * through this constant, so they always agree.
     */
    public static final String KEY_URL_LIST = "KEY_URL";
    public static final String KEY_POSITION = "KEY_POSITION";

    @BindView(R.id.lay_left)
    View layLeft;
    @BindView(R.id.pic_num)
    TextView picNum;
    @BindView(R.id.image_view_pager)
    ImageViewPager imageViewPager;

    private ArrayList<String> imgUrlList;
    /**
     * Zero-based index of the page on screen, first taken from the intent and then updated on
     * every page selection.
     */
    private int mPosition;

    /**
     * Callers use this to open the viewer so the extras use the same keys that onCreate reads.
     */
    public static void startActivity(@NonNull Activity activity,
                                     ArrayList<String> imgUrlList,
                                     int position) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(KEY_URL_LIST, imgUrlList);
        bundle.putInt(KEY_POSITION, position);
        Intent intent = new Intent(activity, ShowBigImgListActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_big_img_list);
        ButterKnife.bind(this);
        if (getIntent().hasExtra(KEY_URL_LIST)) {
            imgUrlList = getIntent().getStringArrayListExtra(KEY_URL_LIST);
            // Falls back to 0, the first page, when no position was passed.
            mPosition = getIntent().getIntExtra(KEY_POSITION, 0);
            LogUtils.d("ShowBigImgListActivity", String.format("imgUrlList = %s, position = %s", imgUrlList.toString(), mPosition));
        } else {
            finish();
            // Returning here keeps initView from running with no list.
            return;
        }
        initView();
    }

    private void initView() {
        // The counter is filled before the pager moves, so it shows the start page at once; later
        // pages update it through onPageSelected.
        setImageNum(mPosition);
        ShowImgPagerAdapter adapter = new ShowImgPagerAdapter(this, imgUrlList);
        imageViewPager.setAdapter(adapter);
        imageViewPager.setCurrentItem(mPosition);
        imageViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                setImageNum(mPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // Once a swipe settles, the adapter is told to refresh its pages.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void setImageNum(int position) {
        // The index is zero-based, so one is added for display: index 2 in a list of 5 fills the
        // format with "3" and "5".
        picNum.setText(String.format(getString(R.string.answer_pic_num), String.valueOf(position+1), String.valueOf(imgUrlList.size())));
    }

    @OnClick(R.id.lay_left)
    public void onViewClicked() {
        back();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        back();
    }

    /**
     * Single exit shared by the header click and the back key.
     */
    private void back() {
        finish();
    }
}
