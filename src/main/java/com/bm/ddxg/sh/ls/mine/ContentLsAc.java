/*
 * Fetches a text document from the server and shows it in a WebView. The pageType intent extra
 * picks both the title and the docType sent, either agreement or real_name. init makes the WebView
 * transparent, enables JavaScript and sets a client that shows the progress dialog while pages
 * load, then calls getDocument. Only non-empty content from the server is passed to
 * Util.initViewWebData. Going back also hides the soft keyboard when the window has a decor view.
 */
package com.bm.ddxg.sh.ls.mine;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bm.api.LSManager;
import com.bm.base.BaseActivity;
import com.bm.ddxg.sh.R;
import com.bm.entity.DocumentInfo;
import com.bm.util.Util;
import com.lib.http.ServiceCallback;
import com.lib.http.result.CommonResult;

import java.util.HashMap;

/**
 * 关于我们、注册协议
 */
public class ContentLsAc extends BaseActivity {

	private WebView webview;
	private String docType;
	private Context mContext;

	String pageType = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView(R.layout.ac_cg_content);
		mContext = this;
		
		pageType = this.getIntent().getStringExtra("pageType");
		// agreement shows the title 关于我们 and real_name shows 注册协议; each sends its own value as
		// docType.
		if(pageType.equals("agreement")){
			setTitleName("关于我们");
			docType = "agreement";
		}else if(pageType.equals("real_name")){
			setTitleName("注册协议");
			docType = "real_name";
		}
		
		init();
	}

	@Override
	public void clickLeft() {
		super.clickLeft();

		// peekDecorView gives null when the window has no decor view yet, and then there is no
		// token to hide the keyboard from.
		View view = getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public void init() {
		webview = (WebView) findViewById(R.id.webview);
		// Colour 0 plus background alpha 0 make the WebView transparent, so the layout behind it
		// shows through.
		webview.setBackgroundColor(0);
		webview.getBackground().setAlpha(0);

		webview.getSettings().setJavaScriptEnabled(true);
		webview.setWebViewClient(new MyWebViewClient());

		getDocument();
	}

	public class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Links open inside this WebView instead of another app; returning true tells the
			// WebView the URL is handled here.
			view.loadUrl(url);
			hideProgressDialog();
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// The progress dialog stays up from page start until onPageFinished hides it.
			showProgressDialog();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			hideProgressDialog();
			super.onPageFinished(view, url);
		}
	}

	public void getDocument() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("docType", docType);

		showProgressDialog();
		LSManager.getInstance().getDocument(mContext, map,
				new ServiceCallback<CommonResult<DocumentInfo>>() {

					@Override
					public void error(String msg) {
						hideProgressDialog();
						dialogToast(msg);
					}

					@Override
					public void done(int what, CommonResult<DocumentInfo> obj) {
						hideProgressDialog();
						
						if (obj.data != null) {
							// Null data or empty content leaves the WebView as it was.
							if(!TextUtils.isEmpty(obj.data.docContent)){
								Util.initViewWebData(webview, obj.data.docContent);
							}
						}
					}
				});
	}

}
