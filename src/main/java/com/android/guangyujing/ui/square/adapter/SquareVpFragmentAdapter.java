/*
 * FragmentPagerAdapter finds an existing page by getItemId, so setFragments moves all ids past the
 * old ones. After notifyDataSetChanged, getItemPosition answers POSITION_NONE for pages gone from
 * the list, destroyItem collects them in removed, and finishUpdate drops them from the
 * FragmentManager in one transaction.
 */
package com.android.guangyujing.ui.square.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of one category. setFragments replaces them: each page instance has its own id, so a
 * new page is never mistaken for the old one at its position, and the old pages are removed.
 */
public class SquareVpFragmentAdapter extends FragmentPagerAdapter {

    private final FragmentManager fm;
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<Fragment> removed = new ArrayList<>();
    /** The id of the first page; ids never repeat across setFragments. */
    private long firstId;

    public SquareVpFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fm = fm;
        this.fragments.addAll(fragments);
    }

    /** Copies the pages, so the caller may clear and refill its list. */
    public void setFragments(List<Fragment> fragments) {
        // Example: three pages have ids 0 to 2; a new set of four then starts at 3 and gets 3 to
        // 6, and the set after that starts at 7.
        firstId += this.fragments.size();
        this.fragments.clear();
        this.fragments.addAll(fragments);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        return firstId + position;
    }

    @Override
    public int getItemPosition(Object object) {
        int position = fragments.indexOf(object);
        return position < 0 ? POSITION_NONE : position;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // super only detaches the page; pages still in the list stay in the manager for reuse,
        // while pages no longer listed are queued for removal.
        super.destroyItem(container, position, object);
        if (!fragments.contains(object)) {
            removed.add((Fragment) object);
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
        if (!removed.isEmpty()) {
            FragmentTransaction transaction = fm.beginTransaction();
            for (Fragment fragment : removed) {
                transaction.remove(fragment);
            }
            removed.clear();
            // Runs at once even after state is saved; removed was emptied first so the next update
            // starts with an empty queue.
            transaction.commitNowAllowingStateLoss();
        }
    }
}
