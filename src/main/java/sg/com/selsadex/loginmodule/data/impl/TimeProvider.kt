package sg.com.selsadex.loginmodule.data.impl

/**
 * Source of the current time in milliseconds, for session expiry.
 */
internal interface TimeProvider {
  fun getCurrentTime(): Long
}
