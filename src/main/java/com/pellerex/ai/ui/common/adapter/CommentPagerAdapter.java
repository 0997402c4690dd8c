/*
 * FragmentPagerAdapter over a caller-supplied list of BaseFragment pages: getItem returns the
 * fragment at a position and getCount the list's size. The list is held by reference, so the
 * caller's changes are seen on the next query.
 */
package com.pellerex.ai.ui.common.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pellerex.ai.base.BaseFragment;

import java.util.List;

public class CommentPagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;

    public CommentPagerAdapter(FragmentManager fm, List<BaseFragment> list) {
        super(fm);
        this.fragments = list;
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
    public void finishUpdate(ViewGroup container) {
        // The base finishUpdate commits the pending fragment transaction; any exception it throws
        // is caught and dropped here, so the pager carries on instead of crashing.
        try {
            super.finishUpdate(container);
        } catch (Exception ex) {
            ex.getMessage();
        }
    }
}
