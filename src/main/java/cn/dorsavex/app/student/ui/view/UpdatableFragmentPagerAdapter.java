package cn.dorsavex.app.student.ui.view;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * FragmentPagerAdapter that can hand new arguments to the pages it has already created:
 * {@link #update(Bundle)} calls {@link Updatable#update(Bundle)} on each live page that implements
 * it. Pages made later get their arguments from getItem as usual.
 */
public abstract class UpdatableFragmentPagerAdapter extends FragmentPagerAdapter {

    /** A page that takes new arguments without being recreated. */
    public interface Updatable {
        void update(Bundle bundle);
    }

    private final SparseArray<Fragment> pages = new SparseArray<>();
    /** Every page made so far; the pager detaches pages it lets go of and attaches them again. */
    private final SparseArray<Fragment> created = new SparseArray<>();

    public UpdatableFragmentPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        pages.put(position, fragment);
        created.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        pages.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * Passes bundle to every live page that implements {@link Updatable}, and into the arguments
     * of every such page made so far, from which a detached page makes its view again.
     */
    public void update(Bundle bundle) {
        for (int i = 0; i < created.size(); i++) {
            Fragment fragment = created.valueAt(i);
            if (fragment instanceof Updatable) {
                if (bundle != null && fragment.getArguments() != null) {
                    fragment.getArguments().putAll(bundle);
                }
                if (pages.get(created.keyAt(i)) == fragment) {
                    ((Updatable) fragment).update(bundle);
                }
            }
        }
    }
}
