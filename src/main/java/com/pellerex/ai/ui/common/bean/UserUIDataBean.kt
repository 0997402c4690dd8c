/*
 * Carries the data a profile screen displays: identity text, image URLs, four counters,
 * verification info, follow state and flags that switch UI parts on or off. Every flag defaults to
 * false except showShare, which defaults to true. The four getters turn the raw counters into
 * display text through NumberFormatUtils.formatCount.
 */
package com.pellerex.ai.ui.common.bean

import com.pellerex.ai.api.bean.UserLevelBean
import com.pellerex.ai.ui.module.painter.bean.PainterBean
import com.pellerex.ai.util.NumberFormatUtils
import java.io.Serializable

// 通用个人资料ui展示bean
data class UserUIDataBean(
    var cid: String? = "",
    var name: String? = "",
    var remark: String? = "",
    var coverImageUrl: String? = "",
    var symbol: String? = "",
    var largeCoverImageUrl: String? = "",
    var wapHomepageImageUrl: String? = "",
    var fansNum: Int = 0,
    var likeNum: Int = 0,
    var collectNum: Int = 0,
    var worksNum: Int = 0,
    var verifiedICon: Int = 0,
    var verifiedString: String = "",
    var follow: Boolean = false,
    var showLnAuth: Boolean = false,
    var showEdit: Boolean = false,
    var showSetting: Boolean = false,
    var showFollow: Boolean = false,
    var showCountData: Boolean = false,
    var showLetter: Boolean = false,
    var showGoods: Boolean = false,
    var showShare: Boolean = true,
    var showHeadwear: Boolean = false,
    var showCreativity: Boolean = false,
    var showWorkManager: Boolean = false,
    var showSetBg: Boolean = false,

    var creativityCountText: String? = "",
    var goodsCountText: String? = "",

    var userLevel: UserLevelBean? = null,
    var cplus: CplusBean? = null,

    // 作者分享展示的拓展
    var sharePainterString: String? = "",

    var shareUser: PainterBean.ShareUserBean? = null
) : Serializable {
    /**
     * 获取被收藏数量文本
     */
    fun getCollectNumStr(): String {
        // Formats collectNum again on each call, so the text follows any later change to the
        // field.
        return NumberFormatUtils.formatCount(collectNum)
    }

    /**
     * 获取点赞数量文本
     */
    fun getLikeNumStr(): String {
        // Uses the same formatting as the other counters, so likes look like collects.
        return NumberFormatUtils.formatCount(likeNum)
    }

    /**
     * 获取作品数量文本
     */
    fun getWorksNumStr(): String {
        // Reads worksNum as it is when called.
        return NumberFormatUtils.formatCount(worksNum)
    }

    /**
     * 获取粉丝数量文本
     */
    fun getFansNumStr(): String {
        // The same is true of fansNum, which the caller sets.
        return NumberFormatUtils.formatCount(fansNum)
    }
}
