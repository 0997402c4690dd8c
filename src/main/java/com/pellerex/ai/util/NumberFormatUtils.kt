/*
 * Shortens counts for display. Values of 10000 or more are divided by 10000 and get a W suffix;
 * values from 1000 up are divided by 1000 and get a K suffix. Both are rounded HALF_UP to one
 * decimal and lose a trailing .0, and smaller values print as they are.
 */
package com.pellerex.ai.util

import java.math.BigDecimal
import java.math.RoundingMode

object NumberFormatUtils {
    fun formatCountDouble(count : Double) : String{
        return if (count >= 10000) {
            // Rounds HALF_UP to one decimal, e.g. 12345 becomes 1.2W and 15000 becomes 1.5W.
            var newValue = BigDecimal((count / (10000F)).toDouble()).setScale(1, RoundingMode.HALF_UP).toString() + "W"
            newValue = newValue.replace(".0","")
            newValue
        }else if (count >= 1000){
            // For example, 5000 gives 5.0K and then 5K, and 2300 gives 2.3K; 99999 rounds up to
            // 10.0W and prints as 10W.
            var newValue = BigDecimal((count / (1000F)).toDouble()).setScale(1, RoundingMode.HALF_UP).toString() + "K"
            newValue = newValue.replace(".0","")
            newValue
        }else{
            // Below 1000 the double keeps its fraction: 12.0 prints as 12 and 999.5 as 999.5.
            var newValue = count.toString()
            newValue = newValue.removeSuffix(".0")
            newValue
        }
    }
    fun formatCount(count : Int) : String{
        return if (count >= 10000) {
            // Same rules as formatCountDouble, applied to Int input; 25000 gives 2.5W.
            var newValue = BigDecimal((count / (10000F)).toDouble()).setScale(1, RoundingMode.HALF_UP).toString() + "W"
            newValue = newValue.replace(".0","")
            newValue
        }else if (count >= 1000){
            var newValue = BigDecimal((count / (1000F)).toDouble()).setScale(1, RoundingMode.HALF_UP).toString() + "K"
            newValue = newValue.replace(".0","")
            newValue
        }else{
            var newValue = count.toString()
            newValue = newValue.replace(".0","")
            newValue
        }
    }
    fun formatPlain(number : Double) : String{
       // valueOf uses the double's shortest decimal form, so 2.50 gives 2.5, and toPlainString
       // makes 100.0 print as 100 rather than 1E+2.
       return BigDecimal.valueOf(number).stripTrailingZeros().toPlainString()
    }
}
