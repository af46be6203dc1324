/*
 * Builds the view for one card: a RelativeLayout that holds the CardFactory content filling its
 * parent, with an optional small title tab on top. The tab is inflated from a layout, shows the
 * first category string, and sits on a background coloured from the second string. createV calls
 * init and stores the tab in the static field init, so that field always refers to the most
 * recently built tab. The tab is attached only when the card's first component is not "nextDay"
 * and showColumn is non-zero.
 */
package com.fendevex.weibao.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendevex.weibao.R;
import com.fendevex.weibao.app.App;
import com.fendevex.weibao.bean.CardList;

/**
 * 创建整体界面
 */
public class CreateMainLayout{
	public Context context;
	public CardList cardList;
	/**
	 * Index 0 is the tab title and index 1 a hex colour without the leading '#'; both are read, so
	 * the array needs at least two entries.
	 */
	public String[] catagorysInfos;
	/**
	 * Static and overwritten by every createV call, even when that card does not attach the tab.
	 */
	public static RelativeLayout init;


	public CreateMainLayout(Context context,CardList cardList,String[] catagorysInfos) {
		super();
		this.context = context;
		this.cardList = cardList;
		this.catagorysInfos = catagorysInfos;
	}
	
	@SuppressLint("RtlHardcoded")
	public RelativeLayout createV(){	
		RelativeLayout lin = new RelativeLayout(context);
		LinearLayout layouts = new CardFactory(context, cardList,catagorysInfos);
		init = init();
		// Pins the tab to the top-right corner, inset from the right edge by CardFactory.setPa(1).
		init.setGravity(Gravity.RIGHT|Gravity.TOP);
		init.setPadding(0, 0, CardFactory.setPa(1), 0);
		LinearLayout.LayoutParams linPar =  
                new LinearLayout.LayoutParams(  
                	LinearLayout.LayoutParams.MATCH_PARENT,  
                	LinearLayout.LayoutParams.MATCH_PARENT);
		// The content is added before the tab, so a RelativeLayout draws the later tab over it.
		lin.addView(layouts, linPar);
		//判断当前卡片的属性 是否需要加上二级标题
		//获取当前卡片的组件
		String type = cardList.getCardComponents().get(0).getComponentType();//组件类型
		int showColumn = cardList.getShowColumn();//是否显示二级标题
		// For example, type "text" with showColumn 1 attaches the tab, while "nextDay" or
		// showColumn 0 leaves it out even though it was already built.
		if (!(type.equals("nextDay")) && showColumn !=0) {
			lin.addView(init);
		}
		return lin;
	}
	
	@SuppressLint("InflateParams")
	public RelativeLayout init(){
		// Inflated with a null parent, so createV must add the returned view to a parent itself.
		RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.title_image_include, null);
		RelativeLayout titleCataLayouts = (RelativeLayout) layout.findViewById(R.id.include_titleImages);
		TextView titleText = (TextView) titleCataLayouts.findViewById(R.id.include_titleImagesText);
		titleText.setText(catagorysInfos[0]);
		titleText.setTextSize(16);
		titleText.setTypeface(App.F1);
		//设置背景颜色
		titleCataLayouts.setBackgroundDrawable(createRoundCornerShapeDrawable());
		return layout;
	}
	
    /**
     * 生成一个ShapeDrawable，设置下方两个圆角。
     * @return ShapeDrawable
     */
    public ShapeDrawable createRoundCornerShapeDrawable() {
        // 上方直角、下方圆角的矩形。
        ShapeDrawable sd = new ShapeDrawable(new RoundRectShape(new float[] { 0,
                0, 0, 0,13,13,13,13 }, null, null));
        // Color.parseColor accepts "#" plus six or eight hex digits; any other catagorysInfos[1]
        // makes it throw IllegalArgumentException.
        sd.getPaint().setColor(Color.parseColor("#"+catagorysInfos[1]));// 背景色取自分类信息
        return sd;
    }
}
