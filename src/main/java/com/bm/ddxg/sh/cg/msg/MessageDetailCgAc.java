/*
 * Shows one store announcement sent by the list screen. onCreate reads the Article extra under
 * "article", then initView fills the title, a yyyy-MM-dd date and the HTML body in a WebView. With
 * no Article the views stay empty.
 */
package com.bm.ddxg.sh.cg.msg;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.bm.base.BaseActivity;
import com.bm.ddxg.sh.R;
import com.bm.entity.Article;
import com.bm.util.Util;

public class MessageDetailCgAc extends BaseActivity {
	private TextView tv_name;
	private TextView tv_time;
	private WebView webview;
	private Context context;
	private Article article;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.contentView(R.layout.ac_cg_msgdetail);
		context = this;
		article = (Article) getIntent().getSerializableExtra("article");
		this.setTitleName("店铺公告");
		initView();
	}

	public void initView() {
		tv_name = findTextViewById(R.id.tv_name);
		tv_time = findTextViewById(R.id.tv_time);
		webview = (WebView) findViewById(R.id.webview);
		// transparent background for the web content
		webview.setBackgroundColor(0); 
		webview.getBackground().setAlpha(0); 
		if (article != null) {
			tv_name.setText(article.articleTitle);
			// articleTime is read as seconds, and multiplying by 1000L turns it into milliseconds
			// in long arithmetic, so 1,500,000,000 becomes 1,500,000,000,000 without int overflow.
			tv_time.setText(Util.timeStamp2Date(article.articleTime * 1000L,
					"yyyy-MM-dd"));
			if (!TextUtils.isEmpty(article.articleContent)) {
				Util.initViewWebData(webview, article.articleContent);
			}
		}
	}

}
