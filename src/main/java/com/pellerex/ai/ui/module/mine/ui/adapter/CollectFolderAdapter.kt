/*
 * Binds collection folders into two-column cards with square covers, and tags each card for click
 * reporting. onBindViewHolder sizes the cover from itemWidth and sets click handlers. One opens
 * CollectActivity for the folder and the other opens an edit web page; bindFolder then fills the
 * title, count, marks and cover. isMine and isShowUser are read at bind and click time. isMine
 * shows the edit controls, while isShowUser shows the creator's avatar and name and hides the
 * default and private marks. Item views are bound lazily through data binding in
 * CollectFolderHolder.
 */
package com.pellerex.ai.ui.module.mine.ui.adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.pellerex.ai.R
import com.pellerex.ai.api.bean.Env
import com.pellerex.ai.base.application.HstApplication
import com.pellerex.ai.data.event.CollectFolderEvent
import com.pellerex.ai.databinding.ItemCollectFolderBinding
import com.pellerex.ai.glide.ImageLoader
import com.pellerex.ai.ui.common.activity.CollectActivity
import com.pellerex.ai.ui.common.activity.CommonWebActivity
import com.pellerex.ai.ui.module.mine.bean.CollectFolder
import com.pellerex.ai.util.ActivityNavigator
import com.pellerex.ai.util.AppUtils
import com.pellerex.ai.util.DensityUtils
import com.pellerex.ai.util.NumberFormatUtils
import com.pellerex.ai.util.ScreenUtils
import com.pellerex.ai.util.ToastUtils
import com.pellerex.ai.util.TrackingClickListener
import jp.wasabeef.glide.transformations.CropTransformation
import org.greenrobot.eventbus.EventBus

/**
 * 我的收藏-收藏夹列表和他人收藏列表
 */
