/*
 * Lists the download options for one image and shows each option's downloadText. When isDownloaded
 * is set, each row is checked against the stored downloaded-picture record for the image. A
 * quality whose recorded file still exists is marked as selected, and one whose file is gone is
 * removed from the record, which is then saved back. Taps are passed to itemClickListener with the
 * row position.
 */
package com.pellerex.ai.ui.common.adapter

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.pellerex.ai.R
import com.pellerex.ai.ad.DatabaseManager
import com.pellerex.ai.databinding.ItemDownloadPictureBinding
import com.pellerex.ai.ui.common.bean.DownloadCheckBean
import com.pellerex.ai.ui.common.bean.DownloadedPictureBean
import com.pellerex.ai.ui.common.bean.ImagesBean
import com.pellerex.ai.util.StringUtils2
import com.pellerex.ai.util.setThrottledClickListener
import io.objectbox.Box
import java.io.File

class DownloadPictureAdapter(context:Context, data:List<DownloadCheckBean.DownloadOptsBean>, val itemClickListener:OnItemClickListener, val isDownloaded:Boolean, val image: ImagesBean):AbsAdapter<ItemDownloadPictureBinding>(context) {
    val context :Context = context
    var optionList = data

    override fun getItemCount(): Int {
        return optionList.size
    }

    override fun getLayoutId(): Int {
        return R.layout.item_download_picture
    }

    override fun onBindViewItem(binding: ItemDownloadPictureBinding?, position: Int) {
        val option = optionList[position]
        binding?.let {
            binding.clBg.tag = position
            if (isDownloaded){
                // Each row starts with the error icon and the unselected background, and switches
                // to the selected look only when a matching file exists.
                binding.imageView.setImageResource(R.drawable.icon_documents_error)
                binding.imageView.visibility = View.VISIBLE
                binding.clBg.background = ContextCompat.getDrawable(context, R.drawable.bg_downloadw_unselect)
                // Only the first stored record for this image id is consulted.
                val list: MutableList<*> = DatabaseManager.getInstance().findDownloadedPictures(image.getId())
                if (list.isNotEmpty()){
                    var path : String ?=""
                    // The first quality entry that matches this option's quality supplies the
                    // path.
                    for (quality in (list[0] as DownloadedPictureBean).getDownloadQualitys()){
                        if (quality.getQuality() == option.getQuality()){
                            path = quality.getText()
                            break
                        }
                    }
                    if (StringUtils2.isNotEmpty(path)){
                        if (File(path).exists()){
                            binding.clBg.background = ContextCompat.getDrawable(context, R.drawable.bg_selected)
                            binding.imageView.setImageResource(R.drawable.icon_selected_no_bg)
                        }else{
                            //数据库存在，本地不存在，已下载类型集合需要刷新
                            (list[0] as DownloadedPictureBean).downloadQualitys.removeAll { it.getQuality() == option.getQuality() }
                            (DatabaseManager.getInstance().downloadedPictureBox as Box<Any>).put(list[0])
                        }
                    }
                }
            }else{
                // Outside downloaded mode no status icon is shown.
                binding.imageView.visibility = View.GONE
            }
            binding.textView.text = option.downloadText
        }

    }

    override fun onViewHolderCreated(binding: ItemDownloadPictureBinding?) {
        binding?.let {
            it.clBg.setThrottledClickListener {
                // A view without a tag yields -1, and no click is reported for it.
                val position = if (binding.clBg.tag != null) binding.clBg.tag as Int else -1
                if (position != -1)
                    itemClickListener.onItemClick(position)
            }
        }
    }

    interface OnItemClickListener{
        fun onItemClick(position:Int)
    }
}
