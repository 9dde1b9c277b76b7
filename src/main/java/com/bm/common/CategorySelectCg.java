/*
 * Looks up a category by name in a server-side list and opens a goods screen for each entry whose
 * name matches, passing its title, 1-based position and ids as extras. The constructor runs
 * getShopCategory at once, treating itemName as the category name and itemId as the store id.
 * getCategory searches the unfiltered category list and only navigates when pageType is
 * "MerchantDetial". Both start activities through MerchantsDetailCgAc.instance, so that static
 * must be set when a reply arrives.
 */
package com.bm.common;

import android.content.Context;
import android.content.Intent;

import com.bm.api.CGManager;
import com.bm.ddxg.sh.cg.merchant.AllGoodsCgAc;
import com.bm.ddxg.sh.cg.merchant.GoodsListCgAc;
import com.bm.ddxg.sh.cg.merchant.MerchantsDetailCgAc;
import com.bm.entity.Goods;
import com.lib.http.ServiceCallback;
import com.lib.http.result.CommonListResult;

import java.util.HashMap;

public class CategorySelectCg {
	
	Context context;
	private String isShop;
	
	public CategorySelectCg(Context context,String itemName,String isShop,String itemId) {
		this.context = context;
		this.isShop = isShop;
		getShopCategory(itemName,itemId);
	}
	/** 查询 */
	public void getCategory(final String name,final String pageType) {
		// The request carries no parameters.
		HashMap<String, String> map = new HashMap<String, String>();
		CGManager.getInstance().getTypeList(context, map, new ServiceCallback<CommonListResult<Goods>>() {
			// Errors are ignored: no screen opens and nothing is shown.
			@Override
			public void error(String msg) {

			}

			@Override
			public void done(int what, CommonListResult<Goods> obj) {
				if (obj.data != null) {
					// The loop does not stop at a match, so duplicate names each open their own
					// screen.
					for (int i = 0; i < obj.data.size(); i++) {
						if(name.equals(obj.data.get(i).gcName)){
							Intent intent = new Intent(context, GoodsListCgAc.class);
							intent.putExtra("title", obj.data.get(i).gcName);
							//从全局分类和商家跳商品
							intent.putExtra("type", isShop);
							// Position is 1-based: the third entry (i = 2) sends 3.
							intent.putExtra("position", i+1);
							intent.putExtra("gcId", obj.data.get(i).gcId);
							intent.putExtra("gcName", obj.data.get(i).gcName);
							if(pageType.equals("MerchantDetial")){
								MerchantsDetailCgAc.instance.startActivity(intent);
							}
						}
					}
				}
			}
		});
	}
	public void getShopCategory(final String stcName,final String stcId) {
		HashMap<String, String> map = new HashMap<String, String>();
		//获取分类传过来店铺得id
		map.put("storeId", stcId);
		CGManager.getInstance().getGoodsClassByStoreId(context, map, new ServiceCallback<CommonListResult<Goods>>() {
			@Override
			public void error(String msg) {

			}

			@Override
			public void done(int what, CommonListResult<Goods> obj) {
				if (obj.data != null) {
					for (int i = 0; i < obj.data.size(); i++) {
						if(stcName.equals(obj.data.get(i).stcName)){
							Intent intent = new Intent(context, AllGoodsCgAc.class);
							intent.putExtra("title", obj.data.get(i).stcName);
							intent.putExtra("position", i+1);
							intent.putExtra("gcId", obj.data.get(i).stcId);
							intent.putExtra("gcName", obj.data.get(i).stcName);
							intent.putExtra("storeId", stcId);
							// gcFlag is a fixed "0" on this store path; getCategory sends the type
							// extra instead.
							intent.putExtra("gcFlag", "0");
							MerchantsDetailCgAc.instance.startActivity(intent);
						}
					}
				}
			}
		});
	}
}
