/*
 * Wraps the mall's HTTP API as one method per server action. Each public method takes an Android
 * Context, a map of request parameters and a ServiceCallback, and passes them to
 * AsyncHttpHelp.httpPost with a fixed URL. The methods return void, so a response reaches the
 * caller only through the callback. The callback's generic type (BaseResult, StringResult,
 * CommonResult of one entity or CommonListResult of entities) is what decides how a reply is
 * typed, because the bodies here do no parsing of their own. Most calls pass null for the file
 * field and file list, while uploadHeaderImage, enterStore and uploadImage send files, and callers
 * reach every method through the shared instance from getInstance.
 */
package com.bm.api;

import android.content.Context;
import android.text.TextUtils;

import com.bm.entity.AdvmentInfo;
import com.bm.entity.Article;
import com.bm.entity.BankCard;
import com.bm.entity.Collection;
import com.bm.entity.Commodity;
import com.bm.entity.ComplainLs;
import com.bm.entity.DeliveryAddress;
import com.bm.entity.DocumentInfo;
import com.bm.entity.Evaluate;
import com.bm.entity.Goods;
import com.bm.entity.GoodsLs;
import com.bm.entity.MessageInfoLs;
import com.bm.entity.MyAccount;
import com.bm.entity.NewOrderLs;
import com.bm.entity.Order;
import com.bm.entity.OrderLs;
import com.bm.entity.Province;
import com.bm.entity.ReturnCash;
import com.bm.entity.ReturnGoods;
import com.bm.entity.ReturnGoodsLs;
import com.bm.entity.ShopingCard;
import com.bm.entity.Store;
import com.bm.entity.StoreLs;
import com.bm.entity.UpdatePackage;
import com.bm.entity.User;
import com.bm.entity.WeixinInfo;
import com.lib.http.AsyncHttpHelp;
import com.lib.http.ServiceCallback;
import com.lib.http.result.BaseResult;
import com.lib.http.result.CommonListResult;
import com.lib.http.result.CommonResult;
import com.lib.http.result.StringResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Declares no constructor, so the implicit public no-arg one runs LSApi's no-arg constructor.
 * Every request method below has the same shape: Context first, callback last, and a single
 * httpPost call.
 */
public class LSManager extends LSApi {

	/**
	 * Package-private constant fixed at class load to the simple class name, "LSManager", so it
	 * follows the class if it is renamed.
	 */
	static final String TAG = LSManager.class.getSimpleName();

	/**
	 * The one shared instance. It stays null until the first getInstance call and is never reset
	 * in this class.
	 */
	private static LSManager mInstance;

	/**
	 * Static synchronized locks on the LSManager class object, so two threads arriving at once
	 * cannot both see null and build two instances. Later calls still take the lock but only read
	 * the field.
	 */
	public synchronized static LSManager getInstance() {
		if (mInstance == null) {
			// Created lazily on first use. The implicit public constructor still lets other code
			// call new, but the request methods read no instance fields, so any instance behaves
			// the same.
			mInstance = new LSManager();
		}
		return mInstance;
	}

	// ########################################### 登录注册 ###########################################
	// 登录
	public void login(Context context, HashMap<String, String> params,
					  ServiceCallback<CommonResult<User>> callback) {
		// The params map goes to httpPost unchanged. The two nulls mean no file field name and no
		// files, the pattern for every call here except the three uploads. The reply is typed as
		// one User.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/shMember/login.do", params, null, null, callback);
	}

	// 注册
	public void register(Context context, HashMap<String, String> params,
						 ServiceCallback<CommonResult<User>> callback) {
		// Shares login's reply type, CommonResult<User>, so one handler can read the User returned
		// by either call.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/shMember/register.do", params, null, null, callback);
	}

	// 退出登录
	public void logout(Context context, HashMap<String, String> params,
					   ServiceCallback<BaseResult> callback) {
		// Typed only as BaseResult, so no payload beyond BaseResult is read. Any session data the
		// caller holds is not cleared here.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/shMember/logout.do", params, null, null, callback);
	}

