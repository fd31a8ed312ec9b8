package com.selsadex.bhandroid.device;

/**
 * Reports the result of one device logout; success carries the status code, message and result code
 * of the response.
 */
public interface LogoutDeviceCallback {
  void logoutSuccess(int statusCode, String message, String resultCode);

  void logoutFail();
}
