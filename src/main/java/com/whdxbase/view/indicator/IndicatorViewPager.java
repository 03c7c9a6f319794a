/*
 * Keeps a tab indicator and a ViewPager in step both ways. The constructor hooks a tab-click
 * listener that turns the pager, and a page-change listener that passes scrolling and selection to
 * the indicator. An IndicatorPagerAdapter supplies both halves: a PagerAdapter for pages and an
 * IndicatorAdapter for tabs, each counting through the same getCount, so the numbers of tabs and
 * pages agree. Call setAdapter before the pager shows anything.
 */
package com.whdxbase.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Ties an Indicator to a ViewPager: one adapter gives both the tab views and the pages, a tab
 * click turns the pager, and the pager's scrolling moves the indicator. Change pages through
 * setCurrentItem here so that both sides move.
 */
public class IndicatorViewPager {

    protected final Indicator indicatorView;
    protected final ViewPager viewPager;
    protected IndicatorPagerAdapter adapter;

    public IndicatorViewPager(Indicator indicator, ViewPager viewPager) {
        this.indicatorView = indicator;
        this.viewPager = viewPager;
        // Clicks are ignored while the pager has no adapter, or when the tab is already the
        // pager's page. Only neighbouring jumps slide: from 2 to 3 the difference is 1, so the
        // page animates; from 0 to 4 the pager jumps straight there.
        indicator.setOnItemSelectListener((selectItemView, select, preSelect) -> {
            if (viewPager.getAdapter() != null && select != viewPager.getCurrentItem()) {
                viewPager.setCurrentItem(select, Math.abs(select - preSelect) == 1);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Forwarded on every scroll frame, so the indicator can move its bar and
                // transition percentages while the user is still dragging.
                indicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Fires whether the page changed by a swipe or by code. The indicator follows with
                // animation.
                indicatorView.setCurrentItem(position, true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicatorView.onPageScrollStateChanged(state);
            }
        });
    }

    public void setAdapter(IndicatorPagerAdapter adapter) {
        this.adapter = adapter;
        // The pager gets its adapter first. The indicator is then aligned with whatever page the
        // pager reports, without animation. A null adapter fails at once, because both halves are
        // read immediately.
        viewPager.setAdapter(adapter.getPagerAdapter());
        indicatorView.setAdapter(adapter.getIndicatorAdapter());
        indicatorView.setCurrentItem(viewPager.getCurrentItem(), false);
    }

    public void setCurrentItem(int item, boolean anim) {
        // Both sides are set directly. When the page really changes, ViewPager also reports it
        // through onPageSelected above, so the indicator may be told twice.
        viewPager.setCurrentItem(item, anim);
        indicatorView.setCurrentItem(item, anim);
    }

    /** Re-reads the adapter: pages and tabs. */
    public void notifyDataSetChanged() {
        // Does nothing before setAdapter. After the refresh, the indicator is re-aligned to the
        // pager's current page, because that page can differ once the data has changed.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            indicatorView.setCurrentItem(viewPager.getCurrentItem(), false);
        }
    }

    /** The two halves of an adapter for IndicatorViewPager. */
    public interface IndicatorPagerAdapter {

        PagerAdapter getPagerAdapter();

        Indicator.IndicatorAdapter getIndicatorAdapter();

        /**
         * Implementations refresh both halves. IndicatorViewPager.notifyDataSetChanged relies on
         * this to update tabs and pages together.
         */
        void notifyDataSetChanged();
    }

    /** Pages are fragments (kept by a FragmentPagerAdapter). */
    public abstract static class IndicatorFragmentPagerAdapter implements IndicatorPagerAdapter {

        private final FragmentPagerAdapter pagerAdapter;
        private final Indicator.IndicatorAdapter indicatorAdapter = new Indicator.IndicatorAdapter() {
            @Override
            public int getCount() {
                return IndicatorFragmentPagerAdapter.this.getCount();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return getViewForTab(position, convertView, parent);
            }
        };

        @SuppressWarnings("deprecation")
        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            // Uses the single-argument FragmentPagerAdapter constructor, which is deprecated in
            // androidx; hence the suppression above. Each position's fragment is created once
            // through getFragmentForPage, and the fragment manager keeps it afterwards.
            pagerAdapter = new FragmentPagerAdapter(fragmentManager) {
                @NonNull
                @Override
                public Fragment getItem(int position) {
                    return getFragmentForPage(position);
                }

                @Override
                public int getCount() {
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }

                @Override
                public int getItemPosition(@NonNull Object object) {
                    return IndicatorFragmentPagerAdapter.this.getItemPosition(object);
                }
            };
        }

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract Fragment getFragmentForPage(int position);

        /** As PagerAdapter.getItemPosition; POSITION_NONE makes notifyDataSetChanged rebuild pages. */
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_UNCHANGED;
        }

        @Override
        public PagerAdapter getPagerAdapter() {
            return pagerAdapter;
        }

        @Override
        public Indicator.IndicatorAdapter getIndicatorAdapter() {
            return indicatorAdapter;
        }

        @Override
        public void notifyDataSetChanged() {
            // Pages are refreshed before tabs. Tab observers are called on a copy of their list,
            // so one may unregister itself while being told.
            pagerAdapter.notifyDataSetChanged();
            indicatorAdapter.notifyDataSetChanged();
        }
    }

    /** Pages are plain views. */
    public abstract static class IndicatorViewPagerAdapter implements IndicatorPagerAdapter {

        /**
         * Page views are never recycled here. instantiateItem always passes a null convertView,
         * and destroyItem only detaches the view.
         */
        private final PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return IndicatorViewPagerAdapter.this.getCount();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The object kept for each page is its view, so identity matches them.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = getViewForPage(position, null, container);
                // getViewForPage may return a view that is still attached somewhere, for example
                // one the subclass keeps. addView throws IllegalStateException for a view that
                // already has a parent, so the view is detached first.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // With the default POSITION_UNCHANGED, existing page views survive
                // notifyDataSetChanged. Returning POSITION_NONE makes the pager destroy and
                // re-create them.
                return IndicatorViewPagerAdapter.this.getItemPosition(object);
            }
        };

        private final Indicator.IndicatorAdapter indicatorAdapter = new Indicator.IndicatorAdapter() {
            @Override
            public int getCount() {
                return IndicatorViewPagerAdapter.this.getCount();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return getViewForTab(position, convertView, parent);
            }
        };

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract View getViewForPage(int position, View convertView, ViewGroup container);

        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_UNCHANGED;
        }

        @Override
        public PagerAdapter getPagerAdapter() {
            return pagerAdapter;
        }

        @Override
        public Indicator.IndicatorAdapter getIndicatorAdapter() {
            return indicatorAdapter;
        }

        @Override
        public void notifyDataSetChanged() {
            pagerAdapter.notifyDataSetChanged();
            indicatorAdapter.notifyDataSetChanged();
        }
    }
}
