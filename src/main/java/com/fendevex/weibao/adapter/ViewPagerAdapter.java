/*
 * Serves a given list of fragments to a pager: getCount is the list's size and getItem the
 * fragment at that index, so pages follow the list's order.
 */
package com.fendevex.weibao.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fendevex.weibao.activity.MainActivity;

import java.util.List;

/**
 * One page for each fragment of the list, in its order.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
	private List<Fragment> data;

	public ViewPagerAdapter(FragmentManager fm, List<Fragment> data, MainActivity activity) {
		super(fm);
		this.data = data;
	}

	@Override
	public Fragment getItem(int position) {
		return data.get(position);
	}

	@Override
	public int getCount() {
		return data.size();
	}
}
