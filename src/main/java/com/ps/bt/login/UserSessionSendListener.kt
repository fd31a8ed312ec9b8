/*
 * Declares a single no-argument callback, sendUserSessionTo, that returns nothing.
 */
package com.ps.bt.login

interface UserSessionSendListener {
    fun sendUserSessionTo()
}
