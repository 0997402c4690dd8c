/*
 * A shared, lazily created formatter that pads whole numbers to two digits, so 5 becomes "05".
 */
package com.pellerex.ai.ui.common.window

import java.text.DecimalFormat

internal val GiftDialogDecimalFormat: DecimalFormat by lazy {
    DecimalFormat("00")
}
