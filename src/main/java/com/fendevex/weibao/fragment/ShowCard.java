package com.fendevex.weibao.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.fendevex.weibao.bean.ColumnList;
import com.fendevex.weibao.view.CreateMainLayout;
import com.fendevex.weibao.view.InitializeUtils;

/**
 * One page of the pager: the first card of the column under the argument "data", scrollable.
 */
public class ShowCard extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ColumnList columnList = (ColumnList) getArguments().getSerializable("data");
		// 栏目名称, 栏目颜色, 图片前缀, as TestListFrag lays them out
		String[] catagorysInfos = { columnList.getColumnName(), columnList.getColumnColor(),
				InitializeUtils.PREFIX };
		ScrollView scrollView = new ScrollView(getActivity());
		scrollView.setFillViewport(true);
		// CardFactory needs an Activity context.
		scrollView.addView(new CreateMainLayout(getActivity(), columnList.getCardList().get(0),
				catagorysInfos).createV());
		return scrollView;
	}
}
