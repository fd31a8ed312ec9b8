package com.selsadex.analytic

/**
 * One analytics back end that SphAnalyticManager sends through.
 */
interface SphAnalytic {

    fun sendPageView()

}
