/*
 * Displays a swipeable set of answer images that arrive as a JSON array in the intent, one
 * PreviewScreenImgFragment per entry, with a position counter such as 2/5. openActivity puts the
 * JSON string into the intent. initData parses it with Gson and builds every fragment up front
 * into mFragmentList, and the inner adapter serves pages straight from that list.
 */
package cn.dorsavex.app.student.ui.activity.item_worktest.h5report;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.AnswerImageListBean;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.whdxbase.view.toast.BCToast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PreviewScreenImgActivity extends BaseActivity {
    public static final String IMG_LIST = "img_list";

    /**
     * Filled once by initData and read by the adapter, so the order of the list is the page order.
     */
    private final List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_screen_image);
        initData();
    }

    @SuppressLint("SetTextI18n")
    public void initData() {
        String imageList = getIntent().getStringExtra(IMG_LIST);
        Type type = new TypeToken<List<AnswerImageListBean>>() {
        }.getType();
        List<AnswerImageListBean> listBeans = new Gson().fromJson(imageList, type);
        // Gson returns null for a missing or empty extra, so the activity shows a data error and
        // closes instead of building pages.
        if (listBeans == null) {
            BCToast.makeText(this, getResources().getString(R.string.data_error));
            finish();
            return;
        }

        ViewPager viewPager = findViewById(R.id.viewPager);
        TextView tvQuestionNum = findViewById(R.id.questionNum);

        for (int i = 0; i < listBeans.size(); i++) {
            // Each fragment receives both the image URL and the hand-note URL and chooses for
            // itself which one to show.
            PreviewScreenImgFragment imageFragment =PreviewScreenImgFragment.newInstance(listBeans.get(i).getImage(),listBeans.get(i).getHandNote());
            mFragmentList.add(imageFragment);
        }

        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));
        // The limit equals the page count, so every page stays loaded once it is created and
        // swiping back does not reload its image.
        viewPager.setOffscreenPageLimit(mFragmentList.size());

        // The counter is one-based. onPageSelected adds 1 to the zero-based position, so position
        // 2 of 5 shows 3/5.
        tvQuestionNum.setText("1" + "/" + listBeans.size());
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onPageSelected(int position) {
                tvQuestionNum.setText(position + 1 + "/" + listBeans.size());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    private class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @NotNull
        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

    }

    public static void openActivity(Context context,String imgList){
        Intent intent = new Intent(context,PreviewScreenImgActivity.class);
        intent.putExtra(IMG_LIST,imgList);
        context.startActivity(intent);
    }

}
