/*
 * Turns each endpoint URL inherited from CGApi into a method that forwards the caller's Context,
 * form parameters and callback to AsyncHttpHelp.httpPost. Callers get one shared instance from
 * getInstance and then call the method for the action they need. None of these methods return a
 * value, so a caller must handle the server's answer inside its callback. The callback's generic
 * type sets the result shape: BaseResult for a bare acknowledgement, CommonResult for one object,
 * CommonListResult for a list and StringResult for a string payload. Only enterStore attaches
 * files; every other request sends just the params map, which callers build and which is not
 * checked here.
 */
package com.bm.api;

import android.content.Context;
import android.text.TextUtils;

import com.bm.entity.AdvmentInfo;
import com.bm.entity.Article;
import com.bm.entity.Collection;
import com.bm.entity.Commodity;
import com.bm.entity.DeliveryAddress;
import com.bm.entity.DocumentInfo;
import com.bm.entity.Evaluate;
import com.bm.entity.Goods;
import com.bm.entity.GoodsNew;
import com.bm.entity.Order;
import com.bm.entity.Province;
import com.bm.entity.ReturnGoods;
import com.bm.entity.ShopingCard;
import com.bm.entity.Store;
import com.bm.entity.SupplierCg;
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
 * Adds no fields or logic beyond the request methods. All endpoint strings come from CGApi through
 * inheritance, so each method can name its URL constant without a class prefix.
 */
public class CGManager extends CGApi {

    /**
     * Created on the first getInstance call and kept for the life of the process. It is the only
     * field that refers to the instance.
     */
    private static CGManager mInstance;

    /**
     * Holds the simple class name, "CGManager". It is package-private.
     */
    static final String TAG = CGManager.class.getSimpleName();

    /**
     * The synchronized modifier stops two threads that make the first call at the same moment from
     * each creating a separate instance. Every later call just returns the stored reference.
     */
    public static synchronized CGManager getInstance() {
        if (mInstance == null) {
            mInstance = new CGManager();
        }
        return mInstance;
    }

    /**
     * 确认密码
     */
    public void confirmsPassword(Context context,
                                 HashMap<String, String> params,
                                 ServiceCallback<BaseResult> callback) {
        // Passes null for both the file field name and the file list, so the request carries only
        // params. Every method below except enterStore calls httpPost with this same shape.
        AsyncHttpHelp.httpPost(context, API_CONFIRMPASSWORD, params, null,
                null, callback);
    }

    /**
     * 获取文档
     */
    public void getDocument(Context context,
                            HashMap<String, String> params,
                            ServiceCallback<CommonResult<DocumentInfo>> callback) {
        // The document arrives in the callback as CommonResult<DocumentInfo>. The method returns
        // at once with nothing, so any UI update has to happen in the callback.
        AsyncHttpHelp.httpPost(context, API_GET_DOCUMENT, params, null,
                null, callback);
    }

    /**
     * 获取商品分类
     */
    public void getTypeList(Context context,
                            HashMap<String, String> params,
                            ServiceCallback<CommonListResult<Goods>> callback) {
        // Typed as a list of Goods. getGoodsClassByStoreId uses the same element type for its
        // store-specific category endpoint.
        AsyncHttpHelp.httpPost(context, API_GET_TYPELIST, params, null,
                null, callback);
    }

    /**
     * 获取广告信息
     */
    public void getAdvList(Context context,
                           HashMap<String, String> params,
                           ServiceCallback<CommonListResult<AdvmentInfo>> callback) {
        AsyncHttpHelp.httpPost(context, API_GET_ADVLIST, params, null,
                null, callback);
    }

    /**
     * 获取地址列表
     */
    public void getAddressList(Context context,
                               HashMap<String, String> params,
                               ServiceCallback<CommonListResult<DeliveryAddress>> callback) {
        // editAddress, addAddress, deleteAddress and setDefaultAddress all have callbacks typed
        // BaseResult, so no updated list comes back with them. A screen showing addresses has to
        // call this method again to see the change.
        AsyncHttpHelp.httpPost(context, API_GET_ADDRESSLIST, params, null,
                null, callback);
    }

    /**
     * 编辑地址
     */
    public void editAddress(Context context,
                            HashMap<String, String> params,
                            ServiceCallback<BaseResult> callback) {
        AsyncHttpHelp.httpPost(context, API_EDIT_ADDRESS, params, null,
                null, callback);
    }

    /**
     * 添加地址
     */
    public void addAddress(Context context,
                           HashMap<String, String> params,
                           ServiceCallback<BaseResult> callback) {
        AsyncHttpHelp.httpPost(context, API_ADD_ADDRESS, params, null,
                null, callback);
    }

