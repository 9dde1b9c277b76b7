/*
 * Shows the order confirmation page for a purchase-side cart checkout and submits the order.
 * onCreate reads the goods list, cart, cart id and typeFlag from the launching intent, and
 * initView fills the goods list and the totals from the cart. onResume loads the current user's
 * balance and saved address while tag is true. Picking or adding an address through
 * startActivityForResult replaces addressInfo and clears tag, so the next onResume keeps that
 * choice. submitOrder checks the inputs, builds a parameter map and calls CGManager.confirmOrder,
 * which finishes the page on success.
 */
package com.bm.ddxg.sh.cg.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.api.CGManager;
import com.bm.app.App;
import com.bm.base.BaseActivity;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.cg.MainCgAc;
import com.bm.ddxg.sh.cg.mine.AddDeliveryDdressCgAc;
import com.bm.ddxg.sh.cg.mine.DeliveryDdressCgAc;
import com.bm.ddxg.sh.ls.adapter.OrderDetailGoodLsAdapter;
import com.bm.entity.Commodity;
import com.bm.entity.DeliveryAddress;
import com.bm.entity.ShopingCard;
import com.bm.entity.User;
import com.lib.http.ServiceCallback;
import com.lib.http.result.StringResult;
import com.lib.widget.FuListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderConfirmCgAc extends BaseActivity implements View.OnClickListener{

	private TextView tv_zhye,tv_hj,tv_psf,tv_ze,tv_submit;
	/**
	 * Set in onCreate to the most recently created instance, so code elsewhere can reach the live
	 * page through the class.
	 */
	public static OrderConfirmCgAc intance;
	private FuListView lv_good;
	private Context context;
	private List<Commodity> list = new ArrayList<Commodity>();
	private OrderDetailGoodLsAdapter adapter;
	private TextView tv_name,tv_phone,tv_address;
	private LinearLayout ll_address,ll_not_address;
	/**
	 * submitOrder rejects 0, and it compares the total with the balance only when this is 4.
	 */
	private int paymentId = 3;//支付方式
	/**
	 * Sent unchanged as the orderMessage parameter in submitOrder.
	 */
	public String orderMessage = "尽快送";
	/**
	 * submitOrder stops with a toast when this is 0.
	 */
	private int quickType = 1;//配送方式
	private int flag=0;
	DeliveryAddress addressInfo;
	private List<Commodity> listNew;
	private ShopingCard shopCart;
	private String cartId;
	/**
	 * While true, onResume reloads the address from the current user. onActivityResult sets it
	 * false after an address comes back, so the onResume that follows does not overwrite the
	 * chosen address.
	 */
	public boolean tag = true;
	private float availablePredeposit;//账户余额
	/**
	 * Cart total plus freight, computed in initView. It stays 0 when no cart was passed.
	 */
	private float totalPrice;//总额
	public String typeFlag;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView(R.layout.ac_cg_orderconfirm);
		this.context=this;
		intance=this;
		typeFlag=getIntent().getStringExtra("typeFlag");
		setTitleName("订单确认");
		// Unchecked cast of the serialized list. The same list instance is handed to the adapter
		// below.
		listNew = (List<Commodity>)getIntent().getSerializableExtra("listNew");
		shopCart=(ShopingCard)getIntent().getSerializableExtra("shopCart");
		cartId=getIntent().getStringExtra("cartId");
		initView();
	}

	public void initView(){
		ll_address=findLinearLayoutById(R.id.ll_address);
		ll_not_address=findLinearLayoutById(R.id.ll_not_address);
		tv_name=findTextViewById(R.id.tv_name);
		tv_phone=findTextViewById(R.id.tv_phone);
		tv_address=findTextViewById(R.id.tv_address);
		tv_hj=findTextViewById(R.id.tv_hj);
		tv_psf=findTextViewById(R.id.tv_psf);
		tv_ze=findTextViewById(R.id.tv_ze);
		tv_submit=findTextViewById(R.id.tv_submit);
		tv_submit.setOnClickListener(this);
		ll_address.setOnClickListener(this);
		ll_not_address.setOnClickListener(this);
		lv_good = (FuListView)findViewById(R.id.lv_good);
		adapter = new OrderDetailGoodLsAdapter(context, listNew,"1","");
		lv_good.setAdapter(adapter);
		lv_good.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
			}
		});
		// With no cart, the three total views stay empty and totalPrice remains 0.
		if(shopCart!=null){
			tv_hj.setText("合计："+com.bm.util.Util.toNumber("0.00",shopCart.totalPrice)+"元，");
			Float freightDiscount=shopCart.freightDiscount;
			// The else governs only the next setText. The total lines below run for both free and
			// paid freight.
			if(freightDiscount==0.0f){
				tv_psf.setText("配送费：免运费");
			}else
				tv_psf.setText("配送费："+shopCart.freightDiscount+"元");
					  // For example, totalPrice 12.5 and freightDiscount 3 give 15.5, which is
					  // shown as "15.50元".
					  totalPrice=shopCart.totalPrice+shopCart.freightDiscount;
				tv_ze.setText(com.bm.util.Util.toNumber("0.00",totalPrice)+"元");
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		if(tag){
		User userInfo=App.getInstance().getCurrentUser();
		if(userInfo!=null){
			// The balance is stored as a string on User and is parsed on each resume. It is used
			// only by the payment-4 check in submitOrder.
			availablePredeposit=Float.parseFloat(userInfo.availablePredeposit);
			addressInfo=userInfo.address;
			// Exactly one of the two address layouts is visible. Tapping it decides which address
			// page opens in onClick.
			if(addressInfo!=null){
				tv_name.setText(addressInfo.trueName);
				tv_phone.setText(addressInfo.mobPhone);
				tv_address.setText(addressInfo.areaInfo+addressInfo.address);
				ll_address.setVisibility(View.VISIBLE);
				ll_not_address.setVisibility(View.GONE);
			}else{
				ll_not_address.setVisibility(View.VISIBLE);
				ll_address.setVisibility(View.GONE);
			}
		}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_submit:
			submitOrder();
			break;
		case R.id.ll_address:
			// Request codes 1000 and 1001 are not read back. onActivityResult branches only on
			// resultCode.
			Intent intent1 = new Intent(context,
					DeliveryDdressCgAc.class);
			intent1.putExtra("pageType", "orderConfirmAc");
			startActivityForResult(intent1, 1000);
			break;
		case R.id.ll_not_address:
			Intent intent = new Intent(context,
					AddDeliveryDdressCgAc.class);
			intent.putExtra("pageType", "orderConfirmAc");
			startActivityForResult(intent, 1001);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reset before checking the result, so any other resultCode, such as a cancel, lets
		// onResume reload the saved address.
		tag=true;
		// 10001 returns a full DeliveryAddress. 10002 returns display strings and the address just
		// added. Both cases assume data is non-null.
		if (resultCode == 10001) {
			// ll_address is already the visible layout on this path, so only the texts are
			// refreshed.
			addressInfo = (DeliveryAddress) data
					.getSerializableExtra("delivery");
			if(addressInfo!=null){
			tv_name.setText(addressInfo.trueName);
			tv_phone.setText(addressInfo.mobPhone);
			tv_address.setText(addressInfo.areaInfo + addressInfo.address);
			}
			tag=false;
		} else if (resultCode == 10002) {
			addressInfo = (DeliveryAddress) data.getSerializableExtra("delivery");
			// A newly added address replaces the empty-address prompt with the filled layout.
			ll_not_address.setVisibility(View.GONE);
			ll_address.setVisibility(View.VISIBLE);
			tv_name.setText(data.getStringExtra("trueName"));
			tv_phone.setText(data.getStringExtra("mobPhone"));
			tv_address.setText(data.getStringExtra("addressInfo"));
			tag=false;
		}
	}

	/**
	 * 提交订单
	 */
	public void submitOrder() {
		// An address must be present before any parameters are gathered, because every address
		// field is read from addressInfo.
		if(addressInfo==null){
			dialogToast("请选择收货地址");
			return;
		}
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("trueName", addressInfo.trueName);
		map.put("areaId", addressInfo.areaId);// 地区id
		map.put("areaInfo", addressInfo.areaInfo);// 地区
		map.put("address", addressInfo.address);// 地址
		map.put("mobPhone", addressInfo.mobPhone);// 手机号
		map.put("storeId", shopCart.storeId);
		map.put("storeName", shopCart.storeName);
		map.put("buyerId", App.getInstance().getCurrentUser().memberId);
		map.put("buyerName", App.getInstance().getCurrentUser().memberName);
		// These checks run after the map is partly filled. An early return simply discards the
		// map.
		if(quickType==0){
			dialogToast("配送方式");
			return;
		}
		if(paymentId==0){
			dialogToast("请选择支付方式");
			return;
		}else{
			if(paymentId==4){
			// The balance is compared against totalPrice, which already includes freight. For
			// example, a 15.5 total against a 15.0 balance is refused.
			if(totalPrice>availablePredeposit){
				dialogToast("您的账户余额不足");
				return;
			}
			}
		}
		map.put("paymentId", paymentId + "");
		// Goods and order amounts are formatted to two decimals, but shippingFee is the raw float
		// text, for example "3.0".
		map.put("goodsAmount", com.bm.util.Util.toNumber("0.00",shopCart.totalPrice));//商品价格合计
		map.put("orderAmount", com.bm.util.Util.toNumber("0.00",totalPrice));//订单价格合计
		map.put("shippingFee", shopCart.freightDiscount + "");//运费
		map.put("cartId", cartId);
		map.put("orderMessage", orderMessage);
		// Both callbacks hide this dialog before doing anything else.
		showProgressDialog();
		CGManager.getInstance().confirmOrder(context, map,
				new ServiceCallback<StringResult>() {
					public void error(String msg) {
						hideProgressDialog();
						dialogToast(msg);
					}

					public void done(int what, StringResult obj) {
						hideProgressDialog();
						// When the page was not opened from ShoppingCgAc, MainCgAc's index_a and
						// pos are set before finishing.
						if (!typeFlag.equals("ShoppingCgAc")) {
							MainCgAc.instance.index_a = 2;
							MainCgAc.instance.pos = -1;
						}
						finish();
						toast("下单成功");
					}
				});
	}
}
