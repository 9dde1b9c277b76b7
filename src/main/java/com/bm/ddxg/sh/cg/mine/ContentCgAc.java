/*
 * Shows one piece of HTML content in a WebView, choosing its source from the "pageType" intent
 * extra. onCreate maps pageType to a title and, for document pages, a docType key. init then
 * renders an Article passed in the intent, loads the "url" extra, or asks CGManager for the
 * document matching docType. MyWebViewClient keeps link navigation inside the same WebView and
 * shows or hides the progress dialog around each page load.
 */
package com.bm.ddxg.sh.cg.mine;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bm.api.CGManager;
import com.bm.base.BaseActivity;
import com.bm.ddxg.sh.R;
import com.bm.entity.Article;
import com.bm.entity.DocumentInfo;
import com.bm.util.Util;
import com.lib.http.ServiceCallback;
import com.lib.http.result.CommonResult;

import java.util.HashMap;

public class ContentCgAc extends BaseActivity {

    private WebView webview;
    private Context mContext;
    /**
     * Server key for the document to fetch. It is set only in the AboutAc, RegisterAc, StoreAc and
     * HelpCgAc branches, and getDocument reads it.
     */
    private String docType;
    private String pageType;
    private Article article;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_cg_content);
        mContext = this;
        // Any value not matched below leaves the title unchanged and docType null. init branches
        // on this same value again to pick the content source.
        pageTypeValue = getIntent().getStringExtra("pageType");
        if (pageTypeValue.equals("AboutAc")) {
            setTitleName("关于我们");
            docType = "agreement";
        } else if (pageTypeValue.equals("RegisterAc")) {
            setTitleName("注册协议");
            docType = "real_name";
        } else if (pageTypeValue.equals("NewAc")) {
            // NewAc carries the whole Article in the intent. When it is missing, the title stays
            // unset and init renders nothing.
            article = (Article) getIntent().getSerializableExtra("article");
            if (article != null) {
                setTitleName(article.articleTitle);
            }
        } else if (pageTypeValue.equals("StoreAc")) {
            setTitleName("店铺入住申请");
            docType = "open_store";
        } else if (pageTypeValue.equals("IndexFm")) {
            // IndexFm gets an empty title; init loads its content from the "url" extra instead.
            setTitleName("");
        }else if (pageTypeValue.equals("HelpCgAc")) {
            setTitleName("帮助中心");
            docType = "agreement";
        }
        // init depends on pageTypeValue, docType and article all being set above.
        init();
    }

    @Override
    public void clickLeft() {
        super.clickLeft();
        // peekDecorView returns null until the window's decor view exists, so the keyboard is
        // hidden only when there is a window token to pass.
        View v = getWindow().peekDecorView();
        if (v != null) {
            //输入法管理类
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            //隐藏软键盘
            inputmanger.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    String pageTypeValue;

    public void init() {
        webview = (WebView) findViewById(R.id.webview);
        // Color 0 is fully transparent, and the background drawable's alpha is zeroed too, so the
        // layout behind the WebView shows through until content paints.
        webview.setBackgroundColor(0);
        webview.getBackground().setAlpha(0);
        // JavaScript is enabled for every source, including the remote URL in the IndexFm case.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new MyWebViewClient());
        if (pageTypeValue.equals("NewAc")) {
            if (article != null && !TextUtils.isEmpty(article.articleContent)) {
                Util.initViewWebData(webview, article.articleContent);
            }
        } else if (pageTypeValue.equals("IndexFm")) {
            webview.loadUrl(getIntent().getStringExtra("url"));
        } else {
            // Every other page type, including unmatched ones, fetches the document named by
            // docType from the server.
            getDocument();
        }
    }

    /**
     * 协议
     */
    public void getDocument() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("docType", docType);
        // The dialog shown here is closed in both callbacks. The WebView client may show and hide
        // it again while the HTML loads.
        showProgressDialog();
        CGManager.getInstance().getDocument(mContext, map, new ServiceCallback<CommonResult<DocumentInfo>>() {
            @Override
            public void error(String msg) {
                hideProgressDialog();
                dialogToast(msg);
            }

            @Override
            public void done(int what, CommonResult<DocumentInfo> obj) {
                hideProgressDialog();
                // A null data object or an empty docContent leaves the WebView blank and shows no
                // message.
                if (obj.data != null) {
                    if (!TextUtils.isEmpty(obj.data.docContent)) {
                        Util.initViewWebData(webview, obj.data.docContent);
                    }
                }
            }
        });
    }

    /**
     * Pairs onPageStarted with onPageFinished to show and hide the progress dialog for every page
     * the WebView loads.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL into the same view and returning true keeps tapped links inside this
            // WebView instead of passing them to another app.
            view.loadUrl(url);
            hideProgressDialog();
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            showProgressDialog();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            hideProgressDialog();
            super.onPageFinished(view, url);
        }
    }
}
