/*
 * Shows a paged list of help articles fetched from CGManager, ten per request, inside a
 * pull-to-refresh container. Pulling down resets the pager to the first page and clears the list
 * before fetching; pulling up fetches the next page. Both go through getData, which stops with a
 * toast once the pager reports the last page. Tapping an article opens ContentCgAc in its "NewAc"
 * mode, with the Article passed as a Serializable extra.
 */
package com.bm.ddxg.sh.cg.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bm.api.CGManager;
import com.bm.app.App;
import com.bm.base.BaseActivity;
import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.cg.adapter.HelpAdapter;
import com.bm.entity.Article;
import com.lib.http.ServiceCallback;
import com.lib.http.result.CommonListResult;
import com.lib.tool.Pager;
import com.lib.widget.refush.RefreshViewPD;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HelpCgAc extends BaseActivity {

    private Context context;
    private ListView lv_help;
    private RefreshViewPD refresh_view;
    /**
     * The page size of 10 here must match the "pageSize" value sent in getData.
     */
    public Pager pager = new Pager(10);

    private List<Article> list = new ArrayList<Article>();
    private HelpAdapter adapter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_cg_help);
        context = this;
        setTitleName("帮助中心");
        initView();
    }

    public void initView() {
        lv_help = (ListView) findViewById(R.id.lv_help);
        refresh_view = (RefreshViewPD) findViewById(R.id.refresh_views);
        refresh_view.openPullUp();
        refresh_view.openPullDown();
        refresh_view.setListViewScrollListener(lv_help);
        refresh_view.addOnSnapListener(new RefreshViewPD.OnSnapListener() {
            @Override
            public void onSnapToTop(int distance) {
                // The reset happens before the request, so getData asks for the first page and the
                // list empties on screen right away.
                pager.setFirstPage();
                list.clear();
                adapter.notifyDataSetChanged();
                getData();
            }

            @Override
            public void onSnapToBottom(int distance) {
                // Pull-up only asks for the next page; getData refuses it once the pager is on its
                // last page.
                getData();
            }
        });
        adapter = new HelpAdapter(context, list);
        lv_help.setAdapter(adapter);
        lv_help.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(context, ContentCgAc.class);
                intent.putExtra("pageType", "NewAc");
                Bundle bundle = new Bundle();
                // The whole Article goes to ContentCgAc, which renders its articleContent without
                // another request.
                bundle.putSerializable("article", list.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // Loads the first page when the screen opens.
        getData();
    }

    /**
     * 获取数据
     */
    public void getData() {
        // This check runs before any request, so no progress dialog appears when there is nothing
        // more to load.
        if (pager.isLastPage()) {
            App.toast("没有更多了!");
        } else {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("pageSize", "10");
            // pageIndex is the pager's next page as a string, which is the page this response will
            // answer.
            map.put("pageIndex", pager.nextPageToStr());
            showProgressDialog();
            CGManager.getInstance().getHelpArticleList(context, map, new ServiceCallback<CommonListResult<Article>>() {
                @Override
                public void error(String msg) {
                    hideProgressDialog();
                    dialogToast(msg);
                }

                @Override
                public void done(int what, CommonListResult<Article> obj) {
                    hideProgressDialog();
                    if (obj.data != null) {
                        // nextPage() still returns the requested page here. A value of 1 means
                        // this is a first-page load, so old rows are dropped.
                        if (pager.nextPage() == 1) {
                            list.clear();
                        }
                        // Moves the pager to the page just fetched, passing the item count from
                        // before this page's rows are appended. An empty page still advances the
                        // pager.
                        pager.setCurrentPage(pager.nextPage(), list.size());
                        if (obj.data.size() > 0) {
                            list.addAll(obj.data);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
