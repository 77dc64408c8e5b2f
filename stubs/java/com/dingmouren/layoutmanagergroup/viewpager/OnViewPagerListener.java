/*
 * Replacement of the layoutmanagergroup library's pager layout manager (not served by any
 * registry): what ViewPagerLayoutManager reports, on the main thread.
 */
package com.dingmouren.layoutmanagergroup.viewpager;

public interface OnViewPagerListener {

    /** The first page is attached (after the list got its items). */
    void onInitComplete();

    /** A page left the screen; isNext when the list moved forward. */
    void onPageRelease(boolean isNext, int position);

    /** The list settled on a page; isBottom when it is the last one. */
    void onPageSelected(int position, boolean isBottom);
}
