/*
 * Shows one purchase order's details and offers the actions that fit its state. onCreate reads
 * orderId and other extras, and onResume calls getData each time, so the page refreshes after
 * returning from the return or comment pages. getData fetches the order through
 * CGManager.getOrderDetail, and setData fills the views and maps orderState to status text,
 * colors, button labels and the type_a/type_b codes. onClick dispatches on those codes to cancel,
 * delete, request a return, comment, confirm receipt or open the store.
 */
package com.bm.ddxg.sh.cg.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.api.CGManager;
import com.bm.app.App;
import com.bm.base.BaseActivity;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.cg.MainCgAc;
import com.bm.ddxg.sh.cg.adapter.OrderDetailGoodAdapter;
import com.bm.ddxg.sh.cg.merchant.CommodityDetailCgAc;
import com.bm.ddxg.sh.cg.merchant.MerchantsDetailCgAc;
import com.bm.entity.Commodity;
import com.bm.entity.DeliveryAddress;
import com.bm.entity.Order;
import com.lib.http.ServiceCallback;
import com.lib.http.result.BaseResult;
import com.lib.http.result.CommonResult;
import com.lib.widget.FuListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderDetailCgAc extends BaseActivity implements View.OnClickListener{
private Context context;
/**
 * Backs the adapter and the item-click lookup. setData refills this same instance rather than
 * replacing it.
 */
private List<Commodity> list = new ArrayList<Commodity>();
private String returnState;//退货状态
private String refundState;//退款状态
private String evaluationStatus;//评价状态
private FuListView lv_good;
private TextView tv_one,tv_two,tv_code,tv_time,tv_name,tv_address,tv_price,tv_fee,tv_type,tv_a,tv_b,tv_shop,tv_num,tv_status,tv_del;
private OrderDetailGoodAdapter adapter;
/**
 * Action codes written by setData from orderState and read by onClick. Until data loads they are
 * empty, so taps on tv_a and tv_b match no branch.
 */
private String type_a="";
private String type_b="";
public static OrderDetailCgAc intance;
private String orderId="";
String orderSn="";
int paymentId=0;
private LinearLayout ll_bottom,ll_shop;
private Order order;
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	contentView(R.layout.ac_cg_orderdetail);
	// The page stays in its no-data state until getData receives a non-null order.
	isHaveData(false);
	context = this;
	returnState=getIntent().getStringExtra("returnState");
	refundState=getIntent().getStringExtra("refundState");
	evaluationStatus=getIntent().getStringExtra("evaluationStatus");
	orderId=getIntent().getStringExtra("orderId");
	intance = this;
	setTitleName("订单详情");
	initView();
}
@Override
protected void onResume() {
	super.onResume();
	// Refetching on every resume picks up state changes made on pages opened from here.
	getData();
}
public void initView() {
				tv_one=findTextViewById(R.id.tv_one);
				tv_two=findTextViewById(R.id.tv_two);
				ll_bottom=findLinearLayoutById(R.id.ll_bottom);
				tv_num=findTextViewById(R.id.tv_num);
				tv_shop=findTextViewById(R.id.tv_shop);
				tv_code=findTextViewById(R.id.tv_code);
				tv_del=findTextViewById(R.id.tv_del);
				tv_time=findTextViewById(R.id.tv_time);
				tv_name=findTextViewById(R.id.tv_name);
				tv_address=findTextViewById(R.id.tv_address);
				tv_price=findTextViewById(R.id.tv_price);
				tv_fee=findTextViewById(R.id.tv_fee);
				tv_type=findTextViewById(R.id.tv_type);
				tv_a=findTextViewById(R.id.tv_a);
				tv_b=findTextViewById(R.id.tv_b);
				ll_shop=findLinearLayoutById(R.id.ll_shop);
				tv_a.setOnClickListener(this);
				tv_b.setOnClickListener(this);
				ll_shop.setOnClickListener(this);
				tv_status=findTextViewById(R.id.tv_status);
				
				adapter = new OrderDetailGoodAdapter(context, list,"2","");
				lv_good = (FuListView)findViewById(R.id.lv_good);
				lv_good.setAdapter(adapter);
				lv_good.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						Intent intent=new Intent(context, CommodityDetailCgAc.class);
						// Uses the click position against list, which is the same list the adapter
						// displays.
						intent.putExtra("goodsId",list.get(arg2).goodsId);
						intent.putExtra("storeId",list.get(arg2).storesId);
						intent.putExtra("type","NoShop");
						startActivity(intent);
					}
				});
			
				
			}
			public void setData(Order data){
				if(data!=null){
					orderSn=data.orderSn;
					paymentId=data.paymentId;
					tv_shop.setText(data.storeName);
					tv_code.setText(data.orderSn);
					// addTime is in seconds. Multiplying by 1000L does the math in long, so a
					// value such as 1,500,000,000 does not overflow int on its way to
					// milliseconds.
					tv_time.setText(com.bm.util.Util.timeStamp2Date(data.addTime*1000L, "yyyy-MM-dd HH:mm:ss"));
					tv_price.setText("￥"+data.orderAmount);
					// A null fee leaves the fee views as they were. A fee of "0" shows the
					// free-shipping note and hides the amount. A fee of "5" shows "5元" together
					// with the "含运费" prefix.
					if(data.shippingFee!=null){
						if(Float.parseFloat(data.shippingFee)==0.0f){
						tv_one.setText("(免运费)");
						tv_two.setVisibility(View.GONE);
						tv_fee.setVisibility(View.GONE);
					    }else{
					    tv_fee.setText(data.shippingFee+"元");
					    tv_one.setText("( 含运费：");
					    tv_two.setVisibility(View.VISIBLE);
					    tv_fee.setVisibility(View.VISIBLE);
					    }
					}
					tv_type.setText(data.paymentName);
					// The branches below only ever hide tv_a and tv_b; none sets them visible
					// again. tv_a then opens the page or action for type_a, and tv_b acts only for
					// "30".
					if(data.orderState.equals("0")){//已取消
						tv_status.setText("已取消");
						tv_status.setTextColor(context.getResources().getColor(R.color.txthit_color));
						tv_a.setVisibility(View.GONE);
						tv_b.setVisibility(View.GONE);
						type_a="0";
						type_b="";
						ll_bottom.setVisibility(View.GONE);
					}else if(data.orderState.equals("10")){//待付款
						tv_status.setText("待付款");
						tv_status.setTextColor(context.getResources().getColor(R.color.color_red));
						tv_a.setText("取消订单");
						tv_b.setText("付款");
						type_a="10";
						type_b="10";
						ll_bottom.setVisibility(View.VISIBLE);
					}else if(data.orderState.equals("50")){//待确认
						tv_status.setText("待确认");
						tv_status.setTextColor(context.getResources().getColor(R.color.color_green));
						tv_a.setVisibility(View.GONE);
						tv_b.setVisibility(View.GONE);
						type_a="";
						type_b="";
						tv_del.setVisibility(View.VISIBLE);
						ll_bottom.setVisibility(View.VISIBLE);
					}else if(data.orderState.equals("60")){//已确认
						tv_status.setText("已确认");
						tv_status.setTextColor(context.getResources().getColor(R.color.color_red));
						tv_a.setVisibility(View.GONE);
						tv_b.setVisibility(View.GONE);
						type_a="";
						type_b="";
						ll_bottom.setVisibility(View.GONE);
					}else if(data.orderState.equals("20")){//待发货
						tv_status.setText("待发货");
						tv_status.setTextColor(context.getResources().getColor(R.color.color_red));
						tv_a.setVisibility(View.GONE);
						tv_b.setVisibility(View.GONE);
						type_a="20";
						type_b="20";
						ll_bottom.setVisibility(View.GONE);
					}else if(data.orderState.equals("30")){//待收货
						tv_status.setText("待收货");
						tv_status.setTextColor(context.getResources().getColor(R.color.color_red));
						type_a="30";
						type_b="30";
						if(data.returnState.equals("0")){
							tv_a.setText("退货申请");
							tv_a.setClickable(true);
						}else if(data.returnState.equals("1")||data.returnState.equals("2")){
							tv_a.setText("退货申请中");
							tv_a.setClickable(false);
						}
						
						ll_bottom.setVisibility(View.VISIBLE);
						
						
					}else if(data.orderState.equals("40")&&!TextUtils.isEmpty(data.evaluationStatus)){//待评价或已评价
						if(data.orderState.equals("40")&&data.evaluationStatus.equals("0")){
						tv_status.setText("待评价");
						tv_status.setTextColor(context.getResources().getColor(R.color.color_yellow));
						tv_a.setText("去评价");
						tv_b.setVisibility(View.GONE);
						type_a="40";
						type_b="";
						ll_bottom.setVisibility(View.VISIBLE);
						}else{
							tv_status.setText("已评价");
							tv_status.setTextColor(context.getResources().getColor(R.color.color_red));
							tv_a.setVisibility(View.GONE);
							tv_b.setVisibility(View.GONE);
							type_a="1";
							type_b="";
							ll_bottom.setVisibility(View.GONE);
						}
					}else{//评价
						tv_status.setText("待评价");
						tv_status.setTextColor(context.getResources().getColor(R.color.color_yellow));
						tv_a.setText("评价");
						tv_b.setVisibility(View.GONE);
						type_a="40";
						type_b="";
						ll_bottom.setVisibility(View.VISIBLE);
					}

					DeliveryAddress delivery=data.lkAddress;
					if(delivery!=null){
						tv_name.setText(delivery.trueName + " "
								+ delivery.mobPhone);
						tv_address.setText(delivery.areaInfo + delivery.address);
					}
				// Total item count, for example goodsNum 2 and 3 give "5个". listGoods is read
				// without a null check.
				int num=0;
					for(int i=0;i<data.listGoods.size();i++){
						num=num+data.listGoods.get(i).goodsNum;
					}
					tv_num.setText(num+"个");
					// Clear-and-add keeps the adapter bound to the same list before it is told to
					// redraw.
					list.clear();
					list.addAll(data.listGoods);
					adapter.notifyDataSetChanged();
				}
			}
