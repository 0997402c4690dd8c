package com.pellerex.ai.ui.common.present

import java.io.Serializable

// webview 页面  输入框配置
data class WebviewInputConfigBean(
    // 发布按钮文本
    var actionBtnText: String? = null,
    // 输入框的提示语
    var placeholder: String? = null,
    // 是否 隐藏输入框
    var hidden: Boolean = false,
    //是够需要登陆验证
    var needLogin: Boolean = false,
    //触发方法名称
    var callback: String? = null,
    // 禁止输入表情
    var disableEmoji: Boolean = false,
    // 是否多行输入
    var multiLine: Boolean = false,
    // 最大输入字符数限制
    var maxLength: Int = 500
) : Serializable
