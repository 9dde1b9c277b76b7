/*
 * Shows a bottom sheet dialog that lists GoodsLs categories and lets the user mark one, reporting
 * the outcome to the caller's Handler instead of returning it. The constructor builds and shows
 * the dialog at once, so getDialog is non-null afterwards. Row taps keep each entry's isSelected
 * flag in step with the adapter's selected position. The confirm button reads the adapter's
 * per-row state map to pick the chosen entity, and the create button only signals the caller.
 */
package com.bm.common;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.ls.adapter.StoreCategoryLsAdapter;
import com.bm.entity.GoodsLs;

import java.util.HashMap;
import java.util.List;

public class DialogCategoryLs
{
    Handler handler;

    Dialog dialog;

    StoreCategoryLsAdapter adapter;

    List<GoodsLs> list;

    /**
     * Replaced on each confirm by the adapter's map, which is keyed by row index written as a
     * decimal string.
     */
    HashMap<String, Boolean> states = new HashMap<String, Boolean>();

    /**
     * Survives between confirm taps, so if no state is true the previous value (initially null) is
     * sent again.
     */
    private GoodsLs entity = null;

    private Context context;

    public DialogCategoryLs(Context context, Handler handler, List<GoodsLs> list)
    {
        this.context = context;
        this.handler = handler;
        this.list = list;
        showMyDialog();
    }

    public Dialog getDialog() {
        return dialog != null ? dialog : null;
    }

    @SuppressLint("NewApi")
    public void showMyDialog()
    {
        dialog = new Dialog(context, R.style.MyDialog);
        dialog.setCanceledOnTouchOutside(true);
        // Must run before setContentView below, because Android rejects window features requested
        // after content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.getAttributes().windowAnimations = R.style.SlideUpDialogAnimation;

        View view = View.inflate(context, R.layout.dialog_ls_store_category, null);
        ListView lv_category = (ListView) view.findViewById(R.id.lv_category);
        TextView tv_create = (TextView) view.findViewById(R.id.tv_create);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        adapter = new StoreCategoryLsAdapter(context, list);
        lv_category.setAdapter(adapter);
        lv_category.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id)
            {
                // A tap on a row that is already selected passes -1 to the adapter, and any other
                // tap passes pos. setSelectItem then compares the adapter's selected item with pos
                // to set or clear that row's flag.
                if (list.get(pos).isSelected)
                {
                    adapter.setSelectItem(-1);
                    setSelectItem(pos, list, adapter);
                }
                else
                {
                    adapter.setSelectItem(pos);
                    setSelectItem(pos, list, adapter);
                }
                adapter.notifyDataSetChanged();

            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                dialog.dismiss();

            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                states = adapter.getStatic();
                // Walks indices 0..size-1 and keeps the last one marked true, so states
                // {"0":false,"1":true,"2":true} yields list.get(2).
                for (int i = 0; i < states.size(); i++)
                {
                    if (states.get(i + "").booleanValue())
                    {
                        entity = list.get(i);
                    }
                }
                Message msg = new Message();
                msg.what = 1001;// 点击确认 传过去数据
                msg.obj = entity;
                // The dialog is not dismissed here, only the message is posted.
                handler.sendMessage(msg);

            }
        });
        tv_create.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                Message msg = new Message();
                msg.what = 1000;// 点创建分类 跳转
                msg.obj = null;
                handler.sendMessage(msg);

            }
        });
        dialog.setContentView(view);
        dialog.setTitle(null);
        dialog.show();
    }

    /**
     * Redraws the rows from the adapter, for use after entries of the list given to the
     * constructor change.
     */
    public void adapterRefush()
    {
        adapter.notifyDataSetChanged();
    }
    /**
     * Sets list.get(pos).isSelected to true only when the adapter's current selected item equals
     * pos, and to false otherwise. Other rows' flags are left untouched.
     */
    private void setSelectItem(int pos, List<GoodsLs> list, StoreCategoryLsAdapter adapter)
    {
        if (adapter.getSelectItem() == pos)
        {
            list.get(pos).isSelected = true;
        }
        else
        {
            list.get(pos).isSelected = false;
        }
    }
}
