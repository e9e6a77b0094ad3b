/*
 * Drives the baby screens under Robolectric against the API server: Main's list and empty state,
 * Add baby, View baby with its weighings, Edit baby and Add scaling, plus sharing between
 * accounts. Babies are either seeded through BabyModel or entered on screen, and results are
 * checked both on screen and by reading back what the server stored. Robolectric does not pass
 * results between activities by itself, so the tests hand each finished screen's result to its
 * caller with receiveResult. The last test calls the list merger, invite filter, number formatting
 * and form validators directly.
 */
package com.renritro.emiltonia;

import static java.util.stream.Collectors.toList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.renritro.emiltonia.data.entity.BabyEntity;
import com.renritro.emiltonia.data.entity.InviteEntity;
import com.renritro.emiltonia.data.entity.ScaleEntity;
import com.renritro.emiltonia.data.entity.ShareEntity;
import com.renritro.emiltonia.data.model.auth.AuthModel;
import com.renritro.emiltonia.data.model.baby.BabyModel;
import com.renritro.emiltonia.data.model.invite.InviteModel;
import com.renritro.emiltonia.data.model.scale.ScaleModel;
import com.renritro.emiltonia.data.model.share.ShareModel;
import com.renritro.emiltonia.data.model.sharedBabies.SharedBabiesModel;
import com.renritro.emiltonia.di.module.ApiModule;
import com.renritro.emiltonia.ui.add.baby.AddBabyActivity;
import com.renritro.emiltonia.ui.add.baby.AddBabyPresenter;
import com.renritro.emiltonia.ui.edit.EditBabyActivity;
import com.renritro.emiltonia.ui.edit.EditBabyPresenter;
import com.renritro.emiltonia.ui.main.BabiesMerger;
import com.renritro.emiltonia.ui.main.MainActivity;
import com.renritro.emiltonia.ui.main.PendingInviteFilter;
import com.renritro.emiltonia.ui.scale.prepare.PrepareScaleActivity;
import com.renritro.emiltonia.ui.scale.scaling.AddScalingActivity;
import com.renritro.emiltonia.ui.view.ViewBabyActivity;
import com.renritro.emiltonia.ui.view.invite.ViewInviteActivity;
import com.renritro.emiltonia.utils.extensions.ExtensionsKt;
import com.renritro.emiltonia.utils.system.SystemResourcesImpl;
import com.renritro.emiltonia.utils.validator.ValidatorImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 6-9 and 18: Main's list, Add baby, View baby and its weighings, Edit baby, Add scaling. */
public class BabiesTest extends AppTestBase {

  /**
   * A new model on the current Retrofit, so its calls act as whoever signed in last.
   */
  private BabyModel babies() {
    return new BabyModel(ApiModule.provideBabyService(retrofit));
  }

  /**
   * Birth size 51.5 and head size 34.5 differ from what the Add baby form types, and the birthday
   * differs from the calculated date, so a swapped or altered field shows up in held.
   */
  private static BabyEntity baby(String name, String gender) {
    return new BabyEntity(null, name, "2024-01-15", 3250f, 51.5f, 34.5f, "2024-01-20", gender,
        null, null, null, false, false, null, null);
  }

  private BabyEntity create(String name, String gender) {
    return await(babies().addBaby(baby(name, gender))).getMessage();
  }

  /**
   * Puts the stored fields on one line so a single assertEquals covers them all; floats print with
   * a decimal, so 3250 appears as 3250.0.
   */
  private static String held(BabyEntity b) {
    return b.getName() + " " + b.getGender() + " " + b.getBirthWeight() + " " + b.getBirthSize() + " "
        + b.getHeadSize() + " " + b.getBirthday() + " " + b.getCalcBirthDate();
  }

