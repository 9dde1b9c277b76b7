/*
 * Shows the cart's item count on a badge and its total and minimum delivery price in two labels,
 * all fetched from the cart-price service. The constructor stores the views and immediately calls
 * getCarPriceNumber, which can be called again to refresh. Each call sends the current member id
 * and, when storeIds is non-empty, the store id.
 */
package com.bm.common;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bm.api.CGManager;
import com.bm.app.App;
import com.bm.entity.Commodity;
import com.bm.util.Util;
import com.lib.http.ServiceCallback;
import com.lib.http.result.CommonResult;
import com.lib.widget.BadgeView;

import java.util.HashMap;

/** 底部view   购物车数目   购物车价格 */
public class BottomtCarPriceCg {

	private Context context;
	private BadgeView buyNumView;
	TextView tv_jiage,tv_qsprice;
	private String pageType;
	private String storeIds = "";
	
	/**
	 * The constructor fetches the cart at once, so getCurrentUser() must already return a user; a null
	 * user throws when memberId is read.
	 */
	public BottomtCarPriceCg(Context context,BadgeView buyNumView, TextView tallPrices, TextView qsprices,String storeIds) {
		this.context = context;
		this.buyNumView = buyNumView;
		this.storeIds = storeIds;
		this.tv_jiage = tallPrices;
		this.tv_qsprice = qsprices;
		getCarPriceNumber();
	}
	/** 获取购物车商品及总价 */
	public void getCarPriceNumber() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("memberId", App.getInstance().getCurrentUser().memberId);
		// An empty storeIds sends no store filter and leaves the minimum-price label's visibility
		// as it was.
		if(!"".equals(storeIds)){
			map.put("storeId", storeIds);
			tv_qsprice.setVisibility(View.VISIBLE);
		}
		CGManager.getInstance().getCarPrice(context, map,new ServiceCallback<CommonResult<Commodity>>() {
			@Override
			public void error(String msg) {
				// On failure the total and badge read 0, while the minimum-price label keeps its
				// previous text.
				tv_jiage.setText("0");
				buyNumView.setText("0");
				buyNumView.setBadgePosition(2);
				buyNumView.show();
			}

			@Override
			public void done(int what, CommonResult<Commodity> obj) {
				//判断该用户是否有购物车id
				if (obj.data != null) {
					// A reply with null data changes nothing; otherwise both prices are formatted
					// with the "0.00" pattern and the badge shows goodsNum.
					tv_qsprice.setText("起送价：" + Util.toNumber("0.00", Float.valueOf(obj.data.startingPrice)));
					tv_jiage.setText(Util.toNumber("0.00", Float.valueOf(obj.data.goodsStorePrice)));
					buyNumView.setText(obj.data.goodsNum+"");
					buyNumView.setBadgePosition(2);
					buyNumView.show();
				}
			}
		});
		
	}
}
