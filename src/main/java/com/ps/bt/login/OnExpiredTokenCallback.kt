/*
 * Two no-argument callbacks, one for success and one for failure.
 */
package com.ps.bt.login

interface OnExpiredTokenCallback {
    fun onSuccess()

    fun onFailure()
}
