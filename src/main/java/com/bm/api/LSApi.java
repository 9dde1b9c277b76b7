/*
 * Holds the endpoint addresses the app calls, as public string constants grouped by feature: base
 * service, home, goods, store, address, brand, category, cart, help, favorites, store management,
 * orders and returns, complaints and account. The class has no methods or state of its own; a
 * caller reads a constant and sends its own request to that address. Most entries are paths ending
 * in .do on one API host, while four goods and store image entries use a second host and pick the
 * action through query parameters. Because every field is a static final String set from a
 * literal, Java copies its value into each class that uses it, so after editing one those classes
 * must be recompiled.
 */
package com.bm.api;

/**
 * Extends ApiConfig, so members declared there are also reachable through LSApi; the constants are
 * read statically, for example LSApi.API_GET_CARLIST, and no instance is needed.
 */
public class LSApi extends ApiConfig {

	/**
	 * 基础服务
	 */
	public static final String API_GET_VERSION = "http://api.mall.example/api/lkAppLog/getLastPackageInfo.do"; // APP版本
	/**
	 * 首页
	 */
	public static final String API_GET_GOODSCLASSINDEX = "http://api.mall.example/api/lkGoods/getGoodsClassIndex.do"; // 按类获取商品信息接口
	/**
	 * The store index and hot-search entries sit under the home heading but use different path
	 * segments (shStore, lkSetting) from the goods-class call above, so a heading here does not
	 * imply one shared path prefix.
	 */
	public static final String API_GET_STOREINDEX = "http://api.mall.example/api/shStore/getStoreIndex.do"; // 商店接口
	public static final String API_GET_SETTING = "http://api.mall.example/api/lkSetting/getHotSearch.do"; // 热词搜索接口
	/**
	 * Goods-name and store-name searches are two separate endpoints rather than one endpoint with
	 * a mode, so the constant chosen decides which kind of search is run.
	 */
	public static final String API_SELECT_GOODSNAME = "http://api.mall.example/api/lkGoods/selectByGoodsName.do"; // 按商品名称搜索
	public static final String API_SELECT_STORENAME = "http://api.mall.example/api/lkStore/selectByStoreName.do"; // 按店铺名称搜索
	/**
	 * The only payment endpoint in this class is kept with the home constants, not with the order
	 * constants further down.
	 */
	public static final String API_WXPAYINFO = "http://api.mall.example/api/wxPay/wxPayinfo.do"; // 微信支付
	/**
	 * 商品
	 */
	public static final String API_ADDEVALUATEGOODS = "http://api.mall.example/api/lkEvaluateGoods/addEvaluateGoods.do"; // 添加商品评价
	/**
	 * Goods evaluations and store evaluations are posted to separate endpoints, each under its own
	 * path segment.
	 */
	public static final String API_ADDEVALUATESTORE = "http://api.mall.example/api/lkEvaluateStore/addEvaluateStore.do"; // 添加店铺评价
	public static final String API_ADDFAVORITESGOODS = "http://api.mall.example/api/lkFavorites/addFavoritesGoods.do"; // 根据商品id添加商品收藏接口
	public static final String API_ADDCART = "http://api.mall.example/api/lkCart/addCart.do"; // 加入购物车接口
	public static final String API_GET_EVALUATEPAGE = "http://api.mall.example/api/lkEvaluateGoods/getEvaluatePage.do"; // 根据商品id获取此商品的评价列表接口
	/**
	 * Goods base info and the two choose endpoints use shGoodsBase and shGoodsClass segments,
	 * while spec, cart, favorites and evaluation entries in this group use lk-prefixed segments.
	 */
	public static final String API_GET_GOODSBASE = "http://api.mall.example/api/shGoodsBase/getGoodsBase.do"; // 商品基础信息
	public static final String API_GET_SINGLEGOODSSPEC = "http://api.mall.example/api/lkGoodsSpec/getSingleGoodsSpec.do"; // 获取此商品的规格列表接口
	public static final String API_CHOOSEGOODS = "http://api.mall.example/api/shGoodsBase/chooseGoods.do"; // 选择商品展示
	public static final String API_CHOOSEGOODSCLASS = "http://api.mall.example/api/shGoodsClass/chooseGoodsClass.do"; // 选择商品分类
	/**
	 * 商店
	 */
	public static final String API_GETSTOREDETAIL = "http://api.mall.example/api/lkStore/getStoreDetail.do"; // 店铺详情接口
	public static final String API_GET_GOODSBYSTOREID = "http://api.mall.example/api/lkStore/getGoodsByStoreId.do"; // 根据商店ID获取商品接口
	public static final String API_GET_GOODSCLASSBYSTOREID = "http://api.mall.example/api/lkStoreGoodsClass/getGoodsClassByStoreId.do"; // 根据商店ID获取商品类分类接口
	public static final String API_GET_LISTSTORE = "http://api.mall.example/api/lkStore/getListStore.do"; // 获取店铺列表
	/**
	 * The entry check, preview and update of store info share the shStore segment, whereas the
	 * application to enter (API_ENTERSTORE further down) goes through lkStore.
	 */
	public static final String API_ISENTEREDSTORE = "http://api.mall.example/api/shStore/isEnteredStore.do"; // 店铺是否入驻
	public static final String API_PREVIEWSTOREINFO = "http://api.mall.example/api/shStore/previewStoreInfo.do"; // 店铺信息预览
	public static final String API_UPDATESTOREINFO = "http://api.mall.example/api/shStore/updateStoreInfo.do"; // 店铺信息修改
	
	
	/**
	 * 地址
	 */
	public static final String API_GET_AREALIST = "http://api.mall.example/api/lkArea/getAreaList.do"; // app取得行政区域信息
	/**
	 * Two area lists exist: the full administrative list above and the list of opened areas here,
	 * served by different path segments.
	 */
	public static final String API_GETOPENAREALIST = "http://api.mall.example/api/shArea/getOpenAreaList.do"; // 获取开通区域列表
	public static final String API_GET_ADDRESSLIST = "http://api.mall.example/api/lkAddress/getAddressList.do"; // 获取用户地址中心信息接口
	public static final String API_ADD_ADDRESS = "http://api.mall.example/api/lkAddress/addAddress.do"; // 添加地址信息接口
	public static final String API_EDIT_ADDRESS = "http://api.mall.example/api/lkAddress/editAddress.do"; // 编辑地址信息接口
	public static final String API_DEL_ADDRESS = "http://api.mall.example/api/lkAddress/deleteAddress.do"; // 删除地址信息接口
	
	
	/**
	 * 品牌
	 */
	public static final String API_GET_BRANDLIST = "http://api.mall.example/api/shBrand/getBrandList.do"; // 获取所有品牌列表接口
	
	
	/**
	 * 分类
	 */
	public static final String API_GET_TYPELIST = "http://api.mall.example/api/shGoodsClass/getTypeList.do"; // 获取分类列表接口
	
	
	/**
	 * 购物车
	 */
	public static final String API_GET_CARLIST = "http://api.mall.example/api/lkCart/getCarList.do"; // 获取购物车列表接口
	/**
	 * Changing an item quantity and fetching the price and freight totals are separate calls;
	 * neither address carries the other's result.
	 */
	public static final String API_PLUSANDMINUS = "http://api.mall.example/api/lkCart/plusAndMinus.do"; // 加减购物车商品数量接口
	public static final String API_GET_CARPRICE = "http://api.mall.example/api/lkCart/getCarPrice.do"; // 购物车商品总价、总运费接口
	
	
	/**
	 * 帮助
	 */
	public static final String API_GET_HELPARTICLELIST = "http://api.mall.example/api/shArticle/getHelpArticleList.do"; // 获取帮助文章列表接口
	/**
	 * Article detail and article list share the shArticle segment with the help list above and
	 * with the store article update, publish and delete endpoints below.
	 */
	public static final String API_GET_ARTICLEDETAIL = "http://api.mall.example/api/shArticle/getArticleDetail.do"; // 获取文章详细信息接口
	public static final String API_GET_ARTICLELIST = "http://api.mall.example/api/shArticle/getArticleList.do"; // 获取文章列表接口
	
	
	/**
	 * 收藏
	 */
	public static final String API_DELFAVORITESGOODS = "http://api.mall.example/api/lkFavorites/delFavoritesGoods.do"; // 删除收藏商品接口
	public static final String API_GET_FAVORITESLIST = "http://api.mall.example/api/lkFavorites/getFavoritesList.do"; // 收藏商品列表接口
	
	
	/**
	 * 店铺
	 */
	public static final String API_GET_ADVLIST = "http://api.mall.example/api/shAdv/getStoreAdvList.do"; // 获取店铺首页广告列表
	/**
	 * Store articles are changed through these three shArticle endpoints; no separate read
	 * endpoint for store articles is declared in this group.
	 */
	public static final String API_UPDATE_STOREARTICLE = "http://api.mall.example/api/shArticle/updateStoreArticle.do"; // 修改店铺文章
	public static final String API_PUBLIC_STOREARTICLE = "http://api.mall.example/api/shArticle/publicStoreArticle.do"; // 发布店铺文章
	public static final String API_DELETEARTICLE = "http://api.mall.example/api/shArticle/deleteArticle.do"; // 删除文章
	/**
	 * Store goods classes have add, update, get and delete endpoints here, distinct from
	 * API_GET_GOODSCLASSBYSTOREID under the store heading, which uses the lkStoreGoodsClass
	 * segment.
	 */
	public static final String API_ADD_STOREGOODSCLASS = "http://api.mall.example/api/shStoreGoodsClass/addStoreGoodsClass.do"; // 添加店铺分类
	public static final String API_UPDATE_STOREGOODSCLASS = "http://api.mall.example/api/shStoreGoodsClass/updateStoreGoodsClass.do"; // 修改店铺分类
	public static final String API_GET_STOREGOODSCLASS = "http://api.mall.example/api/shStoreGoodsClass/getStoreGoodsClass.do"; // 获取店铺商品分类
	public static final String API_DELETESTORE_GOODSCLASS = "http://api.mall.example/api/shStoreGoodsClass/deleteStoreGoodsClass.do"; // 删除店铺商品分类
	public static final String API_GET_STOREGOODS = "http://api.mall.example/api/shGoods/getStoreGoods.do"; // 获取店铺商品列表接口
	public static final String API_EDITGOODS = "http://api.mall.example/api/shGoods/editGoods.do"; // 编辑商品
	public static final String API_DELETEGOODS = "http://api.mall.example/api/shGoods/deleteGoods.do"; // 删除商品
	public static final String API_UPDATEGOODSSHOW = "http://api.mall.example/api/shGoods/updateGoodsShow.do"; // 修改商品上下架状态
	/**
	 * From here through the store logo upload each address already carries a query string that
	 * selects the action by act and op, so any further parameter must be joined with an ampersand,
	 * e.g. op=save_goods followed by &key=value, not with a second question mark.
	 */
	public static final String API_SAVEGOODS = "http://www.mall.example/index.php?act=sh_goods&op=save_goods"; // 保存商品
	public static final String API_EDIT_SAVEGOODS = "http://www.mall.example/index.php?act=sh_goods&op=edit_save_goods"; // 保存编辑后的商品
	/**
	 * Goods image and store logo uploads target the second host like the two save entries above,
	 * not the .do API host used by the rest of the class.
	 */
	public static final String API_UPLOAD_IMAGE = "http://www.mall.example/index.php?act=sh_goods&op=image_upload"; // 上传商品图片
	public static final String API_UPLOADHEADERIMAGE = "http://www.mall.example/index.php?act=store&op=store_logo"; // 上传店铺头像
	/**
	 * Feedback, store entry and message endpoints close the store group although they use three
	 * different path segments (shMbFeedback, lkStore, shMessage).
	 */
	public static final String API_ADDFEEDBACK = "http://api.mall.example/api/shMbFeedback/addLkMbFeedback.do"; // 添加问题反馈信息接口
	public static final String API_ENTERSTORE = "http://api.mall.example/api/lkStore/enterStore.do"; // 申请入驻
	public static final String API_GET_MESSAGELIST = "http://api.mall.example/api/shMessage/getMessageList.do"; // 获取消息列表接口
	public static final String API_GET_LASTMESSAGE = "http://api.mall.example/api/shMessage/getLastMessage.do"; // 获取最新消息接口
	
	
	/**
	 * 订单相关
	 */
	public static final String API_GET_ORDERLIST = "http://api.mall.example/api/lkOrder/getOrderList.do"; // 获取订单列表
	/**
	 * Order list and detail exist twice: the lkOrder pair here and the shOrder management pair
	 * below (orderManageList, orderManageDetail), so a screen must use the set whose response it
	 * was built to parse.
	 */
	public static final String API_GET_ORDERDETAIL = "http://api.mall.example/api/lkOrder/getOrderDetail.do"; // 获取订单详情
	public static final String API_CANCELORDER = "http://api.mall.example/api/lkOrder/cancelOrder.do"; // 取消订单
	public static final String API_CONFIRMORDER = "http://api.mall.example/api/lkOrder/confirmOrder.do"; // 确认订单
	public static final String API_NEW_ORDERLIST = "http://api.mall.example/api/shOrder/newOrderList.do"; // 首页新订单
	/**
	 * The order state change endpoint is separate from cancel and confirm above, which use the
	 * lkOrder segment rather than shOrder.
	 */
	public static final String API_ORDERSTATECHANGE = "http://api.mall.example/api/shOrder/orderStateChange.do"; // 改变订单状态
	public static final String API_ORDERMANAGELIST = "http://api.mall.example/api/shOrder/orderManageList.do"; // 订单管理列表查询
	public static final String API_ORDERMANAGE_DETAIL = "http://api.mall.example/api/shOrder/orderManageDetail.do"; // 订单管理订单详情查询
	public static final String API_ORDERMANAGEDEL = "http://api.mall.example/api/shOrder/orderManageDel.do"; // 订单管理订单删除
	/**
	 * Return and refund lists, requests and details here use lkReturn and lkRefundLog, while the
	 * audit and seller entries from API_RETURNAUDIT onward use shReturn and shRefundLog.
	 */
	public static final String API_GET_RETURNGOODSLSIT = "http://api.mall.example/api/lkReturn/getReturnGoodsList.do"; // 获取退货列表接口
	public static final String API_GET_RETURNCASHLIST = "http://api.mall.example/api/lkReturn/getReturnCashList.do"; // 获取退款列表接口
	public static final String API_SENDRETURNGOODS = "http://api.mall.example/api/lkReturn/sendReturnGoods.do"; // 申请退货接口
	public static final String API_SENDRETURNCASH = "http://api.mall.example/api/lkReturn/sendReturnCash.do"; // 申请退款接口
	public static final String API_GET_RETURNGOODSDETAIL = "http://api.mall.example/api/lkReturn/getReturnGoodsDetail.do"; // 获取退货详情接口
	public static final String API_GET_REFUNDDETAIL = "http://api.mall.example/api/lkRefundLog/getRefundDetail.do"; // 获取退款详情接口
	/**
	 * Return document info lives under its own shDocument segment, shared with no other constant.
	 */
	public static final String API_GET_DOCUMENT = "http://api.mall.example/api/shDocument/getDocument.do"; // 获取退货单据信息接口
	public static final String API_RETURNAUDIT = "http://api.mall.example/api/shReturn/returnAudit.do"; // 同意退货
	public static final String API_RETURNDETAIL = "http://api.mall.example/api/shReturn/returnDetail.do"; // 退货详情接口
	public static final String API_REFUSEDAUDIT = "http://api.mall.example/api/shRefundLog/refusedAudit.do"; // 同意退款信息
	/**
	 * Each refund-log action has its own address: the audit and refund detail calls here and the
	 * seller refund detail below all use shRefundLog.
	 */
	public static final String API_REFUSEDDETAIL = "http://api.mall.example/api/shRefundLog/refusedDetail.do"; // 实际退款详情
	public static final String API_GET_SELLERRETURNCASH_LIST = "http://api.mall.example/api/shReturn/getSellerReturnCashList.do"; // 卖家取得售后列表
	/**
	 * The seller return goods list and detail use shReturn, parallel to the buyer-facing lkReturn
	 * list and detail above.
	 */
	public static final String API_GET_SELLERRETURNGOODS_LIST = "http://api.mall.example/api/shReturn/getSellerReturnGoodsList.do"; // 获取退货列表接口
	public static final String API_GET_SELLERRETURNGOODS_DETAIL = "http://api.mall.example/api/shReturn/getSellerReturnGoodsDetail.do"; // 获取卖家退货详情接口
	public static final String API_GET_SELLERREFUND_DETAIL = "http://api.mall.example/api/shRefundLog/getSellerRefundDetail.do"; // 获取商家退款详情
	
	
	/**
	 * 投诉相关
	 */
	public static final String API_GET_COMPLAINLIST = "http://api.mall.example/api/shComplain/getComplainList.do"; // 获取投诉列表
	public static final String API_GET_COMPLAINDETAIL = "http://api.mall.example/api/shComplain/getComplainDetail.do"; // 获取投诉详情
	/**
	 * Adding a complaint uses the lkComplain segment, while listing, detail and handling use
	 * shComplain.
	 */
	public static final String API_RETURNGOODSCOMPLAINTS = "http://api.mall.example/api/lkComplain/addComplain.do"; // 添加投诉接口
	public static final String API_UPDATECOMPLAIN = "http://api.mall.example/api/shComplain/updateComplain.do"; // 投诉处理接口
	
	
	/**
	 * 账号
	 */
	public static final String API_LOGUT = "http://api.mall.example/api/shMember/logout.do"; // 登出
	/**
	 * Bank card add and list share the shBankcard segment; the cash application further down sits
	 * under shPredepositCash instead.
	 */
	public static final String API_ADDMYBANKCARD = "http://api.mall.example/api/shBankcard/addMyBankcard.do"; // 添加我的银行卡
	public static final String API_GET_MYBANKCARDLIST = "http://api.mall.example/api/shBankcard/getMyBankcardList.do"; // 获取我的银行卡列表
	/**
	 * Sending an auth code is its own endpoint, separate from login, password recovery and
	 * registration, all of which share the shMember segment.
	 */
	public static final String API_GET_AUTHCODE = "http://api.mall.example/api/shMember/sendAuthCode.do"; // 发送验证码
	public static final String API_USER_LOGIN = "http://api.mall.example/api/shMember/login.do"; // 登录
	public static final String API_GET_BACKPASSWORD = "http://api.mall.example/api/shMember/getBackPassword.do"; // 找回密码
	public static final String API_REGISTER = "http://api.mall.example/api/shMember/register.do"; // 注册
	/**
	 * The balance log, the current balance and the cash application use three different segments
	 * (shPredepositLog, shMember, shPredepositCash).
	 */
	public static final String API_GET_PREDEPOSITLOG_LIST = "http://api.mall.example/api/shPredepositLog/getPredepositLogList.do"; // 站内余额列表
	public static final String API_GET_MYACCOUT = "http://api.mall.example/api/shMember/getMyAccount.do"; // 获取我的余额
	public static final String API_PREDEPOSITCASHADD = "http://api.mall.example/api/shPredepositCash/predepositCashAdd.do"; // 提交申请
	/**
	 * Password confirmation is the only account endpoint under the member segment rather than
	 * shMember.
	 */
	public static final String API_CONFIRMPASSWORD = "http://api.mall.example/api/member/confirmPassword.do"; // 确认密码
	/**
	 * The member info lookup uses the shMember segment like login and logout, so all
	 * session-related calls in this group share one prefix except password confirmation above.
	 */
	public static final String API_GET_MEMBERINFO = "http://api.mall.example/api/shMember/getMemberInfo.do"; // 获取用户信息

}
