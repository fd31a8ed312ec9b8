/*
 * Sends login, logout, device-logout and device-check requests through a LoginAPI client built
 * from NetworkConfig. Each method takes endpoint, headers, credentials and sometimes a query map
 * from ApiRequestData. It runs the call on the io scheduler and delivers the String result or the
 * error to the given callback on the Android main thread. Every subscription is added to one
 * CompositeDisposable, so cancel() stops all requests still pending across methods.
 */
package sg.com.selsadex.loginmodule.data.impl

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import sg.com.selsadex.loginmodule.LoginListener
import sg.com.selsadex.loginmodule.data.login.LoginAPI
import sg.com.selsadex.loginmodule.data.login.LoginAPIService
import sg.com.selsadex.loginmodule.data.login.ProcessLoginCallback
import sg.com.selsadex.loginmodule.data.login.ProcessLogoutCallback
import sg.com.selsadex.loginmodule.data.login.ProcessLogoutDeviceCallback
import sg.com.selsadex.loginmodule.data.network.LoginAPIClientImpl
import sg.com.selsadex.loginmodule.external.data.NetworkConfig
import sg.com.selsadex.loginmodule.external.data.login.ApiRequestData
import sg.com.selsadex.loginmodule.utils.addTo

internal class LoginAPIServiceImpl(config: NetworkConfig) : LoginAPIService {

  /**
   * Mutable, so a different LoginAPI can be assigned after construction; each request uses
   * whichever client is set at call time.
   */
  var loginAPI: LoginAPI = LoginAPIClientImpl.getClient(config)
  /**
   * Collects every request subscription so cancel() can dispose them together.
   */
  val compositeDisposable = CompositeDisposable()

  override fun loginUser(
    apiRequestData: ApiRequestData,
    processLoginCallback: ProcessLoginCallback
  ) {
    // Sends loginEndpoint, queryMap, headerMap and loginCredentials; the Throwable is passed to
    // onFailure unchanged.
    loginAPI.postUserSignin(
      apiRequestData.loginEndpoint, apiRequestData.queryMap,
      apiRequestData.headerMap, apiRequestData.loginCredentials
    )
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeOn(Schedulers.io())
      .subscribe(Consumer<String> {
        processLoginCallback.onResponse(it)
      }, Consumer<Throwable> {
        processLoginCallback.onFailure(it)
      }).addTo(compositeDisposable)
  }

  override fun logoutUser(
    logoutRequestData: ApiRequestData,
    logoutCallback: ProcessLogoutCallback
  ) {
    loginAPI.postUserSignout(
      logoutRequestData.logoutEndpoint,
      logoutRequestData.queryMap,
      logoutRequestData.headerMap,
      logoutRequestData.loginCredentials
    )
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeOn(Schedulers.io())
      .subscribe(Consumer<String> {
        logoutCallback.onResponse(it)
      }, Consumer<Throwable> {
        // Unlike the other methods, logout reports a message String, substituting "Unknown error"
        // when the Throwable has no message.
        logoutCallback.onFailure(it.message ?: "Unknown error")
      }).addTo(compositeDisposable)
  }

  override fun logoutDevices(
    apiRequestData: ApiRequestData,
    logoutDeviceCallback: ProcessLogoutDeviceCallback
  ) {
    // Device logout reuses logoutEndpoint but sends no query map.
    loginAPI.postDeviceSignout(
      apiRequestData.logoutEndpoint, apiRequestData.headerMap,
      apiRequestData.loginCredentials
    )
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeOn(Schedulers.io())
      .subscribe(Consumer<String> {
        logoutDeviceCallback.onResponse(it)
      }, Consumer<Throwable> {
        logoutDeviceCallback.onFailure(it)
      }).addTo(compositeDisposable)
  }

  override fun cancel() {
    // clear disposes the pending subscriptions but keeps the container usable, so later requests
    // can still be added; cancelled requests no longer reach their callbacks.
    compositeDisposable.clear()
  }

  override fun loginDeviceList(
    apiRequestData: ApiRequestData,
    loginListener: LoginListener
  ) {
    // Uses checkDevicesEndPoint and reports to a LoginListener rather than a Process callback.
    loginAPI.postCheckDevices(
      apiRequestData.checkDevicesEndPoint,
      apiRequestData.headerMap,
      apiRequestData.loginCredentials
    )
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeOn(Schedulers.io())
      .subscribe(Consumer<String> {
        loginListener.checkDeviceSuccess(it)
      }, Consumer<Throwable> {
        loginListener.checkDeviceFailure(it)
      }).addTo(compositeDisposable)
  }
}
