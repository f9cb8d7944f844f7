/*
 * Supplies one TestFragment page for each BeanPractice item, titled by 1-based number. Only the
 * list's size is used; each fragment gets just its index under "page_position".
 */
package com.syrafen.Adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.syrafen.Bean.BeanPractice;
import com.syrafen.Fragments.TestFragment;

import java.util.ArrayList;

public class TestPagerAdapter extends FragmentPagerAdapter {
 ArrayList<BeanPractice> practiceList;
    public TestPagerAdapter(FragmentManager fm, ArrayList<BeanPractice> practiceList) {
        super(fm);
        this.practiceList = practiceList;
    }

    @Override
    public int getCount() {
        return practiceList.size();
    }

    @Override
    public Fragment getItem(int position) {

        // A new fragment is built on each call; FragmentPagerAdapter calls getItem only when it
        // holds no fragment for that position yet.
        Fragment fragment = new TestFragment();

        Bundle args = new Bundle();
        args.putInt("page_position",position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ""+(position+1);
    }
}
