/*
 * Drives the sharing flows end to end under Robolectric: helpers create babies and sharings
 * straight through the API models, while screens are launched, clicked, polled and read back
 * through their views. Each test signs users up, and the one signed in last owns the babies
 * created next. logIn then switches accounts, so the same server data is seen from the owner's
 * side and the invitee's side. RecyclerView rows are read only after row forces a layout, and
 * returnTo hands a finished screen's result back to Main by hand. Looked-up names appear only
 * after the email field's 3 s pause is idled through.
 */
package com.renritro.emiltonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.renritro.emiltonia.data.entity.BabyEntity;
import com.renritro.emiltonia.data.entity.ShareEntity;
import com.renritro.emiltonia.data.model.auth.AuthModel;
import com.renritro.emiltonia.data.model.baby.BabyModel;
import com.renritro.emiltonia.data.model.share.ShareModel;
import com.renritro.emiltonia.di.module.ApiModule;
import com.renritro.emiltonia.ui.auth.login.LoginActivity;
import com.renritro.emiltonia.ui.main.MainActivity;
import com.renritro.emiltonia.ui.scale.prepare.PrepareScaleActivity;
import com.renritro.emiltonia.ui.scale.scaling.AddScalingActivity;
import com.renritro.emiltonia.ui.settings.SettingsActivity;
import com.renritro.emiltonia.ui.shareInfo.ShareInfoActivity;
import com.renritro.emiltonia.ui.view.ViewBabyActivity;
import com.renritro.emiltonia.ui.view.invite.ViewInviteActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 13-15: Share info, invites (with Main, Add scaling and View baby around them) and Settings. */
public class SharingTest extends AppTestBase {
  /**
   * Intent extra keys read by the baby screens; the Add scaling launch copies both from the intent
   * that Prepare scale was started with.
   */
  private static final String KEY_ID = "KEY_EXTRA_BABY_ID";
  private static final String KEY_SHARED = "KEY_EXTRA_IS_SHARED";

