/*
 * Exercises the app's Bluetooth scale flows on Robolectric's Bluetooth shadows, with the test
 * playing both the phone's radio and the scale. The tests drive the adapter state, scan results
 * and GATT callbacks by hand through the helpers below. Every GATT callback goes through onBinder,
 * which runs it on a separate thread and then drains the main looper, so the app's posted UI work
 * has finished before the next assertion. connect swaps the app's GATT callback for a GattStack,
 * which holds each descriptor write until the test completes it. Each test relies on the clean
 * phone set up by phone().
 */
package com.renritro.emiltonia;

import static android.bluetooth.BluetoothAdapter.STATE_OFF;
import static android.bluetooth.BluetoothAdapter.STATE_ON;
import static android.bluetooth.BluetoothAdapter.STATE_TURNING_OFF;
import static android.bluetooth.BluetoothAdapter.STATE_TURNING_ON;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renritro.emiltonia.ui.scale.prepare.PrepareScaleActivity;
import com.renritro.emiltonia.ui.scale.scaling.AddScalingActivity;
import com.renritro.emiltonia.ui.settings.SettingsActivity;
import com.renritro.emiltonia.ui.settings.devices.DevicesActivity;
import com.renritro.emiltonia.utils.system.DeviceUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Jobs 16 and 17: the phone's radio and the scale played through Robolectric's Bluetooth shadows. */
public class BluetoothTest extends AppTestBase {
  /**
   * Services and characteristics the scales offer, as 16-bit short ids expanded by uuid().
   */
  private static final UUID HANGING = uuid("fee0"), HANGING_WEIGHT = uuid("fee1");
  private static final UUID TABLE = uuid("fff0"), TABLE_WEIGHT = uuid("fff1");
  /**
   * Standard client characteristic configuration descriptor; the app must write it to switch
   * notifications on.
   */
  private static final UUID NOTIFY_CONFIG = uuid("2902");
  /**
   * Baby id sent in prepareIntent; the first test checks that AddScaling receives the same id.
   */
  private static final int BABY = 42;

  private BluetoothAdapter adapter;

  /**
   * Expands a 16-bit short id into the Bluetooth base UUID, so "2902" becomes
   * 00002902-0000-1000-8000-00805f9b34fb.
   */
  private static UUID uuid(String shortId) {
    return UUID.fromString("0000" + shortId + "-0000-1000-8000-00805f9b34fb");
  }

  /**
   * Starts every test with Bluetooth on, the scan and connect permissions granted, BLE supported
   * and GPS location enabled. Tests that need the adapter off switch it off afterwards.
   */
  @Before
  public void phone() {
    // Forgets any remembered scale, because a remembered device makes PrepareScale ignore all
    // others (see the remembered-scale test).
    DeviceUtils.INSTANCE.setDevice(null);
    adapter = app().getSystemService(BluetoothManager.class).getAdapter();
    shadowOf(adapter).setEnabled(true);
    shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
    shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
    shadowOf(app().getSystemService(LocationManager.class))
        .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
  }

  @Test
  public void prepareScaleTurnsBluetoothOnScansConnectsAndOpensAddScaling() {
    // The adapter starts off, so PrepareScale must offer to turn it on rather than scan.
    shadowOf(adapter).setEnabled(false);
    PrepareScaleActivity prepare = launch(PrepareScaleActivity.class, prepareIntent());
    TextView turnOn = prepare.findViewById(R.id.connectingBtn);
    assertEquals(View.VISIBLE, turnOn.getVisibility());
    assertEquals("Turn on Bluetooth", turnOn.getText().toString());
    turnOn.performClick();
    assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE,
        shadowOf(app()).getNextStartedActivity().getAction());

    // The intermediate turning-on state is sent first so the receiver sees the real sequence; only
    // STATE_ON changes the status text.
    radio(STATE_TURNING_ON);
    radio(STATE_ON);
    assertEquals("Bluetooth is on", text(prepare, R.id.prepareScaleStatusText));
    BluetoothDevice scale = scale("00:11:22:33:44:01", "ConnectScale 01");
    found(scale);
    BluetoothGatt gatt = connect(scale, HANGING, HANGING_WEIGHT);
    // A hanging-scale packet that moves the screen on. The weight text groups thousands with a
    // dot, as the table-scale trace in the last test shows (3256 g shows as "3.256 g").
    send(gatt, HANGING, HANGING_WEIGHT, 0x0A, 0x2C, 0x01);

