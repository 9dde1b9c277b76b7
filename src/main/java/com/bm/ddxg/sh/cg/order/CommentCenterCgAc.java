/*
 * Shows an order's goods for item reviews, along with three star ratings for the store. onCreate
 * reads the Order extra, and getData fills the item list; when store ratings already exist, it
 * shows them and hides the submit bar. Tapping an unreviewed item opens a dialog whose result
 * comes back through the handler to sendEvaluateGoods, which posts it and then reloads the order.
 * Submit posts the three store scores, which the rating listeners keep in fields, and on success
 * closes this screen and the order detail screen.
 */
package com.bm.ddxg.sh.cg.order;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.api.CGManager;
import com.bm.app.App;
import com.bm.base.BaseActivity;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.cg.adapter.CommentCenterAdapter;
import com.bm.dialog.UtilDialog;
import com.bm.entity.Commodity;
import com.bm.entity.Order;
import com.bm.entity.Score;
import com.bm.entity.post.Evaluete;
import com.lib.http.ServiceCallback;
import com.lib.http.result.BaseResult;
import com.lib.http.result.CommonResult;
import com.lib.widget.FuListView;
import com.lib.widget.RatingBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommentCenterCgAc extends BaseActivity implements
		CommentCenterAdapter.OnSeckillClick, View.OnClickListener {

	private Context context;
	private CommentCenterAdapter adapter;
	private FuListView lv_good;
	private List<Commodity> list = new ArrayList<Commodity>();
	private TextView tv_submit;
	private LinearLayout ll_bottom;
	/**
	 * ratingbar_b, c and d feed fitGoodsPoint, speedPoint and servicePoint, and a value of 0 means
	 * that item is not yet rated.
	 */
	RatingBar ratingbar_a;
	RatingBar ratingbar_b;
	RatingBar ratingbar_c;
	RatingBar ratingbar_d;
	private int fitGoodsPoint = 0;
	private int servicePoint = 0;
	private int speedPoint = 0;
	/**
	 * Set by onSeckillClick; sendEvaluateGoods reads its ids and name, so it must be set before
	 * the dialog result arrives.
	 */
	Commodity goods = null;
	Order order;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.contentView(R.layout.ac_cg_commentcenter);
		context = this;
		order = (Order) getIntent().getExtras().get("order");
		this.setTitleName("评价中心");
		initView();
	}

	public void initView() {
		this.ll_bottom = findLinearLayoutById(R.id.ll_bottom);
		this.tv_submit = findTextViewById(R.id.tv_submit);
		adapter = new CommentCenterAdapter(context, list);
		lv_good = (FuListView) findViewById(R.id.lv_good);
		lv_good.setAdapter(adapter);
		adapter.setOnSeckillClick(this);

		ratingbar_b = (RatingBar) findViewById(R.id.ratingbar_b);
		ratingbar_c = (RatingBar) findViewById(R.id.ratingbar_c);
		ratingbar_d = (RatingBar) findViewById(R.id.ratingbar_d);
		ratingbar_b.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {

			@Override
			public void onRatingChange(int RatingCount) {
				fitGoodsPoint = RatingCount;
			}
		});
		ratingbar_c.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {

			@Override
			public void onRatingChange(int RatingCount) {
				speedPoint = RatingCount;

			}
		});
		ratingbar_d.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {

			@Override
			public void onRatingChange(int RatingCount) {
				servicePoint = RatingCount;
			}
		});
		tv_submit.setOnClickListener(this);

		getData(order);
	}

	public void getData(Order order) {
		if (order != null) {
			
			List<Score> listScore = order.lkEvaluateStoreList;
			if (listScore.size() > 0) {
				// Any stored store rating hides the bottom submit bar, and an empty list shows it.
				ll_bottom.setVisibility(View.GONE);
				for (int i = 0; i < listScore.size(); i++) {
					// sevalType "1", "3" and "2" go to the bars whose listeners set fitGoodsPoint,
					// speedPoint and servicePoint, so stored scores reuse that layout.
					if (listScore.get(i).sevalType.equals("1")) {
						ratingbar_b.setStar(listScore.get(i).sevalScores);
					} else if (listScore.get(i).sevalType.equals("3")) {
						ratingbar_c.setStar(listScore.get(i).sevalScores);
					} else if (listScore.get(i).sevalType.equals("2")) {
						ratingbar_d.setStar(listScore.get(i).sevalScores);
					}
				}
			} else {
				ll_bottom.setVisibility(View.VISIBLE);
			}
			// Clearing and refilling keeps the adapter's list instance, which matters when
			// getOrder replaces order and calls this method again.
			list.clear();
			list.addAll(order.listGoods);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_submit:
			addEvaluateStore();
			break;
		default:
			break;
		}
	}

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			// Message 2 carries the Evaluete from the comment dialog that was given this handler;
			// other codes are ignored.
			case 2:
				Evaluete eval = (Evaluete) msg.obj;
				sendEvaluateGoods(eval);
				break;
			default:
				break;
			}
		};
	};

	@Override
	public void onSeckillClick(int position) {
		// Only items whose gevalStatus is "0" open the dialog; taps on other items do nothing.
		if (list.get(position).gevalStatus.equals("0")) {
			goods = list.get(position);
			UtilDialog
					.dialogTwoBtnComment(context, handler, goods.goodsImage);
		}
	}

	private void sendEvaluateGoods(Evaluete eval) {
		if (order != null && eval != null) {
			// Empty content is rejected on the device, and no request is sent.
			if (eval.content.length() == 0) {
				dialogToast( "请输入评价内容");
			} else {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("orderId", order.orderId);// 订单ID
				map.put("orderSn", order.orderSn);// 订单编号
				map.put("recId", goods.recId);
				map.put("goodsId", goods.goodsId);// 产品ID
				map.put("goodsName", goods.goodsName);// 产品名称
				map.put("gevalScores", eval.gevalScores);// 产品评价分数
				map.put("content", eval.content);// 产品评价内容
				map.put("storeId", order.storeId);// 店铺ID
				map.put("storeName", order.storeName);// 店铺名称
				map.put("memberId", App.getInstance().getCurrentUser().memberId);// 会员ID
				map.put("memberName", App.getInstance().getCurrentUser().memberName);// 会员名称

				CGManager.getInstance().addEvaluateGoods(context, map, new ServiceCallback<BaseResult>() {

					@Override
					public void error(String msg) {
						dialogToast(msg);
					}

					@Override
					public void done(int what, BaseResult obj) {
						toast("评价成功");
						// Reloading the order through getOrder redraws the item list from the
						// returned order data.
						getOrder();
					}
				});
			}
		}
	}

	public void getOrder() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("memberId", App.getInstance().getCurrentUser().memberId);// 会员ID
		if (order != null) {
			map.put("orderId", order.orderId);
		}
		CGManager.getInstance().getOrderDetail(context, map, new ServiceCallback<CommonResult<Order>>() {

			@Override
			public void error(String msg) {
				dialogToast(msg);
			}

			@Override
			public void done(int what, CommonResult<Order> obj) {
				// A null data field keeps the current order and the view unchanged.
				if (obj.data != null) {
					order = obj.data;
					getData(order);
				}
			}
		});
	}

	public void addEvaluateStore() {
		// All three scores must be nonzero; for example, ratings of 5, 4 and 0 stop here with a
		// prompt and send nothing.
		if (fitGoodsPoint == 0 || servicePoint == 0 || speedPoint == 0) {
			dialogToast("亲，请对所有评价项进行评分");
		} else {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("memberId", App.getInstance().getCurrentUser().memberId);// 会员ID
			map.put("memberName", App.getInstance().getCurrentUser().memberName);// 会员名称
			map.put("storeName", order.storeName);// 店铺名称
			map.put("storeId", order.storeId);// 店铺ID
			map.put("orderSn", order.orderSn);// 订单编号
			map.put("orderId", order.orderId);// 订单ID
			map.put("fitGoodsPoint", "" + fitGoodsPoint);
			map.put("servicePoint", "" + servicePoint);
			map.put("speedPoint", "" + speedPoint);
			showProgressDialog();
			// On success, the order detail screen, reached through its static field, is finished
			// along with this one.
			CGManager.getInstance().addEvaluateStore(context, map, new ServiceCallback<BaseResult>() {

				@Override
				public void error(String msg) {
					hideProgressDialog();
					dialogToast(msg);
				}

				@Override
				public void done(int what, BaseResult obj) {
					hideProgressDialog();
					toast("评价成功");
					OrderDetailCgAc.intance.finish();
					finish();
				}
			});
		}
	}
}