public void getData(){
	HashMap<String, String> map = new HashMap<String, String>();
	// memberId is sent only when a user is logged in; orderId is always sent.
	if(App.getInstance().getCurrentUser()!=null){
		map.put("memberId", App.getInstance().getCurrentUser().memberId);
	}
	map.put("orderId", orderId);
	showProgressDialog();
	CGManager.getInstance().getOrderDetail(context, map,
			new ServiceCallback<CommonResult<Order>>() {
				public void error(String msg) {
					hideProgressDialog();
					dialogToast(msg);
				}

				public void done(int what, CommonResult<Order> obj) {
					hideProgressDialog();
					// A result without data leaves the no-data state and all views unchanged.
					if (obj.data != null) {
						isHaveData(true);
						order=obj.data;
						setData(obj.data);
					}
				}
			});
}
public void delOrder() {
	HashMap<String, String> map = new HashMap<String, String>();
	map.put("orderId", orderId);
	// Serves both cancelling a pending-payment order and deleting via tv_del, with the same
	// success toast. On success it sets MainCgAc's pos to 2 before finishing.
	map.put("memberId", App.getInstance().getCurrentUser().memberId);
	showProgressDialog();
	CGManager.getInstance().deleteOrder(context, map,
			new ServiceCallback<BaseResult>() {
				public void error(String msg) {
					hideProgressDialog();
					dialogToast(msg);
				}

				public void done(int what, BaseResult obj) {
					hideProgressDialog();
					toast("取消订单成功");
					MainCgAc.instance.pos = 2;
					finish();
				}
			});
}
public void confirmReceive(){
	HashMap<String, String> map = new HashMap<String, String>();
	map.put("orderId", orderId);
	// The amount is taken from the text setData wrote, with the currency sign stripped, for
	// example "￥15.50" becomes "15.50". This depends on setData having run.
	map.put("orderAmount", tv_price.getText().toString().replace("￥", ""));
	showProgressDialog();
	CGManager.getInstance().confirmReceive(context, map,
			new ServiceCallback<BaseResult>() {
				public void error(String msg) {
					hideProgressDialog();
					dialogToast(msg);
				}

				public void done(int what, BaseResult obj) {
					hideProgressDialog();
                    toast("确认收货成功");
                    MainCgAc.instance.pos = 2;
					finish();
				}
			});
}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_a:
			// A cancelled order ("0") has no tv_a action.
			if (type_a.equals("0")) {

			} else if (type_a.equals("10")) {
				delOrder();
			} else if (type_a.equals("30")) {
				Intent intent = new Intent(context, AddReturnGoodsCgAc.class);
				Bundle bundle=new Bundle();
				bundle.putSerializable("order", order);
				intent.putExtras(bundle);
				startActivity(intent);
			} else if (type_a.equals("40")) {
				Intent intent = new Intent(context, CommentCenterCgAc.class);
				Bundle bundle=new Bundle();
				bundle.putSerializable("order", order);
				intent.putExtras(bundle);
				startActivity(intent);
			}else if(type_a.equals("1")){
				Intent intent = new Intent(context, CommentCenterCgAc.class);
				Bundle bundle=new Bundle();
				bundle.putSerializable("order", order);
				intent.putExtras(bundle);
				startActivity(intent);
			}
			break;
		case R.id.tv_b:
			// This branch tests type_a, not type_b. setData gives both the same value for "10" and
			// "30", so the outcome matches.
			if (type_a.equals("10")) {

			} else if (type_a.equals("30")) {
				confirmReceive();
			}
			break;
		case R.id.ll_shop:
			Intent intent=new Intent(context, MerchantsDetailCgAc.class);
			intent.putExtra("storeId", order.storeId);
			startActivity(intent);
			break;
		case R.id.tv_del:
			delOrder();
			break;

		default:
			break;
		}
	}
}
