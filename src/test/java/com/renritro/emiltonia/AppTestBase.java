/*
 * Serves as the base for the Robolectric tests. Before each test it makes sure one ApiServer is
 * running, points the app at it through a system property, and builds a Retrofit client from the
 * app's own network modules. The helpers sign users in through AuthModel, wait for RxJava results
 * by idling the main looper, and open activities either directly or by following the intent the
 * app last started. The server lives for the whole JVM, so accounts and data from earlier tests
 * stay on it, which is why sign-in emails are made unique.
 */
package com.renritro.emiltonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.renritro.emiltonia.data.model.auth.AuthModel;
import com.renritro.emiltonia.data.preference.PreferenceManager;
import com.renritro.emiltonia.di.module.ApiModule;
import com.renritro.emiltonia.di.module.NetworkModule;
import com.renritro.emiltonia.stub.server.ApiServer;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import retrofit2.Retrofit;

/** Runs the app under Robolectric against the API stand-in, one server for the whole run. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
  /**
   * Counter behind signIn's emails; it is static, so the numbers keep rising across all tests in
   * the run.
   */
  private static final AtomicInteger USERS = new AtomicInteger();
  private static ApiServer server;

  protected Retrofit retrofit;

  @Before
  public void pointAppAtServer() throws Exception {
    // Locked on the class so only the first test to get here starts the server; later tests reuse
    // it.
    synchronized (AppTestBase.class) {
      if (server == null) server = ApiServer.start(0);
    }
    // Set again before every test, since a test may point the property elsewhere.
    System.setProperty("emiltonia.api.url", server.baseUrl());
    App app = app();
    retrofit = ApiModule.provideApiClient(
        NetworkModule.provideHttpClient(prefs(), NetworkModule.provideHttpCache(app)),
        NetworkModule.provideGson());
  }

  protected static App app() {
    return (App) RuntimeEnvironment.getApplication();
  }

  protected static PreferenceManager prefs() {
    return new PreferenceManager(app(), NetworkModule.provideGson());
  }

  /** Registers a new user through the app's AuthModel and signs them in; returns the email. */
  protected String signIn(String name) {
    // The email is the lower-cased name plus the next counter value, so Bea on the third call
    // becomes bea3 before the domain.
    String email = name.toLowerCase() + USERS.incrementAndGet() + "@example.org";
    AuthModel auth = new AuthModel(ApiModule.provideAuthService(retrofit), prefs());
    await(auth.register(name, email, "secret1", true));
    await(auth.login(email, "secret1"));
    return email;
  }

  /** Idles the main looper until the condition holds, for at most 15 s. */
  protected static void waitUntil(String what, BooleanSupplier condition) {
    // This step idles the looper and reports false, so poll sleeps 10 ms between checks.
    poll(what, condition, () -> {
      shadowOf(Looper.getMainLooper()).idle();
      return false;
    });
  }

  /** Like waitUntil, one main-thread task at a time, so nothing queued after the one that made it hold runs. */
  protected static void stepUntil(String what, BooleanSupplier condition) {
    ShadowLooper main = shadowOf(Looper.getMainLooper());
    // Runs a single queued task and reports true so the condition is rechecked at once; when the
    // queue is idle it reports false and poll sleeps.
    poll(what, condition, () -> {
      if (main.isIdle()) return false;
      main.runOneTask();
      return true;
    });
  }

  /** Takes a step (true when it ran something) until the condition holds, pausing after idle steps. */
  private static void poll(String what, BooleanSupplier condition, BooleanSupplier step) {
    // The step always runs before the check, and the deadline is tested only after the condition
    // fails; fail then ends the loop with an AssertionError.
    long end = System.currentTimeMillis() + 15000;
    while (true) {
      boolean ran = step.getAsBoolean();
      if (condition.getAsBoolean()) return;
      if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
      if (ran) continue;
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        // An interrupt fails the test instead of being swallowed.
        throw new AssertionError(e);
      }
    }
  }

  protected static <T> T await(Single<T> single) {
    AtomicReference<Object> result = new AtomicReference<>();
    // Value and error share one reference. RxJava never emits null, so a non-null value means one
    // of them has arrived, and idling the main looper lets results observed on it come through.
    single.subscribe(result::set, result::set);
    waitUntil("a result", () -> result.get() != null);
    // An error fails the calling test, with the original error as the cause.
    if (result.get() instanceof Throwable) throw new AssertionError((Throwable) result.get());
    @SuppressWarnings("unchecked") T value = (T) result.get();
    return value;
  }

  protected static Throwable awaitError(Completable completable) {
    AtomicReference<Object> result = new AtomicReference<>();
    // The string only marks completion: a completed Completable yields null, and an error yields
    // the Throwable.
    completable.subscribe(() -> result.set("done"), result::set);
    waitUntil("a result", () -> result.get() != null);
    return result.get() instanceof Throwable ? (Throwable) result.get() : null;
  }

  protected static <A extends Activity> A launch(Class<A> type, Intent intent) {
    // setup drives the activity through create, start, post-create, resume and visible.
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  protected static <A extends Activity> A launch(Class<A> type) {
    return launch(type, new Intent(app(), type));
  }

  /** Waits for the next screen the app starts, checks its class and opens it. */
  protected static <A extends Activity> A follow(Class<A> type) {
    AtomicReference<Intent> next = new AtomicReference<>();
    waitUntil(type.getSimpleName() + " to start", () -> {
      // getNextStartedActivity removes the intent it returns, so each follow consumes one started
      // screen.
      next.set(shadowOf(app()).getNextStartedActivity());
      return next.get() != null;
    });
    assertNotNull(next.get().getComponent());
    assertEquals(type.getName(), next.get().getComponent().getClassName());
    // Launches with the started intent itself, so its extras reach the new activity.
    return launch(type, next.get());
  }
}
