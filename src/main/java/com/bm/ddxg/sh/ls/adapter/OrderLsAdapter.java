/*
 * Binds each OrderLs to a list row: the buyer, order number, amount and payment text, a status
 * label, and action views chosen from orderState (and, for "30", refundState, returnState,
 * isRefund and isReturn), plus a grid of at most three goods images through OrderPicLsAdapter.
 * Taps on the row, an image or img_more open OrderDetailLsAc with the orderId. The two action
 * buttons report the row position with type 1 or 2 to OnSeckillClick. After an action, the caller
 * hands the changed order to updateItemData, which swaps it into mList and posts to han so
 * updateItem can patch the row through the ListView given to the constructor.
 */
package com.bm.ddxg.sh.ls.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.base.BaseAd;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.ls.order.OrderDetailLsAc;
import com.bm.entity.OrderLs;

import java.util.List;

/**
 * 订单adapter
 */
public class OrderLsAdapter extends BaseAd<OrderLs> {
	
	/**
	 * Used for colour lookups and for starting OrderDetailLsAc from the click handlers.
	 */
	private Context context;
	/**
	 * Must be set through setOnSeckillClick before any tv_btn_jtk or tv_btn_thtk tap, because both
	 * click handlers call it directly.
	 */
	private OnSeckillClick onSeckillClick;

	/**
	 * Created with the no-argument constructor, so it runs on the looper of the thread that builds
	 * the adapter; arg1 carries the row index and obj the state code, both filled by
	 * updateItemData.
	 */
	@SuppressLint("HandlerLeak")
	private Handler han = new Handler(){ 
        public void handleMessage(Message msg) {
     		updateItem(msg.arg1, msg.obj.toString());
        } 
	}; 
	
	/**
	 * 回调接口
	 */
	public interface OnSeckillClick {
		/**
		 * type is 1 for tv_btn_jtk and 2 for tv_btn_thtk; position is the row index captured when
		 * that row was last bound.
		 */
		public void onSeckillClick(int position, int type);
	}

	public void setOnSeckillClick(OnSeckillClick onSeckillClick) {
		this.onSeckillClick = onSeckillClick;
	}
	/**
	 * The ListView is kept only for updateItem, which skips its in-place patch when it is null.
	 */
	public OrderLsAdapter(Context context, List<OrderLs> list, ListView listView) {
		setActivity(context, list);
		this.mListView = listView;
	this.context=  context;
	}
	private ListView mListView;

