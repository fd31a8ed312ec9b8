/*
 * Lets a caller react when the user chooses to log in.
 */
package com.selsadex.bhandroid.login

import android.support.v4.app.FragmentActivity

interface LoginCallback {

    fun onLogin(fragmentActivity: FragmentActivity?)

}
