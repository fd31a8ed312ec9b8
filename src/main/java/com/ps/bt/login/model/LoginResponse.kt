/*
 * Holds the fields of a login reply: the result, the status, a message, the visitor ID, the
 * devices and the token.
 */
package com.ps.bt.login.model

import com.selsadex.bhandroid.device.DeviceList
import java.util.ArrayList

data class LoginResponse(
    val resultCode: String,
    val status: String,
    val message: String,
    val aoVisitorId: String,
    val listOfDevices: ArrayList<DeviceList>,
    val token: String,
)
