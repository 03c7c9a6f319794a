/*
 * Pager adapter that holds an in-memory list of fragments and a parallel list of titles. Callers
 * fill the lists through the chained add methods before attaching the adapter. The pager then
 * reads the lists by position through getItem, getPageTitle and getCount.
 */
package cn.dorsavex.platform.library.widget.pageadapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * FragmentPagerAdapter普通适配器
 */
public class NormalFragmentPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {
    private List<T> fragments = new ArrayList<>();
    private List<CharSequence> fragmentTitles = new ArrayList<>();

    public NormalFragmentPagerAdapter(FragmentManager fm) {
        // With this behaviour, only the fragment currently on screen is moved to the resumed
        // state. The neighbouring fragments stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public NormalFragmentPagerAdapter<T> add(T fragment) {
        if (fragment != null) {
            fragments.add(fragment);
        }
        return this;
    }

    /**
     * A null fragment drops the title as well. This keeps fragment index i paired with title index
     * i, which getPageTitle relies on.
     */
    public NormalFragmentPagerAdapter<T> add(T fragment, CharSequence title) {
        if (fragment != null) {
            fragments.add(fragment);
            fragmentTitles.add(title);
        }
        return this;
    }

    /**
     * Both lists are dereferenced, so neither may be null. An empty list is skipped, and the two
     * lists are appended independently of each other.
     */
    public NormalFragmentPagerAdapter<T> addAll(List<T> fragmentList, List<CharSequence> titleList) {
        if (fragments != null && fragmentList.size() != 0) {
            fragments.addAll(fragmentList);
        }
        if (fragmentTitles != null && titleList.size() != 0) {
            fragmentTitles.addAll(titleList);
        }
        return this;
    }

    public List<T> getFragments() {
        return fragments;
    }

    public List<CharSequence> getFragmentTitles() {
        return fragmentTitles;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Reads the title at the same index as the fragment. It throws if fewer titles than
        // fragments were added.
        return fragmentTitles.get(position);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
