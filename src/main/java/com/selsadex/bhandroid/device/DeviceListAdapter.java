/*
 * Lists a user's devices in a dialog, with one logout button per row. A click records the device,
 * prepares the shared login listener with the hosting activity and asks it to log that device out
 * as phone or tablet. The adapter registers itself as that listener's logout callback, and each
 * answer consumes the oldest recorded device. A success removes that device from the list, and the
 * dialog is dismissed once no device is left.
 */
package com.selsadex.bhandroid.device;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.ps.bt.login.LoginListenerImpl;
import com.selsadex.bhandroid.R;

import java.util.ArrayDeque;
import java.util.ArrayList;

public class DeviceListAdapter extends BaseAdapter implements LogoutDeviceCallback {
  private ArrayList<DeviceList> deviceList;
  private LayoutInflater mInflater;
  private String logoutUrl;
  private Context ctx;
  private String serviceCode;
  private Dialog dialog;
  private final LoginListenerImpl loginListenerImpl;
  /**
   * Devices whose logout was requested and not yet answered, oldest first.
   */
  private final ArrayDeque<DeviceList> clickedDevices = new ArrayDeque<>();

  public DeviceListAdapter(ArrayList<DeviceList> deviceList, Context ctx, String logoutUrl,
      String serviceCode, Dialog dialog, LoginListenerImpl loginListenerImpl) {
    this.deviceList = deviceList;
    this.ctx = ctx;
    mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.logoutUrl = logoutUrl;
    this.serviceCode = serviceCode;
    this.dialog = dialog;
    this.loginListenerImpl = loginListenerImpl;
    // After this call, logout results from the listener come back to this adapter's logoutSuccess
    // and logoutFail.
    this.loginListenerImpl.setLogoutDeviceCallback(this);
  }

  @Override
  public int getCount() {
    return deviceList.size();
  }

  @Override
  public DeviceList getItem(int position) {
    return deviceList.get(position);
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    // Recycled rows are reused, so the name and click listener below are bound again on every
    // call.
    if (convertView == null) {
      convertView = mInflater.inflate(R.layout.ldap_checkdevice_list_item, null);
    }

    TextView tvDeviceName = (TextView) convertView.findViewById(R.id.txt_devicename);
    Button btnLogoutDevice = (Button) convertView.findViewById(R.id.btn_logout_device);

    tvDeviceName.setText(getItem(position).getDeviceName());
    btnLogoutDevice.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        // Saved before the request so logoutSuccess knows which row to remove; each answer takes
        // the oldest one.
        clickedDevices.add(getItem(position));
        loginListenerImpl.setFragmentActivity((FragmentActivity) ctx);
        loginListenerImpl.init();
        // Package names are compared without regard to case. With service code "X", a package
        // "x_all" or "X_SPHONE" gives "SPHONE", and any other package, such as "X_TAB", gives
        // "TABLET".
        String type = getItem(position).getMobilePackage().equalsIgnoreCase(serviceCode + "_ALL")
            || getItem(position).getMobilePackage()
            .equalsIgnoreCase(serviceCode + "_SPHONE") ? "SPHONE" : "TABLET";
        loginListenerImpl.logoutDevice(getItem(position).getDeviceId(), type);
      }
    });
    return convertView;
  }

  @Override
  public void logoutSuccess(int statusCode, String message, String resultCode) {
    DeviceList clickedDevice = clickedDevices.poll();
    if (clickedDevice != null) {
      // ArrayList.remove drops the first element equal to the polled device.
      deviceList.remove(clickedDevice);
      if (deviceList.size() > 0) {
        notifyDataSetChanged();
      } else {
        dialog.dismiss();
      }
    }
  }

  @Override
  public void logoutFail() {
    // The oldest entry is discarded so that later answers stay matched with the devices they
    // belong to.
    clickedDevices.poll();
  }
}
