/*
 * Fills each row of an order's nested goods list from a list of NewOrderLs items, showing the
 * price after "￥", the quantity after "x", and the name. Row views are reused: an ItemView holder,
 * stored in the view's tag on first inflation, keeps the three TextViews so later binds skip the
 * lookups.
 */
package com.bm.ddxg.sh.ls.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bm.base.BaseAd;
import com.bm.ddxg.sh.R;
import com.bm.entity.NewOrderLs;

import java.util.List;

/**
 * 订单列表内部商品适配器
 */
public class NewOrderGoodsLsAdapter extends BaseAd<NewOrderLs> {
	private Context context;
	private List<NewOrderLs> listGoods;

	public NewOrderGoodsLsAdapter(Context context, List<NewOrderLs> listGoods) {
		setActivity(context, listGoods);
		this.context = context;
	}

	/**
	 * Holder for one goods row's three TextViews, looked up once per inflated view.
	 */
	class ItemView {
		private TextView tv_price;
		private TextView tv_num;
		private TextView tv_name;

	}

	@Override
	protected View setConvertView(View convertView, final int position) {
		ItemView itemView;
		// A null convertView means no view to recycle, so the layout is inflated and its holder
		// built; otherwise the tagged holder is reused.
		if (convertView == null) {
			itemView = new ItemView();
			convertView = mInflater.inflate(R.layout.item_list_ls_neworder_goods, null);
			itemView.tv_price=(TextView)convertView.findViewById(R.id.tv_price);
			itemView.tv_num=(TextView)convertView.findViewById(R.id.tv_num);
			itemView.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(itemView);
		} else {
			itemView = (ItemView) convertView.getTag();
		}
		// All three texts are set on every bind, so a recycled row never keeps another item's
		// values.
		final NewOrderLs entity = mList.get(position);

		itemView.tv_price.setText("￥"+getNullData(entity.goodsPrice));
		itemView.tv_num.setText("x"+getNullData(entity.goodsNum));
		itemView.tv_name.setText(getNullData(entity.goodsName));


		return convertView;
	}

}
