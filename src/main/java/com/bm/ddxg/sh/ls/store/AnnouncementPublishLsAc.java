/*
 * Creates or edits a store announcement on one screen. A non-null "article" extra selects edit
 * mode: setData prefills the title and content and records articleId, and submit calls
 * updateStoreArticle. Without the extra, submit calls publicStoreArticle, which keys the request
 * by the current user's store. Both paths require a non-empty title, then non-empty content,
 * before sending anything. On success the screen finishes.
 */
package com.bm.ddxg.sh.ls.store;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bm.api.LSManager;
import com.bm.app.App;
import com.bm.base.BaseActivity;
import com.bm.ddxg.sh.R;
import com.bm.entity.Article;
import com.lib.http.ServiceCallback;
import com.lib.http.result.BaseResult;

import java.util.HashMap;

/**
 * @ClassName: 发布公告
 */
public class AnnouncementPublishLsAc extends BaseActivity implements
		View.OnClickListener {

	private Context context;
	private Article article;
	private EditText et_title, et_content;
	private TextView tv_submit;

	/**
	 * Set only in edit mode and null in create mode, where it is never read.
	 */
	private String articleId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView(R.layout.ac_ls_announcement_publish);
		context = this;
		article = (Article) getIntent().getSerializableExtra("article");
		setTitleName("发布公告");
		initView();
	}

	public void initView() {
		et_title = findEditTextById(R.id.et_title);
		et_content = findEditTextById(R.id.et_content);
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		tv_submit.setOnClickListener(this);
		setData();
	}

	public void setData() {
		if (article != null) {
			articleId = article.articleId;
			et_title.setText(article.articleTitle);
			et_content.setText(article.articleContent);
		}
	}

	/** 发布店铺公告 */
	public void publicStoreArticle() {

		// Only zero length is rejected, so whitespace-only text passes.
		if (et_title.getText().length() == 0) {
			dialogToast("请输入公告标题");
		} else if (et_content.getText().length() == 0) {
			dialogToast("请输入公告内容");
		} else {

			HashMap<String, String> map = new HashMap<String, String>();
			// A new announcement is tied to the store, while an update sends only articleId, not
			// the store.
			map.put("storeId", App.getInstance().getCurrentUser().store.storeId);
			map.put("articleTitle", et_title.getText().toString());
			map.put("articleContent", et_content.getText().toString());
			showProgressDialog();
			LSManager.getInstance().publicStoreArticle(context, map,
					new ServiceCallback<BaseResult>() {

						@Override
						public void error(String errMsg) {
							hideProgressDialog();
							dialogToast(errMsg);
						}

						@Override
						public void done(int what, BaseResult data) {
							hideProgressDialog();
							toast("发布店铺公告成功");
							// Finishing returns to the list screen, whose onResume reloads the
							// first page and shows the new announcement.
							finish();
						}
					});
		}
	}

	/** 修改店铺公告 */
	public void updateStoreArticle() {

		if (et_title.getText().length() == 0) {
			dialogToast("请输入公告标题");
		} else if (et_content.getText().length() == 0) {
			dialogToast("请输入公告内容");
		} else {

			HashMap<String, String> map = new HashMap<String, String>();
			map.put("articleId", articleId);
			map.put("articleTitle", et_title.getText().toString());
			map.put("articleContent", et_content.getText().toString());
			showProgressDialog();
			LSManager.getInstance().updateStoreArticle(context, map,
					new ServiceCallback<BaseResult>() {

						@Override
						public void error(String errMsg) {
							hideProgressDialog();
							dialogToast(errMsg);
						}

						@Override
						public void done(int what, BaseResult data) {
							hideProgressDialog();
							toast("修改店铺公告成功");
							finish();
						}
					});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_submit:
			// The same null test as setData picks the mode, so prefilled fields always go with the
			// update call.
			if (article != null) {
				updateStoreArticle();
			} else {
				publicStoreArticle();
			}
			break;
		}
	}
}
