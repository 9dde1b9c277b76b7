/*
 * Builds the form a store uses to add a goods item or edit one of its own, then sends it to the
 * server. chooseGoods picks a request by pageType, goodsLoaded stores the reply in info, and
 * setData fills the form and builds one spec row per stored spec through addCostuomView. Each spec
 * row owns one SpecValueLs in listSpec, which addSpec, goodSpec and specName turn into JSON
 * strings for saveGoods. Pictures live in uploadListImg, and imgArr holds the server file names
 * slot for slot; notifyList rebuilds the grid's listImg from them. Dialogs report back through
 * handler with message codes 1000, 1001, 1003 and 1005.
 */
package com.bm.ddxg.sh.ls.store;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.api.LSManager;
import com.bm.app.App;
import com.bm.base.BaseCaptureFragmentActivity;
import com.bm.common.DialogCategoryLs;
import com.bm.common.DialogSpecLs;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.ls.adapter.SendNewPostPicTwoLsAdapter;
import com.bm.dialog.ThreeButtonDialog;
import com.bm.dialog.UtilDialogLs;
import com.bm.entity.GoodsLs;
import com.bm.entity.GoodsPost;
import com.bm.entity.ImageTag;
import com.bm.entity.Model;
import com.bm.entity.SpecValueLs;
import com.bm.util.ImageFileCache;
import com.bm.util.SortMethod;
import com.google.gson.Gson;
import com.lib.http.ServiceCallback;
import com.lib.http.result.BaseResult;
import com.lib.http.result.CommonListResult;
import com.lib.http.result.CommonResult;
import com.lib.widget.FuGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the click listener for the form's buttons and as the adapter's listener, whose
 * onItemClick removes a picture.
 */
