/*
 * Holds SphAnalytic instances in insertion order. sendPageView passes each page-view call on to
 * every stored instance. The public list lets callers add entries directly as well.
 */
package com.selsadex.analytic

import java.util.ArrayList

class SphAnalyticManager {

    val sphAnalyticsContainer: ArrayList<SphAnalytic> = arrayListOf()

    fun sendPageView() {
        for (analytic: SphAnalytic in sphAnalyticsContainer)
            analytic.sendPageView()
    }

    fun addAnalytic(analytic: SphAnalytic) {
        sphAnalyticsContainer.add(analytic)
    }

}
