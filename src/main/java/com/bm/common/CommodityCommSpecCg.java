/*
 * Renders a product's first two spec groups as rows of selectable tags in a parent layout and
 * keeps the chosen key of each row in arrPrice. Whenever arrPrice equals a price entry's
 * specValueList, that entry's id goes to specId and its price is pushed, through a static
 * instance, to the screen that pageType names. All work starts in the constructor: initView builds
 * each row and seeds it with its first value, then calls clickPms to attach the adapter, set the
 * default price and wire the selection listener. The public one-element arrays expose the chosen
 * key, value and spec name of row a (first) and row b (second).
 */
package com.bm.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.cg.index.SearchGoodResultCgAc;
import com.bm.ddxg.sh.cg.merchant.AllGoodsCgAc;
import com.bm.ddxg.sh.cg.merchant.CommodityDetailCgAc;
import com.bm.ddxg.sh.cg.merchant.GoodsListCgAc;
import com.bm.ddxg.sh.cg.merchant.MerchantsDetailCgAc;
import com.bm.entity.CommoditySpec;
import com.bm.entity.CommoditySpecPrice;
import com.bm.tagview.FlowLayout;
import com.bm.tagview.TagAdapter;
import com.bm.tagview.TagFlowLayoutTwo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * 商品规格
 */
public class CommodityCommSpecCg extends LinearLayout {
	public String[] indexKey_a =new String[1], indexKey_b =new String[1];
	public String[] indexValue_a =new String[1],indexValue_b = new String[1];
	public String[] name_a =new String[1],name_b =new String[1];
	/**
	 * Empty until a price entry matches; each tag selection clears it before searching again.
	 */
	public String specId="";
	
	private Context context;
	private LinearLayout ll_parent;
	private List<CommoditySpec> list,newList = new ArrayList<CommoditySpec>();
	private List<CommoditySpecPrice> listPrice;
	/**
	 * Labels of the row being built; initView assigns a new array per row before clickPms hands it
	 * to the adapter, so rows do not share labels.
	 */
	private String[] mVals;
	/**
	 * Chosen keys in row order, one slot per shown row. Arrays.equals needs equal length, so with
	 * three groups only two are shown, and a three-key price entry never matches.
	 */
	String[] arrPrice;
	int parentPost=0;
	private String pageType;
	
	/**
	 * @param context
	 * @param ll_parent 父View
	 * @param list_name 规格
	 * @param list 规格价格
	 */
	public CommodityCommSpecCg(Context context, LinearLayout ll_parent, List<CommoditySpec> list_name,List<CommoditySpecPrice> list,String pageType) {
		super(context);
		this.ll_parent = ll_parent;
		this.list = list_name;
		this.listPrice = list;
		this.context = context;
		this.pageType = pageType;
		initView();
	}
	
	//初始化数据
	private void initView(){
		if(list!=null){
			//最多展示两个动态销售属性
			if(list.size()>2){
				for(int i=0;i<2;i++){
					newList.add(list.get(i));
				}
			}else{
				newList.addAll(list);
			}
			View v;
			//获取规格属性价格
			arrPrice =new String[newList.size()];
			//获取规格属性展示
			for(int i=0;i<newList.size();i++){
				//展示key和value
				v=LayoutInflater.from(context).inflate(R.layout.ac_cg_commodityspec, null);
				TextView tv_gg = (TextView)v.findViewById(R.id.tv_gg);// 知道key值规格
				tv_gg.setText(newList.get(i).specName+":");
				// Row 0 fills the a holders and row 1 the b holders; newList never has more than
				// two rows.
				if(i==0){
					name_a[0]=newList.get(0).specName;
				}else{
					name_b[0]=newList.get(i).specName;
				}
				// listSpecValue must not be null; an empty list leaves this row's arrPrice slot
				// null, which matches only entries with null in that slot.
				final List<CommoditySpec> lists = newList.get(i).listSpecValue;
				mVals=new String[lists.size()];
				parentPost = i;
				//规格属性
				if(lists.size()>0){
					if(i==0){
						indexKey_a[0]=lists.get(0).key;
						indexValue_a[0]=lists.get(0).value;
						arrPrice[0]=lists.get(0).key;
					}else if(i==1){
						indexKey_b[0]=lists.get(0).key;
						indexValue_b[0]=lists.get(0).value;
						arrPrice[1]=lists.get(0).key;
					}
				}
				for(int j=0;j<lists.size();j++){
					mVals[j] = lists.get(j).value;
				}
				ll_parent.addView(v);// 父view addview
				//点击事件
				clickPms(i,v,lists);
			}
		}
	}
	
