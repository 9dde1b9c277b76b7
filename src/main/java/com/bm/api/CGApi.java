/*
 * Builds the full URL of every server endpoint the app posts to by joining the shared API_URL_PRE
 * prefix with one path ending in .do. CGManager extends this class and passes these strings to
 * AsyncHttpHelp.httpPost, so each constant here matches exactly one request method there. Because
 * the values are compile-time constants, javac copies them into the class files of code that uses
 * them, so after changing the prefix that code must be recompiled too.
 */
package com.bm.api;

public class CGApi  extends ApiConfig {

    /**
     * 获取供应商列表
     */
    public static final String API_GET_SUPPLIERLIST = API_URL_PRE
            + "shStore/supplierList.do";
    /**
     * 按商品名称搜索商品
     */
    public static final String API_SELECT_GOODSNAME = API_URL_PRE
            + "shGoods/selectByGoodsName.do";
    /**
     * 获取售后退货信息
     */
    public static final String API_GET_RETURNGOODSLSIT = API_URL_PRE
            + "shReturn/getReturnGoodsList.do";

    /**
     * 售后退货信息详情
     */
    public static final String API_GET_RETURNGOODSDETAIL = API_URL_PRE
            + "shReturn/getReturnGoodsDetail.do";

    /**
     * 编辑地址
     */
    public static final String API_EDIT_ADDRESS = API_URL_PRE
            + "shAddress/editAddress.do";

    /**
     * 删除地址
     */
    public static final String API_DEL_ADDRESS = API_URL_PRE
            + "shAddress/deleteAddress.do";

