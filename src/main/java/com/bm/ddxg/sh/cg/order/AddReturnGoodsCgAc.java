/*
 * Lets the buyer request a return for an order's goods. onCreate reads the Order extra, and
 * initView shows its listGoods through the adapter. Tapping submit checks the quantities and the
 * reason, then posts the request with a JSON copy of each item's goodsId and quantity. On success
 * it closes both the order detail screen and this one.
 */
package com.bm.ddxg.sh.cg.order;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.api.CGManager;
import com.bm.app.App;
import com.bm.base.BaseActivity;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.cg.adapter.AddReturnGoodsCgAdapter;
import com.bm.entity.Commodity;
import com.bm.entity.Order;
import com.google.gson.Gson;
import com.lib.http.ServiceCallback;
import com.lib.http.result.BaseResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddReturnGoodsCgAc extends BaseActivity implements View.OnClickListener{

	private TextView tv_submit;
	private EditText et_content;
	private Context context;
	private Order order;
	/**
	 * Replaced by order.listGoods when an order is passed; otherwise it stays an empty list.
	 */
	private List<Commodity> list = new ArrayList<Commodity>();
	private AddReturnGoodsCgAdapter adapter;
	private ListView lv_addReturn;
	private ImageView img_pic;
	private TextView tv_name;
	private TextView tv_number;
	private EditText et_bcth;
	private TextView tv_big;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.contentView(R.layout.ac_cg_add_returngoods);
		context = this;
		this.order = (Order) this.getIntent().getSerializableExtra("order");
		this.setTitleName("退货申请");
		initView();
	}
	
	
	
	public void  initView(){
		tv_submit = findTextViewById(R.id.tv_submit);
		et_content = findEditTextById(R.id.et_content);
		lv_addReturn = findListViewById(R.id.lv_addReturn);
		
		tv_submit.setOnClickListener(this);
		
		if (order!=null) {
			list = order.listGoods;
		}
		// The adapter gets the same list reference that sendReturnGoods later walks through.
		adapter = new AddReturnGoodsCgAdapter(context, list);
		lv_addReturn.setAdapter(adapter);
	}
	
	public void sendReturnGoods() {
		String orderId ="";
		String orderSn = "";
		String sellerId = "";
		String storeId = "";
		String storeName = "";
		// Without an order, every identifier stays an empty string, yet the request can still be
		// sent.
		if (order!=null) {
			orderId = order.orderId;
			orderSn = order.orderSn;
			sellerId = order.sellerId;
			storeId = order.storeId;
			storeName = order.storeName;
		}
		int returnGoodsnum = 0;
		int orderGoodsnum = 0;
		List<Commodity> listNew = new ArrayList<Commodity>();
		for (int i = 0; i < list.size(); i++) {
			// Only goodsId and singleGoodsnum are copied into listNew, so goodsJson carries just
			// those two fields for each item.
			Commodity item = new Commodity();
			item.goodsId = list.get(i).goodsId;
			item.singleGoodsnum = list.get(i).singleGoodsnum;
			listNew.add(item);
			returnGoodsnum+=list.get(i).singleGoodsnum;
			int singleGoodsnum = list.get(i).singleGoodsnum;
			orderGoodsnum += list.get(i).singleGoodsnum;
			// The first item asking for more than its goodsNum shows an error and stops the whole
			// submission; for example, 3 requested against 2 returnable ends here.
			if (singleGoodsnum > list.get(i).goodsNum) {
				dialogToast("本次退货数量不能大于可退数量");
				return;
			}
		}
		// returnGoodsnum and orderGoodsnum accumulate the same total, so the two sent values are
		// equal. Items of 2 and 1 send "3" for both. A total of 0 means nothing was chosen, and this
		// is checked before the reason.
		if (orderGoodsnum == 0) {
			dialogToast("请输入本次退货数量");
		} else if (et_content.getText().toString().length()==0) {
			dialogToast("请输入退货原因");
		} else {
			
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("orderId", orderId);
			map.put("orderSn", orderSn);
			map.put("sellerId", sellerId);
			map.put("storeId", storeId);
			map.put("storeName", storeName);
			// buyerId and buyerName come from the logged-in user held by App.
			map.put("buyerId", App.getInstance().getCurrentUser().memberId);
			map.put("buyerName", App.getInstance().getCurrentUser().memberName);
			map.put("returnGoodsnum", returnGoodsnum+"");
			map.put("orderGoodsnum", orderGoodsnum+"");
			map.put("returnMessage", et_content.getText().toString());
			Gson gson = new Gson();
			String goodsJson = gson.toJson(listNew);
			map.put("goodsJson", goodsJson);
			
			showProgressDialog();
			// The progress dialog is hidden in both callbacks. On error the message is shown and
			// the screen stays open for another try.
			CGManager.getInstance().sendReturnGoods(context, map, new ServiceCallback<BaseResult>() {

				@Override
				public void error(String msg) {
					hideProgressDialog();
					dialogToast(msg);
				}

				@Override
				public void done(int what, BaseResult obj) {
					hideProgressDialog();
					OrderDetailCgAc.intance.finish();
					toast("退货申请成功");
					finish();
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_submit:
			sendReturnGoods();
			break;
		default:
			break;
		}
	}
	
}
