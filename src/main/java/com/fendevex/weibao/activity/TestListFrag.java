/*
 * Shows one column's cards in a SwipeRefreshLayout, from the ColumnList passed as the "data"
 * extra. Pulling to refresh and loading at the tail each report a user action for the column's
 * first card and then clear the spinner at once, without loading any data.
 */
package com.fendevex.weibao.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.fendevex.weibao.R;
import com.fendevex.weibao.bean.CardList;
import com.fendevex.weibao.bean.ColumnList;
import com.fendevex.weibao.utils.MI;
import com.fendevex.weibao.view.InitializeUtils;
import com.fendevex.weibao.view.SwipeRefreshLayout;
import com.fendevex.weibao.view.UserAction;

public class TestListFrag extends Activity {

	FrameLayout frameLayout;
	private ColumnList columnList;
	private CardList cardList;
	public static int NOWINDEX = 0;
	public static boolean flag = false;
	public ScrollView scrollView;
	public String[] catagorysInfos = new String[3];
	public static int cardnum;
	SwipeRefreshLayout swipeRefreshLayout;
	FrameLayout test;
	public static RelativeLayout init;
	FragmentTransaction ft = null;
	/**
	 * Needs a ColumnList with at least one card, because get(0) throws on an empty list. cardnum
	 * is static, so it holds the count of the column opened most recently.
	 */
	private void initColumn() {
		this.columnList = (ColumnList) getIntent().getExtras().get("data");
		cardnum = columnList.getCardList().size();
		cardList = columnList.getCardList().get(0);
		// Order: column name, then color, then the InitializeUtils prefix.
		this.catagorysInfos[0] = columnList.getColumnName();
		this.catagorysInfos[1] = columnList.getColumnColor();
		this.catagorysInfos[2] = InitializeUtils.PREFIX;
	}

	Message msg = new Message();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Can run before setContentView because it reads only the intent, not any views.
		initColumn();
		setContentView(R.layout.layout1);

		swipeRefreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.swips);

		swipeRefreshLayout.setOnLoadListener(load);
		
		swipeRefreshLayout.setOnRefreshListener(refresh);

	}
	

	
	SwipeRefreshLayout.OnLoadListener load = new SwipeRefreshLayout.OnLoadListener() {
		@Override
		public void onLoad() {
			// Tail loading reports ACTIONTYPECARDSCROLLNEWTAIL, and pull-to-refresh below reports
			// ACTIONTYPECARDSCROLLOLDTAIL.
			UserAction.userAction(cardList.getCardId(), 0,MI.ACTIONTYPECARDSCROLLNEWTAIL,null);
			// Ends the loading state at once, since nothing is fetched.
			swipeRefreshLayout.setLoading(false);
		}
	};

	SwipeRefreshLayout.OnRefreshListener refresh = new SwipeRefreshLayout.OnRefreshListener() {
		@Override
		public void onRefresh() {
			UserAction.userAction(cardList.getCardId(), 0,MI.ACTIONTYPECARDSCROLLOLDTAIL,null);
			swipeRefreshLayout.setRefreshing(false);
		}
	};
}