    /**
     * 获取省市信息列表
     */
    public void getAreaList(Context context,
                            HashMap<String, String> params,
                            ServiceCallback<CommonListResult<Province>> callback) {
        // Area data comes back as a list of Province, whatever level the params request.
        AsyncHttpHelp.httpPost(context, API_GET_AREALIST, params, null,
                null, callback);
    }

    /**
     * 删除地址
     */
    public void deleteAddress(Context context,
                              HashMap<String, String> params,
                              ServiceCallback<BaseResult> callback) {
        AsyncHttpHelp.httpPost(context, API_DEL_ADDRESS, params, null,
                null, callback);
    }

    /**
     * 获取供应商
     */
    public void supplierList(Context context,
                             HashMap<String, String> params,
                             ServiceCallback<CommonListResult<SupplierCg>> callback) {
        AsyncHttpHelp.httpPost(context, API_GET_SUPPLIERLIST, params, null,
                null, callback);
    }

    /**
     * 获取商品列表
     */
    public void getGoodsList(Context context,
                             HashMap<String, String> params,
                             ServiceCallback<CommonListResult<Commodity>> callback) {
        // Posts to the same URL as getGoodsPageIndex. The only difference is the callback's
        // element type, Commodity here and GoodsNew there, so the same response is handed over
        // under whichever entity the caller picked.
        AsyncHttpHelp.httpPost(context, API_GET_GOODSPAGEINDEX, params, null,
                null, callback);
    }

    /**
     * 获取商品列表
     */
    public void getGoodsPageIndex(Context context,
                                  HashMap<String, String> params,
                                  ServiceCallback<CommonListResult<GoodsNew>> callback) {
        AsyncHttpHelp.httpPost(context, API_GET_GOODSPAGEINDEX, params, null,
                null, callback);
    }

    /**
     * 获取收藏商品列表
     */
    public void getFavoritesNewList(Context context,
                                    HashMap<String, String> params,
                                    ServiceCallback<CommonListResult<GoodsNew>> callback) {
        // Shares API_GET_FAVORITESLIST with getFavoritesList. This variant types the list as
        // GoodsNew, while the other uses Collection.
        AsyncHttpHelp.httpPost(context, API_GET_FAVORITESLIST, params, null,
                null, callback);
    }

    /**
     * 获取商品详情
     */
    public void getGoodsDetail(Context context,
                               HashMap<String, String> params,
                               ServiceCallback<CommonResult<Commodity>> callback) {
        AsyncHttpHelp.httpPost(context, API_GET_GOODSDETAIL, params, null,
                null, callback);
    }

    /**
     * 获取评价信息
     */
    public void getEvaluatePage(Context context,
                                HashMap<String, String> params,
                                ServiceCallback<CommonListResult<Evaluate>> callback) {
        AsyncHttpHelp.httpPost(context, API_GET_EVALUATEPAGE, params, null,
                null, callback);
    }

    /**
     * 获取订单信息
     */
    public void getOrderList(Context context,
                             HashMap<String, String> params,
                             ServiceCallback<CommonListResult<Order>> callback) {
        AsyncHttpHelp.httpPost(context, API_GET_ORDERLIST, params, null,
                null, callback);
    }

    /**
     * 获取店铺商品列表
     */
    public void getGoodsByStoreId(Context context,
                                  HashMap<String, String> params,
                                  ServiceCallback<CommonResult<Store>> callback) {
        // Typed as a single Store result rather than a list, the same type getStoreDetail uses for
        // its own endpoint.
        AsyncHttpHelp.httpPost(context, API_GET_GOODSBYSTOREID, params, null,
                null, callback);
    }

    /**
     * 获取订单详情
     */
    public void getOrderDetail(Context context,
                               HashMap<String, String> params,
                               ServiceCallback<CommonResult<Order>> callback) {
        AsyncHttpHelp.httpPost(context, API_GET_ORDERDETAIL, params, null,
                null, callback);
    }

    /**
     * 获取购物车列表
     */
    public void getCarList(Context context,
                           HashMap<String, String> params,
                           ServiceCallback<CommonListResult<ShopingCard>> callback) {
        AsyncHttpHelp.httpPost(context, API_GET_CARLIST, params, null,
                null, callback);
    }

    /**
     * 获取通知列表
     */
    public void getArticleList(Context context,
                               HashMap<String, String> params,
                               ServiceCallback<CommonListResult<Article>> callback) {
        AsyncHttpHelp.httpPost(context, API_GET_ARTICLELIST, params, null,
                null, callback);
    }

    /**
     * 店铺商品分类
     */
    public void getGoodsClassByStoreId(Context context,
                                       HashMap<String, String> params,
                                       ServiceCallback<CommonListResult<Goods>> callback) {
        AsyncHttpHelp.httpPost(context, API_GET_GOODSCLASSBYSTOREID, params, null,
                null, callback);
    }

