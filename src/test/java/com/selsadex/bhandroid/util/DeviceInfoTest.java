package com.selsadex.bhandroid.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The splash screen picks the phone or tablet main screen with the application context. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

  @Test public void phoneScreenIsNotATablet() {
    assertFalse(DeviceInfo.isTablet(RuntimeEnvironment.getApplication()));
  }

  @Test @org.robolectric.annotation.Config(qualifiers = "sw600dp")
  public void wideScreenIsATablet() {
    assertTrue(DeviceInfo.isTablet(RuntimeEnvironment.getApplication()));
  }
}