  /**
   * Follows one baby through its whole sharing life. Anna shares it with Bob by email, Bob accepts
   * the invite and weighs the baby, and Anna sees that weighing. She then shares with Cleo as well
   * and deletes both sharings, after which Bob's scale button only shows the revoked snackbar.
   */
  @Test
  public void sharedBabyIsAcceptedWeighedAndRevoked() {
    String bob = signIn("Bob");
    String cleo = signIn("Cleo");
    // Anna signs in last, so she is logged in when Mila is added and shared.
    String anna = signIn("Anna");
    int babyId = baby("Mila");

    ShareInfoActivity share = shareInfo(babyId);
    lookUp(share, bob, "Bob");
    share.findViewById(R.id.shareConfirmBtn).performClick();
    // Confirming finishes Share info once the share is stored, and the API's sharings then hold
    // Bob's email.
    waitUntil("the share", share::isFinishing);
    assertEquals(bob, sharings().get(0).getEmail());

    logIn(bob);
    MainActivity main = launch(MainActivity.class);
    waitUntil("the invite banner", () -> shown(main, R.id.mainNewInviteContainer));
    assertEquals("You have a new invite", text(main, R.id.mainInviteTitle));
    ViewInviteActivity invites = openInvites(main);
    waitUntil("the invite", () -> count(invites, R.id.mainInvitesList) == 1);
    View invite = row(invites, R.id.mainInvitesList, 0);
    assertEquals("Mila", text(invite, R.id.childInfoName));
    invite.findViewById(R.id.acceptConfirmBtn).performClick();
    // Passes the invites screen's result to Main, after which the banner hides and the accepted
    // baby joins Main's list.
    returnTo(main, invites);
    waitUntil("the shared baby on Main", () -> !shown(main, R.id.mainNewInviteContainer)
        && count(main, R.id.mainBabiesList) == 1);
    View row = row(main, R.id.mainBabiesList, 0);
    assertEquals("Mila", text(row, R.id.maleName));

    // The scale button hands the shared baby to Prepare scale, which passes it on to Add scaling.
    row.findViewById(R.id.maleScaleBtn).performClick();
    // Robolectric only records the started intent and opens nothing, so Add scaling is launched by
    // hand with the baby id and shared flag copied from that intent and a weight of 3400.
    Intent prepare = shadowOf(app()).getNextStartedActivity();
    assertEquals(PrepareScaleActivity.class.getName(), prepare.getComponent().getClassName());
    AddScalingActivity scaling = launch(AddScalingActivity.class, new Intent(app(), AddScalingActivity.class)
        .putExtra(KEY_ID, prepare.getIntExtra(KEY_ID, 0))
        .putExtra(KEY_SHARED, prepare.getBooleanExtra(KEY_SHARED, false))
        .putExtra(AddScalingActivity.KEY_WEIGHT_EXTRA, 3400)
        .putExtra("KEY_EXTRA_FROM_PREPARE_SCALE_ACTIVITY", true));
    scaling.findViewById(R.id.addScalingApplyBtn).performClick();
    // The test takes result code 115 as the sign that the weighing was saved.
    waitUntil("the weighing saved", () -> shadowOf(scaling).getResultCode() == 115);

    logIn(anna);
    ViewBabyActivity view = launch(ViewBabyActivity.class, new Intent(app(), ViewBabyActivity.class)
        .putExtra(KEY_ID, babyId).putExtra("KEY_EXTRA_BABY_GENDER", "male"));
    waitUntil("Bob's weighing on View baby", () -> count(view, R.id.viewBabyScaleList) == 1);
    // The 3400 passed as the weight is expected back on Anna's screen as "3.400 g".
    assertEquals("3.400 g", text(row(view, R.id.viewBabyScaleList, 0), R.id.scaleEventWeightValue));

    // Cleo's share goes straight through the API, so Share info opens with two rows, Bob's first
    // and then Cleo's.
    share(babyId, cleo);
    ShareInfoActivity info = shareInfo(babyId);
    waitUntil("both sharings listed", () -> count(info, R.id.shareInfoInvitedUsersList) == 2);
    View first = row(info, R.id.shareInfoInvitedUsersList, 0);
    View second = row(info, R.id.shareInfoInvitedUsersList, 1);
    // Both row views are taken before any delete, while both are still laid out.
    first.findViewById(R.id.deleteShare).performClick();
    stepUntil("Bob's sharing deleted", () -> count(info, R.id.shareInfoInvitedUsersList) == 1);
    // Quick taps before the next frame, on rows being rebound, go nowhere; the row left answers
    // once laid out again.
    first.findViewById(R.id.deleteShare).performClick();
    second.findViewById(R.id.deleteShare).performClick();
    // The stale taps removed nothing more, so Cleo's sharing is the one left.
    assertEquals(cleo, sharings().get(0).getEmail());
    // row lays the list out again, so this tap reaches the one remaining row.
    row(info, R.id.shareInfoInvitedUsersList, 0).findViewById(R.id.deleteShare).performClick();
    // The emptied list is hidden, and the API then holds no sharings.
    waitUntil("the sharings deleted", () -> !shown(info, R.id.shareInfoInvitedUsersList));
    assertEquals(0, sharings().size());

    logIn(bob);
    MainActivity revoked = launch(MainActivity.class);
    // Bob still sees the baby after the sharing is gone, but its scale button now shows the
    // revoked snackbar and starts no screen.
    waitUntil("the revoked baby", () -> count(revoked, R.id.mainBabiesList) == 1);
    row(revoked, R.id.mainBabiesList, 0).findViewById(R.id.maleScaleBtn).performClick();
    waitUntil("the snackbar", () -> shows(revoked, app().getString(R.string.view_baby_revoked_scaling)));
    assertNull(shadowOf(app()).getNextStartedActivity());
  }

