/*
 * Maps each content kind to a numeric index, one to six, and a lowercase label.
 */
package com.selsadex.analytic

enum class ContentType(val index: Int, val type: String) {
    ARTICLE(1, "article"),
    PHOTO(2, "photo"),
    VIDEO(3, "video"),
    AUDIO(4, "audio"),
    PDF(5, "pdf"),
    LISTING(6, "listing")
}
