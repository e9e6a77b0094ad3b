/*
 * Drives the sign-up, login, privacy and tutorial screens under Robolectric against the API server
 * from AppTestBase. The tests type into fields, click views, and read the dialogs and next started
 * activities these actions produce. The last test calls RegistrationPresenter directly to pin down
 * the order in which its checks reject a form. Each test makes fresh accounts, since the server
 * and its data persist across tests.
 */
package com.renritro.emiltonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.renritro.emiltonia.data.model.auth.AuthModel;
import com.renritro.emiltonia.data.model.user.UserModel;
import com.renritro.emiltonia.di.module.ApiModule;
import com.renritro.emiltonia.ui.auth.login.LoginActivity;
import com.renritro.emiltonia.ui.auth.privacy.PrivacyPolicyActivity;
import com.renritro.emiltonia.ui.auth.registration.RegistrationActivity;
import com.renritro.emiltonia.ui.auth.registration.RegistrationPresenter;
import com.renritro.emiltonia.ui.main.MainActivity;
import com.renritro.emiltonia.ui.settings.SettingsActivity;
import com.renritro.emiltonia.ui.tutorial.TutorialActivity;
import com.renritro.emiltonia.utils.system.SystemResources;
import com.renritro.emiltonia.utils.system.SystemResourcesImpl;
import com.renritro.emiltonia.utils.validator.ValidatorImpl;

import io.reactivex.Completable;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 2 to 5: registration, login, privacy policy and tutorial, and the checks they rest on. */
public class AuthTest extends AppTestBase {

  /**
   * Sets the text directly; no key events are sent.
   */
  private static void type(Activity screen, int id, String text) {
    ((EditText) screen.findViewById(id)).setText(text);
  }

