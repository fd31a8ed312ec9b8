package com.selsadex.analytic

/**
 * Kind of analytics hit; picks the Firebase event name and the builder's rules.
 */
enum class AnalyticType {
    LISTING,
    PDF_DETAIL,
    CLICK_EVENT,
    LOGIN_EVENT,
    INTERNAL_SEARCH_EVENT
}
