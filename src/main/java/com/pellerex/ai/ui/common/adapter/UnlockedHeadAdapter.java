/*
 * RecyclerView adapter that shows up to ten recent users as circular avatars. Each bind loads the
 * user's large face URL through ImageLoader.loadCircle into the row's bound image view. Each view
 * holder binds its layout once through DataBindingUtil and keeps the binding for later binds.
 */
package com.pellerex.ai.ui.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pellerex.ai.R;
import com.pellerex.ai.databinding.ItemUnlockedHeadBinding;
import com.pellerex.ai.glide.ImageLoader;
import com.pellerex.ai.ui.common.bean.AdvanceContentsBean;

import java.util.List;

public class UnlockedHeadAdapter extends RecyclerView.Adapter<UnlockedHeadAdapter.UnlockedViewHolder> {

    private List<AdvanceContentsBean.RecentUnlockUsersBean> users;
    private Context context;

    public UnlockedHeadAdapter(Context context, List<AdvanceContentsBean.RecentUnlockUsersBean> users) {
        this.context=context;
        this.users=users;
    }




    @Override
    public void onBindViewHolder(@NonNull UnlockedViewHolder holder, int position) {
        // Stores the adapter position on the row view, so code that has only the view can read the
        // position back from the tag.
        holder.itemView.setTag(position);
        ImageLoader.getInstance().loadCircle(context,holder.binding.darkModeImageView,users.get(position).getLargeFaceUrl());
    }



    @NonNull
    @Override
    public UnlockedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UnlockedViewHolder(LayoutInflater.from(context).inflate(R.layout.item_unlocked_head,null));
    }

    @Override
    public int getItemCount() {
        if (users==null){
            return 0;
        }
        // Caps the count at ten: a list of 15 users shows 10 and a list of 4 shows 4, so users
        // past the tenth are never bound.
        return users.size()<=10?users.size():10;
    }

    public class UnlockedViewHolder extends RecyclerView.ViewHolder{

        ItemUnlockedHeadBinding binding;

        public UnlockedViewHolder(@NonNull View itemView) {
            super(itemView);
            binding= DataBindingUtil.bind(itemView);
        }
    }


}