    /**
     * 获取收藏的商品
     */
    public void getFavoritesList(Context context,
                                 HashMap<String, String> params,
                                 ServiceCallback<CommonListResult<Collection>> callback) {
        AsyncHttpHelp.httpPost(context, API_GET_FAVORITESLIST, params, null,
                null, callback);
    }

    /**
     * 按商品名称搜索商品
     */
    public void selectByGoodsName(Context context,
                                  HashMap<String, String> params,
                                  ServiceCallback<CommonListResult<Commodity>> callback) {
        AsyncHttpHelp.httpPost(context, API_SELECT_GOODSNAME, params, null,
                null, callback);
    }

    /**
     * 获取售后退货信息
     */
    public void getReturnGoodsList(Context context,
                                   HashMap<String, String> params,
                                   ServiceCallback<CommonListResult<ReturnGoods>> callback) {
        // Uses the constant under its declared spelling, API_GET_RETURNGOODSLSIT. A reference to
        // any other spelling will not compile.
        AsyncHttpHelp.httpPost(context, API_GET_RETURNGOODSLSIT, params, null,
                null, callback);
    }

    /**
     * 获取帮助文档
     */
    public void getHelpArticleList(Context context,
                                   HashMap<String, String> params,
                                   ServiceCallback<CommonListResult<Article>> callback) {
        AsyncHttpHelp.httpPost(context, API_GET_HELPARTICLELIST, params, null,
                null, callback);
    }

    /**
     * 购物车操作
     */
    public void plusAndMinus(Context context,
                             HashMap<String, String> params,
                             ServiceCallback<BaseResult> callback) {
        // Nothing in this method chooses between adding and subtracting, so whatever direction or
        // quantity is wanted must travel in params.
        AsyncHttpHelp.httpPost(context, API_PLUSANDMINUS, params, null,
                null, callback);
    }

    /**
     * 获取购物车总价
     */
    public void getCarPrice(Context context,
                            HashMap<String, String> params,
                            ServiceCallback<CommonResult<Commodity>> callback) {
        // The total is delivered as a single Commodity object, not as a plain number or string.
        AsyncHttpHelp.httpPost(context, API_GET_CARPRICE, params, null,
                null, callback);
    }

    /**
     * 删除商品
     */
    public void deleteGoods(Context context,
                            HashMap<String, String> params,
                            ServiceCallback<BaseResult> callback) {
        AsyncHttpHelp.httpPost(context, API_DELETEGOODS, params, null,
                null, callback);
    }

    /**
     * 添加购物车
     */
    public void addCart(Context context,
                        HashMap<String, String> params,
                        ServiceCallback<BaseResult> callback) {
        AsyncHttpHelp.httpPost(context, API_ADDCART, params, null,
                null, callback);
    }

    /**
     * 获取单个商品规格
     */
    public void getSingleGoodsSpec(Context context,
                                   HashMap<String, String> params,
                                   ServiceCallback<CommonResult<Commodity>> callback) {
        // The spec for one item comes back as CommonResult<Commodity>, the same result type that
        // getGoodsDetail and getCarPrice use.
        AsyncHttpHelp.httpPost(context, API_GET_SINGLEGOODSSPEC, params, null,
                null, callback);
    }

    /**
     * 添加收藏商品
     */
    public void addFavoritesGoods(Context context,
                                  HashMap<String, String> params,
                                  ServiceCallback<BaseResult> callback) {
        AsyncHttpHelp.httpPost(context, API_ADDFAVORITESGOODS, params, null,
                null, callback);
    }

    /**
     * 删除收藏商品
     */
    public void delFavoritesGoods(Context context,
                                  HashMap<String, String> params,
                                  ServiceCallback<BaseResult> callback) {
        AsyncHttpHelp.httpPost(context, API_DELFAVORITESGOODS, params, null,
                null, callback);
    }

    /**
     * 发送退货信息
     */
    public void sendReturnGoods(Context context,
                                HashMap<String, String> params,
                                ServiceCallback<BaseResult> callback) {
        AsyncHttpHelp.httpPost(context, API_SENDRETURNGOODS, params, null,
                null, callback);
    }

    /**
     * 进驻商户
     */
    public void enterStore(Context context, List<String> imagePath,
                           HashMap<String, String> params,
                           ServiceCallback<BaseResult> callback) {
        // Collects only the paths that can be sent. It starts empty so that an all-blank input
        // still yields a list, not null.
        List<File> fileSafe = new ArrayList<File>();
        // 跳过空路径，其余作为店铺图片上传
        for (int i = 0; i < imagePath.size(); i++) {
            // TextUtils.isEmpty is true for both null and "", so either kind of entry is dropped.
            // For example, ["a.jpg", "", null, "b.jpg"] gives two files. The list itself must not
            // be null, because size() is called on it.
            if (!TextUtils.isEmpty(imagePath.get(i))) {
                // new File only wraps the path string and does not check that the file exists or
                // can be read.
                fileSafe.add(new File(imagePath.get(i)));
            }
        }
        // Sends every kept file under the single field name "storeImage", together with params. If
        // all paths were blank, an empty list is passed.
        AsyncHttpHelp.httpPost(context, API_ENTERSTORE, params,
                "storeImage", fileSafe, callback);
    }