	/**
	 * @param Pindex
	 * @param v
	 * @param lists
	 * 点击事件
	 */
	public void clickPms(final int Pindex,View v,final List<CommoditySpec> lists){
		final LayoutInflater mInflater = LayoutInflater.from(context);
		final TagFlowLayoutTwo mFlowLayout = (TagFlowLayoutTwo)v.findViewById(R.id.id_flowlayout);
		TagAdapter<String> adapter = new TagAdapter<String>(mVals) {
			@Override
			public View getView(FlowLayout parent,int position, String s) {
				TextView tv = (TextView) mInflater.inflate(R.layout.tvtwo,mFlowLayout, false);
				tv.setText(s);
				return tv;
			}
		};
		mFlowLayout.setAdapter(adapter);
		//默认选中
		adapter.setSelectedList(0);
		//默认价格定义
		for(int i=0;i<listPrice.size();i++){
			// This default lookup runs once per row. With two rows the first pass compares ["k1",
			// null], so only the second pass, with ["k1", "k2"], can match a two-key entry.
			if(Arrays.equals(listPrice.get(i).specValueList,arrPrice)){
				specId = listPrice.get(i).specId;
				// An unmatched pageType still sets specId but updates no screen; only GoodsListAc
				// and SearchGoodsListAc skip null prices here.
				if("CommodityDetailAc".equals(pageType)){
					CommodityDetailCgAc.intance.setPrice(listPrice.get(i).specGoodsPrice);
				}else if("GoodsListAc".equals(pageType)){
					if(listPrice.get(i).specGoodsPrice != null){
						GoodsListCgAc.intance.setPrices(listPrice.get(i).specGoodsPrice);
					}
				}else if("SearchGoodsListAc".equals(pageType)){
					if(listPrice.get(i).specGoodsPrice != null){
						SearchGoodResultCgAc.intance.setPrices(listPrice.get(i).specGoodsPrice);
					}
				}else if("AllGoodsAc".equals(pageType)){
					AllGoodsCgAc.intance.setPrices(listPrice.get(i).specGoodsPrice);
				}else if("MerchantsDetailAc".equals(pageType)){
					MerchantsDetailCgAc.instance.setPrice(listPrice.get(i).specGoodsPrice);
				}else if("CommodityDetailAcs".equals(pageType)){
					CommodityDetailCgAc.intance.setPrices(listPrice.get(i).specGoodsPrice);
				}
			}
		}
		
		//点击事件
		mFlowLayout.setOnTagClickListener(new TagFlowLayoutTwo.OnTagClickListener() {
			@Override
			public boolean onTagClick(View view, int position, FlowLayout parent) {
			       return true;
			}
		});
		//选中事件
		mFlowLayout.setOnSelectListener(new TagFlowLayoutTwo.OnSelectListener() {
			// The set's text, such as "[2]", is stripped to "2" and parsed. An empty or
			// multi-position set cannot be parsed, and Integer.valueOf throws.
			@Override
			public void onSelected(Set<Integer> selectPosSet) {
				//索引
				int index = Integer.valueOf(selectPosSet.toString().
						replace("[","").replace("]",""));
				// Pindex is captured per row, so each row's listener writes only its own slot.
				if(Pindex==0){//第一条规格
					indexKey_a[0]=lists.get(index).key;
					indexValue_a[0]=lists.get(index).value;
					arrPrice[0]=indexKey_a[0];
				}else{//第二条规格
					indexKey_b[0]=lists.get(index).key;
					indexValue_b[0]=lists.get(index).value;
					arrPrice[1]=indexKey_b[0];
				}
				specId = "";
				for(int i=0;i<listPrice.size();i++){
					if(Arrays.equals(listPrice.get(i).specValueList,arrPrice)){
						specId = listPrice.get(i).specId;
						// After a tap the detail page gets setSpecPrice instead of the default
						// setPrice, and no branch skips a null price.
						if("CommodityDetailAc".equals(pageType)){
							CommodityDetailCgAc.intance.setSpecPrice(listPrice.get(i).specGoodsPrice);
						}else if("GoodsListAc".equals(pageType)){
							GoodsListCgAc.intance.setPrices(listPrice.get(i).specGoodsPrice);
						}else if("AllGoodsAc".equals(pageType)){
							AllGoodsCgAc.intance.setPrices(listPrice.get(i).specGoodsPrice);
						}else if("MerchantsDetailAc".equals(pageType)){
							MerchantsDetailCgAc.instance.setPrice(listPrice.get(i).specGoodsPrice);
						}else if("CommodityDetailAcs".equals(pageType)){
							CommodityDetailCgAc.intance.setPrices(listPrice.get(i).specGoodsPrice);
						}else if("SearchGoodsListAc".equals(pageType)){
							SearchGoodResultCgAc.intance.setPrices(listPrice.get(i).specGoodsPrice);
						}
					}
				}
			}
		});
	}
	
}
