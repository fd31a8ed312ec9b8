/*
 * Holds one banner width and height, as built by verifyAdSizeData.
 */
package com.selsadex.common.petai

data class AdSizeData(
        val width: Int,
        val height: Int
)
