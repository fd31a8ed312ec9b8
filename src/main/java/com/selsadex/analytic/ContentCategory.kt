/*
 * Pairs each content category with a numeric index and a lowercase label.
 */
package com.selsadex.analytic

enum class ContentCategory(val index: Int, val type: String) {
    FREE(1, "free"),
    PREMIUM(2, "premium")
}