    AddScalingActivity add = follow(AddScalingActivity.class);
    // A second start would mean the reading opened AddScaling twice.
    assertNull("Add scaling opens once", shadowOf(app()).getNextStartedActivity());
    assertEquals("3.000 g", text(add, R.id.containerDataWeightText));
    assertEquals(BABY, add.getBabyId());
  }

  /** Devices opened with Bluetooth off scans once the user agrees to turn it on. */
  @Test
  public void devicesListsBothScaleTypesAndSettingsShowsTheChosenOne() {
    signIn("Dora");
    shadowOf(adapter).setEnabled(false);
    // Settings stays alive through an ActivityController so it can be resumed later and its label
    // checked again.
    ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
    // Before any choice is made, the hanging scale is the default shown.
    assertEquals("Hanging scale", text(settings.get(), R.id.settingsScaleText));
    settings.get().findViewById(R.id.settingsScaleContainer).performClick();
    // Pausing Settings makes the later resume re-read the chosen scale.
    settings.pause();
    DevicesActivity devices = follow(DevicesActivity.class);
    Intent enable = shadowOf(app()).getNextStartedActivity();
    assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
    // The adapter must be on before the result arrives, because receiving RESULT_OK is what starts
    // the scan.
    shadowOf(adapter).setEnabled(true);
    shadowOf(devices).receiveResult(enable, Activity.RESULT_OK, null);

    BluetoothDevice table = scale("00:11:22:33:44:02", "Chipsea-BLE 7");
    BluetoothDevice hanging = scale("00:11:22:33:44:03", "ConnectScale 9");
    // The third device's name matches neither scale type, so only two rows may appear.
    found(table, hanging, scale("00:11:22:33:44:04", "Phone"));
    RecyclerView list = devices.findViewById(R.id.devicesList);
    // Choosing the hanging scale first lets the table click below prove that selection moves
    // rather than adds.
    row(list, hanging).performClick();
    assertEquals(2, list.getChildCount());
    Set<String> titles = new HashSet<>();
    for (int i = 0; i < list.getChildCount(); i++) titles.add(text(list.getChildAt(i), R.id.title));
    assertEquals(Set.of("Table scale", "Hanging scale"), titles);
    // The scale chosen first is no longer highlighted once the table scale is chosen instead.
    row(list, table).performClick();
    assertEquals(app().getColor(R.color.colorBlue), ((ColorDrawable) row(list, table).getBackground()).getColor());
    assertEquals(app().getColor(android.R.color.white), ((ColorDrawable) row(list, hanging).getBackground()).getColor());
    // Confirming the choice closes Devices, and the result becomes visible only through Settings
    // on resume.
    devices.findViewById(R.id.connectBtn).performClick();
    assertTrue(devices.isFinishing());

    settings.resume();
    assertEquals("Table scale", text(settings.get(), R.id.settingsScaleText));
  }

  /**
   * A lost or failed connection shows on the screen; BluetoothStateReceiver: only the final off
   * state turns the screen off, not the turning one.
   */
  @Test
  public void prepareScaleFollowsTheConnectionAndOnlyFinalAdapterStates() {
    PrepareScaleActivity prepare = launch(PrepareScaleActivity.class, prepareIntent());
    assertEquals("Bluetooth is on", text(prepare, R.id.prepareScaleStatusText));
    BluetoothDevice scale = scale("00:11:22:33:44:07", "ConnectScale 7");
    found(scale);
    BluetoothGatt gatt = connect(scale, HANGING, HANGING_WEIGHT);
    // The app's own callback sits inside the GattStack that connect installed.
    BluetoothGattCallback callback = ((GattStack) shadowOf(gatt).getGattCallback()).app;
    // A connection with notifications on moves the status to the scaling text.
    assertEquals(app().getString(R.string.prepare_scale_scaling), text(prepare, R.id.prepareScaleStatusText));
    // A clean disconnect (GATT_SUCCESS) only puts the status back to "Bluetooth is on". A failed
    // one, below, reports the disconnection in the weight field.
    onBinder(() -> callback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED));
    assertEquals("Bluetooth is on", text(prepare, R.id.prepareScaleStatusText));
    onBinder(() -> callback.onConnectionStateChange(gatt, BluetoothGatt.GATT_FAILURE, BluetoothProfile.STATE_DISCONNECTED));
    assertEquals(app().getString(R.string.prepare_scale_device_disconnected), text(prepare, R.id.prepareScaleWeightText));

    radio(STATE_TURNING_OFF);
    assertEquals("Bluetooth is on", text(prepare, R.id.prepareScaleStatusText));
    radio(STATE_OFF);
    assertEquals("Bluetooth is off", text(prepare, R.id.prepareScaleStatusText));
  }

  /** Devices stops its scan five seconds after the scan starts, however long the user took to agree. */
  @Test
  public void devicesStopsItsScanFiveSecondsAfterItStarts() throws InterruptedException {
    shadowOf(adapter).setEnabled(false);
    DevicesActivity devices = launch(DevicesActivity.class);
    Intent enable = shadowOf(app()).getNextStartedActivity();
    // The sleep is longer than five seconds, so a timer started at launch would already have run
    // out. Finding one live scan after the result proves the timer starts with the scan.
    Thread.sleep(5500);
    shadowOf(adapter).setEnabled(true);
    shadowOf(devices).receiveResult(enable, Activity.RESULT_OK, null);
    assertEquals(1, shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().size());
    // The scan stops on its own timer, and with nothing found the empty-list message shows.
    waitUntil("the scan to stop", () -> shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
    assertEquals(View.VISIBLE, devices.findViewById(R.id.tvNoDevicesFound).getVisibility());
  }

  /**
   * A remembered scale is the only one taken, also when it advertises no name; unsettled and zero
   * readings stay on the screen; the
   * table scale's packet carries a unit byte and a big-endian weight (ByteUtils); "Weigh again"
   * looks for the scale once more.
   */
  @Test
  public void rememberedScaleWeightPacketsAndWeighAgain() {
    BluetoothDevice other = scale("00:11:22:33:44:05", "ConnectScale 5");
    // Null name: the remembered scale must be matched without a name.
    BluetoothDevice chosen = scale("00:11:22:33:44:06", null);
    DeviceUtils.INSTANCE.setDevice(chosen);
    ActivityController<PrepareScaleActivity> prepare =
        Robolectric.buildActivity(PrepareScaleActivity.class, prepareIntent()).setup();
    found(other, chosen);
    // The unremembered scale gets no connection at all.
    assertTrue(shadowOf(other).getBluetoothGatts().isEmpty());
    // The device offers both scale services, so the app can take packets from either.
    BluetoothGatt gatt = connect(chosen, HANGING, HANGING_WEIGHT, TABLE, TABLE_WEIGHT);

    send(gatt, HANGING, HANGING_WEIGHT, 0x0B, 0x2C, 0x01);
    send(gatt, HANGING, HANGING_WEIGHT, 0x0A, 0x00, 0x00);
    // Neither the unsettled nor the zero reading has opened AddScaling.
    assertNull(shadowOf(app()).getNextStartedActivity());
    // Unit 0x14 is pounds: 718 (0x02CE) hundredths of a pound -> 453.592 * 7.18 = 3256 g.
    send(gatt, TABLE, TABLE_WEIGHT,
        0x0B, 0x01, 0x00, 0x14, 0x00, 0x00, 0x02, 0xCE, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    // Prepare is stopped as a real transition would leave it, so restart/resume below follow the
    // lifecycle.
    prepare.pause().stop();
    AddScalingActivity add = follow(AddScalingActivity.class);
    assertEquals("3.256 g", text(add, R.id.containerDataWeightText));

    add.findViewById(R.id.addScalingRestartBtn).performClick();
    // Result code 110 is how AddScaling asks PrepareScale to weigh again.
    assertEquals(110, shadowOf(add).getResultCode());
    prepare.restart();
    // Delivering 110 to Prepare makes it look for the scale again; found() below checks that a new
    // scan is running.
    shadowOf(prepare.get()).receiveResult(add.getIntent(), 110, null);
    prepare.resume();
    found(chosen);
    // connect picks the newest GATT, which is the one opened by the second connection.
    gatt = connect(chosen, HANGING, HANGING_WEIGHT, TABLE, TABLE_WEIGHT);
    send(gatt, HANGING, HANGING_WEIGHT, 0x0A, 0x00, 0x00);
    // Unit 0x30 is ounces: 1205 (0x04B5) tenths of an ounce -> 28.3495 * 120.5 = 3416 g.
    send(gatt, TABLE, TABLE_WEIGHT,
        0x0B, 0x01, 0x00, 0x30, 0x00, 0x00, 0x04, 0xB5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    assertEquals("3.416 g", text(follow(AddScalingActivity.class), R.id.containerDataWeightText));
  }

  /**
   * Extras PrepareScale reads; BABY is the one the first test follows through to AddScaling.
   */
  private static Intent prepareIntent() {
    return new Intent(app(), PrepareScaleActivity.class)
        .putExtra("KEY_SCALE_ICON_TRANS", "scale")
        .putExtra("KEY_EXTRA_BABY_ID", BABY)
        .putExtra("KEY_EXTRA_IS_SHARED", false)
        .putExtra("KEY_EXTRA_IS_REVOKED", false)
        .putExtra("KEY_EXTRA_FROM_PREPARE_SCALE_ACTIVITY", true)
        .putExtra("KEY_EXTRA_BABY_GENDER", "male");
  }

  /** The adapter moves to the state and the system broadcasts it. */
  private void radio(int state) {
    shadowOf(adapter).setState(state);
    app().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
        .putExtra(BluetoothAdapter.EXTRA_STATE, state));
    idle();
  }

  /**
   * Null names are allowed, for scales that advertise none.
   */
  private static BluetoothDevice scale(String address, String name) {
    BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
    shadowOf(device).setName(name);
    return device;
  }

  /** The running scan (one callback) reports each device. */
  private void found(BluetoothDevice... devices) {
    Set<ScanCallback> scans = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks();
    assertEquals(1, scans.size());
    for (BluetoothDevice device : devices) {
      scans.iterator().next().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES,
          new ScanResult(device, null, -50, 0));
    }
    idle();
  }

  /**
   * The scale accepts the app's newest connection and offers services (uuid pairs: service,
   * characteristic, each with its notification switch); every switch gets turned on.
   */
  private static BluetoothGatt connect(BluetoothDevice scale, UUID... ids) {
    List<BluetoothGatt> gatts = shadowOf(scale).getBluetoothGatts();
    BluetoothGatt gatt = gatts.get(gatts.size() - 1);
    for (int i = 0; i < ids.length; i += 2) {
      BluetoothGattService service = new BluetoothGattService(ids[i], BluetoothGattService.SERVICE_TYPE_PRIMARY);
      BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(ids[i + 1],
          BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
      c.addDescriptor(new BluetoothGattDescriptor(NOTIFY_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
      service.addCharacteristic(c);
      shadowOf(gatt).addDiscoverableService(service);
    }
    // The GattStack replaces the app's callback so descriptor writes stop there, and the app gets
    // each completion only when the loop below delivers it.
    GattStack stack = new GattStack(shadowOf(gatt).getGattCallback());
    shadowOf(gatt).setGattCallback(stack);
    onBinder(() -> stack.app.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED));
    while (stack.pending != null) {
      BluetoothGattDescriptor done = stack.pending;
      stack.pending = null;
      onBinder(() -> stack.app.onDescriptorWrite(gatt, done, BluetoothGatt.GATT_SUCCESS));
    }
    // Exactly one configuration write per service pair, each enabling indications.
    assertEquals(ids.length / 2, stack.written.size());
    for (BluetoothGattDescriptor d : stack.written) {
      assertArrayEquals(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE, d.getValue());
    }
    return gatt;
  }

  /** The phone's GATT client: one descriptor write under way at a time, finished by the test. */
  private static final class GattStack extends BluetoothGattCallback {
    final BluetoothGattCallback app;
    final List<BluetoothGattDescriptor> written = new ArrayList<>();
    BluetoothGattDescriptor pending;

    GattStack(BluetoothGattCallback app) {
      this.app = app;
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
      app.onServicesDiscovered(gatt, status);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
      // The app must wait for each write to complete before starting another; a second write while
      // one is pending fails the test.
      assertNull("a descriptor write while another is under way", pending);
      pending = descriptor;
      written.add(descriptor);
    }
  }

  /** Runs a GATT callback on another thread, as the phone's binder does, then lets the main thread run. */
  private static void onBinder(Runnable callback) {
    AtomicReference<Throwable> failure = new AtomicReference<>();
    Thread binder = new Thread(() -> {
      try {
        callback.run();
      } catch (Throwable t) {
        failure.set(t);
      }
    });
    binder.start();
    try {
      binder.join();
    } catch (InterruptedException e) {
      throw new AssertionError(e);
    }
    if (failure.get() != null) throw new AssertionError(failure.get());
    idle();
  }

  /** The scale notifies a packet on a characteristic. */
  private static void send(BluetoothGatt gatt, UUID service, UUID characteristic, int... bytes) {
    byte[] packet = new byte[bytes.length];
    for (int i = 0; i < bytes.length; i++) packet[i] = (byte) bytes[i];
    BluetoothGattCharacteristic c = gatt.getService(service).getCharacteristic(characteristic);
    // The value is stored on the characteristic as well as passed, for code that reads either one.
    c.setValue(packet);
    BluetoothGattCallback callback = ((GattStack) shadowOf(gatt).getGattCallback()).app;
    onBinder(() -> callback.onCharacteristicChanged(gatt, c, packet));
  }

  /** Lays the list out and returns the device's row as it is bound now. */
  private static View row(RecyclerView list, BluetoothDevice device) {
    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 480, 800);
    for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
      View row = list.findViewHolderForAdapterPosition(i).itemView;
      if (text(row, R.id.macAddress).equals(device.getAddress())) return row;
    }
    throw new AssertionError(device.getAddress() + " is not listed");
  }

  /**
   * Looks the view up from the decor view, so ids outside the content view are found too.
   */
  private static String text(Activity screen, int id) {
    return text(screen.getWindow().getDecorView(), id);
  }

  private static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  /**
   * Runs every task queued on the main looper, including broadcasts and posted UI updates.
   */
  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }
}
