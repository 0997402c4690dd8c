/*
 * Lists search suggestions, each with a title, a type name and an icon whose size and shape depend
 * on the suggestion type. A divider marks where the type changes. context and suggestions are
 * lateinit, so both must be assigned before the list counts or binds items, or access throws.
 * Tapping a row opens the suggestion's app link through DeepLinkRouter, with the name added as a
 * title parameter.
 */
package com.pellerex.ai.ui.common.adapter

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.pellerex.ai.R
import com.pellerex.ai.constant.DeepLinkRouter
import com.pellerex.ai.databinding.ItemSearchAboutBinding
import com.pellerex.ai.glide.ImageLoader
import com.pellerex.ai.ui.common.bean.SearchSuggestBean
import com.pellerex.ai.util.DensityUtils
import com.pellerex.ai.util.StringUtils2
import com.pellerex.ai.util.setThrottledClickListener

/**
 * Passes null as the context to AbsAdapter; the adapter's own context property is used for loading
 * and sizing.
 */
class SearchSuggestAdapter protected constructor() :
    AbsAdapter<ItemSearchAboutBinding>(null) {

    lateinit var context: Context
        private set
    lateinit var suggestions: List<SearchSuggestBean>
        private set
    /**
     * Holds the type of the most recently bound suggestion, which the next bind compares against
     * to decide the divider.
     */
    var type = 0


    override fun getLayoutId(): Int {
        return R.layout.item_search_about
    }

    override fun getItemCount(): Int {
        return suggestions.size
    }

    override fun onBindViewItem(binding: ItemSearchAboutBinding?, position: Int) {
        val searchSuggest = suggestions[position]
        binding?.apply {
            constraintLayout.tag = position
            titleView.text = searchSuggest.name
            subtitleView.text = searchSuggest.typeName
            // The divider shows when this row's type differs from the one bound just before it,
            // and never above the first row. Binding types 1, 1, 2 in order shows it only above
            // the third row.
            if (type != searchSuggest.type && position != 0) {
                divider.visibility = View.VISIBLE
            } else {
                divider.visibility = View.GONE
            }
            type = searchSuggest.type
            // Type 1 gets a 40dp image loaded as is. Type 2 and every other type get a 25dp image
            // loaded as a circle, and the other types fall back to the search icon when imageUrl
            // is empty.
            if (searchSuggest.type == 1) {
                val layoutParams =
                    darkModeImageView.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.width = DensityUtils.dpToPx(context, 40f)
                layoutParams.height = DensityUtils.dpToPx(context, 40f)
                // Reassigning layoutParams makes the view apply the new size.
                darkModeImageView.layoutParams = layoutParams
                ImageLoader.getInstance()
                    .loadSimple(context, darkModeImageView, searchSuggest.imageUrl)
            } else if (searchSuggest.type == 2) {
                val layoutParams =
                    darkModeImageView.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.width = DensityUtils.dpToPx(context, 25f)
                layoutParams.height = DensityUtils.dpToPx(context, 25f)
                darkModeImageView.layoutParams = layoutParams
                ImageLoader.getInstance()
                    .loadCircle(context, darkModeImageView, searchSuggest.imageUrl)
            } else {
                val layoutParams =
                    darkModeImageView.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.width = DensityUtils.dpToPx(context, 25f)
                layoutParams.height = DensityUtils.dpToPx(context, 25f)
                darkModeImageView.layoutParams = layoutParams
                if (StringUtils2.isEmpty(searchSuggest.imageUrl)) {
                    darkModeImageView.setImageDrawable(
                        context.resources.getDrawable(
                            R.drawable.svg_search
                        )
                    )
                } else {
                    ImageLoader.getInstance()
                        .loadCircle(context, darkModeImageView, searchSuggest.imageUrl)
                }
            }
            titleView.text = searchSuggest.name
        }
    }

    override fun onViewHolderCreated(binding: ItemSearchAboutBinding?) {
        binding?.constraintLayout?.setThrottledClickListener(onClick = {
            val position = it.tag
            if (position != null) {
                val bean: SearchSuggestBean = suggestions[position as Int]
                val appUrl = bean.appUrl
                // Only links that already have a query part are opened, because the title is
                // appended with "&". A tap on a link with no "?" does nothing.
                if (appUrl.contains("?")) {
                    DeepLinkRouter.openLink(
                        context,
                        bean.appUrl + "&title" + "=" + bean.name
                    )
                }
            }
        })
    }
}
