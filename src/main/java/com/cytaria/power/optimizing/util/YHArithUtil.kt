/*
 * Rounds through the double's decimal text, so 2.675 at scale 2 gives 2.68 rather than the
 * rounding of its binary value.
 */
package com.cytaria.power.optimizing.util

import java.math.BigDecimal
import java.math.RoundingMode

object YHArithUtil {
    /**
     * value rounded half up to scale decimals.
     */
    fun round(value: Double, scale: Int): Double =
        BigDecimal(value.toString()).setScale(scale, RoundingMode.HALF_UP).toDouble()
}