  /** ShareInfoPresenter's refusals, and the baby filters that keep them to the one baby. */
  @Test
  public void ownNameAndDuplicateAreRefusedPerBaby() {
    // Anna, signed in last, owns both babies, and only the first is shared with Bob up front.
    String bob = signIn("Bob");
    String anna = signIn("Anna");
    int first = baby("Mila");
    int second = baby("Noah");
    share(first, bob);

    ShareInfoActivity share = shareInfo(first);
    waitUntil("the sharing listed", () -> shown(share, R.id.shareInfoInvitedUsersList));
    assertEquals(bob, text(row(share, R.id.shareInfoInvitedUsersList, 0), R.id.userEmail));
    // The email is typed in upper case and still looks up Bob, and the test expects the duplicate
    // refusal for it.
    lookUp(share, bob.toUpperCase(), "Bob");
    share.findViewById(R.id.shareConfirmBtn).performClick();
    waitUntil("the duplicate message", () -> shows(share, "Bob already has access to this baby"));
    // Confirmed right after the email is changed, the share waits for that email's lookup.
    ((EditText) share.findViewById(R.id.shareInfoEmail)).setText(anna);
    share.findViewById(R.id.shareConfirmBtn).performClick();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    waitUntil("the own-name message", () -> shows(share, "You cannot share a baby with yourself"));
    // Neither refusal finishes the screen or adds a sharing, so only Bob's first sharing exists.
    assertFalse(share.isFinishing());
    assertEquals(1, sharings().size());

    // Bob can still be given the second baby, because the duplicate refusal is checked per baby.
    ShareInfoActivity other = shareInfo(second);
    lookUp(other, bob, "Bob");
    other.findViewById(R.id.shareConfirmBtn).performClick();
    waitUntil("the share of the second baby", other::isFinishing);
    // The second baby's list shows none of the first baby's sharings, though the API now holds two
    // in all.
    assertEquals(0, count(other, R.id.shareInfoInvitedUsersList));
    assertEquals(2, sharings().size());
  }

  /** Two invites: accepting one leaves the other pending; declining it empties the invites. */
  @Test
  public void acceptOneInviteAndDeclineTheOther() {
    String bob = signIn("Bob");
    // Anna is signed in last and owns both babies shared with Bob.
    signIn("Anna");
    share(baby("Mila"), bob);
    share(baby("Noah"), bob);
    logIn(bob);

    MainActivity main = launch(MainActivity.class);
    waitUntil("the invites banner", () -> shown(main, R.id.mainNewInviteContainer));
    // With two invites the banner title is plural.
    assertEquals("You have new invites", text(main, R.id.mainInviteTitle));
    ViewInviteActivity invites = openInvites(main);
    waitUntil("two invites", () -> count(invites, R.id.mainInvitesList) == 2);
    // Accepts the first row, which is Mila's, since Noah's invite is the one left later.
    row(invites, R.id.mainInvitesList, 0).findViewById(R.id.acceptConfirmBtn).performClick();
    returnTo(main, invites);
    // Main shows the accepted baby and the singular title once the result is passed back.
    waitUntil("one baby and one invite left", () -> count(main, R.id.mainBabiesList) == 1
        && "You have a new invite".equals(text(main, R.id.mainInviteTitle)));

    ViewInviteActivity left = openInvites(main);
    waitUntil("the pending invite", () -> count(left, R.id.mainInvitesList) == 1);
    View invite = row(left, R.id.mainInvitesList, 0);
    assertEquals("Noah", text(invite, R.id.childInfoName));
    invite.findViewById(R.id.declineConfirmBtn).performClick();
    returnTo(main, left);
    waitUntil("the banner hidden", () -> !shown(main, R.id.mainNewInviteContainer));

    // Opened afresh with nothing to list, the invites screen shows its logo.
    ViewInviteActivity none = launch(ViewInviteActivity.class);
    waitUntil("no invites", () -> shown(none, R.id.mainLogo));
    // Declining leaves the accepted baby on Main.
    assertEquals(1, count(main, R.id.mainBabiesList));
  }

  /**
   * Settings shows the signed-in user's name and email. A rename is saved, so a new Settings
   * screen reads it back, and logging out leads to the login screen with the stored token cleared.
   */
  @Test
  public void settingsShowUserRenameAndLogout() {
    String email = signIn("Carla");
    SettingsActivity settings = launch(SettingsActivity.class);
    waitUntil("the user's data", () -> "Carla".equals(text(settings, R.id.settingsNameText)));
    assertEquals(email, text(settings, R.id.settingsEmailText));

    settings.findViewById(R.id.settingsNameContainer).performClick();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    ((EditText) dialog.findViewById(R.id.nameDialogEditText)).setText(" Carla Berg ");
    // The spaces typed around the name are expected to be trimmed from both the shown and the
    // stored name.
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    waitUntil("the new name", () -> "Carla Berg".equals(text(settings, R.id.settingsNameText)));
    // A second Settings screen proves the name was stored, not only displayed.
    SettingsActivity again = launch(SettingsActivity.class);
    waitUntil("the stored name", () -> "Carla Berg".equals(text(again, R.id.settingsNameText)));

    again.findViewById(R.id.settingsLogoutBtn).performClick();
    follow(LoginActivity.class);
    // Logging out removes the token from the stored preferences.
    assertNull(prefs().getObject("token", String.class));
  }

