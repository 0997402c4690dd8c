/*
 * Binds a mutable list of ArticleBean to item_article rows through AbsAdapter. Each bind writes
 * lookup tags on the row's root view, including its current position. It then lets the optional
 * fragment decide whether to fetch more, fills the title, relative time and read count, and loads
 * the cover image. One throttled click listener per holder reads the position back from the tag.
 * It opens ArticleDetailActivity with that article's id.
 */
package com.pellerex.ai.ui.module.home.adapter

import android.content.Context
import android.os.Bundle

import com.pellerex.ai.R
import com.pellerex.ai.databinding.ItemArticleBinding
import com.pellerex.ai.glide.ImageLoader
import com.pellerex.ai.ui.common.activity.ArticleDetailActivity
import com.pellerex.ai.ui.common.adapter.AbsAdapter
import com.pellerex.ai.ui.common.fragment.ArticleFragment
import com.pellerex.ai.ui.module.home.bean.ArticleBean
import com.pellerex.ai.util.ActivityNavigator
import com.pellerex.ai.util.DensityUtils
import com.pellerex.ai.util.NumberFormatUtils
import com.pellerex.ai.util.TimeFormatUtils
import com.pellerex.ai.util.setThrottledClickListener

import jp.wasabeef.glide.transformations.CropTransformation

class ArticleAdapter(
    val context: Context,
    val data: MutableList<ArticleBean>,
    val sectionName: String
) : AbsAdapter<ItemArticleBinding>(context) {

    /**
     * When this is null, binding never triggers loadMoreIfNeeded.
     */
    var fragment: ArticleFragment? = null

    override fun getLayoutId(): Int = R.layout.item_article

    override fun getItemCount(): Int = data.size

    override fun onBindViewItem(binding: ItemArticleBinding?, position: Int) {
        val article = data[position]

        binding?.apply {
            // This slot always gets the constant 6, whatever the row's position.
            item.setTag(R.id.layout_position, 6)
            item.setTag(R.id.artwork_id, article.id)
            item.setTag(R.id.section_name, sectionName)
            // The untagged slot holds the adapter position for the click listener. It is rewritten
            // on every bind because holders are recycled across positions.
            item.setTag(position)

            // This is called on every bind with the bound position, so paging is driven by how far
            // the list has scrolled.
            fragment?.loadMoreIfNeeded(position)
            thirdText.text = article.title
            secondText.text = TimeFormatUtils.formatRelativeTime(article.publishAt)
            firstText.text = "${NumberFormatUtils.formatCount(article.clickNum)}阅读"
            // The cover is center-cropped to 115×84 dp with 4 dp rounded corners, each converted
            // to pixels for this context.
            com.pellerex.ai.glide.ImageLoader.getInstance().loadCroppedRounded(
                context, coverImageView,
                article.coverImageUrl,
                DensityUtils.dp2px(context, 115f),
                DensityUtils.dp2px(context, 84f),
                DensityUtils.dp2px(context, 4f),
                CropTransformation.CropType.CENTER
            )
        }
    }

    override fun onViewHolderCreated(binding: ItemArticleBinding?) {
        // The listener is attached once per holder rather than per bind, so it reads the position
        // from the tag instead of capturing it.
        binding?.item?.setThrottledClickListener { view ->
            view?.let {
                // A null tag makes the click a no-op. A non-null tag that is not an Int fails the
                // cast.
                val position = it.tag as Int? ?: return@setThrottledClickListener
                val articleId = data[position].id
                val bundle = Bundle().apply {
                    putLong("id", articleId)
                }
                ActivityNavigator.startActivityWithExtras(
                    context, ArticleDetailActivity::class.java, false, bundle
                )
            }
        }
    }

}
