/*
 * A dialog in the project's Dialog style that opens at the bottom of the screen and closes on back
 * or outside touch. setListAdapter fills it with a list and returns the dialog for chaining.
 */
package com.renlerio.lol.base;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.renlerio.mc.R;

public class BaseDialog extends AlertDialog {
    private Context context;
    private ListView listView;

    private BaseDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
    }

    /**
     * The byte argument is ignored; this constructor is the public way to reach the private one.
     */
    public BaseDialog(Context context, byte unused) {
        this(context);
    }

    public final BaseDialog setListAdapter(ListAdapter listAdapter, AdapterView.OnItemClickListener listener) {
        // 同一个对话框再次设置列表时沿用已显示的列表(显示后 setView 不再替换内容)
        if (listView == null) listView = getListView();
        // When the dialog has no built-in list, a plain ListView is created from the dialog's
        // context.
        if (listView == null) {
            listView = new ListView(context);
        }
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(listener);
        setView(listView);
        return this;
    }

    @Override
    public void show() {
        // Gravity is set before super.show so the window opens at the bottom.
        getWindow().setGravity(Gravity.BOTTOM);
        super.show();
    }
}
