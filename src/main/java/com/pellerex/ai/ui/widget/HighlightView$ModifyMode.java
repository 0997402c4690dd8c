package com.pellerex.ai.ui.widget;

/**
 * 修改模式
 */
enum HighlightView$ModifyMode {
    None, //无操作
    Move,//移动位置
    Grow
}
