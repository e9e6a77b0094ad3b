/*
 * Starts the launcher screen, idles through its 2 s wait and checks which screen it opens next:
 * registration with no user, and Main once a user has signed in.
 */
package com.renritro.emiltonia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.renritro.emiltonia.ui.auth.registration.RegistrationActivity;
import com.renritro.emiltonia.ui.main.MainActivity;
import com.renritro.emiltonia.ui.splash.SplashActivity;

import java.time.Duration;

import org.junit.Test;

/** Job 1, and the README's start: the launcher screen routes after its 2 s wait. */
public class StartTest extends AppTestBase {

  private static <A extends Activity> void startAndExpect(Class<A> screen) {
    launch(SplashActivity.class);
    // Idling for 2 s lets the splash delay run out before the next started screen is checked.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    System.out.println("Screen shown: " + follow(screen).getClass().getSimpleName());
  }

  @Test
  public void freshInstallShowsRegistration() {
    startAndExpect(RegistrationActivity.class);
  }

  @Test
  public void storedTokenOpensMain() {
    // Signing in first is what makes the splash open Main instead of registration.
    signIn("Anna");
    startAndExpect(MainActivity.class);
  }
}
