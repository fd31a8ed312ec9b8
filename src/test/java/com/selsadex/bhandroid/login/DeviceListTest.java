/*
 * Logs the same user in at the server from two other device ids, then logs in through the app and
 * shows the other devices in a dialog built as the settings screen builds it. It clicks logout on
 * both rows before either answer arrives, waits for the dialog to close, and asks the server for
 * the user's devices: both other devices are gone while this device stays logged in, and the app
 * stays logged in.
 */
package com.selsadex.bhandroid.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.selsadex.bhandroid.R;
import com.selsadex.bhandroid.device.CheckDevicesCallback;
import com.selsadex.bhandroid.device.DeviceList;
import com.selsadex.bhandroid.device.DeviceListAdapter;
import com.selsadex.bhandroid.login.utils.CommonUtils;
import com.selsadex.bhandroid.util.Config;
import com.selsadex.bhandroid.util.Constant;
import com.selsadex.bhandroid.util.DeviceInfo;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.SharedStandIn;

/** The list of the account's other logged-in devices, and logging one of them out. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListTest {
  static {
    SharedStandIn.server();
  }

  /**
   * OTHER_DEVICE and THIRD_DEVICE are the device ids the server is given for the other logins.
   */
  private static final String USER = "chen.li@example.com";
  private static final String OTHER_DEVICE = "other-tablet";
  private static final String THIRD_DEVICE = "third-tablet";

  /**
   * Logs user in straight at the server as another device; the device name is what the dialog's
   * row must show, and any status but "200" fails the test.
   */
  static void loginElsewhere(String user, String deviceId) throws Exception {
    Map<String, String> body = new HashMap<>();
    body.put("username", user);
    body.put("password", SharedStandIn.password(user));
    body.put("deviceid", deviceId);
    body.put("devicename", "Reader's tablet");
    body.put("devicecode", "TABLET");
    body.put("servicecode", Constant.SERVICE_CODE);
    assertEquals("200", SharedStandIn.signIn("login", body).get("status").getAsString());
  }

  @Test public void otherDevicesAreListedAndLoggedOut() throws Exception {
    loginElsewhere(USER, OTHER_DEVICE);
    loginElsewhere(USER, THIRD_DEVICE);
    LoginTestApp app = new LoginTestApp();
    app.loginManager.loginWithPassword(CommonUtils.INSTANCE.getLoginRequestData(app.app, USER, SharedStandIn.password(USER)));
    // Waits until the app's preferences report the password login done.
    LoginTestApp.await(app.loginPreferences::isLoggedIn);

    // As the settings screen's "Logged In Device" row does (FragmentSwitcher.checkDeviceSuccess).
    List<DeviceList> listed = new ArrayList<>();
    // A one-element array, so the anonymous callback can set the dialog the test then waits for.
    Dialog[] shown = new Dialog[1];
    app.loginListener.setCheckDevicesCallback(new CheckDevicesCallback() {
      @Override public void checkDeviceSuccess(Context context, List<DeviceList> devices) {
        // Keeps every device whose id is not this device's, so only OTHER_DEVICE and THIRD_DEVICE
        // should remain.
        for (DeviceList device : devices) {
          if (!device.getDeviceId().equals(DeviceInfo.getDeviceId(context))) {
            listed.add(device);
          }
        }
        shown[0] = new Dialog(context, R.style.AlertDialogTheme);
        shown[0].setContentView(R.layout.ldap_checkdevice_dialog_fragment);
        ((ListView) shown[0].findViewById(R.id.lv_devices)).setAdapter(new DeviceListAdapter(
            new ArrayList<>(listed), context, Config.LDAP_LOGOUT_URL, Constant.SERVICE_CODE, shown[0], app.loginListener));
        shown[0].show();
      }

      @Override public void checkDeviceFail(Throwable error) {
        // A failed device check fails the test at once instead of leaving the wait below to hang.
        throw new AssertionError(error);
      }
    });
    // Asks the server for the user's devices; the answer arrives in checkDeviceSuccess above.
    app.loginListener.loginDeviceList(CommonUtils.INSTANCE.loginDeviceList(USER));
    LoginTestApp.await(() -> shown[0] != null);

    assertEquals(2, listed.size());
    assertEquals(OTHER_DEVICE, listed.get(0).getDeviceId());
    ListView rows = (ListView) shown[0].findViewById(R.id.lv_devices);
    // Row 0 is OTHER_DEVICE, the first device listed.
    View row = rows.getAdapter().getView(0, null, rows);
    assertEquals("Reader's tablet", ((TextView) row.findViewById(R.id.txt_devicename)).getText().toString());

    // Both rows' logouts are asked for before either answer comes back.
    row.findViewById(R.id.btn_logout_device).performClick();
    // A fresh view for row 1, clicked before the first logout has had its answer.
    rows.getAdapter().getView(1, null, rows).findViewById(R.id.btn_logout_device).performClick();
    LoginTestApp.await(() -> !shown[0].isShowing());

    // Reads the user's device list from the server as text, so the contains checks look for each
    // device id in it.
    String left = SharedStandIn.signIn("devices", Collections.singletonMap("username", USER)).toString();
    assertFalse(left, left.contains(OTHER_DEVICE));
    assertFalse(left, left.contains(THIRD_DEVICE));
    assertTrue("this device stays logged in", left.contains(LoginTestApp.THIS_DEVICE));
    assertTrue(app.loginPreferences.isLoggedIn());
  }
}
