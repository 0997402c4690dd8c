/*
 * Pages over a caller-owned list of fragments, identifying each fragment by its hashCode so pages
 * can be moved or removed. Two SparseArrays map hash code to index text: currentPositions is
 * rebuilt before the pager is notified, and positions is rebuilt after. During
 * super.notifyDataSetChanged, getItemPosition therefore compares each fragment's index before the
 * change with its index in the current list. The caller is expected to change the shared list
 * first and then call notifyDataSetChanged.
 */
package com.pellerex.ai.ui.common.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pellerex.ai.base.BaseFragment;

import java.util.List;

public class MyPageAdapter  extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;
    private SparseArray<String> currentPositions;
    private SparseArray<String> positions;

    public MyPageAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        // Stored by reference; changes the caller makes to this list are what notifyDataSetChanged
        // picks up.
        this.fragments = fragments;
        this.fragments = fragments;

        currentPositions = new SparseArray<>();
        positions = new SparseArray<>();
        // Both maps are filled from the current fragments at construction and again on
        // notifyDataSetChanged, with the hash code as key and the index as text.
        resetCurrentPositions();
        resetPositions();
    }
    private void resetCurrentPositions(){
        currentPositions.clear();
        for (int i = 0; i < this.fragments.size(); i++) {
            // getItemId widens an int hashCode to long, so intValue gives back exactly the same
            // key.
            currentPositions.put(Long.valueOf(getItemId(i)).intValue(), String.valueOf(i));
        }
    }
    private void resetPositions(){
        positions.clear();
        for (int i = 0; i < this.fragments.size(); i++) {
            positions.put(Long.valueOf(getItemId(i)).intValue(), String.valueOf(i));
        }
    }
    @Override
    public void notifyDataSetChanged() {
        // The order is required: currentPositions must reflect the new list before the pager asks
        // getItemPosition, while positions must still hold the old indexes until afterwards.
        resetCurrentPositions();
        super.notifyDataSetChanged();
        resetPositions();
    }
    @Override
    public void finishUpdate(ViewGroup container) {
        try{
            super.finishUpdate(container);
        }catch (NullPointerException nullPointerException){
            // NPE during update is ignored
        }
    }
    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * FragmentPagerAdapter uses this id to find an already added fragment, so the id follows the
     * fragment instance rather than its index.
     */
    @Override
    public long getItemId(int position) {
        return fragments.get(position).hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        //该方法会在notifyDataSetChanged调用的时候调用,告诉viewpager页面是否应该移除
        long hashCode = object.hashCode();

        // A fragment that did not appear in the previous mapping has no old index and is reported
        // as not present.
        String hashPositionTag = positions.get((int)hashCode);
        if(hashPositionTag == null){
            return POSITION_NONE;
        }

        int hashValidPosition = 0;
        boolean found = false;
        // Linear scan of the keys; it stops at the first key equal to this hash code.
        for (int i = 0; i < currentPositions.size(); i++) {
            int key = currentPositions.keyAt(i);
            if (key == hashCode) {
                hashValidPosition = i;
                found = true;
                break;
            }
        }

        if (!found) {
            //没有找到了,已被移除
            return POSITION_NONE;
        }

        // Compares the index recorded for this hash code before the change with its index in the
        // current list.
        String positionTag = currentPositions.get(currentPositions.keyAt(hashValidPosition));

        // Example: a fragment at index 1 that is at index 0 after a removal has old text "1" and
        // new text "0", so it gets POSITION_NONE.
        if (hashPositionTag.equals(positionTag)) {//同一个位置保留了原来的
            return POSITION_UNCHANGED;
        } else {
            return POSITION_NONE;//原来在这个位置的不在了
        }
    }
}
