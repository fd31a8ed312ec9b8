/*
 * Defines string key constants and three functions that group them into lists. Each function
 * builds a new ArrayList on every call, so changes a caller makes to one list never reach another
 * caller's list.
 */
package sg.com.selsadex.loginmodule.utils

const val FINGERPRINT_DIALOG_TAG = "fingerprint_dialog_tag"
const val SERVICE_CODE = "servicecode"
const val DEVICE_CODE = "devicecode"
const val USERNAME = "username"
const val PASSWORD = "password"
const val DEVICE_ID = "deviceid"
const val DEVICE_NAME = "devicename"
const val OS_NAME = "osname"
const val OS_VERSION = "osversion"
const val APP_NAME = "appname"
const val APP_VERSION = "appversion"

/**
 * Holds all ten keys, in the same order the constants are declared above.
 */
fun loginKeys(): ArrayList<String> = arrayListOf<String>().apply {
    add(SERVICE_CODE)
    add(DEVICE_CODE)
    add(USERNAME)
    add(PASSWORD)
    add(DEVICE_ID)
    add(DEVICE_NAME)
    add(OS_NAME)
    add(OS_VERSION)
    add(APP_NAME)
    add(APP_VERSION)
}

/**
 * Holds four keys; DEVICE_ID comes before USERNAME here, unlike the declaration order.
 */
fun logoutKeys(): ArrayList<String> = arrayListOf<String>().apply {
    add(SERVICE_CODE)
    add(DEVICE_CODE)
    add(DEVICE_ID)
    add(USERNAME)
}

fun loginDeviceListKeys(): ArrayList<String> = arrayListOf<String>().apply {
    add(SERVICE_CODE)
    add(USERNAME)
}