  // ---- helpers ----

  private void logIn(String email) {
    // Logs in as the given user with the common test password; the auth model is handed prefs, and
    // the screens launched afterwards act as that user.
    await(new AuthModel(ApiModule.provideAuthService(retrofit), prefs()).login(email, "secret1"));
  }

  /**
   * Adds a male baby with fixed birth data for the logged-in user and returns the id the API gives
   * it.
   */
  private int baby(String name) {
    BabyEntity baby = new BabyEntity(null, name, "2024-01-10", 3250f, 50f, 35f, "2024-01-10", "male",
        null, null, null, false, null, null, null);
    return await(new BabyModel(ApiModule.provideBabyService(retrofit)).addBaby(baby)).getMessage().getId();
  }

  private ShareModel shares() {
    return new ShareModel(ApiModule.provideShareService(retrofit));
  }

  /**
   * Shares the baby with the email straight through the API, bypassing Share info; the entity sets
   * only the email, the baby id and the language.
   */
  private void share(int babyId, String email) {
    await(shares().addShare(new ShareEntity(null, email, null, null, babyId, null, "en")));
  }

  /**
   * The sharings the API returns for the logged-in user.
   */
  private List<ShareEntity> sharings() {
    return await(shares().getSharings()).getMessage();
  }

  /**
   * Opens Share info for the baby id passed in the id extra.
   */
  private static ShareInfoActivity shareInfo(int babyId) {
    return launch(ShareInfoActivity.class, new Intent(app(), ShareInfoActivity.class).putExtra(KEY_ID, babyId));
  }

  /** Types the email, lets the 3 s pause pass and waits for the looked-up name. */
  private static void lookUp(ShareInfoActivity share, String email, String name) {
    ((EditText) share.findViewById(R.id.shareInfoEmail)).setText(email);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    waitUntil(name + "'s name", () -> name.equals(text(share, R.id.shareUserName)));
  }

  /**
   * Taps the invite banner and returns the invites screen it started.
   */
  private static ViewInviteActivity openInvites(MainActivity main) {
    main.findViewById(R.id.mainNewInviteContainer).performClick();
    return follow(ViewInviteActivity.class);
  }

  /** Hands the finished screen's result back to Main, as Android does. */
  private static void returnTo(MainActivity main, Activity done) {
    // Waits for the screen to finish, so that its result code and data are final before Main
    // receives them.
    waitUntil(done.getClass().getSimpleName() + " to finish", done::isFinishing);
    shadowOf(main).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
  }

  /**
   * Counts only VISIBLE; INVISIBLE and GONE both count as hidden.
   */
  private static boolean shown(Activity activity, int id) {
    return activity.findViewById(id).getVisibility() == View.VISIBLE;
  }

  /**
   * Reads text by id from either an activity or a row view; the view found must be a TextView.
   */
  private static String text(Object parent, int id) {
    View view = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
    return ((TextView) view).getText().toString();
  }

  private static int count(Activity activity, int listId) {
    RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(listId)).getAdapter();
    // A list with no adapter yet counts as empty, so polls can start before the screen has loaded.
    return adapter == null ? 0 : adapter.getItemCount();
  }

  /** Lays the list out and returns the row at the position. */
  private static View row(Activity activity, int listId, int position) {
    RecyclerView list = activity.findViewById(listId);
    // Measuring and laying out in an exact 2000 px square binds pending adapter changes before the
    // row is fetched; a row outside that area comes back null.
    int spec = View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY);
    list.measure(spec, spec);
    list.layout(0, 0, 2000, 2000);
    return list.getLayoutManager().findViewByPosition(position);
  }

  private static boolean shows(Activity activity, String text) {
    // Searches the whole window, so snackbars and messages are found wherever they sit.
    return contains(activity.getWindow().getDecorView(), text);
  }

  private static boolean contains(View view, String text) {
    // Depth-first search in which a match needs the whole text to be equal, not merely contained.
    if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        if (contains(((ViewGroup) view).getChildAt(i), text)) return true;
      }
    }
    return false;
  }
}
