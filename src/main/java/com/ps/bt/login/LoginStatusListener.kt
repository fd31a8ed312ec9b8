/*
 * Callbacks for login and logout results and for their errors.
 */
package com.ps.bt.login

interface LoginStatusListener {
    fun onLoggedIn(userName: String?)

    fun onLoggedOut()

    fun loginError(error: Throwable?)

    fun logoutError(error: Throwable?)

}