	// 获取验证码
	public void getAuthCode(Context context, HashMap<String, String> params,
							ServiceCallback<CommonResult<User>> callback) {
		// The reply is still typed as CommonResult<User>, so the callback must accept a
		// User-shaped payload even though the request only asks for a code to be sent.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/shMember/sendAuthCode.do", params, null, null,
				callback);
	}

	// 找回密码
	public void getBackPassword(Context context, HashMap<String, String> params,
								ServiceCallback<BaseResult> callback) {
		// Goes to the shMember group like login. The confirm call below uses the member group
		// instead.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/shMember/getBackPassword.do", params, null, null,
				callback);
	}

	// 确认密码
	public void confirmsPassword(Context context, HashMap<String, String> params,
								 ServiceCallback<BaseResult> callback) {
		// The action is confirmPassword in the member group. The method name confirmsPassword does
		// not match the action name.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/member/confirmPassword.do", params, null, null,
				callback);
	}

	// ############################################# 协议规则 ##############################################
	// 获取协议
	public void getDocument(Context context, HashMap<String, String> params,
							ServiceCallback<CommonResult<DocumentInfo>> callback) {
		// The URL is fixed, so the only way to choose which document comes back is through params.
		// The reply is typed as one DocumentInfo.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/shDocument/getDocument.do", params, null, null,
				callback);
	}

	// ############################################# 首页&分类 ##############################################
	// 获取商品分类
	public void getTypeList(Context context, HashMap<String, String> params,
							ServiceCallback<CommonListResult<Goods>> callback) {
		// Categories come back as Goods items. The same Goods type is used by getGoodsClassIndex,
		// getGoodsClassByStoreId, getBrandList and getSellerReturnGoodsDetail, so a list adapter
		// for one can read the others' items.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/shGoodsClass/getTypeList.do", params, null, null,
				callback);
	}

	// 获取版头列表
	public void getAdvList(Context context, HashMap<String, String> params,
						   ServiceCallback<CommonListResult<AdvmentInfo>> callback) {
		// The action is getStoreAdvList, not the method's name. The reply is a list of AdvmentInfo
		// banner entries.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/shAdv/getStoreAdvList.do", params, null, null,
				callback);
	}

	// 获取分类的子类
	public void getGoodsClassIndex(Context context,
								   HashMap<String, String> params,
								   ServiceCallback<CommonListResult<Goods>> callback) {
		// The sub-category reply uses the same Goods list type as getTypeList, so the parent
		// category can only be named in params.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/lkGoods/getGoodsClassIndex.do", params, null,
				null, callback);
	}

	// 更新商品展示状态
	public void updateGoodsShow(Context context, HashMap<String, String> params,
								ServiceCallback<BaseResult> callback) {
		// Sits among the home-page calls but posts to the shGoods group. Which goods and which
		// show state are set only by params.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/shGoods/updateGoodsShow.do", params, null,
				null, callback);
	}

	// ############################################# 收货地址 ##############################################
	// 获取收获地址列表
	public void getAddressList(Context context,
							   HashMap<String, String> params,
							   ServiceCallback<CommonListResult<DeliveryAddress>> callback) {
		// Addresses come back as a DeliveryAddress list. Edit, delete and add below return only
		// BaseResult, so a caller that wants the updated list has to call this again.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/lkAddress/getAddressList.do", params, null,
				null, callback);
	}

	// 编辑收获地址列表
	public void editAddress(Context context, HashMap<String, String> params,
							ServiceCallback<BaseResult> callback) {
		// The URL carries no id, so the address being edited can only be identified inside params.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/lkAddress/editAddress.do", params, null, null,
				callback);
	}

	// 删除收货地址
	public void deleteAddress(Context context, HashMap<String, String> params,
							  ServiceCallback<BaseResult> callback) {
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/lkAddress/deleteAddress.do", params, null,
				null, callback);
	}

	// 添加收货地址
	public void addAddress(Context context, HashMap<String, String> params,
						   ServiceCallback<BaseResult> callback) {
		// Returns no new address object, only BaseResult. Refreshing goes back through
		// getAddressList.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/lkAddress/addAddress.do", params, null, null,
				callback);
	}

	// #################################################### 个人中心 ###########################################
	// 获取省份城市列表
	public void getAreaList(Context context, HashMap<String, String> params,
							ServiceCallback<CommonListResult<Province>> callback) {
		// Shares the Province list type with getOpenAreaList, but posts to the lkArea group rather
		// than shArea.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/lkArea/getAreaList.do", params, null, null,
				callback);
	}

	// 获取开放的省市
	public void getOpenAreaList(Context context, HashMap<String, String> params,
								ServiceCallback<CommonListResult<Province>> callback) {
		// Same reply type as getAreaList, so one picker can show either list. Only the action and
		// group differ.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/shArea/getOpenAreaList.do", params, null, null,
				callback);
	}

	// 获取个人信息
	public void getMemberInfo(Context context, HashMap<String, String> params,
							  ServiceCallback<CommonResult<User>> callback) {
		// The reply is typed the same as login, so code that fills a User from login can fill it
		// from here too.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/shMember/getMemberInfo.do", params, null, null,
				callback);
	}

	// #################################################### 商铺 ###########################################
	// 查找商铺列表
	public void getListStore(Context context, HashMap<String, String> params,
							 ServiceCallback<CommonListResult<Store>> callback) {
		// Stores come back as a Store list, the same type selectByStoreName returns.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/lkStore/getListStore.do", params, null, null,
				callback);
	}

	// 查询评论分页
	public void getEvaluatePage(Context context, HashMap<String, String> params,
								ServiceCallback<CommonListResult<Evaluate>> callback) {
		// A paged action. Page values can only travel in params because the URL has no query part.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/lkEvaluateGoods/getEvaluatePage.do", params, null,
				null, callback);
	}

	// 获取订单列表
	public void getOrderList(Context context, HashMap<String, String> params,
							 ServiceCallback<CommonListResult<Order>> callback) {
		// Order list and getOrderDetail both use the Order entity, one as a list and one as a
		// single item.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/lkOrder/getOrderList.do", params, null, null,
				callback);
	}

	// 根据店铺Id查询其商品列表
	public void getGoodsByStoreId(Context context, HashMap<String, String> params,
								  ServiceCallback<CommonResult<Store>> callback) {
		// The reply is one Store, not a list of goods. Whatever goods come back are read through
		// that single Store.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/lkStore/getGoodsByStoreId.do", params, null,
				null, callback);
	}

	// 获取订单详情
	public void getOrderDetail(Context context, HashMap<String, String> params,
							   ServiceCallback<CommonResult<Order>> callback) {
		// Detail of one Order. The order id can only be passed in params.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/lkOrder/getOrderDetail.do", params, null, null,
				callback);
	}

	// ############################################# 购物车 ##############################################
	// 获取购物车列表
	public void getCarList(Context context, HashMap<String, String> params,
						   ServiceCallback<CommonListResult<ShopingCard>> callback) {
		// Cart rows come back as ShopingCard items. Quantity changes, deletions and totals go
		// through separate calls below.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/lkCart/getCarList.do", params, null, null,
				callback);
	}

	// 网络请求 根据店铺Id查找商品分类
	public void getGoodsClassByStoreId(Context context,
									   HashMap<String, String> params,
									   ServiceCallback<CommonListResult<Goods>> callback) {
		// Store-scoped categories use the same Goods list type as the global categories from
		// getTypeList.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/lkStoreGoodsClass/getGoodsClassByStoreId.do",
				params, null, null, callback);
	}

	// 获取收藏列表
	public void getFavoritesList(Context context, HashMap<String, String> params,
								 ServiceCallback<CommonListResult<Collection>> callback) {
		// Favorites are read as Collection items, while adding and removing them below returns
		// only BaseResult.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/lkFavorites/getFavoritesList.do", params, null, null,
				callback);
	}

	// 查询店铺
	public void selectByStoreName(Context context, HashMap<String, String> params,
								  ServiceCallback<CommonListResult<Store>> callback) {
		// Store search returns Store items; the goods search below returns Commodity items
		// instead.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/lkStore/selectByStoreName.do", params, null,
				null, callback);
	}

	// 查询商品
	public void selectByGoodsName(Context context, HashMap<String, String> params,
								  ServiceCallback<CommonListResult<Commodity>> callback) {
		// Commodity is also the type read by getCarPrice and getSingleGoodsSpec.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/lkGoods/selectByGoodsName.do", params, null,
				null, callback);
	}

	// 获取热搜词
	public void getSetting(Context context, HashMap<String, String> params,
						   ServiceCallback<StringResult> callback) {
		// The method is named getSetting but posts the getHotSearch action. The reply is read as a
		// StringResult rather than a typed list, so splitting hot words is left to the caller.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/lkSetting/getHotSearch.do", params, null, null,
				callback);
	}

	// 获取退货列表
	public void getReturnGoodsList(Context context,
								   HashMap<String, String> params,
								   ServiceCallback<CommonListResult<ReturnGoods>> callback) {
		// Both this list and the refund list below are typed as ReturnGoods, so one adapter can
		// show either.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/lkReturn/getReturnGoodsList.do", params,
				null, null, callback);
	}

	// 获取退款列表
	public void getReturnCashList(Context context,
								  HashMap<String, String> params,
								  ServiceCallback<CommonListResult<ReturnGoods>> callback) {
		// Typed as a ReturnGoods list although it asks for refunds. getRefundDetail reads a refund
		// as ReturnCash instead.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/lkReturn/getReturnCashList.do", params,
				null, null, callback);
	}

	// 获取帮助列表
	public void getHelpArticleList(Context context,
								   HashMap<String, String> params,
								   ServiceCallback<CommonListResult<Article>> callback) {
		// Help articles share the Article type with getArticleList and getArticleDetail.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/shArticle/getHelpArticleList.do", params, null,
				null, callback);
	}

	// 上传头像
	public void uploadHeaderImage(Context context,
								  HashMap<String, String> params,
								  List<File> imageList,
								  ServiceCallback<BaseResult> callback) {
		// Unlike most calls, this goes to a different host's index.php with act and op query
		// values. It passes the field name "store_logo" together with imageList, so the files are
		// sent under that field. The list is forwarded as given, empty or not.
		AsyncHttpHelp.httpPost(context, "http://www.mall.example/index.php?act=store&op=store_logo", params,
				"store_logo", imageList, callback);
	}

	// 提交问题反馈
	public void addFeedback(Context context, HashMap<String, String> params,
							ServiceCallback<BaseResult> callback) {
		// Feedback returns only BaseResult. The action name is addLkMbFeedback, which does not
		// match the method name.
		AsyncHttpHelp.httpPost(context,
				"http://api.mall.example/api/shMbFeedback/addLkMbFeedback.do", params, null, null, callback);
	}

	// ############################################ 购物流程 ##############################################
	// 网络请求，加减数量
	public void plusAndMinus(Context context,
							 HashMap<String, String> params,
							 ServiceCallback<BaseResult> callback) {
		// Whether the count goes up or down is carried only in params. The reply is BaseResult, so
		// new totals must be fetched with getCarPrice.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/lkCart/plusAndMinus.do", params, null, null,
				callback);
	}

	// 网络请求，获取购物车的总价
	public void getCarPrice(Context context, HashMap<String, String> params,
							ServiceCallback<CommonResult<Commodity>> callback) {
		// The total comes back inside one Commodity object, not as a bare number.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/lkCart/getCarPrice.do", params, null, null,
				callback);
	}

	// 网络请求，批量删除商品
	public void deleteGoods(Context context, HashMap<String, String> params,
							ServiceCallback<BaseResult> callback) {
		// Listed among cart calls, but this posts to the shGoods group rather than lkCart.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/shGoods/deleteGoods.do", params, null,
				null, callback);
	}

	// 网络请求，加入购物车
	public void addCart(Context context, HashMap<String, String> params,
						ServiceCallback<BaseResult> callback) {
		// Adds to the cart and returns BaseResult, so the cart list has to be fetched again to see
		// the new row.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/lkCart/addCart.do", params, null, null,
				callback);
	}

	// 网络请求，获取单个商品规格
	public void getSingleGoodsSpec(Context context,
								   HashMap<String, String> params,
								   ServiceCallback<CommonResult<Commodity>> callback) {
		// Spec data for one item is read as a single Commodity.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/lkGoodsSpec/getSingleGoodsSpec.do", params,
				null, null, callback);
	}

	// 网络请求，添加商品收藏
	public void addFavoritesGoods(Context context,
								  HashMap<String, String> params,
								  ServiceCallback<BaseResult> callback) {
		// Adding and removing favorites are separate actions that take the same kind of params and
		// return BaseResult.
		AsyncHttpHelp.httpPost(context,
				"http://api.mall.example/api/lkFavorites/addFavoritesGoods.do", params, null, null,
				callback);
	}

	// 网络请求，删除商品收藏
	public void delFavoritesGoods(Context context,
								  HashMap<String, String> params,
								  ServiceCallback<BaseResult> callback) {
		AsyncHttpHelp.httpPost(context,
				"http://api.mall.example/api/lkFavorites/delFavoritesGoods.do", params, null, null,
				callback);
	}

	// 发送退貨
	public void sendReturnGoods(Context context,
								HashMap<String, String> params,
								ServiceCallback<BaseResult> callback) {
		// Starts a goods return. Progress is read later with getReturnGoodsList and
		// getReturnGoodsDetail.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/lkReturn/sendReturnGoods.do", params,
				null, null, callback);
	}

	// 发起退款
	public void sendReturnCash(Context context,
							   HashMap<String, String> params,
							   ServiceCallback<BaseResult> callback) {
		// Starts a refund. Its detail is read later through getRefundDetail as ReturnCash.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/lkReturn/sendReturnCash.do", params, null,
				null, callback);
	}

	// 申请入驻
	public void enterStore(Context context, List<String> imageStringList,
						   HashMap<String, String> params,
						   ServiceCallback<BaseResult> callback) {
		// A fresh list for each call, so no files carry over between requests.
		List<File> imageFileList = new ArrayList<File>();
		// 将图片的地址变成File
		for (int i = 0; i < imageStringList.size(); i++) {
			// TextUtils.isEmpty is true for both null and "", so both are skipped. For example,
			// ["a.jpg", "", null, "b.jpg"] becomes two Files in that order. A null list itself
			// would throw at size().
			if (!TextUtils.isEmpty(imageStringList.get(i))) {
				// Only wraps the path string; it does not check here whether the file exists or
				// can be read.
				File file = new File(imageStringList.get(i));
				imageFileList.add(file);
			}
		}
		// Every kept file goes under the single field name "storeImage". If all paths were empty,
		// an empty list is passed, not null.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/lkStore/enterStore.do", params, "storeImage",
				imageFileList, callback);
	}

	// 确认收货
	public void confirmOrder(Context context,
							 HashMap<String, String> params,
							 ServiceCallback<StringResult> callback) {
		// Confirming receipt reads the reply as a StringResult rather than BaseResult.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/lkOrder/confirmOrder.do", params, null, null,
				callback);
	}

	// 查看是否入驻
	public void isEnteredStore(Context context,
							   HashMap<String, String> params,
							   ServiceCallback<CommonResult<Store>> callback) {
		// The entry check reads one Store.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/shStore/isEnteredStore.do", params, null,
				null, callback);
	}

	// 取消订单
	public void deleteOrder(Context context,
							HashMap<String, String> params,
							ServiceCallback<BaseResult> callback) {
		// Named deleteOrder, but it posts the cancelOrder action in the lkOrder group.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/lkOrder/cancelOrder.do", params, null,
				null, callback);
	}

	// 添加评论
	public void addEvaluateGoods(Context context,
								 HashMap<String, String> parmas,
								 ServiceCallback<BaseResult> callback) {
		// The map parameter is named parmas and is passed through unchanged like every other
		// params map.
		AsyncHttpHelp.httpPost(context,
				"http://api.mall.example/api/lkEvaluateGoods/addEvaluateGoods.do", parmas, null, null,
				callback);
	}

	// 添加店铺评论
	public void addEvaluateStore(Context context,
								 HashMap<String, String> params,
								 ServiceCallback<BaseResult> callback) {
		// Store evaluations use the lkEvaluateStore group, while goods evaluations above use
		// lkEvaluateGoods.
		AsyncHttpHelp.httpPost(context,
				"http://api.mall.example/api/lkEvaluateStore/addEvaluateStore.do", params, null, null,
				callback);
	}

	// 获取店铺详情
	public void getStoreDetail(Context context,
							   HashMap<String, String> params,
							   ServiceCallback<CommonResult<Store>> callback) {
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/lkStore/getStoreDetail.do", params, null,
				null, callback);
	}

	// 发起投诉
	public void returnGoodsComplaints(Context context,
									  HashMap<String, String> params,
									  ServiceCallback<BaseResult> callback) {
		// Named returnGoodsComplaints, but it posts the generic addComplain action.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/lkComplain/addComplain.do", params, null,
				null, callback);
	}

	// 获取退货详情
	public void getReturnGoodsDetail(Context context,
									 HashMap<String, String> params,
									 ServiceCallback<CommonResult<ReturnGoods>> callback) {
		// The buyer-side return detail is one ReturnGoods. The seller-side detail further down is
		// typed as a list of Goods.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/lkReturn/getReturnGoodsDetail.do", params,
				null, null, callback);
	}

	// 获取退款详情
	public void getRefundDetail(Context context,
								HashMap<String, String> params,
								ServiceCallback<CommonResult<ReturnCash>> callback) {
		// Refund detail is read as one ReturnCash from the lkRefundLog group.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/lkRefundLog/getRefundDetail.do", params,
				null, null, callback);
	}

	// #########################################第三方 支付接口################################################
	// 网络请求，微信支付
	public void wxPayinfo(Context context, HashMap<String, String> params,
						  ServiceCallback<CommonResult<WeixinInfo>> callback) {
		// Only fetches the payment data as one WeixinInfo. Starting WeChat Pay with it is left to
		// the caller.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/wxPay/wxPayinfo.do", params, null, null,
				callback);
	}

	// ################################### 检测最新版本 #################################
	// 获取最新的软件升级包信息
	public void getAllUpdatePackageInfo(Context context,
										HashMap<String, String> params,
										ServiceCallback<CommonResult<UpdatePackage>> callback) {
		// Despite "All" in the name, this posts getLastPackageInfo and reads a single
		// UpdatePackage.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/lkAppLog/getLastPackageInfo.do", params,
				null, null, callback);
	}

	// ################################### 商家中心 #################################
	// 投诉列表
	public void getComplainList(Context context,
								HashMap<String, String> params,
								ServiceCallback<CommonListResult<ComplainLs>> callback) {
		// Complaint list and detail share the ComplainLs type. updateComplain below returns only
		// BaseResult.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/shComplain/getComplainList.do", params, null,
				null, callback);
	}

	// 投诉详情
	public void getComplainDetail(Context context,
								  HashMap<String, String> params,
								  ServiceCallback<CommonResult<ComplainLs>> callback) {
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/shComplain/getComplainDetail.do", params,
				null, null, callback);
	}

	// 添加回复投诉
	public void updateComplain(Context context,
							   HashMap<String, String> params,
							   ServiceCallback<BaseResult> callback) {
		// Adding a reply to a complaint is done through the update action.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/shComplain/updateComplain.do", params, null,
				null, callback);
	}

	// 店铺首页
	public void getStoreIndex(Context context,
							  HashMap<String, String> params,
							  ServiceCallback<CommonResult<StoreLs>> callback) {
		// Store home data is read as StoreLs, while previewStoreInfo reads the plain Store type.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/shStore/getStoreIndex.do", params, null, null,
				callback);
	}

	// 商家待处理订单列表
	public void newOrderList(Context context,
							 HashMap<String, String> params,
							 ServiceCallback<CommonListResult<NewOrderLs>> callback) {
		// Pending seller orders come back as NewOrderLs, a different type from the OrderLs used by
		// orderManageList.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/shOrder/newOrderList.do", params, null, null,
				callback);
	}

	// 发布商品——获取商品列表
	public void getStoreGoods(Context context,
							  HashMap<String, String> params,
							  ServiceCallback<CommonListResult<GoodsLs>> callback) {
		// getStoreGoods and getGoodsBase below share a comment and the GoodsLs list type, but post
		// to the shGoods and shGoodsBase groups.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/shGoods/getStoreGoods.do", params, null, null,
				callback);
	}

	// 发布商品——获取商品列表
	public void getGoodsBase(Context context,
							 HashMap<String, String> params,
							 ServiceCallback<CommonListResult<GoodsLs>> callback) {
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/shGoodsBase/getGoodsBase.do", params, null,
				null, callback);
	}

	// 发布商品——商品品牌列表
	public void getBrandList(Context context,
							 HashMap<String, String> params,
							 ServiceCallback<CommonListResult<Goods>> callback) {
		// Brands are typed as Goods items, the same type as the categories.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/shBrand/getBrandList.do", params, null, null,
				callback);
	}

	// 获取退货列表
	public void getSellerReturnGoodsList(Context context,
										 HashMap<String, String> params,
										 ServiceCallback<CommonListResult<ReturnGoods>> callback) {
		AsyncHttpHelp.httpPost(context,
				"http://api.mall.example/api/shReturn/getSellerReturnGoodsList.do", params, null, null,
				callback);
	}

	// 获取退货详情
	public void getSellerReturnGoodsDetail(Context context,
										   HashMap<String, String> params,
										   ServiceCallback<CommonListResult<Goods>> callback) {
		// The seller-side return detail is typed as a list of Goods, not the ReturnGoods item used
		// on the buyer side.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/shReturn/getSellerReturnGoodsDetail.do",
				params, null, null, callback);
	}

	// 获取商家退款列表
	public void getSellerReturnCashList(Context context,
										HashMap<String, String> params,
										ServiceCallback<CommonListResult<ReturnGoods>> callback) {
		// The seller refund list reuses ReturnGoods, matching the buyer-side getReturnCashList.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/shReturn/getSellerReturnCashList.do", params,
				null, null, callback);
	}

	// 获取商家退款详情
	public void getSellerRefundDetail(Context context,
									  HashMap<String, String> params,
									  ServiceCallback<CommonResult<ReturnCash>> callback) {
		// The seller refund detail reads ReturnCash, the same type as the buyer-side
		// getRefundDetail.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/shRefundLog/getSellerRefundDetail.do", params,
				null, null, callback);
	}

	// 修改店铺信息
	public void updateStoreInfo(Context context,
								HashMap<String, String> params,
								ServiceCallback<BaseResult> callback) {
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/shStore/updateStoreInfo.do", params, null, null,
				callback);
	}

	// 获取店内商品分类
	public void getStoreGoodsClass(Context context,
								   HashMap<String, String> params,
								   ServiceCallback<CommonListResult<GoodsLs>> callback) {
		// In-store categories: this list reads GoodsLs, and delete, add and update below return
		// only BaseResult.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/shStoreGoodsClass/getStoreGoodsClass.do", params,
				null, null, callback);
	}

	// 删除店内商品分类
	public void deleteStoreGoodsClass(Context context,
									  HashMap<String, String> params,
									  ServiceCallback<BaseResult> callback) {
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/shStoreGoodsClass/deleteStoreGoodsClass.do", params,
				null, null, callback);
	}

	// 店铺首页(商家)
	public void previewStoreInfo(Context context,
								 HashMap<String, String> params,
								 ServiceCallback<CommonResult<Store>> callback) {
		// The seller's store preview reads the plain Store type, not the StoreLs used by
		// getStoreIndex.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/shStore/previewStoreInfo.do", params, null, null,
				callback);
	}

	// 修改订单状态
	public void orderStateChange(Context context,
								 HashMap<String, String> params,
								 ServiceCallback<BaseResult> callback) {
		// The URL is fixed, so the target order and its new state are given only in params.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/shOrder/orderStateChange.do", params, null,
				null, callback);
	}

	// 添加店内商品分类
	public void addStoreGoodsClass(Context context,
								   HashMap<String, String> params,
								   ServiceCallback<BaseResult> callback) {
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/shStoreGoodsClass/addStoreGoodsClass.do", params,
				null, null, callback);
	}

	// 修改店内商品分类
	public void updateStoreGoodsClass(Context context,
									  HashMap<String, String> params,
									  ServiceCallback<BaseResult> callback) {
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/shStoreGoodsClass/updateStoreGoodsClass.do", params,
				null, null, callback);
	}

	// 获取消息列表
	public void getArticleList(Context context,
							   HashMap<String, String> params,
							   ServiceCallback<CommonListResult<Article>> callback) {
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/shArticle/getArticleList.do", params, null, null,
				callback);
	}

	// 获取消息详情
	public void getArticleDetail(Context context,
								 HashMap<String, String> params,
								 ServiceCallback<CommonListResult<Article>> callback) {
		// Named as a detail call, but the callback is typed as a CommonListResult of Article.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/shArticle/getArticleDetail.do", params, null, null,
				callback);
	}

	// 发布消息
	public void publicStoreArticle(Context context,
								   HashMap<String, String> params,
								   ServiceCallback<BaseResult> callback) {
		// Publishing, deleting and updating messages all return only BaseResult, so the list is
		// fetched again with getArticleList.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/shArticle/publicStoreArticle.do", params, null,
				null, callback);
	}

	// 删除消息
	public void deleteArticle(Context context,
							  HashMap<String, String> params,
							  ServiceCallback<BaseResult> callback) {
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/shArticle/deleteArticle.do", params, null,
				null, callback);
	}

	// 修改消息
	public void updateStoreArticle(Context context,
								   HashMap<String, String> params,
								   ServiceCallback<BaseResult> callback) {
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/shArticle/updateStoreArticle.do", params, null,
				null, callback);
	}

	// 获取商家所有订单列表
	public void orderManageList(Context context,
								HashMap<String, String> params,
								ServiceCallback<CommonListResult<OrderLs>> callback) {
		// Seller order list and detail both use OrderLs, one as a list and one as a single item.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/shOrder/orderManageList.do", params, null, null,
				callback);
	}

	// 获取订单详情
	public void orderManageDetail(Context context,
								  HashMap<String, String> params,
								  ServiceCallback<CommonResult<OrderLs>> callback) {
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/shOrder/orderManageDetail.do", params, null, null,
				callback);
	}

	// 删除商家订单
	public void orderManageDel(Context context,
							   HashMap<String, String> params,
							   ServiceCallback<BaseResult> callback) {
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/shOrder/orderManageDel.do", params, null, null,
				callback);
	}

	// 拒绝审核
	public void refusedAudit(Context context,
							 HashMap<String, String> params,
							 ServiceCallback<BaseResult> callback) {
		// Refusing an audit returns BaseResult. The reason is read back through refusedDetail as
		// ReturnGoodsLs.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/shRefundLog/refusedAudit.do", params, null, null,
				callback);
	}

	// 拒绝申请详情
	public void refusedDetail(Context context,
							  HashMap<String, String> params,
							  ServiceCallback<CommonResult<ReturnGoodsLs>> callback) {
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/shRefundLog/refusedDetail.do", params, null, null,
				callback);
	}

	// 商家退货处理详情
	public void returnDetail(Context context,
							 HashMap<String, String> params,
							 ServiceCallback<CommonResult<ReturnGoodsLs>> callback) {
		// The seller-side return detail reads ReturnGoodsLs, while returnAudit below only
		// acknowledges with BaseResult.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/shReturn/returnDetail.do", params, null, null,
				callback);
	}

	// 商家退货审核
	public void returnAudit(Context context,
							HashMap<String, String> params,
							ServiceCallback<BaseResult> callback) {
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/shReturn/returnAudit.do", params, null, null,
				callback);
	}

	// 选择商品
	public void chooseGoods(Context context,
							HashMap<String, String> params,
							ServiceCallback<CommonResult<GoodsLs>> callback) {
		// chooseGoods, editGoods and chooseGoodsClass each read a single GoodsLs, though they post
		// to three different groups.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/shGoodsBase/chooseGoods.do", params, null, null,
				callback);
	}

	// 编辑商品
	public void editGoods(Context context,
						  HashMap<String, String> params,
						  ServiceCallback<CommonResult<GoodsLs>> callback) {
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/shGoods/editGoods.do", params, null, null,
				callback);
	}

	// 选择商品分类
	public void chooseGoodsClass(Context context,
								 HashMap<String, String> params,
								 ServiceCallback<CommonResult<GoodsLs>> callback) {
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/shGoodsClass/chooseGoodsClass.do", params, null,
				null, callback);
	}

	// ################################################ common ###############################################
	// 获取消息列表
	public void getMessageList(Context context, HashMap<String, String> params,
							   ServiceCallback<CommonListResult<MessageInfoLs>> callback) {
		// The message list and the latest message share MessageInfoLs, one as a list and one as a
		// single item.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/shMessage/getMessageList.do", params, null, null,
				callback);
	}

	// 获取最新消息
	public void getLastMessage(Context context, HashMap<String, String> params,
							   ServiceCallback<CommonResult<MessageInfoLs>> callback) {
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/shMessage/getLastMessage.do", params, null, null,
				callback);
	}

	// ################################################ 我的账户 ###############################################
	// 获取我的账户信息
	public void getMyAccount(Context context, HashMap<String, String> params,
							 ServiceCallback<CommonResult<MyAccount>> callback) {
		// The account summary and the deposit log below both use MyAccount, one as a single item
		// and one as a list.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/shMember/getMyAccount.do", params, null, null,
				callback);
	}

	// 获取预存款记录
	public void getPredepositLogList(Context context, HashMap<String, String> params,
									 ServiceCallback<CommonListResult<MyAccount>> callback) {
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/shPredepositLog/getPredepositLogList.do", params, null, null,
				callback);
	}

	// 获取我的银行卡列表
	public void getMyBankcardList(Context context, HashMap<String, String> params,
								  ServiceCallback<CommonListResult<BankCard>> callback) {
		// Bank cards are read as BankCard items. Adding a card returns only BaseResult.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/shBankcard/getMyBankcardList.do", params, null, null,
				callback);
	}

	// 添加我的银行卡
	public void addMyBankcard(Context context, HashMap<String, String> params,
							  ServiceCallback<BaseResult> callback) {
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/shBankcard/addMyBankcard.do", params, null, null,
				callback);
	}

	// 添加提现申请
	public void predepositCashAdd(Context context, HashMap<String, String> params,
								  ServiceCallback<BaseResult> callback) {
		// A cash withdrawal request returns BaseResult. Its effect shows up through getMyAccount
		// or getPredepositLogList.
		AsyncHttpHelp.httpPost(context, "http://api.mall.example/api/shPredepositCash/predepositCashAdd.do", params, null, null,
				callback);
	}

	// 保存商品
	public void saveGoods(Context context, HashMap<String, String> params,
						  ServiceCallback<BaseResult> callback) {
		// Like uploadHeaderImage, this goes to the index.php host, with sh_goods and save_goods as
		// query values, and sends no files.
		AsyncHttpHelp.httpPost(context,
				"http://www.mall.example/index.php?act=sh_goods&op=save_goods", params, null, null,
				callback);
	}

	// 提交修改
	public void editSaveGoods(Context context, HashMap<String, String> params,
							  ServiceCallback<BaseResult> callback) {
		// The same host and act as saveGoods, with op edit_save_goods. The params decide which
		// goods are changed.
		AsyncHttpHelp.httpPost(context,
				"http://www.mall.example/index.php?act=sh_goods&op=edit_save_goods", params, null, null,
				callback);
	}

	// 发布商品，上传图片
	public void uploadImage(Context context, List<File> fileList,
							String fileName, HashMap<String, String> params,
							ServiceCallback<CommonResult<GoodsLs>> callback) {
		// The file field name is chosen by the caller here, unlike uploadHeaderImage and
		// enterStore. The argument order is files, field name, params, the reverse of
		// uploadHeaderImage.
		AsyncHttpHelp.httpPost(context,
				"http://www.mall.example/index.php?act=sh_goods&op=image_upload", params,
				fileName, fileList, callback);
	}
}
