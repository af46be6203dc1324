/*
 * Builds the main ViewPager from a card-list result, with one ShowCard fragment per column across
 * every category, and reports column moves. init flattens the columns of all categories into data
 * and the static cList in the same order, passes the first page's first card id to MI.setCARDIDS,
 * then attaches the adapter and a page listener. Each page selection compares the new index with
 * indexSize to report a forward or backward move by first-card ids. Scroll states drive flag, so a
 * drag on the first or last page that ends without settling shows a toast and reports an edge
 * action.
 */
package com.fendevex.weibao.controller;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.fendevex.weibao.activity.MainActivity;
import com.fendevex.weibao.adapter.ViewPagerAdapter;
import com.fendevex.weibao.bean.AllCardListResult;
import com.fendevex.weibao.bean.CardList;
import com.fendevex.weibao.bean.Catagorys;
import com.fendevex.weibao.bean.ColumnList;
import com.fendevex.weibao.fragment.ShowCard;
import com.fendevex.weibao.utils.MI;
import com.fendevex.weibao.view.UserAction;

import java.util.ArrayList;
import java.util.List;

/**
 * MainActivity 的控制器
 */

public class MainActivityController extends Controller {

    private MainActivity activity;
    private List<Fragment> data;
    AllCardListResult allData = null;
    private ViewPagerAdapter adapter;
    private ViewPager viewPager;
    /**
     * Columns are appended in the same loop that adds one fragment per column, and init starts
     * both anew, so page i matches cList.get(i).
     */
    public static List<ColumnList> cList = new ArrayList<ColumnList>();
    /**
     * Total column count over all categories, which equals the page count after init.
     */
    public static int sonCatogSize = 0;
    /**
     * Holds the first card id of the page last reported at an edge.
     */
    public static int position = 0;
    public static boolean flag = false;
    public static int indexSize = 0;
    CardList cardList;
    ColumnList column;
    /**
     * After init it refers to the last category's column list.
     */
    public static List<ColumnList> columnList;
    ColumnList columnLists;

    public MainActivityController() {

    }

    /**
     * init runs at once, so the activity must already return its ViewPager and alls must have a
     * non-null news list.
     */
    public MainActivityController(MainActivity mas, AllCardListResult alls) {
        this.activity = mas;
        this.allData = alls;
        viewPager = activity.getViewPager();
        init();
    }

