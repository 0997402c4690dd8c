/*
 * Shows recent search words as chips, at most 10, with a delete mode toggled by deleteMode. In
 * delete mode each chip shows a 12 dp cancel icon, and a tap removes that entry and saves the
 * remaining history as a JSON array string under "searchHistory". Otherwise a tap searches the
 * word through the host SearchActivity.
 */
package com.pellerex.ai.ui.common.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableArrayList;

import com.pellerex.ai.R;
import com.pellerex.ai.ui.common.activity.SearchActivity;
import com.pellerex.ai.ui.common.adapter.viewholder.AutoRVAdapter;
import com.pellerex.ai.ui.common.adapter.viewholder.ViewHelper;
import com.pellerex.ai.util.DensityUtils;
import com.pellerex.ai.util.SpUtils;
import com.pellerex.ai.util.TrackingClickListener;

import org.json.JSONArray;

public class SearchRecAdapter extends AutoRVAdapter {

    private ObservableArrayList<String> history;
    private boolean deleteMode;

    @Override
    public void bindItem(ViewHelper viewHelper, final int position) {

        final String text = history.get(position);

        final TextView textView = viewHelper.findTextView(R.id.tv_name);
        if(deleteMode){
            Drawable rightDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_cancel);
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set
            // first; here they are 12 dp by 12 dp.
            rightDrawable.setBounds(0, 0, DensityUtils.dpToPx(context,12),DensityUtils.dpToPx(context,12));
            textView.setCompoundDrawables(null,null,rightDrawable,null);
        }else {
            textView.setCompoundDrawables(null,null,null,null);
        }
        textView.setText(text);
        textView.setOnClickListener(new TrackingClickListener(view -> {
            if(deleteMode){
                // Removes by the position captured at bind time; the whole list is then saved,
                // including entries past the tenth.
                history.remove(position);
                SpUtils.put("searchHistory", new JSONArray(history).toString());
                notifyDataSetChanged();
            }else {
                search(history.get(position));
            }
        }));
    }

    @Override
    public int getItemCount() {
        // At most 10 chips are shown, though the list itself can hold more.
        return Math.min(history.size(), 10);
    }

    public void search(String key) {
        if (context instanceof SearchActivity) {
            ((SearchActivity) context).search(key);
        }
    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.new_search_rec_item;
    }

    protected SearchRecAdapter() {
        // Gives the base class no context and no list; history and deleteMode are not set here.
        super(null, null);
    }
}
