package com.pellerex.ai.ui.widget

/**
 * Told the input bar's height (px) whenever it changes, e.g. when the emoji panel opens.
 */
interface InputHeightChangeListener {
    fun onInputHeightChanged(height: Int)
}
