package com.pellerex.ai.ui.widget.emoji.model;

/**
 * 表情数据变更事件
 */
public class EmojiChangedEvent {
}
