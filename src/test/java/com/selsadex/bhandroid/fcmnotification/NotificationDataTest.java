package com.selsadex.bhandroid.fcmnotification;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationDataTest {
  /** A push message reaches the screen it opens as an Intent extra, so it must survive a parcel. */
  @Test public void travelsInAnIntentIntact() {
    NotificationData sent = new NotificationData("1", "https://example.test/a.html", "1700000000", "", "Title", "0", "Body");
    Intent intent = new Intent().putExtra("data", sent);
    Parcel parcel = Parcel.obtain();
    intent.writeToParcel(parcel, 0);
    parcel.setDataPosition(0);
    Intent received = Intent.CREATOR.createFromParcel(parcel);
    received.setExtrasClassLoader(NotificationData.class.getClassLoader());
    assertEquals(sent, received.getParcelableExtra("data"));
  }
}