class CollectFolderAdapter(
    private val context: Context,
    collectFolders: List<CollectFolder>,
    private val sectionName: String
) :
    RecyclerView.Adapter<CollectFolderAdapter.CollectFolderHolder>() {
    private val folders: List<CollectFolder> = collectFolders
    /**
     * Width of one column: screen width minus 45dp, halved with integer division. At density 3 on
     * a 1080px screen, where 45dp is 135px, this is (1080 - 135) / 2 = 472px.
     */
    private var itemWidth: Int = (ScreenUtils.getScreenWidth(context) - DensityUtils.dpToPx(context, 45f)) / 2
    /**
     * Read in bindFolder and in the click handler, so a change shows only after the next bind.
     */
    var isMine: Boolean = false
    var isShowUser: Boolean = false

    override fun onBindViewHolder(holder: CollectFolderHolder, position: Int) {
        val folder: CollectFolder = folders[position] ?: return
        //设置上报信息
        holder.itemView.setTag(R.id.tag_report_module, 7)
        holder.itemView.setTag(R.id.tag_report_id, folder.id)
        holder.itemView.setTag(R.id.tag_report_section, sectionName)

        val binding = holder.binding ?: return
        binding.a.setTag(R.id.tag_report_module, 7)
        binding.a.setTag(R.id.tag_report_id, folder.id)
        binding.a.setTag(R.id.tag_report_section, sectionName)
        val imageParams = binding.b.layoutParams as ConstraintLayout.LayoutParams
        // The cover is square and 10dp narrower than the column, so with itemWidth 472 and 10dp as
        // 30px it is 442 by 442. bindFolder reads these params for the image request, so this must
        // run first.
        imageParams.width = itemWidth - ScreenUtils.dpToPx(context, 10)
        imageParams.height = imageParams.width
        binding.b.layoutParams = imageParams
        binding.a.setOnClickListener(TrackingClickListener{ v: View ->
            if (isShowUser && folder.isHasNewContent) {
                folder.isHasNewContent = false
                notifyItemChanged(position)
            }

            val bundle = Bundle()
            bundle.putLong("folderId", folder.id)
            bundle.putBoolean("isMine",isMine)
            ActivityUtils.startActivity(bundle, CollectActivity::class.java)
        })

        binding.c.setOnClickListener(TrackingClickListener{ v: View ->
            //编辑收藏夹
            if (Env.configBean == null) {
                HstApplication.loadConfig()
                ToastUtils.showShort("配置错误,请重试")
                return@TrackingClickListener
            }
            // A FLUSH event with no folder is posted before the edit page opens.
            EventBus.getDefault().post(CollectFolderEvent(null, CollectFolderEvent.FLUSH))
            val bundle = Bundle()

            val editFavorite: String = Env.configBean.url.editFavorite
            bundle.putString(
                "CommonWebActivity_weburl",
                editFavorite.replace("{id}", folder.id.toString() + "", false)
            )
            bundle.putString("CommonWebActivity_title", "编辑收藏夹")
            ActivityNavigator.startActivityWithExtras(context, CommonWebActivity::class.java, false, bundle)
        })
        bindFolder(binding, folder)
    }

    private fun bindFolder(binding: ItemCollectFolderBinding?, folder: CollectFolder) {
        binding?:return
        //设置标题
        binding.i.text = folder.name
        if(isShowUser){
            // In creator-display mode, the title width is capped at half the screen width minus
            // 40dp.
            binding.i.maxWidth = AppUtils.getScreenWidth(context) / 2 - DensityUtils.dpToPx(context, 40f)
        }
        binding.g.text = NumberFormatUtils.formatCount(folder.collectNum)
        // Default and private marks show only outside creator-display mode; the isShowUser branch
        // below also sets them to GONE.
        binding.h.visibility = if (folder.isDef && !isShowUser) View.VISIBLE else View.GONE
        binding.j.visibility =
            if (folder.isPrivacy && !isShowUser) View.VISIBLE else View.GONE
        //显示编辑View
        binding.f.visibility = if (isMine) View.VISIBLE else View.GONE
        binding.c.visibility = if (isMine) View.VISIBLE else View.GONE

        if(isShowUser){
            val user = folder.user
            //显示创建者头像和名字
            binding.d.visibility = View.VISIBLE
            binding.k.visibility = View.VISIBLE
            binding.h.visibility = View.GONE
            binding.j.visibility = View.GONE

            // The circular avatar and the gradient-coloured name are set only when the folder has
            // a user.
            if(user!=null) {
                ImageLoader.getInstance()
                    .loadCircle(context, binding.d, user.faceUrl)
                binding.k.text = user.name
                binding.k.setGradientColorBean(user.nameColor)
            }
        }else{
            //不显示创建者头像和名字
            binding.d.visibility = View.GONE
            binding.k.visibility = View.GONE
        }

        //show new 提示
        binding.e.visibility = if (folder.isHasNewContent) View.VISIBLE else View.GONE
        // A null cover URL shows the empty-folder image. Otherwise the image is center-cropped to
        // the square size set in onBindViewHolder, with 4dp rounded corners.
        val url = folder.coverImageUrl
        if (url != null) {
            val params = binding.b.layoutParams as ConstraintLayout.LayoutParams
            ImageLoader.getInstance()
                .loadCroppedRounded(
                    context,
                    binding.b,
                    url,
                    params.width,
                    params.height,
                    DensityUtils.dpToPx(context, 4f),
                    CropTransformation.CropType.CENTER
                )
        } else {
            //没有封面，加载空文件夹
            binding.b.setImageResource(R.mipmap.img_common_empty_folder)
        }
    }


    override fun getItemCount(): Int {
        return folders.size
    }

    /**
     * Uses the folder id as the item id; RecyclerView relies on it only when stable ids are turned
     * on.
     */
    override fun getItemId(position: Int): Long {
        return folders[position].id
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CollectFolderHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_collect_folder, viewGroup, false)
        return CollectFolderHolder(view)
    }

    class CollectFolderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The binding is created on first access, and the !! throws if the item view has no data
         * binding.
         */
        val binding: ItemCollectFolderBinding by lazy {
            DataBindingUtil.bind<ItemCollectFolderBinding>(itemView)!!
        }
    }
}