public class AddGoodsLsAc extends BaseCaptureFragmentActivity implements View.OnClickListener,
		SendNewPostPicTwoLsAdapter.OnItemClickListener {

	/**
	 * Number of spec rows on screen. tv_add compares it with totalSpec, each row's delete button
	 * lowers it, and at 0 ll_specOpen is shown again.
	 */
	public int index = 0;
	private ThreeButtonDialog buttonDialog;
	private Context context;
	private LinearLayout ll_specOpen;
	private ImageView img_switch;

	private LinearLayout ll_a;
	private LinearLayout ll_qd;
	DialogCategoryLs category;
	/**
	 * Set in onCreate to the instance being created, so it refers to the most recently created
	 * screen.
	 */
	public static AddGoodsLsAc intance;
	/**
	 * These static fields are filled from the intent in onCreate. setData then overwrites gcId and
	 * gcName with the loaded goods' values, and saveGoods sends gcId as gc_id.
	 */
	public static String goodsId = "";
	public static String gcId = "";
	public static String gcName = "";
	public static String brandId = "";
	DialogSpecLs dialogSpec;
	GoodsLs info;
	private FuGridView fgv_pic;
	private SendNewPostPicTwoLsAdapter adapterPic;
	private TextView tv_platform;
	private TextView tv_add;
	private TextView tv_store_category;
	private TextView tv_shelves;
	private TextView tv_save;
	private EditText et_name;
	private EditText et_price;
	private EditText et_count;
	/**
	 * Grid contents rebuilt by notifyList: one entry per picture in uploadListImg, plus a trailing
	 * add tile while there are fewer than five pictures.
	 */
	public List<ImageTag> listImg = new ArrayList<ImageTag>();
	/**
	 * Pictures in display order. Each is either a local photo path or an http URL of a stored
	 * image, and imgArr is kept in the same slot order.
	 */
	public List<String> uploadListImg = new ArrayList<String>();
	public List<String> upload_new = new ArrayList<String>();
	/**
	 * Grid position of the last tap. onPhotoTaked uses it to name the upload, and the upload reply
	 * writes its file name into imgArr at this slot.
	 */
	public int imageId;
	public GoodsPost goodPost;
	/**
	 * Delete mode of the picture grid. A long press toggles it, and tapping the add tile turns it
	 * off.
	 */
	private boolean isShowDelete = false;
	/**
	 * State of the recommend switch: true pairs with goods_commend "1" and false with "0".
	 */
	private boolean flag = true;
	private List<GoodsLs> listCategory = new ArrayList<GoodsLs>();
	public String pageType = "";
	Dialog dialog = null;
	public String imgUrl = "";
	public String type_id = "";
	public String goods_commend = "1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView(R.layout.ac_ls_addgoods);
		context = this;
		intance = this;
		// pageType must not be null. It is compared with equals: "old" loads goods by goodsId,
		// "new" loads by gcId, and "edit" loads the store's own goods by goodsId and changes how
		// setData fills the form.
		goodsId = getIntent().getStringExtra("goodsId");
		pageType = getIntent().getStringExtra("pageType");
		gcId = getIntent().getStringExtra("gcId");
		brandId = getIntent().getStringExtra("brandId");
		setTitleName("商品添加");
		initView();
	}

	@Override
	public void clickLeft() {
		super.clickLeft();
		finish();
	}

	public void initView() {
		ll_specOpen = findLinearLayoutById(R.id.ll_specOpen);
		tv_platform = findTextViewById(R.id.tv_platform);
		tv_store_category = findTextViewById(R.id.tv_store_category);
		tv_shelves = findTextViewById(R.id.tv_shelves);
		tv_save = findTextViewById(R.id.tv_save);
		ll_a = findLinearLayoutById(R.id.ll_a);
		et_name = findEditTextById(R.id.et_name);
		et_price = findEditTextById(R.id.et_price);
		et_count = findEditTextById(R.id.et_count);
		img_switch = findImageViewById(R.id.img_switch);
		fgv_pic = (FuGridView) findViewById(R.id.fgv_pic);
		tv_add = findTextViewById(R.id.tv_add);
		ll_qd = findLinearLayoutById(R.id.ll_qd);
		buttonDialog = new ThreeButtonDialog(context).setFirstButtonText("拍照").setBtn1Listener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				takePhoto();
			}
		}).setThecondButtonText("从手机相册选择").setBtn2Listener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pickPhoto();
			}
		}).autoHide();
		// The grid starts with only the add tile (empty image, tag true), so an empty form still
		// offers a way to add a picture.
		ImageTag tag2 = new ImageTag();
		tag2.setImageStr("");
		tag2.setImgTag(true);
		listImg.add(tag2);
		adapterPic = new SendNewPostPicTwoLsAdapter(context, listImg);
		fgv_pic.setAdapter(adapterPic);
		fgv_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped position is saved before any branch because onPhotoTaked and the
				// upload reply read it later.
				imageId = position;
				System.out.println("arg2:" + position);
				if (listImg.size() > 5) {
					dialogToast("最多只能上传5张图片！");
				} else {
					// With only the add tile present, any tap opens the photo dialog. Otherwise
					// only a tap on the last cell does, and only while fewer than five pictures
					// are held, so taps on existing pictures do nothing.
					if (listImg.size() == 1) {
						buttonDialog.show();
					} else {
						if (listImg.size() > 1 && position == (listImg.size() - 1) && uploadListImg.size() < 5) {
							buttonDialog.show();
							if (isShowDelete) {
								isShowDelete = false;
							}
							adapterPic.setIsShowDelete(isShowDelete);
						}
					}
				}
			}
		});
		// A long press on any cell flips delete mode and passes the new state to the adapter.
		fgv_pic.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				if (isShowDelete) {
					isShowDelete = false;
				} else {
					isShowDelete = true;
				}
				adapterPic.setIsShowDelete(isShowDelete);
				return false;
			}
		});
		adapterPic.setClickListener(this);
		img_switch.setOnClickListener(this);
		tv_shelves.setOnClickListener(this);
		tv_save.setOnClickListener(this);
		ll_a.setOnClickListener(this);
		tv_add.setOnClickListener(this);
		chooseGoods();
		getCategory();
	}

	/**
	 * Appends one spec row to ll_qd. With tag true it first adds a fresh SpecValueLs and raises
	 * index; callers pass the pre-increment index as pos, so the row binds to the new entry. The
	 * int parameter flag hides the boolean field: 1 fills the spec fields with the given value
	 * names, and 0 falls back to the first value of each spec type.
	 */
	public void addCostuomView(final int pos, boolean tag, String spValueName, String spsValueName, int flag, String specGoodsPrice,
			String specGoodsStorage) {
		if (tag) {
			index++;
			listSpec.add(new SpecValueLs());
		}
		// The row keeps its own entry, so deleting an earlier row does not move its edits.
		final SpecValueLs spec = listSpec.get(pos);
		View view = View.inflate(context, R.layout.layout_ls_spec, null);
		// The delete listener is attached in a posted runnable, so it takes effect only after this
		// method returns and the main loop runs it.
		view.findViewById(R.id.iv_delete).post(new Runnable() {

			@Override
			public void run() {
				view.findViewById(R.id.iv_delete).setOnClickListener(clickListener(view, spec));

			}
		});
		EditText price = (EditText) view.findViewById(R.id.et_price);
		EditText count = (EditText) view.findViewById(R.id.et_count);
		// The shared gg_one and gg_two fields now point at this newest row until an arrow click
		// points them at another row.
		gg_one = (EditText) view.findViewById(R.id.et_gg_one);
		gg_two = (EditText) view.findViewById(R.id.et_gg_two);
		ImageView img_one_down = (ImageView) view.findViewById(R.id.img_one_down);
		ImageView img_two_down = (ImageView) view.findViewById(R.id.img_two_down);
		LinearLayout ll_two = (LinearLayout) view.findViewById(R.id.ll_two);
		View view_two = view.findViewById(R.id.view_two);
		TextView tv_gg_two = (TextView) view.findViewById(R.id.tv_gg_two);
		TextView tv_gg_one = (TextView) view.findViewById(R.id.tv_gg_one);
		price.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Each watcher writes into this row's own entry, spec. In edit mode the setText
				// calls below fire it at once, so the slot must already exist when this runs.
				spec.price = s.toString();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		count.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				spec.stock = s.toString();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		gg_one.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				spec.spec_value_one = s.toString();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		gg_two.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				spec.spec_value_two = s.toString();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// When the goods have no spec types, only the price and count watchers are bound, and the
		// spec labels and arrows stay unset.
		if (info.typeSpecList.size() > 0) {
			tv_gg_one.setText(info.typeSpecList.get(0).spName + "：");
			if (pageType.equals("edit")) {
				price.setText(specGoodsPrice);
				count.setText(specGoodsStorage);
				if (pageType.equals("edit") && flag == 1) {
					gg_one.setText(spValueName);
					spec.one_spName = info.typeSpecList.get(0).spName;
				} else {
					// In edit mode, a row added by tv_add (flag 0) gets the same default first
					// value as in the other modes.
					gg_one.setText(info.typeSpecList.get(0).specValueList.get(0).spValueName);
					spec.spec_key_one = info.typeSpecList.get(0).specValueList.get(0).spValueId;
					spec.one_sp_id = info.typeSpecList.get(0).specValueList.get(0).spId;
					spec.one_spName = info.typeSpecList.get(0).spName;
				}
			} else {
				gg_one.setText(info.typeSpecList.get(0).specValueList.get(0).spValueName);
				spec.spec_key_one = info.typeSpecList.get(0).specValueList.get(0).spValueId;
				spec.one_sp_id = info.typeSpecList.get(0).specValueList.get(0).spId;
				spec.one_spName = info.typeSpecList.get(0).spName;
			}
			img_one_down.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Points gg_one back at this row so the 1005 message in handler writes into
					// the row whose dialog was opened. It passes typeFlag 1 and the row's current
					// slot for the same reason.
					gg_one = (EditText) view.findViewById(R.id.et_gg_one);
					dialogSpec = new DialogSpecLs(context, handler, info.typeSpecList.get(0).specValueList, 1, listSpec.indexOf(spec));
				}
			});
			// With exactly one spec type, the second value column and its divider are hidden. With
			// two or more, only the first two types are used.
			if (info.typeSpecList.size() == 1) {
				ll_two.setVisibility(View.GONE);
				view_two.setVisibility(View.GONE);
			} else {
				tv_gg_two.setText(info.typeSpecList.get(1).spName + "：");
				ll_two.setVisibility(View.VISIBLE);
				view_two.setVisibility(View.VISIBLE);
				if (pageType.equals("edit") && flag == 1) {
					gg_two.setText(spsValueName);
					spec.two_spName = info.typeSpecList.get(1).spName;
				} else {
					gg_two.setText(info.typeSpecList.get(1).specValueList.get(0).spValueName);
					spec.spec_key_two = info.typeSpecList.get(1).specValueList.get(0).spValueId;
					spec.two_sp_id = info.typeSpecList.get(1).specValueList.get(0).spId;
					spec.two_spName = info.typeSpecList.get(1).spName;
				}
				img_two_down.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						gg_two = (EditText) view.findViewById(R.id.et_gg_two);
						dialogSpec = new DialogSpecLs(context, handler, info.typeSpecList.get(1).specValueList, 2, listSpec.indexOf(spec));

					}
				});
			}
		}
		ll_qd.addView(view);
	}

	/**
	 * The listener keeps the row's own listSpec entry and removes that entry, so the rows after it
	 * keep theirs.
	 */
	private View.OnClickListener clickListener(final View view, final SpecValueLs spec) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ll_qd.removeView(view);
				listSpec.remove(spec);
				// index follows the number of rows. When the last row is removed, the single price
				// and stock area (ll_specOpen) comes back.
				index--;
				if (index == 0) {
					ll_specOpen.setVisibility(View.VISIBLE);
				}
				ll_qd.invalidate();
			}
		};
	}

	/**
	 * One entry per visible spec row, in row order. addSpec numbers the rows spec0, spec1, … in
	 * this order.
	 */
	public List<SpecValueLs> listSpec = new ArrayList<SpecValueLs>();
	/**
	 * Number of spec types in the loaded goods, copied in setData. 0, 1 or more selects which JSON
	 * shape addSpec, goodSpec and specName build.
	 */
	private int typeSpecList = 0;
	/**
	 * Chosen store category. saveGoods refuses to save while it is empty, and only the 1001
	 * message sets it.
	 */
	private String stcId = "";
	private String stcName = "";

	/**
	 * Loads the store's goods categories into listCategory, skipping entries whose stcId is "0".
	 * It runs when the screen is built and again after a category is added, and refreshes the
	 * category dialog's list if one has been created.
	 */
	public void getCategory() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("storeId", App.getInstance().getCurrentUser().store.storeId);
		showProgressDialog();
		LSManager.getInstance().getStoreGoodsClass(context, map, new ServiceCallback<CommonListResult<GoodsLs>>() {
			@Override
			public void error(String msg) {
				hideProgressDialog();
				dialogToast(msg);

			}

			@Override
			public void done(int what, CommonListResult<GoodsLs> obj) {
				hideProgressDialog();
				if (obj.data != null) {
					listCategory.clear();
					for (int i = 0; i < obj.data.size(); i++) {
						if (!obj.data.get(i).stcId.equals("0")) {
							listCategory.add(obj.data.get(i));
						}
					}
					if (category != null) {
						category.adapterRefush();
					}
				}
			}
		});
	}

	/**
	 * Copies the loaded goods into the form. totalSpec caps the rows tv_add may add: the product
	 * of the first two types' value counts. For example, 3 colours × 4 sizes allow 12 rows, and
	 * one type with 5 values allows 5.
	 */
	public void setData() {
		if (info != null) {
			type_id = info.typeId;
			gcId = info.gcId;
			gcName = info.gcName;
			et_name.setText(info.goodsName);

			typeSpecList = info.typeSpecList.size();
			if (info.typeSpecList.size() > 0) {
				if (info.typeSpecList.size() > 1) {
					int size = info.typeSpecList.get(0).specValueList.size();
					totalSpec = info.typeSpecList.get(1).specValueList.size() * size;
				} else if (info.typeSpecList.size() == 1) {
					totalSpec = info.typeSpecList.get(0).specValueList.size();
				}
			}
			if (pageType.equals("edit")) {
				if (info.specOpen.equals("1"))
					ll_specOpen.setVisibility(View.GONE);
				else
					ll_specOpen.setVisibility(View.VISIBLE);
				et_price.setText(info.goodsStorePrice);
				int total = 0;
				// Rebuilds one row per stored spec that has values and sums their storage into
				// et_count. For example, storages "5" and "7" show 12. Integer.parseInt throws if
				// any storage is not a whole number.
				for (int i = 0; i < info.listGoodsSpec.size(); i++) {
					total += Integer.parseInt(info.listGoodsSpec.get(i).specGoodsStorage);
					if (info.listGoodsSpec.get(i).goodsSpecList.size() > 0) {
						if (info.listGoodsSpec.get(i).goodsSpecList.size() > 1) {
							addCostuomView(index, true, info.listGoodsSpec.get(i).goodsSpecList.get(0).value,
									info.listGoodsSpec.get(i).goodsSpecList.get(1).value, 1, info.listGoodsSpec.get(i).specGoodsPrice,
									info.listGoodsSpec.get(i).specGoodsStorage);
							// Keys and spec ids are written after the row is built because
							// addCostuomView in flag 1 mode sets only the names and the text
							// fields.
							listSpec.get(i).spec_key_one = info.listGoodsSpec.get(i).goodsSpecList.get(0).key;
							listSpec.get(i).spec_key_two = info.listGoodsSpec.get(i).goodsSpecList.get(1).key;
							listSpec.get(i).one_sp_id = info.listGoodsSpec.get(i).goodsSpecList.get(0).spId;
							listSpec.get(i).two_sp_id = info.listGoodsSpec.get(i).goodsSpecList.get(1).spId;
						} else {
							addCostuomView(index, true, info.listGoodsSpec.get(i).goodsSpecList.get(0).value, "", 1,
									info.listGoodsSpec.get(i).specGoodsPrice, info.listGoodsSpec.get(i).specGoodsStorage);
							listSpec.get(i).spec_key_one = info.listGoodsSpec.get(i).goodsSpecList.get(0).key;
							listSpec.get(i).one_sp_id = info.listGoodsSpec.get(i).goodsSpecList.get(0).spId;
						}
					}
				}
				et_count.setText(total + "");
			}
			if (!pageType.equals("new")) {
				tv_platform.setText(info.gcName);
			}
			tv_store_category.setText(info.stcName);
			// goodsImageMore is comma-separated. Blank pieces are skipped and spaces removed, so
			// "a.jpg, b.jpg," yields a.jpg and b.jpg, and notifyList then rebuilds the grid.
			if (!TextUtils.isEmpty(info.goodsImageMore)) {
				if (info.goodsImageMore.length() > 0) {

					uploadListImg.clear();
					String[] allMultiUrl = info.goodsImageMore.split(",");
					for (int i = 0; i < allMultiUrl.length; i++) {
						if (!TextUtils.isEmpty(allMultiUrl[i])) {
							uploadListImg.add(allMultiUrl[i].replace(" ", ""));
						}
					}
					notifyList();
				}
				adapterPic.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Any pageType other than the three handled makes no request, so the form stays empty. For
	 * "new", the platform name comes from the intent because setData skips tv_platform in that
	 * mode.
	 */
	public void chooseGoods() {
		HashMap<String, String> map = new HashMap<String, String>();
		if (pageType.equals("old")) {
			map.put("goodsId", goodsId);
			showProgressDialog();
			LSManager.getInstance().chooseGoods(context, map, goodsLoaded());
		} else if (pageType.equals("new")) {
			tv_platform.setText(getIntent().getStringExtra("platformName"));
			map.put("gcId", gcId);
			showProgressDialog();
			LSManager.getInstance().chooseGoodsClass(context, map, goodsLoaded());
		} else if (pageType.equals("edit")) {
			// An existing goods item of the store is loaded by goodsId, as the edit screen does.
			map.put("goodsId", goodsId);
			showProgressDialog();
			LSManager.getInstance().editGoods(context, map, goodsLoaded());
		}
	}

	/** Fills the form with the goods that came back; every pageType loads through it. */
	private ServiceCallback<CommonResult<GoodsLs>> goodsLoaded() {
		return new ServiceCallback<CommonResult<GoodsLs>>() {

			@Override
			public void error(String msg) {
				hideProgressDialog();
				dialogToast(msg);
			}

			@Override
			public void done(int what, CommonResult<GoodsLs> obj) {
				// A reply without data only hides the progress dialog and leaves the form
				// unfilled.
				hideProgressDialog();
				if (obj.data != null) {
					info = obj.data;
					setData();
				}
			}
		};
	}

	/**
	 * Maximum number of spec rows. It stays 0 until setData runs, so tv_add adds nothing before
	 * the goods load.
	 */
	int totalSpec = 0;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Save sends goods_show "0" and the shelves button sends "1". Otherwise both take the same
		// path.
		case R.id.tv_save:
			saveGoods("0");
			break;
		case R.id.ll_a:
			// A new category dialog is created on each tap. It is kept in category so getCategory
			// can refresh it and the 1001 message can dismiss it.
			category = new DialogCategoryLs(context, handler, listCategory);
			break;
		case R.id.img_switch:
			if (flag) {
				img_switch.setImageResource(R.drawable.baisets);
				flag = false;
				goods_commend = "0";
			} else {
				img_switch.setImageResource(R.drawable.lvsets);
				flag = true;
				goods_commend = "1";
			}
			break;
		case R.id.tv_add:
			System.out.println("index:" + index);
			// New rows start with default spec values. Adding one hides the single price and stock
			// area, because saveGoods then reads prices from the rows.
			if (index < totalSpec) {
				ll_specOpen.setVisibility(View.GONE);
				addCostuomView(index, true, "", "", 0, "", "");
			}
			break;
		case R.id.tv_shelves:
			saveGoods("1");
			break;

		default:
			break;
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The payload is read before the switch: 1003 carries the typed category name and its
			// dialog, which is kept so addStoreGoodsClass can cancel it on success; 1001 carries
			// the chosen category.
			if (msg.what == 1003) {
				Model info = (Model) msg.obj;
				stcName = info.name;
				dialog = info.dialog;
			} else if (msg.what == 1001) {
				GoodsLs info = (GoodsLs) msg.obj;
				if (info != null) {
					stcName = info.stcName;
					stcId = info.stcId;
				}
			}
			switch (msg.what) {
			case 1000:
				UtilDialogLs.dialogCategory(context, handler, "", 1003, "", "");
				break;
			case 1005:
				Model info = (Model) msg.obj;
				// typeFlag 1 updates the first value column, otherwise the second. position is the
				// row's listSpec slot taken when its dialog opened. Only the key is written here;
				// the value reaches the entry through the text watcher that setText fires.
				if (info.typeFlag == 1) {
					gg_one.setText(info.gg_one_value);
					listSpec.get(info.position).spec_key_one = info.gg_one_key;
				} else {
					gg_two.setText(info.gg_two_value);
					listSpec.get(info.position).spec_key_two = info.gg_two_key;
				}
				break;
			case 1001:
				tv_store_category.setText(stcName);
				if (category.getDialog() != null)
					category.getDialog().dismiss();
				break;
			case 1003:
				addStoreGoodsClass(stcName);
				break;
			default:
				break;
			}
		}
	};
	EditText gg_one;
	EditText gg_two;

	/**
	 * An empty name only shows a prompt. On success it reloads the categories and cancels the
	 * input dialog stored by the 1003 message.
	 */
	public void addStoreGoodsClass(String name) {
		if (name.length() == 0) {
			dialogToast("请输入分类名称");
		} else {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("storeId", App.getInstance().getCurrentUser().store.storeId);
			map.put("stcName", name);
			showProgressDialog();
			LSManager.getInstance().addStoreGoodsClass(context, map, new ServiceCallback<BaseResult>() {

				@Override
				public void error(String msg) {
					hideProgressDialog();
					dialogToast(msg);
				}

				@Override
				public void done(int what, BaseResult obj) {
					hideProgressDialog();
					dialogToast("店铺分类新增成功");
					getCategory();
					dialog.cancel();
				}
			});
		}
	}

	/**
	 * Five server file names sent as a JSON array in image_path. Slot i belongs to uploadListImg
	 * entry i, and unfilled slots are set to "" before sending.
	 */
	String[] imgArr = new String[5];

	/**
	 * Rebuilds the grid cells from uploadListImg. For example, 3 pictures give 4 cells (the last
	 * one the add tile), and 5 pictures give 5 cells with no add tile.
	 */
	public void notifyList() {
		listImg.clear();
		for (int i = 0; i < uploadListImg.size(); i++) {
			ImageTag tag = new ImageTag();
			tag.setImageStr(uploadListImg.get(i));
			tag.setImgTag(false);
			listImg.add(tag);
		}

		if (uploadListImg.size() < 5) {
			ImageTag tag2 = new ImageTag();
			tag2.setImageStr("");
			tag2.setImgTag(true);
			listImg.add(tag2);
		}
		adapterPic.notifyDataSetChanged();
	}

	@Override
	protected void onPhotoTaked(String photoPath) {
		uploadListImg.add(photoPath);
		int count = imageId + 1;
		uploadImage(photoPath, "file_" + count);
	}

	@Override
	public void onItemClick(ImageView view, int position) {
		uploadListImg.remove(position);
		// imgArr follows uploadListImg slot for slot, so it drops the same picture.
		System.arraycopy(imgArr, position + 1, imgArr, position, imgArr.length - position - 1);
		// After the shift, the last slot still repeats the value before it, so it is blanked. For
		// example, removing slot 0 from a, b, c, "", "" gives b, c, "", "", "".
		if (imgArr[imgArr.length - 1] != null) {
			imgArr[imgArr.length - 1] = "";
		}
		notifyList();
	}

	/**
	 * Before uploading, each http entry is turned into its image file name in imgArr. Each
	 * non-http entry adds a File built from photoPath itself.
	 */
	public void uploadImage(String photoPath, String id) {
		List<File> files = new ArrayList<File>();
		for (int i = 0; i < uploadListImg.size(); i++) {
			if (uploadListImg.get(i).startsWith("http:")) {
				String url = ImageFileCache.getUrlImageName(uploadListImg.get(i));
				imgArr[i] = url;
			} else {
				files.add(new File(photoPath));
			}
		}
		showProgressDialog();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("id", id);
		map.put("store_id", App.getInstance().getCurrentUser().store.storeId);
		LSManager.getInstance().uploadImage(context, files, id, map, new ServiceCallback<CommonResult<GoodsLs>>() {

			@Override
			public void error(String msg) {
				hideProgressDialog();
				dialogToast(msg);
			}

			@Override
			public void done(int what, CommonResult<GoodsLs> obj) {
				hideProgressDialog();
				// The reply's file name goes into the slot of the tapped grid position. Remaining
				// nulls become "" so the JSON holds five strings.
				imgArr[imageId] = obj.data.file_name;
				for (int j = 0; j < imgArr.length; j++) {
					if (imgArr[j] == null)
						imgArr[j] = "";
				}
				notifyList();
				System.out.println("imgageId:" + imageId);
				System.out.println("sdgsdfdsdfdghg" + new Gson().toJson(imgArr));
			}
		});
	}

	/**
	 * Builds the spec JSON by string concatenation. For one spec type and one row it gives
	 * {"spec0":{"barcode":"","price":"9","sku":"","stock":"3","sku":"","sp_value":{"k":"Red"}}}.
	 * The comma after the last row is cut before the closing brace. With no rows it returns "".
	 */
	public String addSpec() {

		if (listSpec.size() > 0) {
			String str = "{";
			for (int i = 0; i < listSpec.size(); i++) {
				str += "\"spec" + i + "\"" + ":" + "{";
				str += "\"barcode\"" + ":" + "\"\",";
				str += "\"price\"" + ":" + "\"" + listSpec.get(i).price + "\",";
				str += "\"sku\"" + ":" + "\"\",";
				str += "\"stock\"" + ":" + "\"" + listSpec.get(i).stock + "\",";
				str += "\"sku\"" + ":" + "\"\",";
				str += "\"sp_value\"" + ":" + "{";
				if (typeSpecList > 0) {
					if (typeSpecList == 1) {
						str += "\"" + listSpec.get(i).spec_key_one + "\"" + ":" + "\"" + listSpec.get(i).spec_value_one + "\"" + "}";
					} else if (typeSpecList > 1) {
						str += "\"" + listSpec.get(i).spec_key_one + "\"" + ":" + "\"" + listSpec.get(i).spec_value_one + "\",";
						str += "\"" + listSpec.get(i).spec_key_two + "\"" + ":" + "\"" + listSpec.get(i).spec_value_two + "\"" + "}";
					}
				}
				str += "},";
			}
			str = str.substring(0, str.length() - 1);
			str += "}";
			return str;
		} else
			return "";
	}

	/**
	 * Groups the row values by spec type, taking the spec ids from the first row. With one type
	 * and two rows the result looks like {"id":{"k1":"Red","k2":"Blue"}}; with two types, a second
	 * object follows for the second column. Backslashes are stripped from the result.
	 */
	public String goodSpec() {
		String str = "{";
		String strOne = "";
		String strTwo = "";
		if (listSpec.size() > 0) {
			if (typeSpecList > 0) {
				if (typeSpecList == 1) {
					strOne += "\"" + listSpec.get(0).one_sp_id + "\"" + ":{";
					for (int i = 0; i < listSpec.size(); i++) {
						strOne += "\"" + listSpec.get(i).spec_key_one + "\":\"" + listSpec.get(i).spec_value_one + "\",";
					}
					strOne = strOne.substring(0, strOne.length() - 1);
					strOne += "}";
					str += strOne + "}";
				} else if (typeSpecList > 1) {
					strOne += "\"" + listSpec.get(0).one_sp_id + "\"" + ":{";
					strTwo += "\"" + listSpec.get(0).two_sp_id + "\"" + ":{";
					for (int i = 0; i < listSpec.size(); i++) {
						strOne += "\"" + listSpec.get(i).spec_key_one + "\":\"" + listSpec.get(i).spec_value_one + "\",";
						strTwo += "\"" + listSpec.get(i).spec_key_two + "\":\"" + listSpec.get(i).spec_value_two + "\",";
					}
					strOne = strOne.substring(0, strOne.length() - 1);
					strOne += "},";
					strTwo = strTwo.substring(0, strTwo.length() - 1);
					strTwo += "}";
					str += strOne + strTwo + "}";
				}
			}
			System.out.println("str:" + str);
			return str.replace("\\", "");
		} else
			return "";
	}

	/**
	 * Maps each spec id to its name for at most the first two types. With no loaded goods or no
	 * types, Gson gives "{}".
	 */
	public String specName() {
		HashMap<String, String> map = new HashMap<String, String>();
		if (info != null) {
			if (typeSpecList > 0) {
				if (typeSpecList == 1) {
					map.put(info.typeSpecList.get(0).spId, info.typeSpecList.get(0).spName);
				} else if (typeSpecList > 1) {
					map.put(info.typeSpecList.get(0).spId, info.typeSpecList.get(0).spName);
					map.put(info.typeSpecList.get(1).spId, info.typeSpecList.get(1).spName);

				}
			}
		}
		return new Gson().toJson(map);

	}

	/**
	 * Checks run in this order: name, store category, then the plain price and stock when there
	 * are no rows, or each row's price and stock. The first failing check shows a prompt and stops
	 * the save.
	 */
	public void saveGoods(String goods_show) {
		if (TextUtils.isEmpty(et_name.getText())) {
			dialogToast("请输入商品名称");
		} else {
			if (TextUtils.isEmpty(stcId)) {
				dialogToast("请选择店铺分类");
			} else {
				if (listSpec.size() == 0) {
					if (TextUtils.isEmpty(et_price.getText())) {
						dialogToast("请输入商品价格");
						return;
					}

					if (TextUtils.isEmpty(et_count.getText())) {
						dialogToast("请输入商品库存");
						return;
					}
				}
				int goods_storage = 0;
				String goods_store_price = "";
				String goods_store_price_interval = "";
				if (listSpec.size() > 0) {
					// Row stocks are summed into goods_storage, and row prices go to
					// SortMethod.sortPrice. With several rows, the text before the first "-" of
					// its result becomes goods_store_price.
					float[] arr = new float[listSpec.size()];
					for (int i = 0; i < listSpec.size(); i++) {
						if (TextUtils.isEmpty(listSpec.get(i).price)) {
							dialogToast("请输入价格");
							return;
						}
						if (TextUtils.isEmpty(listSpec.get(i).stock)) {
							dialogToast("请输入库存");
							return;
						}

						if (!TextUtils.isEmpty(listSpec.get(i).stock)) {
							goods_storage += Integer.parseInt(listSpec.get(i).stock);
						}
						if (!TextUtils.isEmpty(listSpec.get(i).price)) {
							arr[i] = Float.parseFloat(listSpec.get(i).price);
						}

					}
					goods_store_price_interval = SortMethod.sortPrice(arr);
					if (listSpec.size() > 1) {
						goods_store_price = goods_store_price_interval.trim().split("-")[0];
					} else {
						goods_store_price = goods_store_price_interval;
					}

				} else {
					goods_store_price = et_price.getText().toString();
					goods_storage = Integer.parseInt(et_count.getText().toString());
				}
				// imgArr[0] is null when no upload reply has filled the array. It is then rebuilt
				// from the stored http images alone, so two stored pictures give name1, name2, "",
				// "", "".
				if (imgArr[0] == null) {
					imgArr = new String[5];
					if (uploadListImg.size() > 0) {
						for (int i = 0; i < uploadListImg.size(); i++) {
							if (uploadListImg.get(i).startsWith("http:")) {
								String url = ImageFileCache.getUrlImageName(uploadListImg.get(i));
								imgArr[i] = url;
								for (int j = 0; j < imgArr.length; j++) {
									if (imgArr[j] == null)
										imgArr[j] = "";
								}
							}
						}
					} else {
						imgArr = new String[5];
						for (int j = 0; j < imgArr.length; j++) {
							if (imgArr[j] == null)
								imgArr[j] = "";
						}
					}
				}
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("goods_name", et_name.getText().toString());
				map.put("gc_id", gcId);
				map.put("gc_name", tv_platform.getText().toString());
				map.put("brand_id", brandId);
				map.put("goods_store_price", goods_store_price.trim());
				map.put("goods_store_price_interval", goods_store_price_interval);
				map.put("goods_commend", goods_commend);
				map.put("goods_body", "");
				map.put("image_path", new Gson().toJson(imgArr));
				map.put("type_id", type_id);
				// The three spec fields are built from listSpec and typeSpecList as they stand at
				// this moment.
				map.put("spec", addSpec());
				map.put("goods_spec", goodSpec());
				map.put("spec_name", specName());
				map.put("goods_show", goods_show);
				map.put("store_id", App.getInstance().getCurrentUser().store.storeId);
				map.put("store_state", "1");
				map.put("freight_discount", App.getInstance().getCurrentUser().store.freightDiscount);
				map.put("goods_storage", goods_storage + "");
				map.put("sgcate_id", stcId);
				// On success, any earlier selection screens still alive are closed through their
				// static intance fields, the goods manager is asked to reload, and this screen
				// finishes.
				LSManager.getInstance().saveGoods(context, map, new ServiceCallback<BaseResult>() {
					@Override
					public void error(String msg) {
						dialogToast(msg);
					}

					@Override
					public void done(int what, BaseResult obj) {
						dialogToast("保存商品成功");
						if (PlatformClassLsAc.intance != null) {
							PlatformClassLsAc.intance.finish();
						}
						if (GoodsListLsAc.intance != null) {
							GoodsListLsAc.intance.finish();
						}
						if (BrandCategoryLsAc.intance != null) {
							BrandCategoryLsAc.intance.finish();
						}
						if (GoodsMamgerLsAc.intance != null) {
							GoodsMamgerLsAc.intance.getRefulse();
						}

						finish();
					}
				});
			}
		}
	}
}
