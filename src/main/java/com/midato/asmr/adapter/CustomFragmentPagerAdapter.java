/*
 * Serves pages straight from the given list, which is held, not copied, so changes to that list
 * change the pages.
 */
package com.midato.asmr.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a fixed list of fragments; only the current page is resumed.
 */
public class CustomFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public CustomFragmentPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments) {
        // With this behavior, off-screen pages stop at STARTED and only the shown page reaches
        // RESUMED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
