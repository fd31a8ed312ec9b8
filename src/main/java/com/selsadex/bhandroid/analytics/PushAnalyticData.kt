/*
 * Holds campaign, term and content strings for a push notification and turns them into a Bundle of
 * event parameters. The nested Builder starts every field as an empty string, so build always
 * yields non-null values.
 */
package com.selsadex.bhandroid.analytics

import android.os.Bundle

data class PushAnalyticData(
    val campaign: String = "",
    val term: String = "",
    val content: String = "",
) {

    fun getPushAnalyticData(): Bundle {
        val bundle = Bundle()
        // Source and medium are fixed constants, and only the last three values change per
        // instance.
        bundle.putString("source", "editorialteam")
        bundle.putString("medium", "notification")
        bundle.putString("campaign", campaign)
        bundle.putString("term", term)
        bundle.putString("content", content)
        return bundle
    }

    class Builder {
        private var campaign: String = ""
        private var term: String = ""
        private var content: String = ""

        fun setCampaign(campaign: String) = apply { this.campaign = campaign }
        fun setTerm(term: String) = apply { this.term = term }
        fun setContent(content: String) = apply { this.content = content }

        fun build(): PushAnalyticData {
            return PushAnalyticData(
                campaign = campaign,
                term = term,
                content = content
            )
        }

    }

}
