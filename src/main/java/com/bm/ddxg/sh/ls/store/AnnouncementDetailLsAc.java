/*
 * Shows one store announcement passed in as the serializable "article" extra. The title goes to
 * one label and the formatted time to another, and the content is rendered in a transparent
 * WebView. With no article, every field stays blank.
 */
package com.bm.ddxg.sh.ls.store;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.bm.base.BaseActivity;
import com.bm.ddxg.sh.R;
import com.bm.entity.Article;
import com.bm.util.Util;

/**
 * @ClassName: 公告详情
 */
public class AnnouncementDetailLsAc extends BaseActivity {

	private Context context;
	private Article article;
	private TextView tv_name, tv_time;
	private WebView webview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView(R.layout.ac_cg_msgdetail);
		context = this;
		article = (Article) getIntent().getSerializableExtra("article");
		setTitleName("店铺公告");
		initView();
	}

	public void initView() {
		tv_name = findTextViewById(R.id.tv_name);
		tv_time = findTextViewById(R.id.tv_time);
		webview = (WebView) findViewById(R.id.webview);
		webview.setBackgroundColor(0); // 设置背景色
		webview.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255

		if (article != null) {
			tv_name.setText(article.articleTitle);
			// articleTime is multiplied by 1000L to turn seconds into milliseconds in long
			// arithmetic. For example, 1,500,000,000 s times 1000 is far beyond the int limit of
			// 2,147,483,647.
			tv_time.setText(Util.timeStamp2Date(article.articleTime * 1000L,
					"yyyy-MM-dd HH:mm:ss"));
			// Empty content skips loading, so the WebView stays blank.
			if (!TextUtils.isEmpty(article.articleContent)) {
				Util.initViewWebData(webview, article.articleContent);
			}
		}
	}
}
