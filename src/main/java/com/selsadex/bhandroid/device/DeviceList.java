package com.selsadex.bhandroid.device;

/**
 * One element of listOfDevices in the device-list response (LoginResponse); the field names are
 * the JSON keys.
 */
public class DeviceList {

  private String deviceId;
  private String deviceName;
  private String mobilePackage;

  public String getDeviceId() {
    return deviceId;
  }

  public String getDeviceName() {
    return deviceName;
  }

  public String getMobilePackage() {
    return mobilePackage;
  }
}
