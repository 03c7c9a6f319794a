package cn.dorsavex.app.student.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Pages of the holiday homework screen, one fragment per subject tab.
 */
public class HolidayFragmentAdapter extends MyPagerAdapter {

    public HolidayFragmentAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
