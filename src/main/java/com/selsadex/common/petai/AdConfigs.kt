/*
 * Wraps the master list of AdConfig entries parsed from configuration JSON.
 */
package com.selsadex.common.petai

data class AdConfigs(
        val master: ArrayList<AdConfig>
)
