package com.selsadex.bhandroid.device;

/**
 * Reports the result of one device logout; success carries the status code and raw response body.
 */
public interface LogoutDeviceCallback {
  void logoutSuccess(int statusCode, String rawResponse, String type);

  void logoutFail();
}
