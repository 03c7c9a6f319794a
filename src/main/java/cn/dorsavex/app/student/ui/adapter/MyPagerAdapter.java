/*
 * Pages are served straight from the fragment list passed in, which is kept by reference.
 */
package cn.dorsavex.app.student.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager adapter over a fixed list of fragment pages.
 */
public class MyPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;

    public MyPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        // With this behavior only the selected page reaches RESUMED, and the other created pages
        // stop at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so getItem is then never asked for a position.
        return mFragments == null ? 0 : mFragments.size();
    }
}
