/*
 * Shows the results of a picture search: the query image at the top and a staggered grid of
 * matching works below it. Callers open the screen through start, which puts the url and id into
 * the intent extras; a bitmap can also be handed over beforehand through the companion's shared
 * static field. initView sets up the grid and the header image, then initData runs getData.
 * getData shows a shimmer placeholder and calls searchImage, and on either outcome asks for the
 * search info, whose imgSearchCount is written into emptyText.
 */
package com.pellerex.ai.ui.common.activity

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.pellerex.ai.R
import com.pellerex.ai.api.ResponseListener
import com.pellerex.ai.api.bean.WorksBean
import com.pellerex.ai.base.BaseViewModel
import com.pellerex.ai.base.BasesActivity
import com.pellerex.ai.api.request.ApiRequest
import com.pellerex.ai.databinding.ActivitySearchPictureResultBinding
import com.pellerex.ai.glide.ImageLoader
import com.pellerex.ai.ui.common.adapter.WorkAdapter
import com.pellerex.ai.util.ActivityNavigator
import com.pellerex.ai.util.CustomStaggeredGridLayoutManager
import com.pellerex.ai.util.JsonUtils
import com.pellerex.ai.util.ScreenUtils
import com.pellerex.ai.util.clickedWithDoubleClick
import org.json.JSONObject

class SearchPictureResultActivity : BasesActivity<ActivitySearchPictureResultBinding, BaseViewModel<*>>() {
    companion object {
        const val URL = "URL"
        const val ID = "ID"

        // 调用方预先传入的图片，显示一次后清空
        private var bitmap: Bitmap? = null
        /**
         * Call this before start so initView can show the image at once; initView clears the field
         * after using it, so each bitmap is shown only once.
         */
        fun setBitmap(bm: Bitmap?) {
            bitmap = bm
        }

        @JvmStatic
        fun handleImageInfo(activity: SearchPictureResultActivity, obj: JSONObject) = with(activity) {
            if (obj.has("imgSearchCount")) {
                binding?.emptyText?.text = obj.getInt("imgSearchCount").toString()
            }
        }

        fun start(context: Context, url: String, id: Long) {
            Bundle().apply {
                putString(URL, url)
                putLong(ID, id)
            }.let {
                ActivityNavigator.startActivityWithExtras(context, SearchPictureResultActivity::class.java, false, it)
            }
        }
    }

    private val url by lazy {
        intent.getStringExtra(URL)
    }
    private val id by lazy {
        intent.getLongExtra(ID, 0L)
    }
    val works = mutableListOf<WorksBean>()
    private val adapter by lazy {
        val screenWidth = ScreenUtils.getScreenWidth(this)
        // 屏幕较宽时显示三列
        val columnSize = if ((screenWidth / 2) > 750) 3 else 2
        WorkAdapter(this, works, columnSize, "搜图结果")
    }

    override fun loadViewLayout(savedInstanceState: Bundle?): Int {
        return R.layout.activity_search_picture_result
    }

    override fun initView() {
        super.initView()
        binding?.apply {
            val screenWidth = ScreenUtils.getScreenWidth(this@SearchPictureResultActivity)
            val columnSize = if ((screenWidth / 2) > 750) 3 else 2
            resultRecycler.layoutManager = CustomStaggeredGridLayoutManager(columnSize,
                StaggeredGridLayoutManager.VERTICAL)
            resultRecycler.adapter = adapter

            // The local copy lets the null check smart-cast the mutable companion property.
            val bitmap = bitmap
            if (bitmap != null) {
                avatarImage.apply {
                    setImageBitmap(bitmap)
                    Companion.bitmap = null
                }
            } else {
                ImageLoader.getInstance().loadSimple(this@SearchPictureResultActivity, avatarImage, url)
            }
        }
    }

    override fun initData() {
        super.initData()
        getData()
    }

    override fun initEvent() {
        super.initEvent()

        binding?.resultImage?.clickedWithDoubleClick {
            finish()
        }
    }

    private fun getData() {
        // A positive id makes the request search by id and sends an empty url; a missing ID extra
        // reads as 0, so the url extra is sent instead.
        val url = if (id > 0) "" else url
        binding.resultRecycler.showShimmerAdapter()

        ApiRequest.getInstance().searchImage(url, id, object : ResponseListener<String> {
            // On this path the list is left untouched and the exception view is shown, but the
            // search info is still requested.
            override fun onMessage(message: String?) {
                super.onMessage(message)
                binding.resultRecycler.hideShimmerAdapter()
                searchImageInfo()
                binding.exceptionView.visibility = View.VISIBLE
            }

            override fun onSuccess(data: String) {
                binding.resultRecycler.hideShimmerAdapter()
                val list = JsonUtils.listFromJson(data, WorksBean::class.java)
                if (list.isEmpty()) {
                    binding.exceptionView.visibility = View.VISIBLE
                } else {
                    binding.exceptionView.visibility = View.GONE
                }

                // The list is replaced rather than appended, so repeated loads never duplicate
                // entries; the adapter holds this same list object.
                works.clear()
                works.addAll(list)
                adapter.notifyDataSetChanged()
                searchImageInfo()
            }

        })
    }

    private fun searchImageInfo() {
        ApiRequest.getInstance().getSearchImageInfo { obj: JSONObject -> handleImageInfo(this, obj) }
    }
}
