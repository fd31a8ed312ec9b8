/*
 * Declares one no-argument callback, onClickLogin, for implementers to handle.
 */
package com.ps.bt.login

interface OnClickLoginListener {
    fun onClickLogin()
}