  private static String text(View screen, int id) {
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  private static String text(Activity screen, int id) {
    // Searches from the window's decor view, the root of all the screen's views.
    return text(screen.getWindow().getDecorView(), id);
  }

  private static void type(Activity screen, int id, String value) {
    ((TextView) screen.findViewById(id)).setText(value);
  }

  /** The row at this position once the list holds count items, laid out. */
  private static View row(RecyclerView list, int count, int position) {
    // Waits until the adapter holds count items, then measures and lays the list out at 1080 by
    // 1920 so a holder is bound at the position; findViewHolderForAdapterPosition returns null
    // when none is bound there.
    waitUntil(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  private static void pickDate(Activity screen, int field) {
    screen.findViewById(field).performClick();
    DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
    // DatePicker counts months from zero, so 0 is the first month; the helper then waits until the
    // field shows the picked day in year-month-day form.
    picker.updateDate(2024, 0, 15);
    picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    waitUntil("the picked date", () -> text(screen, field).equals("2024-01-15"));
  }

  private static boolean visible(Activity screen, int id) {
    return screen.findViewById(id).getVisibility() == View.VISIBLE;
  }

  /** Fills Add baby in as a user does and confirms. */
  private static void fill(AddBabyActivity add, String name, int genderButton) {
    type(add, R.id.addBabyName, name);
    pickDate(add, R.id.addBabyDate);
    pickDate(add, R.id.addBabyCalculatedDate);
    type(add, R.id.addBabyWeight, "3250");
    // The weight field reformats typed grams with thousands dots, so 3250 becomes 3.250.
    assertEquals("3.250", text(add, R.id.addBabyWeight));
    type(add, R.id.addBabySize, "50");
    type(add, R.id.addBabyHeadSize, "34");
    add.findViewById(genderButton).performClick();
    // A gender button must be clicked before confirming; fill does not wait for the outcome.
    add.findViewById(R.id.addBabyConfirmBtn).performClick();
  }

  /** FAB -> Add baby, and its result handed back to Main. */
  private static void addOnScreen(MainActivity main, String name, int genderButton) {
    main.findViewById(R.id.fab).performClick();
    AddBabyActivity add = follow(AddBabyActivity.class);
    fill(add, name, genderButton);
    // Robolectric does not deliver the finished Add baby's result, so it is passed to Main with
    // the request intent, result code and data.
    waitUntil("Add baby to finish", add::isFinishing);
    shadowOf(main).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
  }

  @Test
  public void addsABoyAndAGirlAndSeesBothOnMain() {
    signIn("Mia");
    MainActivity main = launch(MainActivity.class);
    // A new user has no babies, so Main shows its first-add prompt.
    waitUntil("the empty state", () -> visible(main, R.id.mainFirstAddTextContainer));
    addOnScreen(main, "Tom", R.id.addBabyMaleBtn);
    RecyclerView list = main.findViewById(R.id.mainBabiesList);
    // Kept from the one-row list so it can be tapped after the second add rebinds the list.
    View tom = row(list, 1, 0);
    addOnScreen(main, "Eva", R.id.addBabyFemaleBtn);
    // A tap on a row while the list is rebound goes nowhere; the row answers once laid out again.
    tom.performClick();
    assertNull(shadowOf(app()).getNextStartedActivity());

    // With babies present, the list container is visible.
    assertTrue(visible(main, R.id.mainSwipeRefreshLayout));
    View boy = row(list, 2, 0);
    View girl = row(list, 2, 1);
    boy.performClick();
    // A tap on a laid-out row starts View baby.
    assertEquals(ViewBabyActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    assertEquals("Tom", text(boy, R.id.maleName));
    // The 3250 g birth weight shows as 3.250 g.
    assertEquals("3.250 g", text(boy, R.id.maleWeightText));
    assertEquals("Eva", text(girl, R.id.femaleName));
    assertEquals("2024-01-15", text(girl, R.id.femaleBirthDateText));

    List<BabyEntity> held = await(babies().getAllUserBabies());
    // Sizes 50 and 34 come from the form, both picked dates are the same day, and Tom was stored
    // first.
    assertEquals("Tom male 3250.0 50.0 34.0 2024-01-15 2024-01-15", held(held.get(0)));
    assertEquals("Eva female 3250.0 50.0 34.0 2024-01-15 2024-01-15", held(held.get(1)));
  }

  @Test
  public void emptyNameInAddBabyIsRefusedWithAMessage() {
    signIn("Ola");
    AddBabyActivity add = launch(AddBabyActivity.class);
    // A blank name goes through the whole form and is refused.
    fill(add, " ", R.id.addBabyFemaleBtn);
    // fill leaves date pickers as the latest dialogs, so the wait is for an AlertDialog
    // specifically.
    waitUntil("a message", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
    View message = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    assertEquals("Please fill in all fields", text(message, android.R.id.message));
    // The screen stays open and nothing reaches the server.
    assertFalse(add.isFinishing());
    assertTrue(await(babies().getAllUserBabies()).isEmpty());
  }

  @Test
  public void viewsABabyWithAWeighingFromAddScalingAndDeletesIt() {
    signIn("Ida");
    BabyEntity leo = create("Leo", "male");
    MainActivity main = launch(MainActivity.class);
    row(main.findViewById(R.id.mainBabiesList), 1, 0).performClick();
    ViewBabyActivity view = follow(ViewBabyActivity.class);
    waitUntil("the baby's info", () -> text(view, R.id.viewBabyName).equals("Leo"));
    assertEquals("3.250 g", text(view, R.id.viewBabyBirthWeightValue));

    // The scale button opens Prepare scale; its weight packet opens Add scaling with these extras.
    view.findViewById(R.id.viewBabyScaleBtn).performClick();
    // Prepare scale itself is not run; its intent only supplies the baby id and shared flag for
    // Add scaling, with 3480 grams as the weight extra, and the defaults 0 and true apply only if
    // an extra is missing.
    Intent prepare = shadowOf(app()).getNextStartedActivity();
    assertEquals(PrepareScaleActivity.class.getName(), prepare.getComponent().getClassName());
    AddScalingActivity scaling = launch(AddScalingActivity.class, new Intent(app(), AddScalingActivity.class)
        .putExtra("KEY_EXTRA_BABY_ID", prepare.getIntExtra("KEY_EXTRA_BABY_ID", 0))
        .putExtra("KEY_EXTRA_IS_SHARED", prepare.getBooleanExtra("KEY_EXTRA_IS_SHARED", true))
        .putExtra(AddScalingActivity.KEY_WEIGHT_EXTRA, 3480));
    assertEquals("3.480 g", text(scaling, R.id.containerDataWeightText));
    type(scaling, R.id.addScalingBodySize, "52");
    // A comma decimal is accepted and stored as 34.5, as the read-back below shows.
    type(scaling, R.id.addScalingHeadSize, "34,5");
    scaling.findViewById(R.id.addScalingApplyBtn).performClick();
    waitUntil("Add scaling to finish", scaling::isFinishing);
    // 115 is the code Add scaling finishes with after saving.
    assertEquals(115, shadowOf(scaling).getResultCode());
    // RESULT_OK for the Prepare request is handed to View baby, after which its list shows the new
    // weighing.
    shadowOf(view).receiveResult(prepare, Activity.RESULT_OK, null);

    RecyclerView events = view.findViewById(R.id.viewBabyScaleList);
    View weighing = row(events, 1, 0);
    assertEquals("3.480 g", text(weighing, R.id.scaleEventWeightValue));
    // The size lines show because both sizes were entered.
    assertEquals(View.VISIBLE, weighing.findViewById(R.id.scaleEventBodySizeText).getVisibility());
    assertEquals(View.VISIBLE, weighing.findViewById(R.id.scaleEventHeadSizeText).getVisibility());
    ScaleModel scales =
        new ScaleModel(ApiModule.provideScaleService(retrofit), ApiModule.provideSharedScaleService(retrofit));
    ScaleEntity held = await(scales.getBabyScales(leo.getId())).get(0);
    assertEquals("3480.0 52.0 34.5", held.getWeight() + " " + held.getBodySize() + " " + held.getHeadSize());

    weighing.findViewById(R.id.scaleEventDeleteBtn).performClick();
    // Deleting on the row removes it from the list and, as the read-back proves, from the server.
    waitUntil("the weighing to go", () -> events.getAdapter().getItemCount() == 0);
    assertTrue(await(scales.getBabyScales(leo.getId())).isEmpty());

    // Back through the system's dispatcher gives Main no data; its row stays as it is.
    view.onBackPressed();
    shadowOf(main).receiveResult(view.getIntent(), shadowOf(view).getResultCode(), shadowOf(view).getResultIntent());
    // Main still shows Leo in its single row.
    assertEquals("Leo", text(row(main.findViewById(R.id.mainBabiesList), 1, 0), R.id.maleName));
  }

  /** Renames the baby in Edit, opened from View baby; the sizes stay as they are stored. */
  private static void rename(ViewBabyActivity view, String from, String to) {
    // The edit action is invoked directly rather than through an inflated menu.
    view.onOptionsItemSelected(new RoboMenuItem(R.id.action_edit));
    EditBabyActivity edit = follow(EditBabyActivity.class);
    waitUntil("the baby in Edit", () -> text(edit, R.id.editBabyName).equals(from));
    // Edit shows the stored 3250 g with its dot, and the sizes as created, 51.5 and 34.5.
    assertEquals("3.250 51.5 34.5", text(edit, R.id.editBabyWeight) + " " + text(edit, R.id.editBabySize)
        + " " + text(edit, R.id.editBabyHeadSize));
    type(edit, R.id.editBabyName, to);
    edit.findViewById(R.id.editBabyConfirmBtn).performClick();
    waitUntil("Edit to finish", edit::isFinishing);
    // View baby shows the new name without a result being handed to it here.
    waitUntil("the new name on View baby", () -> text(view, R.id.viewBabyName).equals(to));
    assertEquals("51.5 cm 34.5 cm",
        text(view, R.id.viewBabyBirthSizeValue) + " " + text(view, R.id.viewBabyHeadSizeValue));
  }

  @Test
  public void renamesABabyInEditThenDeletesIt() {
    signIn("Eli");
    BabyEntity lina = create("Lina", "female");
    MainActivity main = launch(MainActivity.class);
    RecyclerView list = main.findViewById(R.id.mainBabiesList);
    row(list, 1, 0).performClick();
    ViewBabyActivity view = follow(ViewBabyActivity.class);
    waitUntil("the baby's info", () -> text(view, R.id.viewBabyName).equals("Lina"));

    rename(view, "Lina", "Linnea");
    // Only the name changed; weight, sizes, gender and both dates are as created.
    assertEquals("Linnea female 3250.0 51.5 34.5 2024-01-15 2024-01-20", held(await(babies().getBaby(lina.getId()))));

    // A volume key is ignored, while the back key finishes View baby; its result then goes to
    // Main, which shows the new name.
    view.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
    assertFalse("a volume key leaves View baby open", view.isFinishing());
    view.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    shadowOf(main).receiveResult(view.getIntent(), shadowOf(view).getResultCode(), shadowOf(view).getResultIntent());
    assertEquals("Linnea", text(row(list, 1, 0), R.id.femaleName));

    // Started from Main; the activity is then built by hand from the started intent so the
    // controller can stop after create.
    EditBabyActivity.Companion.startActivity(main, lina.getId(), 0, false);
    // A date tapped before the baby has loaded opens on today, and the screen keeps answering.
    ActivityController<EditBabyActivity> opening =
        Robolectric.buildActivity(EditBabyActivity.class, shadowOf(app()).getNextStartedActivity()).create();
    // The date is tapped while the screen is only created, before the baby loads; dismissing
    // closes that picker.
    opening.get().findViewById(R.id.editBabyDate).performClick();
    ShadowDialog.getLatestDialog().dismiss();
    // The rest of the lifecycle then runs on the same activity.
    EditBabyActivity again = opening.start().postCreate(null).resume().visible().get();
    waitUntil("the baby in Edit", () -> text(again, R.id.editBabyName).equals("Linnea"));
    assertEquals("51.5 34.5", text(again, R.id.editBabySize) + " " + text(again, R.id.editBabyHeadSize));
    again.findViewById(R.id.editBabyDate).performClick();
    // Once the baby has loaded, the picker opens on the stored birthday's year.
    assertEquals(2024, ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().getYear());
    ShadowDialog.getLatestDialog().dismiss();
    // Deleting from Edit starts Main, which shows the empty state, and the server's list is empty
    // too.
    again.onOptionsItemSelected(new RoboMenuItem(R.id.action_delete));
    MainActivity after = follow(MainActivity.class);
    waitUntil("the empty state", () -> visible(after, R.id.mainFirstAddTextContainer));
    assertTrue(await(babies().getAllUserBabies()).isEmpty());
  }

  /** A shared baby is edited through the shared babies' path and keeps its sizes too. */
  @Test
  public void renamesASharedBabyTwiceInEdit() {
    // Kai signs in last, so Ada is Kai's baby, shared with Rut's email; Rut then logs in and
    // accepts the one invite.
    String me = signIn("Rut");
    signIn("Kai");
    int ada = create("Ada", "female").getId();
    await(new ShareModel(ApiModule.provideShareService(retrofit))
        .addShare(new ShareEntity(null, me, "Rut", null, ada, null, "en")));
    await(new AuthModel(ApiModule.provideAuthService(retrofit), prefs()).login(me, "secret1"));
    InviteModel invites = new InviteModel(ApiModule.provideInviteService(retrofit));
    InviteEntity invite = await(invites.getAllInvites()).getMessage().get(0);
    invite.setAccept(true);
    await(invites.editInvite(invite.getId(), invite));

    // Launched directly with the extras that mark Ada as shared, so Edit takes the shared path.
    ViewBabyActivity view = launch(ViewBabyActivity.class, new Intent(app(), ViewBabyActivity.class)
        .putExtra("KEY_EXTRA_BABY_ID", ada).putExtra("KEY_EXTRA_IS_SHARED", true)
        .putExtra("KEY_EXTRA_BABY_GENDER", "female"));
    waitUntil("the baby's info", () -> text(view, R.id.viewBabyName).equals("Ada"));
    rename(view, "Ada", "Adele");
    // Renaming back checks a second edit made from the same View baby screen.
    rename(view, "Adele", "Ada");
    BabyEntity stored = await(new SharedBabiesModel(ApiModule.provideSharedBabiesService(retrofit)).getSharedBabyById(ada));
    // Read through the shared-babies model: the name is back to Ada, and the sizes and dates are
    // as created.
    assertEquals("Ada female 3250.0 51.5 34.5 2024-01-15 2024-01-20", held(stored));
  }

  @Test
  public void mainMergesSharedBabiesAndShowsTheInviteBanner() {
    String me = signIn("Una");
    signIn("Bob");
    ShareModel shares = new ShareModel(ApiModule.provideShareService(retrofit));
    // Bob owns Ada and Ben and shares both with Una; Una then logs in and adds Own, so Main has
    // one own baby and two invites.
    for (String name : new String[] {"Ada", "Ben"}) {
      await(shares.addShare(new ShareEntity(null, me, "Una", null, create(name, "female").getId(), null, "en")));
    }
    await(new AuthModel(ApiModule.provideAuthService(retrofit), prefs()).login(me, "secret1"));
    create("Own", "male");

    MainActivity main = launch(MainActivity.class);
    waitUntil("the banner", () -> visible(main, R.id.mainNewInviteContainer));
    // Two pending invites give the plural title.
    assertEquals("You have new invites", text(main, R.id.mainInviteTitle));
    main.findViewById(R.id.mainNewInviteContainer).performClick();
    Intent invitesScreen = shadowOf(app()).getNextStartedActivity();
    assertEquals(ViewInviteActivity.class.getName(), invitesScreen.getComponent().getClassName());
    InviteModel invites = new InviteModel(ApiModule.provideInviteService(retrofit));
    // The first invite, Ada's, is accepted through the model; code 98 from the invites screen then
    // makes Main load again.
    InviteEntity first = await(invites.getAllInvites()).getMessage().get(0);
    first.setAccept(true);
    await(invites.editInvite(first.getId(), first));
    shadowOf(main).receiveResult(invitesScreen, 98, new Intent());

    RecyclerView list = main.findViewById(R.id.mainBabiesList);
    // One pending invite gives the singular title; the list holds Own first, then Ada, and Ben
    // stays out while unanswered.
    waitUntil("one invite left", () -> text(main, R.id.mainInviteTitle).equals("You have a new invite"));
    assertEquals("Own", text(row(list, 2, 0), R.id.maleName));
    assertEquals("Ada", text(row(list, 2, 1), R.id.femaleName));
    // The pull-to-refresh indicator has stopped once the list has loaded.
    assertFalse(((SwipeRefreshLayout) main.findViewById(R.id.mainSwipeRefreshLayout)).isRefreshing());
  }

  @Test
  public void rulesTheListAndFormsRestOn() {
    // Own babies first, then the shared ones, marked as shared with me.
    List<BabyEntity> merged = BabiesMerger.INSTANCE.apply(new ArrayList<>(Arrays.asList(baby("A", "male"))),
        Arrays.asList(baby("B", "female")));
    assertEquals("[A false, B true]",
        merged.stream().map(b -> b.getName() + " " + b.isSharedForMe()).collect(toList()).toString());
    // Only unanswered invites count for the banner.
    List<InviteEntity> invites = new ArrayList<>();
    // Invites 0 to 3 have accept set to null, true, false and null; only the nulls, ids 0 and 3,
    // are kept.
    for (Boolean accept : new Boolean[] {null, true, false, null}) {
      invites.add(new InviteEntity(invites.size(), null, null, null, accept, null, null, null, null, null));
    }
    assertEquals("[0, 3]",
        PendingInviteFilter.INSTANCE.apply(invites).stream().map(InviteEntity::getId).collect(toList()).toString());
    // Grams shown with thousands dots; blank text is always too short.
    assertEquals("[500, 3.250, 12.345, 1.234.567]",
        Stream.of("500", "3250", "12345", "1234567").map(ExtensionsKt::regexDots).collect(toList()).toString());
    // Blank text counts as too short even for length 0; otherwise the trimmed text is measured, so
    // a lone letter padded with spaces is too short for 2 but not for 1.
    assertTrue(ExtensionsKt.isWrongLength(null, 0) && ExtensionsKt.isWrongLength("  ", 0)
        && ExtensionsKt.isWrongLength(" a ", 2) && !ExtensionsKt.isWrongLength(" a ", 1));

    // Add baby and Edit baby refuse any empty field or a missing gender, and pass a full form.
    ValidatorImpl validator = new ValidatorImpl(new SystemResourcesImpl(app()));
    AddBabyPresenter add = new AddBabyPresenter(babies(), validator);
    EditBabyPresenter edit = new EditBabyPresenter(babies(),
        new SharedBabiesModel(ApiModule.provideSharedBabiesService(retrofit)), validator);
    // The fields are in call order: name, birthday, weight with its dot, size, head size,
    // calculated date, gender.
    String[] form = {"Tom", "2024-01-15", "3.250", "50", "34", "2024-01-20", "male"};
    // blank -1 checks that the full form passes; each other index is blanked in turn, with a
    // space, or with null for gender at index 6, and both presenters must give the same message.
    for (int blank = -1; blank < form.length; blank++) {
      String[] f = form.clone();
      if (blank >= 0) f[blank] = blank == 6 ? null : " ";
      Throwable addError = awaitError(add.validateAddBabyData(f[0], f[1], f[2], f[3], f[4], f[5], f[6]));
      Throwable editError = awaitError(edit.validateEditBabyData(f[0], f[1], f[2], f[3], f[4], f[5], f[6]));
      String expected = blank < 0 ? null : "This field must not be empty";
      assertEquals("field " + blank, expected, addError == null ? null : addError.getMessage());
      assertEquals("field " + blank, expected, editError == null ? null : editError.getMessage());
    }
  }
}