    /**
     * 确认订单
     */
    public void confirmOrder(Context context,
                             HashMap<String, String> params,
                             ServiceCallback<StringResult> callback) {
        // Unlike most other write calls, order submission expects a StringResult, so the server
        // answers with a string payload rather than a bare acknowledgement.
        AsyncHttpHelp.httpPost(context, API_CONFIRMORDER, params, null,
                null, callback);
    }

    /**
     * 取消订单
     */
    public void deleteOrder(Context context,
                            HashMap<String, String> params,
                            ServiceCallback<BaseResult> callback) {
        // Despite the method name, this posts to API_CANCELORDER (shOrder/cancelOrder.do).
        AsyncHttpHelp.httpPost(context, API_CANCELORDER, params, null,
                null, callback);
    }

    /**
     * 添加商品评价
     */
    public void addEvaluateGoods(Context context,
                                 HashMap<String, String> params,
                                 ServiceCallback<BaseResult> callback) {
        AsyncHttpHelp.httpPost(context, API_ADDEVALUATEGOODS, params, null,
                null, callback);
    }

    /**
     * 添加商户评价
     */
    public void addEvaluateStore(Context context,
                                 HashMap<String, String> params,
                                 ServiceCallback<BaseResult> callback) {
        AsyncHttpHelp.httpPost(context, API_ADDEVALUATESTORE, params, null,
                null, callback);
    }

    /**
     * 获取商户详情
     */
    public void getStoreDetail(Context context,
                               HashMap<String, String> params,
                               ServiceCallback<CommonResult<Store>> callback) {
        // Returns one Store, the same type getGoodsByStoreId uses, but from the
        // shStore/getStoreDetail.do path.
        AsyncHttpHelp.httpPost(context, API_GETSTOREDETAIL, params, null,
                null, callback);
    }

    /**
     * 确认收货
     */
    public void confirmReceive(Context context,
                               HashMap<String, String> params,
                               ServiceCallback<BaseResult> callback) {
        AsyncHttpHelp.httpPost(context, API_CONFIRMRECEIVE, params, null,
                null, callback);
    }

    /**
     * 设置默认地址
     */
    public void setDefaultAddress(Context context,
                                  HashMap<String, String> params,
                                  ServiceCallback<BaseResult> callback) {
        AsyncHttpHelp.httpPost(context, API_SETDEFAULTADDRESS, params, null,
                null, callback);
    }

    /**
     * 售后投诉接口
     */
    public void returnGoodsComplaints(Context context,
                                      HashMap<String, String> params,
                                      ServiceCallback<BaseResult> callback) {
        // The complaint goes to shComplain/addComplain.do, and only an acknowledgement comes back.
        AsyncHttpHelp.httpPost(context, API_RETURNGOODSCOMPLAINTS, params, null,
                null, callback);
    }

    /**
     * 获取售后退货详情
     */
    public void getReturnGoodsDetail(Context context,
                                     HashMap<String, String> params,
                                     ServiceCallback<CommonResult<ReturnGoods>> callback) {
        AsyncHttpHelp.httpPost(context, API_GET_RETURNGOODSDETAIL, params, null,
                null, callback);
    }

    /**
     * 商超绑定
     */
    public void supplierBind(Context context,
                             HashMap<String, String> params,
                             ServiceCallback<CommonListResult<SupplierCg>> callback) {
        // Hits shStore/supplierBind.do and expects a list of SupplierCg. bindSupplier hits a
        // different path and expects only a BaseResult.
        AsyncHttpHelp.httpPost(context, API_SUPPLIERBINGD, params, null,
                null, callback);
    }


    /**
     * 是否绑定商超
     */
    public void isBindSupplier(Context context,
                               HashMap<String, String> params,
                               ServiceCallback<StringResult> callback) {
        // The answer comes back as a StringResult, so callers read the bound state from a string
        // rather than from a boolean.
        AsyncHttpHelp.httpPost(context, API_ISBINGDSUPPLIER, params, null,
                null, callback);
    }


    /**
     * 确认绑定
     */
    public void bindSupplier(Context context,
                             HashMap<String, String> params,
                             ServiceCallback<BaseResult> callback) {
        // Posts to shStore/bindSupplier.do. Which supplier to bind must be given in params, since
        // the method takes no other argument.
        AsyncHttpHelp.httpPost(context, API_BINDSUPPLIER, params, null,
                null, callback);
    }
}