    public void init() {
        data = new ArrayList<Fragment>();
        // cList is static and shared by every instance, so without this clear a second init would
        // append after the old columns and page i would no longer match cList.get(i).
        cList.clear();
        sonCatogSize = 0;
        indexSize = 0;
        int catoSize = allData.getNews().size();
        for (int i = 0; i < catoSize; i++) {

            sonCatogSize = sonCatogSize
                    + allData.getNews().get(i).getColumnList().size();

        }
        // Example: categories with 2 and 3 columns give 5 pages and sonCatogSize 5, and page 3 is
        // the second column of the second category.
        for (int i = 0; i < catoSize; i++) {
            int listSize = allData.getNews().get(i).getColumnList().size();
            columnList = allData.getNews().get(i).getColumnList();
            for (int j = 0; j < listSize; j++) {
                ShowCard showCard = new ShowCard();
                Bundle bundle = new Bundle();
                ColumnList column = columnList.get(j);
                cList.add(columnList.get(j));
                bundle.putSerializable("data", column);
                showCard.setArguments(bundle);
                data.add(showCard);
            }
        }
        // Needs at least one column whose card list is not empty, or get(0) throws
        // IndexOutOfBoundsException.
        MI.setCARDIDS((cList.get(0).getCardList().get(0).getCardId()));
        adapter = new ViewPagerAdapter(activity.getSupportFragmentManager(),
                data, activity);
        viewPager.setAdapter(adapter);
        // Margin between pages, in pixels.
        viewPager.setPageMargin(8);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int page) {
                LogUtils.e("-----------------------" + page);

                // 是否向后翻页
                boolean isLeft = false;
                // isLeft is true when the new index is greater than the previous one, which means
                // moving forward. indexSize starts at 0 for each init and keeps the last selected index.
                if (indexSize < page) {
                    isLeft = true;

                } else {
                    isLeft = false;
                }
                indexSize = page;
                // Edge pages are handled apart: page 0 is always reported as a move back from page
                // 1 with the old type, and the last page only as a forward move.
                if (page == 0 || page == data.size() - 1) {
                    if (page == 0) {
                        MI.setCARDIDS((cList.get(page).getCardList().get(0).getCardId()));
                        UserAction.userAction(
                                (cList.get(1).getCardList().get(0).getCardId()),
                                (cList.get(0).getCardList().get(0).getCardId()),
                                MI.ACTIONTYPECOLUMNOLD, null);
                        logMove(1, 0, MI.ACTIONTYPECOLUMNOLD);


                    } else if (isLeft) {
                        MI.setCARDIDS((cList.get(page).getCardList().get(0).getCardId()));
                        UserAction.userAction(
                                (cList.get(page - 1).getCardList().get(0).getCardId()),
                                (cList.get(page).getCardList().get(0).getCardId()),
                                MI.ACTIONTYPECOLUMNNEW, null);
                        logMove(page - 1, page, MI.ACTIONTYPECOLUMNNEW);
                        MobclickAgent.onEvent(activity, "WMUserActionTypeColumnNew");

                    }

                } else {
                    MI.setCARDIDS((cList.get(page).getCardList().get(0).getCardId()));
                    if (isLeft) {
                        // Both branches report the same move from page - 1 to page.
                        if (page == 1) {
                            UserAction.userAction(
                                    (cList.get(page - 1).getCardList().get(0).getCardId()),
                                    (cList.get(page).getCardList().get(0).getCardId()),
                                    MI.ACTIONTYPECOLUMNNEW, null);
                            logMove(page - 1, page, MI.ACTIONTYPECOLUMNNEW);
                            MobclickAgent.onEvent(activity, "WMUserActionTypeColumnNew");

                        } else {
                            UserAction.userAction(
                                    (cList.get(page - 1).getCardList().get(0).getCardId()),
                                    (cList.get(page).getCardList().get(0).getCardId()),
                                    MI.ACTIONTYPECOLUMNNEW, null);
                            logMove(page - 1, page, MI.ACTIONTYPECOLUMNNEW);
                            MobclickAgent.onEvent(activity, "WMUserActionTypeColumnNew");

                        }
                    } else {
                        MI.setCARDIDS((cList.get(page).getCardList().get(0).getCardId()));
                        UserAction.userAction(
                                (cList.get(page + 1).getCardList().get(0).getCardId()),
                                (cList.get(page).getCardList().get(0).getCardId()),
                                MI.ACTIONTYPECOLUMNOLD, null);
                        MobclickAgent.onEvent(activity, "WMUserActionTypeColumnOld");
                        logMove(page + 1, page, MI.ACTIONTYPECOLUMNOLD);

                    }

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        // A drag clears flag and settling sets it, so these toasts appear only
                        // when a drag returns to idle without settling. For example, on the last
                        // page a forward pull gives dragging then idle with flag false, and the
                        // toast shows.
                        if (viewPager.getCurrentItem() == viewPager.getAdapter()
                                .getCount() - 1 && !flag) {
                            Toast.makeText(activity, "已经是最后一页", Toast.LENGTH_SHORT).show();
                            // The id reported is the current page's first card.
                            position = cList.get(viewPager.getCurrentItem()).getCardList().get(0).getCardId();
                            UserAction.userAction(position, 0, MI.ACTIONTYPECOLUMNNEWTAIL, null);
                        }
                        if (viewPager.getCurrentItem() == 0 && !flag) {
                            Toast.makeText(activity, "已经是第一页", Toast.LENGTH_SHORT).show();
                            position = cList.get(viewPager.getCurrentItem()).getCardList().get(0).getCardId();
                            UserAction.userAction(position, 0, MI.ACTIONTYPECOLUMNOLDTAIL, null);
                        }
                        // Setting flag at idle means a second idle without a fresh drag shows no
                        // toast.
                        flag = true;
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        flag = false;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        flag = true;
                        break;
                    default:
                        break;
                }

            }
        });
    }

    /**
     * Logs the first card id of columns before and now together with the action type, so both
     * columns need at least one card.
     */
    public void logMove(int before, int now, int type) {
        LogUtils.e((cList.get(before).getCardList().get(0).getCardId()) + "----" + (cList.get(now).getCardList().get(0).getCardId()) + "---" + type);
    }

    /**
     * Returns the static list itself, so callers see the results of later init calls, and any
     * change they make affects the page lookups here.
     */
    public List<ColumnList> getcList() {
        return cList;
    }

}
