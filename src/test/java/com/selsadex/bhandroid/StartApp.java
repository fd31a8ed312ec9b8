package com.selsadex.bhandroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.SharedStandIn;

/**
 * Starts the app on this machine: `mvn -q test -Dtest=StartApp` (not part of the normal test run).
 * The stand-in server serves the feeds; the splash opens the main screen, which shows the first
 * section. Prints the screen's texts and saves target/screens/start-<device>.png. A tablet:
 * add -Dstart.device=tablet.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
  static {
    SharedStandIn.server();
  }

  @Test
  public void start() throws Exception {
    String device = System.getProperty("start.device", "phone");
    RuntimeEnvironment.setQualifiers(device.equals("tablet") ? "w800dp-h1280dp-port-mdpi" : "w360dp-h640dp-port-xhdpi");
    System.out.println("Stand-in server: " + SharedStandIn.server().baseUrl());

    AppScreens.createProviders();
    final Activity main = AppScreens.startFromSplash();
    System.out.println("Main screen: " + main.getClass().getName());
    final View content = main.findViewById(android.R.id.content);
    AppScreens.waitUntil("the first section", () -> AppScreens.showsRows(content.findViewById(R.id.pull_list)));
    // pictures arrive a little later
    Thread.sleep(1500);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

    System.out.println("Shown texts:");
    for (String text : AppScreens.visibleTexts(content)) {
      System.out.println("  " + text.replace('\n', ' '));
    }
    File shot = AppScreens.screenshot(main, "start-" + device);
    System.out.println("Screenshot: " + shot.getAbsolutePath());
  }
}
