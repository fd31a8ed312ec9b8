/*
 * Holds one ad unit's ID, Prebid config ID, type and size strings.
 */
package com.selsadex.common.petai

data class AdConfig(
        val adUnitId: String,
        val configId: String,
        val type: String,
        val adSize: ArrayList<String>
)
