/*
 * Shows a bottom sheet list of SpecInfoLs values and reports the tapped one to the caller's
 * Handler as a Model with what 1005, then cancels itself. Construction builds and shows the dialog
 * immediately. flag decides which of two spec slots in the Model receives the value. position is
 * passed back unchanged so the receiver can tell which entry the choice belongs to.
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

import com.bm.ddxg.sh.R;
import com.bm.ddxg.sh.ls.adapter.GoodsSpecLsAdapter;
import com.bm.entity.Model;
import com.bm.entity.SpecInfoLs;

import java.util.HashMap;
import java.util.List;

public class DialogSpecLs
{
    Handler handler;

    Dialog dialog;

    GoodsSpecLsAdapter adapter;

    List<SpecInfoLs> list;

    HashMap<String, Boolean> states = new HashMap<String, Boolean>();

    /**
     * Echoed back as Model.position and not otherwise used here.
     */
    int position;

    private Context context;

    /**
     * A value of 1 fills the gg_one fields, and any other value fills the gg_two fields. It is
     * also sent back as typeFlag.
     */
    private int flag;
    public DialogSpecLs(Context context, Handler handler, List<SpecInfoLs> list, int flag, int position)
    {
        this.context = context;
        this.handler = handler;
        this.list = list;
        this.position = position;
        this.flag = flag;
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
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.getAttributes().windowAnimations = R.style.SlideUpDialogAnimation;

        View view = View.inflate(context, R.layout.dialog_ls_spec, null);
        ListView lv_spec = (ListView) view.findViewById(R.id.lv_spec);
        adapter = new GoodsSpecLsAdapter(context, list);
        lv_spec.setAdapter(adapter);
        lv_spec.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id)
            {
                System.out.println("ffffspen:"+list.get(pos).spValueName);
                // Each message sets only one slot's value name, value id and spId; the other
                // slot's fields keep their Model defaults.
                Model info = new Model();
                if (flag == 1)
                {
                    info.gg_one_value = list.get(pos).spValueName;
                    info.gg_one_key = list.get(pos).spValueId;
                    info.one_spid=list.get(pos).spId;
                }
                else
                {
                    info.gg_two_value = list.get(pos).spValueName;
                    info.gg_two_key = list.get(pos).spValueId;
                    info.two_spid=list.get(pos).spId;
                }
                info.typeFlag = flag;
                info.position = position;
                Message msg = new Message();
                msg.what = 1005;// 传回所选规格
                msg.obj = info;
                handler.sendMessage(msg);
                // Cancelled only after the message is queued, so a single tap both reports the
                // choice and closes the list.
                dialog.cancel();
            }
        });
        dialog.setContentView(view);
        dialog.setTitle(null);
        dialog.show();
    }

}