	@Override
	protected View setConvertView(View convertView, int position) {
		
		// View holder: the child views are looked up once per inflated row and cached in the tag,
		// so a recycled convertView reuses them.
		ItemView itemView = null;
		if (convertView == null) {
			itemView = new ItemView();

			convertView = mInflater.inflate(R.layout.item_list_ls_order, null);
			itemView.tv_code = (TextView) convertView.findViewById(R.id.tv_code);
			itemView.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			itemView.tv_paytype = (TextView) convertView.findViewById(R.id.tv_paytype);
			itemView.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
			itemView.gv_pic = (GridView) convertView.findViewById(R.id.gv_pic);
			itemView.img_more = (ImageView) convertView
					.findViewById(R.id.img_more);
			itemView.ll_tk = (LinearLayout) convertView.findViewById(R.id.ll_tk);
			itemView.ll_th = (LinearLayout) convertView.findViewById(R.id.ll_th);
			itemView.tv_yty = (TextView) convertView.findViewById(R.id.tv_yty);
			itemView.tv_yjj = (TextView) convertView.findViewById(R.id.tv_yjj);
			itemView.tv_btn_jtk = (TextView) convertView.findViewById(R.id.tv_btn_jtk);
			itemView.tv_btn_thtk = (TextView) convertView.findViewById(R.id.tv_btn_thtk);
			itemView.tv_buyname = (TextView) convertView.findViewById(R.id.tv_buyname);
			
			convertView.setTag(itemView);
		} else {
			itemView = (ItemView) convertView.getTag();
		}

		// Declared final so the click listeners set below capture this row's order rather than
		// whatever the recycled view shows later.
		final OrderLs model = mList.get(position);
		itemView.tv_buyname.setText(getNullData(model.memberMobile));
		itemView.tv_code.setText(getNullData(model.orderSn));
		itemView.tv_price.setText("￥" + getNullData(model.orderAmount));
		itemView.tv_paytype.setText(getNullData(model.paymentName));
		
		
		// Each branch sets the visibility of all six action views and the status colour, because a
		// recycled row keeps the previous order's settings. For example, a view reused from a "30"
		// row with ll_th shown gets ll_th GONE here. An orderState matching no branch leaves the
		// row as its recycled view last showed it.
		if (model.orderState.equals("50")) {
			itemView.tv_status.setText("待商家确认");
			itemView.ll_tk.setVisibility(View.VISIBLE);
			// INVISIBLE keeps tv_yty's space in the ll_tk row, while GONE would remove that space.
			itemView.tv_yty.setVisibility(View.INVISIBLE);
			itemView.tv_btn_jtk.setVisibility(View.VISIBLE);
			itemView.tv_btn_jtk.setText("确认订单");
			itemView.tv_btn_jtk.setBackgroundResource(R.drawable.shape_red_box);
			itemView.tv_btn_jtk.setTextColor(context.getResources().getColor(R.color.color_red));
			
			itemView.ll_th.setVisibility(View.GONE);
			itemView.tv_btn_thtk.setVisibility(View.GONE);
			itemView.tv_yjj.setVisibility(View.GONE);
			itemView.tv_status.setTextColor(context.getResources().getColor(R.color.color_red));
		
		
		} else if (model.orderState.equals("60")||model.orderState.equals("20")) {
			itemView.tv_status.setText("待发货");
			itemView.tv_status.setTextColor(context.getResources().getColor(R.color.color_red));
			itemView.ll_tk.setVisibility(View.VISIBLE);
			itemView.tv_yty.setVisibility(View.INVISIBLE);
			itemView.tv_btn_jtk.setVisibility(View.VISIBLE);
			itemView.tv_btn_jtk.setText("发货");
			itemView.tv_btn_jtk.setBackgroundResource(R.drawable.shape_red_box);
			itemView.tv_btn_jtk.setTextColor(context.getResources().getColor(R.color.color_red));

			itemView.ll_th.setVisibility(View.GONE);
			itemView.tv_btn_thtk.setVisibility(View.GONE);
			itemView.tv_yjj.setVisibility(View.GONE);

		
		} else if (model.orderState.equals("40")) {
			itemView.tv_status.setText("待评价");
			itemView.tv_status.setTextColor(context.getResources().getColor(R.color.color_red));
			itemView.ll_tk.setVisibility(View.GONE);
			itemView.tv_yty.setVisibility(View.GONE);
			itemView.tv_btn_jtk.setVisibility(View.GONE);

			itemView.ll_th.setVisibility(View.GONE);
			itemView.tv_btn_thtk.setVisibility(View.GONE);
			itemView.tv_yjj.setVisibility(View.GONE);
		} else if (model.orderState.equals("30")) {
			
			itemView.tv_status.setText("待买家收货");
			itemView.tv_status.setTextColor(context.getResources().getColor(R.color.color_red));

			// Only when both states are "0" are all action views hidden. Otherwise the ll_tk group
			// and the ll_th group are decided separately below, so both can show at once.
			if (model.refundState.equals("0")&&model.returnState.equals("0")) {
				itemView.ll_tk.setVisibility(View.GONE);
				itemView.tv_yty.setVisibility(View.GONE);
				itemView.tv_btn_jtk.setVisibility(View.GONE);

				itemView.ll_th.setVisibility(View.GONE);
				itemView.tv_btn_thtk.setVisibility(View.GONE);
				itemView.tv_yjj.setVisibility(View.GONE);
			} else {
				if (!model.refundState.equals("0")) {
					itemView.ll_tk.setVisibility(View.VISIBLE);
					itemView.tv_yty.setVisibility(View.VISIBLE);
					itemView.tv_btn_jtk.setVisibility(View.VISIBLE);
					itemView.tv_btn_jtk.setText("仅退款");
					itemView.tv_btn_jtk.setBackgroundResource(R.drawable.shape_red_box);
					itemView.tv_btn_jtk.setTextColor(context.getResources().getColor(R.color.color_red));
					// "1" keeps the button with tv_yty showing a pending text; "2" and "3" hide
					// the button and leave only the result text. An empty isRefund keeps the
					// button but hides tv_yty. Any other value leaves tv_yty with the text from
					// its last binding.
					if (!TextUtils.isEmpty(model.isRefund)) {
						if (model.isRefund.equals("1")) {
							itemView.tv_yty.setText("待处理");
						} else if (model.isRefund.equals("2")) {
							itemView.tv_btn_jtk.setVisibility(View.GONE);
							itemView.tv_yty.setText("同意");
						} else if (model.isRefund.equals("3")) {
							itemView.tv_yty.setText("拒绝");
							itemView.tv_btn_jtk.setVisibility(View.GONE);
						}
					} else {
						itemView.tv_yty.setVisibility(View.INVISIBLE);
					}
				} else {
					itemView.ll_tk.setVisibility(View.GONE);
					itemView.tv_yty.setVisibility(View.GONE);
					itemView.tv_btn_jtk.setVisibility(View.GONE);
				}
				
				if (!model.returnState.equals("0")) {
					itemView.ll_th.setVisibility(View.VISIBLE);
					itemView.tv_btn_thtk.setVisibility(View.VISIBLE);
					itemView.tv_yjj.setVisibility(View.VISIBLE);
					itemView.tv_btn_thtk.setText("退货退款");
					itemView.tv_btn_thtk.setBackgroundResource(R.drawable.shape_red_box);
					itemView.tv_btn_thtk.setTextColor(context.getResources().getColor(R.color.color_red));
					// Same scheme as the ll_tk group: "1" keeps tv_btn_thtk, "2" and "3" hide it
					// behind a result text, and an empty isReturn hides tv_yjj.
					if (!TextUtils.isEmpty(model.isReturn)) {
						if (model.isReturn.equals("1")) {
							itemView.tv_yjj.setText("待审核");
						} else if (model.isReturn.equals("2")) {
							itemView.tv_yjj.setText("同意");
							itemView.tv_btn_thtk.setVisibility(View.GONE);
						} else if (model.isReturn.equals("3")) {
							itemView.tv_yjj.setText("拒绝");
							itemView.tv_btn_thtk.setVisibility(View.GONE);
						} 
					} else {
						itemView.tv_yjj.setVisibility(View.INVISIBLE);
					}
				} else {
					itemView.ll_th.setVisibility(View.GONE);
					itemView.tv_btn_thtk.setVisibility(View.GONE);
					itemView.tv_yjj.setVisibility(View.GONE);
				}
			}
		} else if(model.orderState.equals("0")){
			itemView.tv_status.setText("已取消");
			itemView.tv_status.setTextColor(context.getResources().getColor(R.color.txthit_comm_color));
			itemView.ll_tk.setVisibility(View.VISIBLE);
			itemView.tv_yty.setVisibility(View.INVISIBLE);
			itemView.tv_btn_jtk.setVisibility(View.VISIBLE);
			itemView.tv_btn_jtk.setText("删除");
			itemView.tv_btn_jtk.setBackgroundResource(R.drawable.shape_delete_box);
			itemView.tv_btn_jtk.setTextColor(context.getResources().getColor(R.color.txthit_comm_color));

			itemView.ll_th.setVisibility(View.GONE);
			itemView.tv_btn_thtk.setVisibility(View.GONE);
			itemView.tv_yjj.setVisibility(View.GONE);
		}else if(model.orderState.equals("10")){
			itemView.tv_status.setText("待付款");
			itemView.tv_status.setTextColor(context.getResources().getColor(R.color.color_red));
			itemView.ll_tk.setVisibility(View.GONE);
			itemView.tv_yty.setVisibility(View.GONE);
			itemView.tv_btn_jtk.setVisibility(View.GONE);

			itemView.ll_th.setVisibility(View.GONE);
			itemView.tv_btn_thtk.setVisibility(View.GONE);
			itemView.tv_yjj.setVisibility(View.GONE);
		}
		
		// More than two images keeps the first three: 5 entries give indices 0, 1 and 2. One or
		// two entries are used as is. A null array becomes a one-element array holding null, so
		// the grid still has one cell.
		String[] listGoodsImage = null;
		if (model.goodsImage != null) {
			if (model.goodsImage.length > 2) {
				listGoodsImage = new String[3];
				for (int m = 0; m < 3; m ++) {
					listGoodsImage[m] = model.goodsImage[m];
				}
			} else {
				listGoodsImage = model.goodsImage;
			}

		} else {
			listGoodsImage = new String[1];
		}
		// A new image adapter is built on every bind, so a recycled grid never shows the previous
		// order's images.
		OrderPicLsAdapter adapter = new OrderPicLsAdapter(context, listGoodsImage, model.storeId);
		itemView.gv_pic.setAdapter(adapter);
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, OrderDetailLsAc.class);
				intent.putExtra("orderId", model.orderId);
				context.startActivity(intent);				
			}
		});
		
		// Tapping an image opens the same order detail as tapping the row.
		itemView.gv_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(context, OrderDetailLsAc.class);
				intent.putExtra("orderId", model.orderId);
				context.startActivity(intent);
			
			}
		});
		itemView.img_more.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, OrderDetailLsAc.class);
				intent.putExtra("orderId", model.orderId);
				context.startActivity(intent);
			}
		});
		// tv_btn_jtk reports type 1 in every state that shows it, whatever its label.
		itemView.tv_btn_jtk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onSeckillClick.onSeckillClick(position, 1);
			}
		});
		itemView.tv_btn_thtk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onSeckillClick.onSeckillClick(position, 2);
			}
		});
		return convertView;
	}

	/**
	 * Replaces the mList entry with the same orderId by item, then posts stateCode for an in-place
	 * row update. If several match, the last one is used; if none does (the list was reloaded
	 * without it), nothing changes. The list is set before the message runs, so updateItem sees
	 * the new entry.
	 */
	public void updateItemData (OrderLs item, String stateCode) {
		Message msg = Message.obtain();

		int ids = -1;
		for (int i = 0; i < mList.size(); i ++) {
			if (mList.get(i).orderId.equals(item.orderId)) {
				ids = i;
			}
		}
		if (ids == -1) {
			return;
		}
		msg.arg1 = ids;
		msg.obj = stateCode;
		mList.set(ids, item);
		han.sendMessage(msg); 
	}

	/**
	 * Patches only the visible row for index instead of rebinding the whole list. getChildAt counts
	 * from the first visible row: index 12 with first visible position 10 is child 2. A row off
	 * screen has no child; a detached row is bound for it, so the item's state still moves and the
	 * row shows it when it is bound again.
	 */
	private void updateItem (int index, String stateCode) {
		
		if (mListView != null) {
			// 第一个可见列表项的位置
			int visiblePosition = mListView.getFirstVisiblePosition();
			// 在这里调用getChildAt方法，position会减去visiblePosition，使其保持在正确的值范围
			View view = mListView.getChildAt(index - visiblePosition);
			if (view == null) {
				view = getView(index, null, mListView);
			}
			
			LinearLayout ll_tk = (LinearLayout)view.findViewById(R.id.ll_tk);
			TextView tv_yty = (TextView)view.findViewById(R.id.tv_yty);
			TextView tv_btn_jtk = (TextView)view.findViewById(R.id.tv_btn_jtk);
			LinearLayout ll_th = (LinearLayout)view.findViewById(R.id.ll_th);
			TextView tv_btn_thtk = (TextView)view.findViewById(R.id.tv_btn_thtk);
			TextView tv_yjj = (TextView)view.findViewById(R.id.tv_yjj);
			TextView tv_status = (TextView)view.findViewById(R.id.tv_status);
			
			OrderLs data = getItem(index);
			// stateCode is the state before the action. "50" becomes "60", and only the label and
			// button text change, since both states show the same views. "60" becomes "30", with
			// every action view hidden as in a "30" row without refund or return. Any other code
			// leaves the item and the view untouched.
			if (stateCode.equals("50")) {
				// Writing orderState on the item means the next full bind of this row takes the
				// branch for the new state.
				data.orderState = "60";
				tv_status.setText("已付款待发货");
				tv_btn_jtk.setText("发货");
			} else if (stateCode.equals("60")) {
				data.orderState = "30";
				tv_status.setText("待买家收货");
				ll_tk.setVisibility(View.GONE);
				tv_yty.setVisibility(View.GONE);
				tv_btn_jtk.setVisibility(View.GONE);
				
				ll_th.setVisibility(View.GONE);
				tv_btn_thtk.setVisibility(View.GONE);
				tv_yjj.setVisibility(View.GONE);
			}
			
		}
		
	}
	
	/**
	 * Holder for the row's child views. ll_tk groups tv_yty and tv_btn_jtk, and ll_th groups
	 * tv_yjj and tv_btn_thtk.
	 */
	private class ItemView {
		ImageView img_head;
		TextView tv_status;
		TextView tv_code;
		TextView tv_price;
		TextView tv_paytype;
		GridView gv_pic;
		ImageView img_more;
		
		LinearLayout ll_tk;
		TextView tv_yty;
		TextView tv_btn_jtk;
		
		
		LinearLayout ll_th;
		TextView tv_yjj;
		TextView tv_btn_thtk;
		
		TextView tv_buyname;

	}

}
