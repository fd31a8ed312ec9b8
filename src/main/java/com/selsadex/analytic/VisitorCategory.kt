/*
 * Pairs visitor kinds with an index and a label, and NON_LOGIN's label contains a space.
 */
package com.selsadex.analytic

enum class VisitorCategory(val index: Int, val type: String) {
    ANONYMOUS(1, "anonymous"),
    SUBSCRIBER(2, "subscriber"),
    LOGIN(3, "login"),
    NON_LOGIN(4, "non login")
}