  private static void click(Activity screen, int id) {
    screen.findViewById(id).performClick();
    // Idling after the click runs what the click posted to the main thread; network replies may
    // come later, so callers still wait.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Waits for the screen's message dialog and returns its text. */
  private static String shownMessage() {
    AtomicReference<Dialog> dialog = new AtomicReference<>();
    // The latest dialog may be one dismissed earlier, so this waits until a dialog exists and is
    // showing.
    waitUntil("a message", () -> {
      dialog.set(ShadowDialog.getLatestDialog());
      return dialog.get() != null && dialog.get().isShowing();
    });
    return ((TextView) dialog.get().findViewById(android.R.id.message)).getText().toString();
  }

  private static String email() {
    // nanoTime gives each call its own address, so registrations never clash on the long-lived
    // server.
    return "new" + System.nanoTime() + "@example.org";
  }

  @Test
  public void newUserRegistersSeesTutorialAndConfirmsToMain() {
    RegistrationActivity registration = launch(RegistrationActivity.class);
    type(registration, R.id.registerNameEditText, "Nora");
    type(registration, R.id.registerEmailEditText, email());
    type(registration, R.id.registerPassEditText, "secret1");
    ((CheckBox) registration.findViewById(R.id.registerCheckboxPrivacy)).setChecked(true);
    // The privacy box ticked just above is required; without it registration is refused with the
    // agreement message, as the last test checks.
    click(registration, R.id.registerConfirmBtn);

    TutorialActivity tutorial = follow(TutorialActivity.class);
    // A token and the typed name in preferences show that registering also signed the user in.
    assertNotNull("the new user is signed in", prefs().getObject("token", String.class));
    assertEquals("Nora", prefs().getObject("USER_NAME", String.class));
    // Ticking the privacy box does not set the midwife flag, which comes back as the string false.
    assertEquals("the privacy box is no role", "false",
        await(new UserModel(ApiModule.provideSettingsService(retrofit)).getUserInfo()).getMessage().isMidwife());
    // Choosing a scale type before confirming lets the tutorial continue to Main.
    click(tutorial, R.id.btnScaleTypeOne);
    click(tutorial, R.id.tutorialConfirmBtn);
    follow(MainActivity.class);
  }

  @Test
  public void loginRefusesEmptyEmailAndShowsServerMessageForWrongPassword() {
    String email = email();
    // The account is made through the model, so the login screen starts empty and the first
    // attempt has no email.
    await(new AuthModel(ApiModule.provideAuthService(retrofit), prefs())
        .register("Lena", email, "secret1", false));
    LoginActivity login = launch(LoginActivity.class);

    type(login, R.id.loginPassEditText, "secret1");
    click(login, R.id.loginConfirmBtn);
    // The empty email is refused before any request, with the invalid_length plural for quantity
    // 3, formatted with 3.
    assertEquals(app().getResources().getQuantityString(R.plurals.invalid_length, 3, 3), shownMessage());
    // Dismissed so the next shownMessage waits for a new dialog rather than reading this one.
    ShadowDialog.getLatestDialog().dismiss();

    type(login, R.id.loginEmailEditText, email);
    type(login, R.id.loginPassEditText, "wrong-secret");
    click(login, R.id.loginConfirmBtn);
    // The server's own message is shown, no token is stored, and no screen is started.
    assertEquals("Invalid email or password", shownMessage());
    assertNull(prefs().getObject("token", String.class));
    assertNull(shadowOf(app()).getNextStartedActivity());
  }

  @Test
  public void privacyLinkShowsBundledPolicyPage() throws Exception {
    TextView text = launch(RegistrationActivity.class).findViewById(R.id.registerPrivacyText);
    Spanned spanned = (Spanned) text.getText();
    // The first clickable span is invoked directly, since a click on the TextView itself would not
    // reach it.
    spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(text);

    WebView page = follow(PrivacyPolicyActivity.class).findViewById(R.id.webView);
    assertEquals("file:///android_asset/privacy/Privacy_Policy.html", shadowOf(page).getLastLoadedUrl());
    // open throws if the asset is absent, so this proves the loaded page is bundled with the app.
    assertNotNull(app().getAssets().open("privacy/Privacy_Policy.html"));
  }

  @Test
  public void tutorialFromSettingsHasBackArrowAndNoConfirm() {
    // Settings needs a signed-in user.
    signIn("Sara");
    SettingsActivity settings = launch(SettingsActivity.class);
    click(settings, R.id.settingsInstructionsContainer);
    TutorialActivity tutorial = follow(TutorialActivity.class);
    // When the tutorial is opened from Settings, the toolbar has a navigation icon, and picking a
    // scale type keeps the confirm button gone.
    assertNotNull(((Toolbar) tutorial.findViewById(R.id.toolbar)).getNavigationIcon());
    click(tutorial, R.id.btnScaleTypeTwo);
    assertEquals(View.GONE, tutorial.findViewById(R.id.tutorialConfirmBtn).getVisibility());
  }

  @Test
  public void registrationChecksFieldsInOrderAndRequiresPrivacyBox() {
    SystemResources res = new SystemResourcesImpl(app());
    RegistrationPresenter presenter = new RegistrationPresenter(new ValidatorImpl(res),
        new AuthModel(ApiModule.provideAuthService(retrofit), prefs()), res, prefs());

    // The arguments go password, email, name, box. Here both the name and the email are bad, yet
    // the short name is reported first, with the length message for 2.
    assertEquals(res.getInvalidLengthMessage(2),
        message(presenter.validateRegistrationData("secret1", "bad", "N", true)));
    assertEquals(res.getInvalidEmailMessage(),
        message(presenter.validateRegistrationData("secret1", "nora.example.org", "Nora", true)));
    // The password is six characters counting the trailing space, yet it is refused for its
    // length.
    assertEquals(res.getInvalidPasswordLengthMessage(),
        message(presenter.validateRegistrationData("12345 ", "nora@example.org", "Nora", true)));
    // All fields are valid, but the box is unticked.
    assertEquals(res.getAgreementExceptionMessage(),
        message(presenter.validateRegistrationData("secret1", "nora@example.org", "Nora", false)));
    // Spaces around the email are accepted, so the check completes with no error.
    assertNull(awaitError(presenter.validateRegistrationData("secret1", " nora@example.org ", "Nora", true)));
  }

  /**
   * Asserts that the check failed and returns its message.
   */
  private static String message(Completable check) {
    Throwable error = awaitError(check);
    assertNotNull("refused", error);
    return error.getMessage();
  }
}
