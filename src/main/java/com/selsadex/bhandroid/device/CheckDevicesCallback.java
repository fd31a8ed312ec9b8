/*
 * Reports a device check's result: the found devices with a context, or the error.
 */
package com.selsadex.bhandroid.device;

import android.content.Context;

import java.util.List;

public interface CheckDevicesCallback {

  void checkDeviceSuccess(Context context, List<DeviceList> deviceList);

  void checkDeviceFail(Throwable error);

}
