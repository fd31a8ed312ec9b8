/*
 * Returns wall-clock time as milliseconds since the Unix epoch.
 */
package sg.com.selsadex.loginmodule.data.impl

internal class TimeProviderImpl : TimeProvider {

  override fun getCurrentTime(): Long =
    System.currentTimeMillis()
}
