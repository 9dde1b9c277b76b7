/*
 * Edits an existing shop product: it loads the product by goodsId and fills the form. The form has
 * a name, a price and stock, up to five pictures, a store category, a recommend switch and a list
 * of spec rows. Each spec row's edits are copied into its own SpecValueLs entry in listSpec.
 * Picture paths live in uploadListImg, and the server file names for them live in imgArr, slot for
 * slot. Dialogs report choices back through one Handler using message codes. On save, editGoods
 * validates the input and turns listSpec into hand-built JSON strings for the save request.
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
 * Also receives delete taps from the picture grid adapter through onItemClick(ImageView, int).
 */
public class EditGoodsLsAc extends BaseCaptureFragmentActivity implements View.OnClickListener,
		SendNewPostPicTwoLsAdapter.OnItemClickListener {
	private Context context;
	private TextView tv_shelves, tv_save, tv_platform, tv_store_category,
			tv_add;
	private LinearLayout ll_a, ll_specOpen;
	private ImageView img_switch;
	private EditText et_name, et_price, et_count;
	private FuGridView fgv_pic;
	private ThreeButtonDialog buttonDialog;
	private SendNewPostPicTwoLsAdapter adapterPic;
	/**
	 * Number of spec rows now on screen. It rises in addCostuomView when tag is true and falls in
	 * the delete listener. tv_add compares it with totalSpec.
	 */
	public int index = 0;
	/**
	 * Cells shown by the picture grid, rebuilt from uploadListImg by notifyList; a cell with
	 * imgTag true is the add-picture placeholder.
	 */
	public List<ImageTag> listImg = new ArrayList<ImageTag>();
	/**
	 * Picture sources in grid order, either http URLs from the loaded product or local photo
	 * paths; kept at five or fewer by the grid click checks.
	 */
	public List<String> uploadListImg = new ArrayList<String>();
	public List<String> upload_new = new ArrayList<String>();
	/**
	 * Whether the adapter shows delete marks on pictures; toggled by long press and cleared when
	 * the add cell opens the photo dialog.
	 */
	private boolean isShowDelete = false;
	/**
	 * State of the recommend switch; kept in step with goods_commend ("1" while true, "0" while
	 * false).
	 */
	private boolean flag = true;
	private List<GoodsLs> listCategory = new ArrayList<GoodsLs>();
	DialogCategoryLs category;
	public String pageType = "";
	Dialog dialog = null;
	public String imgUrl = "";
	/**
	 * Product type id from the loaded product, sent back unchanged as type_id.
	 */
	public String type_id = "";
	public String goods_commend = "1";
	/**
	 * Largest number of spec rows allowed, set by setData as the product of the value counts of
	 * the spec types; it stays 0 until the product has loaded.
	 */
	int totalSpec = 0;
	/**
	 * One entry per spec row, in row order; handler message 1005 and the JSON builders index into
	 * it.
	 */
	public List<SpecValueLs> listSpec = new ArrayList<SpecValueLs>();
	private LinearLayout ll_qd;
	/**
	 * Number of spec types of the product (0, 1 or more), which decides how many spec keys each
	 * JSON entry carries.
	 */
	private int typeSpecList = 0;
	/**
	 * Filled from the launching intent in onCreate; goodsId is sent as goods_id when saving.
	 */
	public static String goodsId = "";
	public static String gcId = "";
	public static String gcName = "";
	public static String brandId = "";
	GoodsLs info;
	public GoodsPost goodPost;
	/**
	 * Store category chosen in the category dialog (message 1001), sent as sgcate_id; empty until
	 * a choice is made.
	 */
	private String stcId = "";
	private String stcName = "";

	/**
	 * Set to the running activity in onCreate.
	 */
	public static EditGoodsLsAc intance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView(R.layout.ac_ls_addgoods);
		context = this;
		intance = this;
		// pageType "edit" makes addCostuomView fill rows from the loaded spec values instead of
		// each spec's first value.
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
		// Photo source dialog; takePhoto and pickPhoto come from the capture base class, which
		// reports the result to onPhotoTaked.
		buttonDialog = new ThreeButtonDialog(context)
				.setFirstButtonText("拍照")
				.setBtn1Listener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						takePhoto();
					}
				}).setThecondButtonText("从手机相册选择")
				.setBtn2Listener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						pickPhoto();
					}
				}).autoHide();

		// Seed the grid with the lone add-picture placeholder so there is something to tap before
		// any pictures load.
		ImageTag tag2 = new ImageTag();
		tag2.setImageStr("");
		tag2.setImgTag(true);
		listImg.add(tag2);
		adapterPic = new SendNewPostPicTwoLsAdapter(context, listImg);
		fgv_pic.setAdapter(adapterPic);
		fgv_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Remembered so onPhotoTaked and the upload callback know which slot the new
				// picture goes into.
				imageId = arg2;
				// With one cell it can only be the placeholder. With more cells, only the last
				// cell opens the photo dialog, and only while fewer than five pictures exist.
				// Tapping a picture does nothing here.
				if (listImg.size() > 5) {
					dialogToast("最多只能上传5张图片！");
				} else if (listImg.size() == 1) {
					buttonDialog.show();
				} else if (listImg.size() > 1) {
					if (arg2 == listImg.size() - 1 && uploadListImg.size() < 5) {
						buttonDialog.show();
						if (isShowDelete) {
							isShowDelete = false;
						}
						adapterPic.setIsShowDelete(isShowDelete);
					}
				}
			}
		});
		// Long press flips delete mode for every picture at once; returning false leaves the event
		// unconsumed.
		fgv_pic.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
					@Override
					public boolean onItemLongClick(AdapterView<?> arg0,
							View arg1, int arg2, long arg3) {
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
		// Both requests run asynchronously; setData runs only when the product arrives, and the
		// category list fills independently.
		chooseGoods();
		getCategory();
	}

	/**
	 * Point at the edit fields of the row that last set them: the newest row, or the row whose
	 * drop-down was last tapped. Message 1005 writes the chosen value into these.
	 */
	EditText gg_one, gg_two;

	/**
	 * Inflates one spec row, binds it to listSpec entry pos and appends it to ll_qd. Callers pass
	 * the current index with tag true, so pos is the entry just appended: with index 2 and two
	 * entries, the third entry (pos 2) is created and bound. flag 1 means values come from the
	 * loaded product.
	 */
	public void addCostuomView(final int pos, boolean tag, String spValueName,
			String spsValueName, final int flag, String specGoodsPrice,
			String specGoodsStorage) {

		// Keeps index equal to listSpec.size() as long as every row is added with tag true.
		if (tag) {
			index++;
			listSpec.add(new SpecValueLs());
		}
		// The row keeps its own entry, so deleting an earlier row does not move its edits.
		final SpecValueLs spec = listSpec.get(pos);

		final View view = View.inflate(context, R.layout.layout_ls_spec, null);
		// The delete listener is attached later through View.post, on a following pass of the main
		// thread's message loop.
		view.findViewById(R.id.iv_delete).post(new Runnable() {
			@Override
			public void run() {
				view.findViewById(R.id.iv_delete).setOnClickListener(clickListener(view, spec));
			}
		});

		final EditText price = (EditText) view.findViewById(R.id.et_price);
		final EditText count = (EditText) view.findViewById(R.id.et_count);
		gg_one = (EditText) view.findViewById(R.id.et_gg_one);
		gg_two = (EditText) view.findViewById(R.id.et_gg_two);
		ImageView img_one_down = (ImageView) view
				.findViewById(R.id.img_one_down);
		ImageView img_two_down = (ImageView) view
				.findViewById(R.id.img_two_down);
		final LinearLayout ll_two = (LinearLayout) view
				.findViewById(R.id.ll_two);
		final View view_two = view.findViewById(R.id.view_two);
		TextView tv_gg_two = (TextView) view.findViewById(R.id.tv_gg_two);
		final TextView tv_gg_one = (TextView) view.findViewById(R.id.tv_gg_one);

		price.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Each watcher copies raw text into this row's own listSpec entry.
				spec.price = s.toString();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		count.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				spec.stock = s.toString();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		gg_one.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				spec.spec_value_one = s.toString();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		gg_two.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				spec.spec_value_two = s.toString();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// info is set here, because tv_add adds rows only while index is below totalSpec, and
		// totalSpec is 0 until setData has run with info.
		if (info.typeSpecList.size() > 0) {

			tv_gg_one.setText(info.typeSpecList.get(0).spName + "：");
			// setText fires the watchers above, so the preset price, stock and spec text also land
			// in this row's entry.
			if (pageType.equals("edit")) {
				price.setText(specGoodsPrice);
				count.setText(specGoodsStorage);
				// In edit mode the spec keys and ids are not set here; setData writes them into
				// the entry right after this call returns.
				if (pageType.equals("edit") && flag == 1) {
					gg_one.setText(spValueName);
					spec.one_spName = info.typeSpecList.get(0).spName;
				} else {
					// New rows default to the first value of the first spec type, together with
					// that value's key and spec id.
					gg_one.setText(info.typeSpecList.get(0).specValueList.get(0).spValueName);
					spec.spec_key_one = info.typeSpecList.get(0).specValueList
							.get(0).spValueId;
					spec.one_sp_id = info.typeSpecList.get(0).specValueList
							.get(0).spId;
					spec.one_spName = info.typeSpecList.get(0).spName;
				}
			} else {
				gg_one.setText(info.typeSpecList.get(0).specValueList.get(0).spValueName);
				spec.spec_key_one = info.typeSpecList.get(0).specValueList
						.get(0).spValueId;
				spec.one_sp_id = info.typeSpecList.get(0).specValueList
						.get(0).spId;
				spec.one_spName = info.typeSpecList.get(0).spName;
			}
			img_one_down.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Re-points gg_one at this row so the value chosen in the dialog (message
					// 1005) lands in this row's field.
					gg_one = (EditText) view.findViewById(R.id.et_gg_one);
					// indexOf finds the row's current position, so the dialog reports the right
					// entry even after earlier rows were deleted.
					dialogSpec = new DialogSpecLs(context, handler,
							info.typeSpecList.get(0).specValueList, 1, listSpec.indexOf(spec));
				}
			});
			// With one spec type the second value column is hidden and its fields in the entry
			// stay unset.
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
					spec.spec_key_two = info.typeSpecList.get(1).specValueList
							.get(0).spValueId;
					spec.two_sp_id = info.typeSpecList.get(1).specValueList
							.get(0).spId;
					spec.two_spName = info.typeSpecList.get(1).spName;
				}

				img_two_down
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								gg_two = (EditText) view
										.findViewById(R.id.et_gg_two);
								dialogSpec = new DialogSpecLs(
										context,
										handler,
										info.typeSpecList.get(1).specValueList,
										2, listSpec.indexOf(spec));
							}
						});
			}
		}
		// Rows appear in ll_qd in the same order as their entries in listSpec.
		ll_qd.addView(view);
	}

	/**
	 * Removes the row and its own listSpec entry, so the rows after it keep theirs. When index
	 * reaches 0, the plain price/stock block is shown again.
	 */
	private View.OnClickListener clickListener(final View view, final SpecValueLs spec) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ll_qd.removeView(view);
				listSpec.remove(spec);
				index--;
				if (index == 0) {
					ll_specOpen.setVisibility(View.VISIBLE);
				}
				ll_qd.invalidate();
			}
		};
	}

	/**
	 * Fetches the store's own goods categories for the current user's store into listCategory, the
	 * list handed to DialogCategoryLs.
	 */
	public void getCategory() {

		HashMap<String, String> map = new HashMap<>();
		map.put("storeId", App.getInstance().getCurrentUser().store.storeId);
		this.showProgressDialog();
		LSManager.getInstance().getStoreGoodsClass(context, map,
				new ServiceCallback<CommonListResult<GoodsLs>>() {
					@Override
					public void error(String msg) {
						hideProgressDialog();
						dialogToast(msg);
					}

					@Override
					public void done(int what, CommonListResult<GoodsLs> obj) {
						hideProgressDialog();
						// Null data leaves the previous list in place. Otherwise the list is
						// replaced, and an open category dialog refreshes from the same list
						// object.
						if (obj.data != null) {
							listCategory.clear();
							if (obj.data.size() > 0) {
								listCategory.addAll(obj.data);
							}
							if (category != null) {
								category.adapterRefush();
							}
						}
					}
				});
	}

	/**
	 * Copies the loaded product into the form and rebuilds one spec row per loaded spec that has
	 * values. It also sets the row limit, totals the stock and loads the picture URLs. Without a
	 * product it does nothing.
	 */
	public void setData() {
		if (info != null) {
			type_id = info.typeId;
			gcId = info.gcId;
			gcName = info.gcName;

			et_name.setText(info.goodsName);
			// typeSpecList keeps this count for the JSON builders used later on save.
			typeSpecList = info.typeSpecList.size();

			if (info.typeSpecList.size() > 0) {
				if (info.typeSpecList.size() > 1) {
					// For example, three colours and two sizes give totalSpec 6, the most rows
					// tv_add can reach.
					int size = info.typeSpecList.get(0).specValueList.size();
					totalSpec = size * info.typeSpecList.get(1).specValueList
							.size();
				} else if (info.typeSpecList.size() == 1) {
					totalSpec = info.typeSpecList.get(0).specValueList.size();
				}
			}
			// specOpen "1" means the product is sold by spec, so the plain price and stock block
			// is hidden.
			if (info.specOpen.equals("1")) {
				ll_specOpen.setVisibility(View.GONE);
			} else {
				ll_specOpen.setVisibility(View.VISIBLE);
			}
			et_price.setText(info.goodsStorePrice);
			int total = 0;
			// Stock shown in et_count is the sum over all specs, e.g. storages "10" and "5" show
			// 15; a non-numeric storage makes parseInt throw NumberFormatException.
			for (int i = 0; i < info.listGoodsSpec.size(); i++) {
				total += Integer.parseInt(info.listGoodsSpec.get(i).specGoodsStorage);
				if (info.listGoodsSpec.get(i).goodsSpecList.size() > 0) {
					if (info.listGoodsSpec.get(i).goodsSpecList.size() > 1) {
						// Adding with index as pos creates entry i only when listSpec started
						// empty and every earlier spec also added a row.
						addCostuomView(index, true, info.listGoodsSpec.get(i).goodsSpecList.get(0).value,
								info.listGoodsSpec.get(i).goodsSpecList.get(1).value, 1,
								info.listGoodsSpec.get(i).specGoodsPrice,
								info.listGoodsSpec.get(i).specGoodsStorage);
						// Keys and spec ids come from the loaded spec, overriding nothing because
						// flag 1 skipped setting them in addCostuomView.
						listSpec.get(i).spec_key_one = info.listGoodsSpec.get(i).goodsSpecList.get(0).key;
						listSpec.get(i).spec_key_two = info.listGoodsSpec.get(i).goodsSpecList.get(1).key;
						listSpec.get(i).one_sp_id = info.listGoodsSpec.get(i).goodsSpecList.get(0).spId;
						listSpec.get(i).two_sp_id = info.listGoodsSpec.get(i).goodsSpecList.get(1).spId;
					} else {
						addCostuomView(index, true, info.listGoodsSpec.get(i).goodsSpecList.get(0).value, "", 1,
								info.listGoodsSpec.get(i).specGoodsPrice,
								info.listGoodsSpec.get(i).specGoodsStorage);
						listSpec.get(i).spec_key_one = info.listGoodsSpec.get(i).goodsSpecList.get(0).key;
						listSpec.get(i).one_sp_id = info.listGoodsSpec.get(i).goodsSpecList.get(0).spId;
					}
				}
			}

			et_count.setText(total + "");
			tv_platform.setText(info.gcName);
			tv_store_category.setText(info.stcName);

			if (!TextUtils.isEmpty(info.goodsImageMore)) {
				if (info.goodsImageMore.length() > 0) {
					uploadListImg.clear();
					// goodsImageMore is comma separated; spaces are stripped and empty parts
					// dropped, so "a.jpg, b.jpg," gives two entries.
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
	 * Loads the product named by goodsId; setData runs only when data comes back, so a failed load
	 * leaves the form empty.
	 */
	public void chooseGoods() {
		System.out.println("choose:" + goodsId);
		HashMap<String, String> map = new HashMap<>();
		map.put("goodsId", goodsId);
		this.showProgressDialog();
		LSManager.getInstance().editGoods(context, map,
				new ServiceCallback<CommonResult<GoodsLs>>() {
					@Override
					public void error(String msg) {
						hideProgressDialog();
						dialogToast(msg);
					}

					@Override
					public void done(int what, CommonResult<GoodsLs> obj) {
						hideProgressDialog();
						if (obj.data != null) {
							info = obj.data;
							setData();
						}
					}
				});

	}

	/**
	 * Save and shelve send the same request and differ only in goods_show ("0" for save, "1" for
	 * shelve).
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.tv_save:
			editGoods("0");
			break;
		case R.id.ll_a:
			// The dialog shares listCategory and reports back through the handler with message
			// 1001 (a choice) or 1000 (add a category).
			category = new DialogCategoryLs(context, handler, listCategory);
			break;
		case R.id.img_switch:
			// Toggles the recommend state and its icon together; the state starts at true and "1".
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
			// Adds a blank row using each spec's first value (flag 0) and hides the plain price
			// and stock block; does nothing once the row limit is reached.
			if (index < totalSpec) {
				ll_specOpen.setVisibility(View.GONE);
				addCostuomView(index, true, "", "", 0, "", "");
			}
			break;
		case R.id.tv_shelves:
			editGoods("1");
			break;
		default:
			break;
		}
	}

	/**
	 * Creates a store category with the given name for the current store; an empty name only shows
	 * a prompt.
	 */
	public void addStoreGoodsClass(String name) {
		if (name.length() == 0) {
			dialogToast("请输入分类名称");
		} else {
			HashMap<String, String> map = new HashMap<>();
			map.put("storeId", App.getInstance().getCurrentUser().store.storeId);
			map.put("stcName", name);
			this.showProgressDialog();
			LSManager.getInstance().addStoreGoodsClass(context, map,
					new ServiceCallback<BaseResult>() {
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
							// dialog was stored by message 1003 just before this call, so the name
							// input dialog closes only after the server accepts the name.
							dialog.cancel();
						}
					});
		}
	}

	/**
	 * Rebuilds the grid cells from uploadListImg: one picture cell per entry plus a trailing
	 * placeholder while under five, e.g. 3 pictures give 4 cells and 5 give 5.
	 */
	public void notifyList() {
		listImg.clear();
		for (int i = 0; i < uploadListImg.size(); i++) {
			ImageTag tag = new ImageTag();
			tag.setImageStr(uploadListImg.get(i));
			tag.setImgTag(false);
			listImg.add(tag);
		}

		// Trailing placeholder cell for adding another picture
		if (uploadListImg.size() < 5) {
			ImageTag tag2 = new ImageTag();
			tag2.setImageStr("");
			tag2.setImgTag(true);
			listImg.add(tag2);
		}
		adapterPic.notifyDataSetChanged();
	}

	/**
	 * Routes dialog results. The first if-chain copies the payload into fields before the switch
	 * acts on it.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Message 1003 carries the typed category name and the input dialog it came from.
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
				// Opens the name input dialog, which answers with message 1003.
				UtilDialogLs.dialogCategory(context, handler, "", 1003, "", "");
				break;
			case 1001:
				tv_store_category.setText(stcName);
				// Shows the chosen category and closes the category dialog.
				if (category.getDialog() != null) {
					category.getDialog().dismiss();
				}
				
				break;
			case 1003:
				addStoreGoodsClass(stcName);
				break;
			case 1005: {
				Model info = (Model) msg.obj;
				// typeFlag 1 means the first spec column. The value text goes to the last row
				// pointed at, and the key goes to the entry at position. setText also fires that
				// row's watcher, which stores the value text.
				if (info.typeFlag == 1) {
					gg_one.setText(info.gg_one_value);
					listSpec.get(info.position).spec_key_one = info.gg_one_key;
				} else {
					gg_two.setText(info.gg_two_value);
					listSpec.get(info.position).spec_key_two = info.gg_two_key;
				}
			}
				break;

			default:
				break;
			}
		};
	};

	/**
	 * Grid cell last tapped; the photo dialog opens only from the placeholder cell, so this is the
	 * slot the next picture fills.
	 */
	public int imageId;
	DialogSpecLs dialogSpec;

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
		// arraycopy leaves the last slot holding its old value, so it is blanked when non-null,
		// e.g. removing slot 1 from [a,b,c,d,e] gives [a,c,d,e,""].
		if (imgArr[imgArr.length - 1] != null) {
			imgArr[imgArr.length - 1] = "";
		}
		notifyList();
	}

	/**
	 * Sends the picture list to the server. Already uploaded http pictures only get their file
	 * names copied into imgArr by index, and local ones go into the file list.
	 */
	public void uploadImage(String photoPath, String id) {
		List<File> files = new ArrayList<File>();
		System.out.println("uploadListImg:" + uploadListImg.size());
		for (int i = 0; i < uploadListImg.size(); i++) {
			if (uploadListImg.get(i).startsWith("http:")) {
				String url = ImageFileCache.getUrlImageName(uploadListImg.get(i));
				imgArr[i] = url;
			} else {
				files.add(new File(photoPath));
			}
		}
		HashMap<String, String> map = new HashMap<>();
		map.put("id", id);
		map.put("store_id", App.getInstance().getCurrentUser().store.storeId);
		this.showProgressDialog();
		LSManager.getInstance().uploadImage(context, files, id, map,
				new ServiceCallback<CommonResult<GoodsLs>>() {
					@Override
					public void error(String msg) {
						hideProgressDialog();
						dialogToast(msg);
					}

					@Override
					public void done(int what, CommonResult<GoodsLs> obj) {
						hideProgressDialog();
						// The returned server file name fills the slot of the tapped cell.
						// Remaining null slots become "" so Gson writes strings for all five.
						imgArr[imageId] = obj.data.file_name;
						for (int i = 0; i < imgArr.length; i++) {
							if (imgArr[i] == null) {
								imgArr[i] = "";
							}
						}
						notifyList();
					}
				});
	}

	/**
	 * Five slots, matching the five-picture limit; serialized with Gson as image_path on save.
	 */
	String[] imgArr = new String[5];

	// Builds the "spec" JSON payload by hand
	public String addSpec() {
		// An empty listSpec gives "". For one row with one spec type, price 9.9, stock 3, key k1
		// and value red, it gives
		// {"spec0":{"barcode":"","price":"9.9","sku":"","stock":"3","sku":"","sp_value":{"k1":"red"}}}.
		String str = "";
		if (listSpec.size() > 0) {
			str = "{";
			for (int i = 0; i < listSpec.size(); i++) {
				// Keys are numbered by list position (spec0, spec1, …), so deleting a row
				// renumbers the rows after it.
				str += "\"spec" + i + "\"" + ":" + "{" + "\"barcode\":\"\","
						+ "\"price\":\"" + listSpec.get(i).price
						+ "\",\"sku\":\"\"," + "\"stock\":\""
						+ listSpec.get(i).stock + "\",\"sku\":\"\","
						+ "\"sp_value\":" + "{";
				if (typeSpecList > 0) {
					if (typeSpecList == 1) {
						str += "\"" + listSpec.get(i).spec_key_one + "\":"
								+ "\"" + listSpec.get(i).spec_value_one + "\"}";

					} else if (typeSpecList > 1) {
						str += "\"" + listSpec.get(i).spec_key_one + "\":"
								+ "\"" + listSpec.get(i).spec_value_one + "\",";
						str += "\"" + listSpec.get(i).spec_key_two + "\":"
								+ "\"" + listSpec.get(i).spec_value_two
								+ "\"}";
					}
				}
				str += "}" + ",";
			}
			// Drops the comma after the last entry before closing the outer object.
			str = str.substring(0, str.length() - 1);
			str += "}";
		}
		return str;
	}

	// Builds the "goods_spec" JSON payload by hand, grouped by spec id
	public String goodSpec() {
		// For two spec types it gives {"id1":{"kA":"red","kB":"blue"},"id2":{"kC":"S","kD":"M"}}.
		// The spec ids come from row 0, and the key/value pairs come from every row in row order.
		// An empty listSpec gives "".
		String str = "{";
		String s = "";
		String strOne = "";
		String strTwo = "";
		if (listSpec.size() > 0) {
			if (typeSpecList > 0) {
				if (typeSpecList == 1) {
					strOne += "\"" + listSpec.get(0).one_sp_id + "\"" + ":"
							+ "{";
					for (int i = 0; i < listSpec.size(); i++) {
						strOne += "\"" + listSpec.get(i).spec_key_one + "\":"
								+ "\"" + listSpec.get(i).spec_value_one
								+ "\"" + ",";
					}
					// Removes the trailing comma left by the loop; safe because the loop ran at
					// least once.
					strOne = strOne.substring(0, strOne.length() - 1);
					strOne += "}";
					str += strOne + "}";
				} else if (typeSpecList > 1) {
					strOne += "\"" + listSpec.get(0).one_sp_id + "\"" + ":"
							+ "{";
					strTwo += "\"" + listSpec.get(0).two_sp_id + "\"" + ":"
							+ "{";
					for (int i = 0; i < listSpec.size(); i++) {
						strOne += "\"" + listSpec.get(i).spec_key_one + "\":"
								+ "\"" + listSpec.get(i).spec_value_one
								+ "\"" + ",";
						strTwo += "\"" + listSpec.get(i).spec_key_two + "\":"
								+ "\"" + listSpec.get(i).spec_value_two + "\""
								+ ",";
					}
					strOne = strOne.substring(0, strOne.length() - 1);
					strOne += "}" + ",";
					strTwo = strTwo.substring(0, strTwo.length() - 1);
					strTwo += "}";

					str += strOne + strTwo + "}";
				}
			}
			System.out.println("str:" + str);
			// Backslashes are removed from the built string before it is returned.
			s = str.replace("\\", "");
		}

		return s;
	}

	/**
	 * Maps each spec id from row 0 to its spec name and serializes the map with Gson; no rows give
	 * "{}".
	 */
	public String specName() {
		HashMap<String, String> map = new HashMap<>();
		if (listSpec.size() > 0) {
			if (typeSpecList > 0) {
				if (typeSpecList == 1) {
					map.put(listSpec.get(0).one_sp_id,
							listSpec.get(0).one_spName);
				} else if (typeSpecList > 1) {
					map.put(listSpec.get(0).one_sp_id,
							listSpec.get(0).one_spName);
					map.put(listSpec.get(0).two_sp_id,
							listSpec.get(0).two_spName);
				}
			}
		}
		return new Gson().toJson(map);
	}

	/**
	 * Validates the form, derives price and total stock, fills imgArr if needed and sends the save
	 * request. goods_show is "0" for a plain save and "1" for putting the product on the shelf.
	 */
	public void editGoods(String goods_show) {
		if (TextUtils.isEmpty(et_name.getText())) {
			dialogToast("请输入商品名称");
			return;
		}
		// Plain price and stock are required only when there are no spec rows; spec rows bring
		// their own.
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
		String goods_store_price = "";
		String goods_store_price_interval = "";
		int goods_storage = 0;
		// Each row needs price and stock; stock is summed into goods_storage and prices are
		// collected for the range.
		if (listSpec.size() > 0) {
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
					goods_storage = goods_storage + Integer.parseInt(listSpec.get(i).stock);
				}
				if (!TextUtils.isEmpty(listSpec.get(i).price)) {
					arr[i] = Float.parseFloat(listSpec.get(i).price);
				}
			}
			// SortMethod.sortPrice turns the prices into the interval string sent as
			// goods_store_price_interval.
			goods_store_price_interval = SortMethod.sortPrice(arr);
			if (listSpec.size() > 1) {
				// With several rows the store price is the part before the first "-", e.g. an
				// interval of "5.0-12.0" gives "5.0"; one row uses the interval as it is.
				goods_store_price = goods_store_price_interval.trim().split("-")[0];
			} else {
				goods_store_price = goods_store_price_interval;
			}
		} else {
			goods_store_price = et_price.getText().toString();
			goods_storage = Integer.parseInt(et_count.getText().toString());
		}
		
		// A null first slot is taken to mean the array was never filled, so it is rebuilt from the
		// http URLs loaded by setData, with the other slots set to "".
		if(imgArr[0]==null){
			imgArr = new String[5];
			if (uploadListImg.size() > 0) {
				for (int i = 0; i < uploadListImg.size(); i++) {
					if (uploadListImg.get(i).startsWith("http:")) {
						String url = ImageFileCache.getUrlImageName(uploadListImg.get(i));
						imgArr[i] = url;
						for (int j = 0; j < imgArr.length; j++) {
							if (imgArr[j] == null) {
								imgArr[j] = "";
							}
						}
					}
				}
			} else {
				imgArr = new String[5];
				for (int j = 0; j < imgArr.length; j++) {
					if (imgArr[j] == null) {
						imgArr[j] = "";
					}
				}
			}
		}

		HashMap<String, String> map = new HashMap<>();
		map.put("goods_id", goodsId);
		map.put("goods_name", et_name.getText().toString());
		map.put("goods_store_price", goods_store_price.trim());
		map.put("goods_store_price_interval", goods_store_price_interval);
		map.put("goods_commend", goods_commend);
		map.put("goods_body", "");
		// All five slots are sent, including empty strings, as a JSON array.
		map.put("image_path", new Gson().toJson(imgArr));
		map.put("type_id", type_id);
		map.put("spec", addSpec());
		map.put("goods_spec", goodSpec());
		map.put("spec_name", specName());
		map.put("goods_show", goods_show);
		map.put("store_id", App.getInstance().getCurrentUser().store.storeId);
		map.put("goods_storage", goods_storage+"");
		map.put("sgcate_id", stcId);
		// No progress dialog is shown for this request.
		LSManager.getInstance().editSaveGoods(context, map,
				new ServiceCallback<BaseResult>() {
					@Override
					public void error(String msg) {
						dialogToast(msg);
					}

					@Override
					public void done(int what, BaseResult obj) {
						dialogToast("保存商品成功");
						// On success, the open product selection screens are closed and the goods
						// manager list is refreshed before this screen finishes.
						if(PlatformClassLsAc.intance!=null){
							PlatformClassLsAc.intance.finish();
						}
						if(GoodsListLsAc.intance!=null){
							GoodsListLsAc.intance.finish();
						}
						if(BrandCategoryLsAc.intance!=null){
							BrandCategoryLsAc.intance.finish();
						}
						if(GoodsMamgerLsAc.intance!=null){
							GoodsMamgerLsAc.intance.getRefulse();
						}
						finish();
					}
				});
	}

}
