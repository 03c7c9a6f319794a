/*
 * Pager-adapter base in which only the visible fragment is resumed and every page is treated as
 * changed whenever the data is refreshed.
 */
package cn.dorsavex.app.student.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public abstract class FragmentKyAdapter<T extends Fragment> extends FragmentPagerAdapter {

    public FragmentKyAdapter(@NonNull FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged rebuild the pages instead of keeping the
        // existing ones.
        return POSITION_NONE;
    }

}