    /**
     * 获取省市区域信息
     */
    public static final String API_GET_AREALIST = API_URL_PRE
            + "shArea/getAreaList.do";
    /**
     * 获取地址列表
     */
    public static final String API_GET_ADDRESSLIST = API_URL_PRE
            + "shAddress/getAddressList.do";
    /**
     * 添加地址
     */
    public static final String API_ADD_ADDRESS = API_URL_PRE
            + "shAddress/addAddress.do";
    /**
     * 获取广告信息
     */
    public static final String API_GET_ADVLIST = API_URL_PRE
            + "shAdv/getAdvList.do";
    /**
     * 验证密码
     */
    public static final String API_CONFIRMPASSWORD = API_URL_PRE
            + "shMember/confirmPassword.do";
    /**
     * 发送退货信息
     */
    public static final String API_SENDRETURNGOODS = API_URL_PRE
            + "shReturn/sendReturnGoods.do";
    /**
     * 添加收藏商品
     */
    public static final String API_ADDFAVORITESGOODS = API_URL_PRE
            + "shFavorites/addFavoritesGoods.do";
    /**
     * 删除收藏商品
     */
    public static final String API_DELFAVORITESGOODS = API_URL_PRE
            + "shFavorites/delFavoritesGoods.do";
    /**
     * 添加购物车
     */
    public static final String API_ADDCART = API_URL_PRE
            + "shCart/addCart.do";
    /**
     * 获取单个商品规格
     */
    public static final String API_GET_SINGLEGOODSSPEC = API_URL_PRE
            + "shGoodsSpec/getSingleGoodsSpec.do";
    /**
     * 删除商品
     */
    public static final String API_DELETEGOODS = API_URL_PRE
            + "shCart/deleteGoods.do";
    /**
     * 获取购物车列表
     */
    public static final String API_GET_CARLIST = API_URL_PRE
            + "shCart/getCarList.do";
    /**
     * 获取购物车总价
     */
    public static final String API_GET_CARPRICE = API_URL_PRE
            + "shCart/getCarPrice.do";
    /**
     * 购物车加减
     */
    public static final String API_PLUSANDMINUS = API_URL_PRE
            + "shCart/plusAndMinus.do";
    /**
     * 获取帮助分类
     */
    public static final String API_GET_HELPARTICLELIST = API_URL_PRE
            + "shArticle/getHelpArticleList.do";
    /**
     * 获取分类商品
     */
    public static final String API_GET_GOODSPAGEINDEX = API_URL_PRE
            + "shGoods/getGoodsPageIndex.do";
    /**
     * 获取收藏列表
     */
    public static final String API_GET_FAVORITESLIST = API_URL_PRE
            + "shFavorites/getFavoritesList.do";
    /**
     * 商品详情
     */
    public static final String API_GET_GOODSDETAIL = API_URL_PRE
            + "shGoods/getGoodsDetail.do";
    /**
     * 商品评价信息
     */
    public static final String API_GET_EVALUATEPAGE = API_URL_PRE
            + "shEvaluateGoods/getEvaluatePage.do";
    /**
     * 获取通知列表
     */
    public static final String API_GET_ARTICLELIST = API_URL_PRE
            + "shArticle/getArticleList.do";
    /**
     * 获取店铺商品
     */
    public static final String API_GET_GOODSBYSTOREID = API_URL_PRE
            + "shStore/getGoodsByStoreId.do";
    /**
     * 用户订单列表
     */
    public static final String API_GET_ORDERLIST = API_URL_PRE
            + "shOrder/getOrderList.do";
    /**
     * 用户订单列表详情
     */
    public static final String API_GET_ORDERDETAIL = API_URL_PRE
            + "shOrder/getOrderDetail.do";
    /**
     * 提交订单
     */
    public static final String API_CONFIRMORDER = API_URL_PRE
            + "shOrder/confirmOrder.do";
    /**
     * 取消订单
     */
    public static final String API_CANCELORDER = API_URL_PRE
            + "shOrder/cancelOrder.do";
    /**
     * 提交商品评价
     */
    public static final String API_ADDEVALUATEGOODS = API_URL_PRE
            + "shEvaluateGoods/addEvaluateGoods.do";
    /**
     * 提交店铺评价
     */
    public static final String API_ADDEVALUATESTORE = API_URL_PRE
            + "shEvaluateStore/addEvaluateStore.do";
    /**
     * 店铺详情
     */
    public static final String API_GETSTOREDETAIL = API_URL_PRE
            + "shStore/getStoreDetail.do";
    /**
     * 确认收货
     */
    public static final String API_CONFIRMRECEIVE = API_URL_PRE
            + "shOrder/confirmReceive.do";
    /**
     * 设置默认地址
     */
    public static final String API_SETDEFAULTADDRESS = API_URL_PRE
            + "shAddress/setDefaultAddress.do";
    /**
     * 售后投诉接口
     */
    public static final String API_RETURNGOODSCOMPLAINTS = API_URL_PRE
            + "shComplain/addComplain.do";
    /**
     * 商超供应商绑定
     */
    public static final String API_SUPPLIERBINGD = API_URL_PRE
            + "shStore/supplierBind.do";
    /**
     * 是否有已绑定的供应商
     */
    public static final String API_ISBINGDSUPPLIER = API_URL_PRE
            + "shStore/isBindSupplier.do";
    /**
     * 商超供应商绑定
     */
    public static final String API_BINDSUPPLIER = API_URL_PRE
            + "shStore/bindSupplier.do";

    /**
     * 获取商品分类
     */
    public static final String API_GET_TYPELIST = API_URL_PRE
            + "shGoodsClass/getTypeList.do";
    /**
     * 商店商品分类
     */
    public static final String API_GET_GOODSCLASSBYSTOREID = API_URL_PRE
            + "shStoreGoodsClass/getGoodsClassByStoreId.do";
    /**
     * 商户入驻
     */
    public static final String API_ENTERSTORE = API_URL_PRE
            + "shStore/enterStore.do";
    /**
     * 获取文档
     */
    public static final String API_GET_DOCUMENT = API_URL_PRE
            + "shDocument/getDocument.do";
}
