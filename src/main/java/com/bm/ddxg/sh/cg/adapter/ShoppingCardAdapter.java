/*
 * Renders the shopping cart grouped by store; each row shows a store's name, minimum-order note,
 * total and selection state, and nests an OrderShoppGoodAdapter list of that store's goods. The
 * type value picks which screen receives the default-price and select-all callbacks:
 * ShoppingCgAc.intance when type is 2, ShopingFm.intance otherwise. Checkout taps go to the
 * OnSeckillClick listener and store taps open MerchantsDetailCgAc. Delete taps open a confirm
 * dialog whose message is passed on through the handler given to the constructor.
 */
package com.bm.ddxg.sh.cg.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.base.BaseAd;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.cg.fm.ShopingFm;
import com.bm.ddxg.sh.cg.merchant.MerchantsDetailCgAc;
import com.bm.ddxg.sh.cg.merchant.ShoppingCgAc;
import com.bm.dialog.UtilDialog;
import com.bm.entity.Commodity;
import com.bm.entity.ShopingCard;
import com.bm.util.Util;
import com.lib.widget.FuListView;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCardAdapter extends BaseAd<ShopingCard> {

	private Context context;
	 private OnSeckillClick onSeckillClick;
	private int type;
	/**
	 * While this is true, every bind asks the host screen for the row's default price. The field
	 * is public, so code outside the adapter can switch it off.
	 */
	public boolean flagStatus = true;

	public ShoppingCardAdapter(Context context,List<ShopingCard> msg,int type,Handler handler) {
		setActivity(context,msg);
		this.context = context;
		this.type = type;
		this.handlerm = handler;
	}
	public void setOnSeckillClick(OnSeckillClick onSeckillClick) {
		this.onSeckillClick = onSeckillClick;
	}
	private class  ItemView{
		TextView tv_price;
		private FuListView lv_good;
		TextView tv_submit;
		TextView tv_hcjg;
		TextView tv_shop;
		private LinearLayout ll_shop;
		ImageView iv_select;
		ImageView img_delete;
	}
	/**
	 * Shared by all rows: the select and delete clicks set it to the tapped store's goods, and the
	 * dialog handler reads it, so it holds the store tapped last.
	 */
	private    List<Commodity> childList = new ArrayList<Commodity>();
	
	@Override
	protected View setConvertView(View convertView, int position) {
		ItemView itemView = null;
		if (convertView == null) {
			itemView = new ItemView();
			convertView = mInflater.inflate(R.layout.item_list_cg_shoppingcar, null);
			itemView.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			itemView.lv_good = (FuListView) convertView.findViewById(R.id.lv_good);
			itemView.tv_submit = (TextView) convertView.findViewById(R.id.tv_submit);
			itemView.tv_hcjg = (TextView) convertView.findViewById(R.id.tv_hcjg);
			itemView.tv_shop = (TextView) convertView.findViewById(R.id.tv_shop);
			itemView.ll_shop = (LinearLayout) convertView.findViewById(R.id.ll_shop);
			itemView.iv_select = (ImageView) convertView.findViewById(R.id.iv_select);
			itemView.img_delete = (ImageView) convertView.findViewById(R.id.img_delete);
			convertView.setTag(itemView);
		}else {
			itemView=(ItemView) convertView.getTag();
		}
		final ShopingCard model = mList.get(position);
		itemView.tv_hcjg.setText("(本店满￥"+getNullData(model.startingPrice+"起送，不含运费)"));
		itemView.tv_shop.setText(getNullData(model.storeName));
		// The host call comes before totalPrice is read below, and it runs on every bind of this
		// row.
		if(flagStatus){
			if(type == 2){
				ShoppingCgAc.intance.getDefaultPrice(position);
			}else{
				ShopingFm.intance.getDefaultPrice(position);
			}
		}
		itemView.tv_price.setText(Util.toNumber("0.00",Float.valueOf(model.totalPrice)) + "");
		if(model.flag){
			itemView.iv_select.setImageResource(R.drawable.ic_selected);
		}else{
			itemView.iv_select.setImageResource(R.drawable.add_gray);
		}
		// Checkout is offered once the total reaches the store's starting price. With
		// startingPrice 50, a total of 60 shows 去结算, and a total of 30 shows 去凑单 on the choudan
		// background.
		if(model.totalPrice >= model.startingPrice){
			itemView.tv_submit.setText("去结算");
			itemView.tv_submit.setBackgroundResource(R.drawable.jieshuan);
		}else{
			itemView.tv_submit.setText("去凑单");
			itemView.tv_submit.setBackgroundResource(R.drawable.choudan);
		}
		// A new child adapter is built on every bind and stored in the adapter field, which
		// therefore refers to the goods of the row bound most recently.
		adapter = new OrderShoppGoodAdapter(context, mList,mList.get(position).listGoods,position,type);
		itemView.lv_good.setAdapter(adapter);
		itemView.tv_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSeckillClick.onSeckillClick(position);
			}
		});
		itemView.ll_shop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context,MerchantsDetailCgAc.class);
				intent.putExtra("storeId", model.storeId);
				context.startActivity(intent);
			}
		});
		/// 商家的选中
		itemView.iv_select.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				 childList =  (ArrayList<Commodity>) mList.get(position).listGoods;
				 // Flips the store flag and copies it to every item's isSelected, then tells the
				 // host with code 1 for select-all or 2 for clear, passing this position and the
				 // goods list.
				 if(!model.flag){
					 model.flag = true;
					 for(int i=0;i<childList.size();i++){
							childList.get(i).isSelected=true;
							adapter.notifyDataSetChanged();
							notifyDataSetChanged();
						}
						if(type == 2){
							ShoppingCgAc.intance.getAllFxTotalPrice(1,position,childList);
						}else{
							ShopingFm.intance.getAllFxTotalPrice(1,position,childList);
						}
				 }else{
					 model.flag = false;
					 for(int i=0;i<childList.size();i++){
						 childList.get(i).isSelected=false;
							adapter.notifyDataSetChanged();
							notifyDataSetChanged();
						}
						if(type == 2){
							ShoppingCgAc.intance.getAllFxTotalPrice(2,position,childList);
						}else{
							ShopingFm.intance.getAllFxTotalPrice(2,position,childList);
						}
				 }
			}
		});
		itemView.img_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				 // childList is set before the dialog opens, so a message from the dialog passes
				 // this store's goods on to handlerm.
				 childList =  (ArrayList<Commodity>) mList.get(position).listGoods;
				 if(type == 2){
					 UtilDialog.dialogBind(context,"确定要删除所有商品？", "取消","确认",handler);
				 }else{
					 UtilDialog.dialogBind(context,"确定要删除所有商品？", "取消","确认",handler);
				 }
				 notifyDataSetChanged();
			}
		});
		return convertView;
	}
	/**
	 * Ignores the contents of the incoming message and sends childList on to handlerm in a new
	 * message whose what is 1003.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			Message msgs = new Message();
			msgs.what = 1003;
			msgs.obj = childList;
			handlerm.sendMessage(msgs);
		}
	};
	public Handler handlerm;
	OrderShoppGoodAdapter adapter;
	/**
	 * Implemented by the host to handle a checkout tap on the given store row.
	 */
	public interface  OnSeckillClick{
		public void onSeckillClick(int positon);
	}
}
