/*
 * Runs one screen that finds a Bluetooth LE scale, reads a weight from it and passes that weight
 * to AddScalingActivity. Bluetooth on/off events come through rxBus into setStatusOfBluetooth.
 * That leads to checkPermissions, then either the Bluetooth-enable request or the location
 * permission and settings check, and then startScan. The first scan result that matches the saved
 * DeviceUtils.device address, or whose name contains "ConnectScale" when no device is saved, is
 * connected as a GATT client. GattClientCallback switches on notifications, drives a progress bar
 * and a delay timer, and leaves for AddScalingActivity on the first nonzero reading once isDelay
 * is set. Separately, each onResume opens a small GATT server and advertises, and each onPause
 * stops both.
 */
package com.renritro.emiltonia.ui.scale.prepare

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattServer
import android.bluetooth.BluetoothGattServerCallback
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.bluetooth.le.BluetoothLeAdvertiser
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.ParcelUuid
import android.support.design.widget.Snackbar
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.Toast
import com.renritro.emiltonia.Const
import com.renritro.emiltonia.R
import com.renritro.emiltonia.events.BluetoothStateChanged
import com.renritro.emiltonia.events.RxEventBus
import com.renritro.emiltonia.ui.base.inject.BaseInjectActivity
import com.renritro.emiltonia.ui.scale.prepare.common.BtState
import com.renritro.emiltonia.ui.scale.prepare.common.ByteUtils
import com.renritro.emiltonia.ui.scale.scaling.AddScalingActivity
import com.renritro.emiltonia.utils.extensions.addTo
import com.renritro.emiltonia.utils.extensions.requestLocationPermission
import com.renritro.emiltonia.utils.extensions.string
import com.renritro.emiltonia.utils.receiver.BluetoothStateReceiver
import com.renritro.emiltonia.utils.system.DeviceUtils
import com.google.android.gms.location.LocationRequest
import com.patloew.rxlocation.RxLocation
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.HashMap
import java.util.Timer
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.concurrent.timerTask
import kotlinx.android.synthetic.main.activity_prepare_scale.*
import timber.log.Timber

/**
 * This is the view side of PrepareScaleContract. setStatusOfBluetooth, showProgress and
 * hideProgress are the overrides the presenter can call.
 */
class PrepareScaleActivity : BaseInjectActivity(), PrepareScaleContract.View {

    val TAG = "PrepareScaleActivity"

    /**
     * Holds the centrals connected to this activity's own GATT server. An entry is added on
     * STATE_CONNECTED and removed on STATE_DISCONNECTED. Each entry is notified when the hosted
     * characteristic is written.
     */
    private var mDevices: ArrayList<BluetoothDevice> = ArrayList()
    /**
     * Becomes true only after the location permission is granted and the location settings check
     * passes. startScan returns early while it is false.
     */
    var isHasPermissions = false
    /**
     * These fields are read from the launching intent each time a nonzero reading arrives, just
     * before the hand-off. isFromMainActivity is then forwarded to AddScalingActivity and, for
     * result 115, back to this screen's caller.
     */
    private var isFromMainActivity = false
    private var babyId = 0
    private var isRevoked = false
    /**
     * While true, requestLocPermission does nothing. It is set by the cancel button, by
     * onBackPressed and just before AddScalingActivity is launched. Result 110 clears it.
     */
    private var isNeedBack = false

    private val characteristicUuid: UUID = UUID.fromString(CHARACTERISTIC_UUID_STRING)
    private val characteristicUuid2: UUID = UUID.fromString(CHARACTERISTIC_UUID_STRING_2)
    /**
     * serviceUuid is both hosted by setupServer and advertised. serviceUuid2 is only advertised.
     */
    private val serviceUuid: UUID = UUID.fromString(SERVICE_UUID_STRING)
    private val serviceUuid2: UUID = UUID.fromString(SERVICE_UUID_STRING_2)


    /* Bluetooth API */
    private var bluetoothManager: BluetoothManager? = null
    private var bluetoothAdapter: BluetoothAdapter? = null
    /**
     * Fetched again on each onResume. It stays null while Bluetooth is off, and startAdvertising
     * then returns at once.
     */
    private var bluetoothLeAdvertiser: BluetoothLeAdvertiser? = null
    /**
     * Opened on each onResume and closed on each onPause, so each resume works with a fresh
     * server.
     */
    private var gattServer: BluetoothGattServer? = null

    /**
     * A reference to the [BluetoothLeScanner] object used to discover devices.
     */
    private var bluetoothLeScanner: BluetoothLeScanner? = null


    /**
     * Establishes a connection with the Bluetooth Gatt server.
     */
    private var bluetoothGatt: BluetoothGatt? = null
    /**
     * A new instance is made for each startScan. stopScan must pass the same instance back to the
     * platform before it clears this field.
     */
    private var scanCallback: BleScanCallback? = null

    /* Collection of BluetoothDevices */
    private var mScanResults: HashMap<String, BluetoothDevice>? = null

    private var mHandler: Handler? = null
    /**
     * Set true when the client reaches STATE_CONNECTED and false in disconnectGattServer.
     * onScanResult connects only while it is false.
     */
    private var mConnected = false
    private var mInitialized = false
    /**
     * Guards startScan against a second scan and tells stopScan whether the platform scan needs
     * stopping.
     */
    private var mScanning = false

    /**
     * Used only to check the device location settings before a scan starts. Balanced power
     * priority is enough for that check.
     */
    val locationRequest = LocationRequest.create().apply {
        priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
    }
    /**
     * Read from the launching intent in onCreate. It is returned unchanged to the caller with
     * result 111.
     */
    private var gender = Const.Genders.MALE
    /**
     * Gates the hand-off to AddScalingActivity. It is set by the delay timer after 5 s or 50 s, or
     * at once by a packet on the non-fff1 path whose first byte is 0x0A. The hand-off clears it.
     */
    var isDelay = false
    /**
     * Set when the first matching scan result is accepted, so one scan session starts at most one
     * connection. It is cleared only at the hand-off.
     */
    private var isInit = false
    /**
     * The progress-bar subscription started in onServicesDiscovered. It is disposed when the bar
     * reaches its end or in onDestroy.
     */
    var timer: Disposable? = null
    private var isShared = false
    /**
     * Set when AddScalingActivity is launched, so later packets cannot launch it a second time.
     * onResume clears it when the user comes back.
     */
    private var isGoToNext = false
    /**
     * The last state passed to setStatusOfBluetooth. disconnectGattServer and the client's
     * disconnect branch use it to redraw the Bluetooth status after a drop.
     */
    private var isBluetoothEnabled = false

    /**
     * Attached to this view in onCreate, right after injection.
     */
    @Inject
    override lateinit var presenter: PrepareScalePresenter

    @Inject
    lateinit var rxPermissions: RxPermissions

    @Inject
    lateinit var rxBus: RxEventBus

    @Inject
    lateinit var rxLocation: RxLocation

    /**
     * Registered in onCreate for ACTION_STATE_CHANGED and unregistered in onDestroy. This screen
     * learns of state changes from BluetoothStateChanged events on rxBus.
     */
    @Inject
    lateinit var receiver: BluetoothStateReceiver

    /**
     * Becomes true when the matched saved device advertises a name containing "Chipsea-BLE". It
     * then picks the short spans: 500 progress ticks and a 5 s delay, instead of 5000 ticks and 50
     * s.
     */
    var isCurrentDeviceTab = false

    /**
     * Starts at OFF and returns to OFF whenever Bluetooth is reported off. The connect button acts
     * only in OFF.
     */
    private var btState = BtState.OFF

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.tag(TAG).e("PrepareScaleActivity onCreate")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_prepare_scale)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbarTitle.setText(R.string.prepare_scale_title)
        toolbar.setNavigationIcon(R.drawable.ic_back)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        // Injection must come before the presenter, rxBus and receiver are touched below. Reading
        // a lateinit property before injection throws.
        presentationComponent.inject(this)

        presenter.attachToView(this)

        // The adapter can be null on hardware without Bluetooth. checkPermissions treats null the
        // same as disabled.
        bluetoothManager = getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        bluetoothAdapter = bluetoothManager?.adapter

        presenter.isBluetoothActive()

        isShared = intent.getBooleanExtra(KEY_EXTRA_IS_SHARED, false)
        gender = intent.getStringExtra(KEY_EXTRA_BABY_GENDER)

        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        Timber.d("Bluetooth filter $filter")
        Timber.d("Bluetooth receiver $receiver")
        // Paired with unregisterReceiver in onDestroy. Registering a second time without
        // unregistering would leave a receiver behind.
        registerReceiver(receiver, filter)

        // Each state event reruns setStatusOfBluetooth. When Bluetooth is on, that continues into
        // the permission chain and possibly a scan. The subscription ends with destroyDisposable.
        rxBus
            .filteredObservable(BluetoothStateChanged::class.java)
            .subscribe({ setStatusOfBluetooth(it.isEnable) }, { it.printStackTrace() })
            .addTo(destroyDisposable)


        // In OFF the button starts the permission-and-scan chain. In DISCONNECT it does nothing.
        connectingBtn.setOnClickListener {
            when (btState) {
                BtState.OFF -> checkPermissions()
                BtState.DISCONNECT -> {}
            }
        }

        canceledBtn.setOnClickListener {
            // Setting isNeedBack before leaving makes any location-permission step that is still
            // pending return without scanning.
            isNeedBack = true
            onBackPressed()
        }

        // check scale type
        if (DeviceUtils.device != null) {
            DeviceUtils.device?.let {
                // A Chipsea-BLE scale gets the table image; one without a name keeps the default.
                if (it.name?.contains("Chipsea-BLE") == true) {
                    prepareScaleImage.setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.ic_table))
                }
            }
        }

        // Takes the shared-element transition name from the caller so the scale image can animate
        // in.
        prepareScaleImage.transitionName = intent.getStringExtra(KEY_SCALE_ICON_TRANS)
    }

    override fun onResume() {
        super.onResume()
        // Cleared so that a reading after a return from AddScalingActivity can start a new
        // hand-off.
        isGoToNext = false

        Timber.tag(TAG).e("PrepareScaleActivity resume bluetoothAdapter :: ${bluetoothAdapter?.isEnabled}")
        bluetoothLeAdvertiser = bluetoothAdapter?.bluetoothLeAdvertiser
        // The server must exist before setupServer adds its service and before advertising invites
        // connections to it.
        gattServer = bluetoothManager?.openGattServer(this, GattServerCallback())
        setupServer()
        startAdvertising()

        // This check runs after the server and advertising have been set up. On a device without
        // BLE, finish still ends the screen.
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {

            // Device does not support Bluetooth Low Energy.
            finish()
        }
    }


    /**
     * Returns false with no side effect when an adapter exists and is enabled. Otherwise it
     * launches the system enable request and returns true. The outcome arrives in onActivityResult
     * under REQUEST_ENABLE_BT.
     */
    private fun enableBluetooth(): Boolean {
        if (bluetoothAdapter != null && bluetoothAdapter?.isEnabled != false) {

            return false
        }

        // Create an intent to open Bluetooth settings
        return (Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            .also {
                // Start activity with the request code
                startActivityForResult(it, REQUEST_ENABLE_BT)
            }).let {
            Timber.d("startActivityForResult == null return")
            return true
        }
    }

    // Handle onActivityResult
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Timber.tag("MAINAPP:").e("PRepareScaleActivity onActivityResult : $resultCode : $requestCode")
        // REQUEST_ENABLE_BT is handled on its own. Every other request code, in practice 115 from
        // AddScalingActivity, goes to the result-code branch below.
        when (requestCode) {
            // BT Request
            REQUEST_ENABLE_BT -> {
                when (resultCode) {
                // User Permits
                Activity.RESULT_OK -> {
                    prepareScaleProgressView.visibility = View.VISIBLE
                    connectingBtn.visibility = View.INVISIBLE
                    // startScan still returns early unless isHasPermissions was already true.
                    // checkPermissions clears that flag before it asks to enable Bluetooth.
                    startScan()
                }

                // User Denies
                Activity.RESULT_CANCELED -> {
                    Toast.makeText(applicationContext, "Canceled", Toast.LENGTH_SHORT).show()
                }
            }
            }
            else -> when (resultCode) {
                Activity.RESULT_CANCELED -> {
                    finish()
                }
                110 -> {
                    Timber.tag("MAINAPP:").e("When addScalingRestartBtn pressed")
                    isNeedBack = false
                    checkPermissions()
                }
                115 -> {
                    val intent = Intent()
                    intent.putExtra(KEY_EXTRA_FROM_PREPARE_SCALE_ACTIVITY, isFromMainActivity)
                    intent.putExtra(KEY_EXTRA_BABY_GENDER, gender)
                    setResult(111, intent)
                    finish()
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The flag is set even though super has already started finishing. This stops a permission
        // callback that is still pending from starting a scan.
        isNeedBack = true
    }

    /**
     * Releases everything the client side owns: the progress timer, the scan, the client
     * connection and the receiver. The server side is already released in onPause.
     */
    override fun onDestroy() {
        Timber.tag(TAG).e("onDestroy")
        timer?.dispose()
        stopScan()
        disconnectGattServer()
        unregisterReceiver(receiver)
        super.onDestroy()
    }

    /**
     * Only the advertiser and server stop here. The scan and the client connection keep running
     * while paused and end in onDestroy or at the hand-off.
     */
    override fun onPause() {
        Timber.tag(TAG).e("onPause")
        super.onPause()
        stopAdvertising()
        stopServer()
    }

    /**
     * Bluetooth comes first. While the adapter is missing or off, only the enable request is made,
     * and location is checked only once Bluetooth is on.
     */
    private fun checkPermissions() {
        Timber.tag(TAG).e("checkPermissions")

        /*
         * We need to enforce that Bluetooth is first enabled, and take the user to settings to enable it
         * if they have not done so.
         */
        if (bluetoothAdapter == null || bluetoothAdapter?.isEnabled == false) {

            requestBluetoothEnable()
            isHasPermissions = false

        } else {
            // Request permission from Location Provider
            requestLocPermission()
        }
    }

    /**
     * The location-settings check is nested inside the permission result, so it runs only after
     * the permission is granted. Both subscriptions end with destroyDisposable. The try blocks
     * catch only exceptions thrown while subscribing.
     */
    private fun requestLocPermission() {
        if (isNeedBack) return
        Timber.tag(TAG).e("requestLocPermission")
        try {
            rxPermissions.requestLocationPermission()
                .subscribe({ isGranted ->
                    if (isGranted) {
                        // Check if the GPS setting is currently enabled on the device.
                        try {
                            // A true result sets isHasPermissions and starts the scan. A false
                            // result clears the flag and shows the GPS snackbar.
                            rxLocation.settings().checkAndHandleResolution(locationRequest)
                                .subscribe({ isLocationSettingsEnabled ->
                                    if (isLocationSettingsEnabled) {

                                        // The GPS is enabled.

                                        isHasPermissions = true
                                        startScan()
                                    } else {
                                        isHasPermissions = false
                                        Snackbar.make(
                                            prepareScaleImage,
                                            R.string.prepare_scale_gps_enable_msg,
                                            Snackbar.LENGTH_LONG
                                        ).show()
                                    }
                                }, { it.printStackTrace() })
                                .addTo(destroyDisposable)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    } else {
                        isHasPermissions = false
                        Snackbar.make(
                            prepareScaleImage,
                            R.string.prepare_scale_gps_permission_msg,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                }).addTo(destroyDisposable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The same instance has to be passed to stopAdvertising, because the platform matches the
     * advertisement to stop by its callback.
     */
    private val mAdvertiseCallback = object : AdvertiseCallback() {
        override fun onStartSuccess(settingsInEffect: AdvertiseSettings) {
            Timber.tag(TAG).e("mAdvertiseCallback onStartSuccess")
            Timber.d("Peripheral advertising started.")
        }

        override fun onStartFailure(errorCode: Int) {
            Timber.tag(TAG).e("mAdvertiseCallback onStartFailure")
            Timber.d("Peripheral advertising failed: $errorCode")
        }
    }

    private fun startAdvertising() {
        Timber.tag(TAG).e("startAdvertising")
        if (bluetoothLeAdvertiser == null) return

        // The advertisement is connectable so centrals can open this activity's GATT server. A
        // timeout of 0 lets it run until stopAdvertising in onPause.
        val settings = AdvertiseSettings.Builder().setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_BALANCED)
            .setConnectable(true)
            .setTimeout(0)
            .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_LOW)
            .build()


        val parcelUuid = ParcelUuid(serviceUuid)
        val parcelUuid2 = ParcelUuid(serviceUuid2)
        // The payload carries the device name and both service UUIDs. If the result does not fit,
        // onStartFailure logs the error code.
        val data = AdvertiseData.Builder()
            .setIncludeDeviceName(true)
            .addServiceUuid(parcelUuid)
            .addServiceUuid(parcelUuid2)
            .build()

        bluetoothLeAdvertiser?.startAdvertising(settings, data, mAdvertiseCallback)
    }

    private fun stopAdvertising() {
        Timber.tag(TAG).e("stopAdvertising")
        if (bluetoothLeAdvertiser != null) bluetoothLeAdvertiser?.stopAdvertising(mAdvertiseCallback)
    }

    private fun setupServer() {
        Timber.tag(TAG).e("setupServer")
        // Hosts one primary service with a single write-only characteristic and no descriptors. It
        // does nothing while gattServer is null.
        val service = BluetoothGattService(serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY)

        val writeCharacteristic = BluetoothGattCharacteristic(
            characteristicUuid,
            BluetoothGattCharacteristic.PROPERTY_WRITE,
            BluetoothGattCharacteristic.PERMISSION_WRITE
        )
        service.addCharacteristic(writeCharacteristic)

        gattServer?.addService(service)

    }

    /**
     * gattServer is closed but not cleared. The next onResume replaces it.
     */
    private fun stopServer() {
        Timber.tag(TAG).e("stopServer")
        if (null != gattServer) {
            gattServer?.close()
        }
    }

    /**
     * connectDevice creates a new instance for each connection attempt, so descriptorWrites starts
     * empty for every connection.
     */
    inner class GattClientCallback : BluetoothGattCallback() {

        // A GATT client takes one descriptor write at a time, so each waits for the previous one's
        // onDescriptorWrite.
        private val descriptorWrites = ArrayDeque<BluetoothGattDescriptor>()

        /**
         * These callbacks arrive off the main thread, so every view change is posted with
         * runOnUiThread.
         */
        override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
            super.onConnectionStateChange(gatt, status, newState)
            Timber.tag(TAG).e("GattClientCallback onConnectionStateChange $status : $newState")
            Timber.d("GattClientCallback status $status")
            Timber.d("GattClientCallback newState $newState")

            // Only GATT_FAILURE shows the failed text. Any other non-success status just
            // disconnects.
            if (status == BluetoothGatt.GATT_FAILURE) {
                runOnUiThread { prepareScaleWeightText.text = string(R.string.prepare_scale_failed) }
                disconnectGattServer()
                Timber.tag(TAG).e("onConnectionStateChange status == BluetoothGatt.GATT_FAILURE")
                return
            } else if (status != BluetoothGatt.GATT_SUCCESS) {
                disconnectGattServer()
                Timber.tag(TAG).e("onConnectionStateChange status != BluetoothGatt.GATT_SUCCESS")
                return
            }
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                mConnected = true
                runOnUiThread {
                    Timber.tag(TAG).e("onConnectionStateChange newState == BluetoothProfile.STATE_CONNECTED")
                    prepareScaleStatusText.text = string(R.string.prepare_scale_device_connected)
                }
                // Services must be discovered before onServicesDiscovered can read characteristics
                // and write descriptors.
                gatt?.discoverServices()
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                runOnUiThread { setStatusOfBluetooth(isBluetoothEnabled) }
                disconnectGattServer()
                Timber.tag(TAG).e("onConnectionStateChange newState == BluetoothProfile.STATE_DISCONNECTED")
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
            super.onServicesDiscovered(gatt, status)
            Timber.tag(TAG).e("GattClientCallback onServicesDiscovered")
            if (status != BluetoothGatt.GATT_SUCCESS) {
                return
            }


            // Reads only the first characteristic of the first discovered service. Notifications
            // for that one are switched on first, and the loop below covers the rest.
            val service = gatt?.services?.get(0)
            runOnUiThread {
                prepareScaleStatusText.text = string(R.string.prepare_scale_scaling)
                root.background = ColorDrawable(Color.parseColor("#98D2D4"))
                toolbar.visibility = View.INVISIBLE
                prepareScaleStatusText.setTextColor(ContextCompat.getColor(applicationContext, R.color.colorWhite))
                canceledBtn.visibility = View.VISIBLE
                prepareScaleProgressView.visibility = View.INVISIBLE
                prepareScaleProgressViewWhite.visibility = View.VISIBLE
            }

            val characteristic = service?.characteristics?.get(0)
            characteristic?.writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT

            Timber.d("characteristic $characteristic")
            Timber.d("service $service")
            Timber.d("device ${gatt?.device}")
            Timber.d("services ${gatt?.services}")
            Timber.d("services characteristics ${gatt?.services?.get(0)?.characteristics?.get(0)?.uuid}")
            Timber.d("services characteristics last ${gatt?.services?.last()?.characteristics?.get(0)?.uuid}")
            // Records whether the platform accepted notifications on that first characteristic. A
            // null characteristic leaves the callback before the loop and timers start.
            mInitialized = gatt?.setCharacteristicNotification(characteristic ?: return, true)!!

            // Enable indications on every characteristic of every discovered service
            if (gatt != null) {
                // Notifications are switched on for every characteristic, and every descriptor is
                // written with the indication-enable value, one after another. This way readings
                // arrive whichever characteristic the scale reports on.
                gatt.services?.forEach { gattService ->
                    for (c in gattService.characteristics) {
                        gatt.setCharacteristicNotification(c, true)
                        for (descriptor in c.descriptors) {
                            descriptor.value = BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                            descriptorWrites.add(descriptor)
                        }
                    }
                }
                // Only the head of the queue is written here. onDescriptorWrite sends each later
                // entry, and an empty queue sends nothing.
                descriptorWrites.removeFirstOrNull()?.let { gatt.writeDescriptor(it) }
            }
            // One tick every 10 ms. With a Chipsea-BLE scale the bar fills at 500 ticks (5 s): at
            // tick 250, progress = 250 × 100 / 500 = 50. Otherwise it fills at 5000 ticks (50 s):
            // at tick 1000, progress = 20. Past the limit the subscription is disposed and
            // progress is pinned at 100.
            timer = Observable.interval(10, 10, TimeUnit.MILLISECONDS)
                .subscribe({
                    var delay = it
                    if (delay > if (isCurrentDeviceTab) 500 else 5000) {
                        timer?.dispose()
                        delay = if (isCurrentDeviceTab) 500 else 5000
                    }
                    prepareScaleProgressViewWhite.progress = (delay * 100 / if (isCurrentDeviceTab) 500 else 5000).toInt()
                })
            // This runs on a java.util.Timer thread and sets isDelay after the same span the bar
            // shows: 5 s for a Chipsea-BLE scale, 50 s otherwise. Until then, nonzero readings do
            // not leave this screen. The timer ends its thread once it has run.
            val delayTimer = Timer()
            delayTimer.schedule(timerTask { isDelay = true; delayTimer.cancel() }, if (isCurrentDeviceTab) 5000 else 50000)
        }

        /**
         * Each completion, whatever its status, starts the next queued write, so the queue empties
         * one descriptor per callback.
         */
        override fun onDescriptorWrite(gatt: BluetoothGatt?, descriptor: BluetoothGattDescriptor?, status: Int) {
            super.onDescriptorWrite(gatt, descriptor, status)
            descriptorWrites.removeFirstOrNull()?.let { gatt?.writeDescriptor(it) }
        }

        override fun onCharacteristicChanged(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?) {
            super.onCharacteristicChanged(gatt, characteristic)
            Timber.tag(TAG).e("GattClientCallback onCharacteristicChanged ::: ${characteristic?.uuid.toString()}")
            val bytes = characteristic?.value ?: return
            // Packets shorter than 3 bytes are dropped before any parsing.
            if (bytes.size < 3) return

            val st = String.format("%02x", bytes[2])
            val st1 = String.format("%02x", bytes[1])
            // Bytes 2 and 1 are joined as a big-endian hex number and multiplied by 10. For
            // example, bytes[1] = 0x34 and bytes[2] = 0x12 give "12" + "34" = 0x1234 = 4660, so
            // value = 46600. The zero check below uses value on both paths.
            var value = Integer.valueOf(st + st1, 16) * 10
            var kg: Float
            if (characteristic?.uuid.toString() == CHARACTERISTIC_UUID_STRING_2) {
                // The fff1 layout needs at least 19 bytes: byte 3 holds the unit, and bytes 4 to
                // 18 are copied into the 15-byte buffer.
                if (bytes.size < 19) return
                val bytes1 = ByteArray(15)
                for (i in 0..14) {
                    bytes1[i] = bytes[i + 4]
                }
                val weightType: Byte = bytes[3]
                // The value returned for the 15-byte buffer is scaled by the unit below. For
                // example, 1000 with unit 0x14 gives 453.592 × 10 = 4535.92, and with 0x4 it gives
                // 10000.
                val weight = ByteUtils.fromByteArray(bytes1)
                // The result depends on the unit byte. 0x14 (hundredths of a pound) multiplies
                // by 453.592 after a fractional division by 100, 0x4 multiplies by 10, and 0x30
                // (tenths of an ounce) multiplies by 28.3495 after a fractional division by 10.
                // Any other unit byte passes the weight through unchanged.
                kg =
                    when (weightType) {
                        0x14.toByte() -> // lb
                            453.592f * (weight / 100f)

                        0x4.toByte() -> // kg
                            weight * 10

                        0x30.toByte() ->
                            28.3495f * (weight / 10f)

                        else -> weight
                    }.toFloat()
            } else {
                // On every other characteristic the 46600-style value above is used as the weight
                // directly.
                kg = value.toFloat()
                if (bytes[0] == 0x0A.toByte()) {
                    // Sets the gate at once, so this packet can hand off without waiting for the
                    // delay timer.
                    isDelay = true
                }
            }


            Timber.d("weight1 $kg")
            // A zero reading keeps the "scaling" state on screen. Only a nonzero reading can reach
            // the hand-off.
            if (0 == value) {
                runOnUiThread {
                    showProgress(null)
                    prepareScaleStatusText.text = string(R.string.prepare_scale_scaling)
                }
            } else {
                runOnUiThread {
                    Timber.tag(TAG).e("onCharacteristicChanged prepare_scale_device_disconnected")
                }
                isFromMainActivity = intent.getBooleanExtra(KEY_EXTRA_FROM_PREPARE_SCALE_ACTIVITY, false)
                babyId = intent.getIntExtra(KEY_EXTRA_BABY_ID, 0)
                isRevoked = intent.getBooleanExtra(KEY_EXTRA_IS_REVOKED, false)
                Timber.tag("MAINAPP:").e("PrepareScaleActivity startActivityForResult 112 AddScalingActivity")
                // A hand-off needs the delay to be over and no earlier launch. For a Chipsea-BLE
                // scale, a nonzero packet at 3 s is ignored, and one at 6 s hands off.
                if (isDelay && !isGoToNext) {
                    isDelay = false
                    isInit = false
                    mConnected = false
                    // The client, scan and server are all torn down before leaving, so no further
                    // packets or connections reach this screen while AddScalingActivity runs.
                    disconnectGattServer()
                    stopScan()
                    stopServer()
                    val scalingIntent = Intent(this@PrepareScaleActivity, AddScalingActivity::class.java).apply {
                        putExtra(KEY_EXTRA_BABY_ID, babyId)
                        putExtra(KEY_EXTRA_IS_SHARED, isShared)
                        // The weight is truncated to an Int. For example, 4535.92 is sent as 4535.
                        putExtra(KEY_WEIGHT_EXTRA, kg.toInt())
                        putExtra(KEY_EXTRA_FROM_PREPARE_SCALE_ACTIVITY, isFromMainActivity)
                    }
                    isGoToNext = true
                    isNeedBack = true
                    // Request code 115 sends the scaling screen's result to the result-code branch
                    // of onActivityResult.
                    startActivityForResult(scalingIntent, 115)
                }
            }
        }
    }

    internal fun startScan() {

        Timber.tag(TAG).e("startScan goo $isHasPermissions : $mScanning")

        // Starting requires a passed location check, and at most one scan may run at a time.
        if (!isHasPermissions || mScanning) {
            Timber.tag(TAG).e("startScan !isHasPermissions || mScanning return")
            return
        }


        showProgress(null)
        Timber.tag(TAG).e("startScan - prepare_scale_scanning_complete")
        prepareScaleWeightText.text = string(R.string.prepare_scale_scanning)


        // Start Scanning
        Timber.d("startScan mScanning $mScanning")
        Timber.d("startScan !isHasPermissions ${!isHasPermissions}")

        // An empty filter list makes every nearby advertisement reach BleScanCallback, which does
        // the matching itself.
        val filters = ArrayList<ScanFilter>()
        val settings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_POWER).build()

        // Reset on each scan, so scanComplete reports only devices found in this session.
        mScanResults = HashMap()


        scanCallback = BleScanCallback()
        bluetoothLeScanner = bluetoothAdapter?.bluetoothLeScanner
        bluetoothLeScanner?.startScan(
            filters,
            settings,
            scanCallback
        )
        Timber.e("bluetoothLeScanner = $bluetoothLeScanner, bluetoothAdapter = $bluetoothAdapter")

        mScanning = true
        Timber.tag(TAG).e("startScan - scanCallback $scanCallback : $bluetoothLeScanner")

        Timber.d("filters $filters")
        Timber.d("settings $settings")
        Timber.d("mScanResults $mScanResults")
        Timber.d("bluetoothLeScanner $bluetoothLeScanner")
    }

    /**
     * View updates are posted because callers include the binder-thread GATT callbacks.
     * bluetoothGatt is kept after close, so a repeated call repeats disconnect and close on the
     * same object.
     */
    fun disconnectGattServer() {
        Timber.tag(TAG).e("disconnectGattServer")
        mConnected = false

        runOnUiThread {
            Timber.tag(TAG).e("disconnectGattServer prepare_scale_device_disconnected")
            prepareScaleWeightText.text = string(R.string.prepare_scale_device_disconnected)
            setStatusOfBluetooth(isBluetoothEnabled)
        }

        if (null != bluetoothGatt) {
            bluetoothGatt?.disconnect()
            bluetoothGatt?.close()
        }

        Timber.d("disconnectGattServer -> checkPermissions /*startScan*/ : isHasPermissions $isHasPermissions")
    }

    private fun stopScan() {
        Timber.tag(TAG).e("stopScan")

        Timber.d("stopScan before")
        // The platform scan is stopped only while a scan is running on an enabled adapter with a
        // scanner present. The fields below are reset in every case.
        if (mScanning && bluetoothAdapter != null && bluetoothAdapter?.isEnabled == true
            && bluetoothLeScanner != null
        ) {
            Timber.d("stopScan")
            bluetoothLeScanner?.stopScan(scanCallback)
            // A weight packet stops the scan from a binder thread, and scanComplete sets texts.
            runOnUiThread { scanComplete() }
        }
        scanCallback = null
        mScanning = false
        mHandler = null
    }

    override fun hideProgress(tag: Any?) {
        prepareScaleProgressView.visibility = View.GONE
    }

    override fun showProgress(tag: Any?) {
        prepareScaleProgressView.visibility = View.VISIBLE
    }

    /**
     * Request user enables Bluetooth. Try starting the scan again.
     */
    private fun requestBluetoothEnable() {
        // The user's answer comes back in onActivityResult under REQUEST_ENABLE_BT.
        Timber.tag(TAG).e("requestBluetoothEnable")

        startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT)
        Timber.d("Requested user enables Bluetooth. Try starting the scan again.")
    }


    /**
     * Custom ScanCallback object
     * ##onScanResult: When scan finds device
     */
    private inner class BleScanCallback : ScanCallback() {
        /**
         * Custom ScanCallback object
         * ##onScanResult
         */
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            Timber.tag(TAG).e("BleScanCallback onScanResult, DeviceUtils.device = ${DeviceUtils.device}, device name = ${DeviceUtils.device?.name}")

            // With a saved device, a result matches on its address. Without one, it matches on a
            // name containing "ConnectScale". In both cases only the first match is connected,
            // because isInit is set before connecting.
            if (DeviceUtils.device != null) {
                if (result.device.address != null &&
                    result.device.address.contains(DeviceUtils.device!!.address)) {
                    if (!mConnected && !isInit) {
                        if (result.device.name?.contains("Chipsea-BLE") == true) {
                            isCurrentDeviceTab = true
                        }
                        isInit = true
                        addScanResult(result)
                    }
                }

            } else {
                if (result.device.name != null && result.device.name.contains("ConnectScale") && !mConnected && !isInit) {
                    isInit = true
                    addScanResult(result)
                }

            }
            Timber.d("onScanResult $result")
            if (result.device.name != null && result.device.name != "null") {
            }
        }

        /**
         * Results are passed on without the address, name or isInit checks. Batch delivery only
         * happens with a nonzero report delay, and startScan's settings do not set one.
         */
        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            Timber.tag(TAG).e("BleScanCallback onBatchScanResults")
            for (result in results) {
                addScanResult(result)
                Timber.d("onBatchScanResults $result")
            }

        }

        /**
         * Custom ScanCallback object
         * ##onScanFailed: When scan fails
         */
        override fun onScanFailed(errorCode: Int) {
            Timber.tag(TAG).e("BleScanCallback onScanFailed")
            Timber.tag(TAG).e("onScanFailed - Devices not found. Please reboot scale device")
            prepareScaleWeightText.text = string(R.string.prepare_scale_device_not_found)
            Timber.d("BLE Scan Failed with code $errorCode")
        }

        /**
         * Add scan result
         */
        private fun addScanResult(result: ScanResult) {
            Timber.tag(TAG).e("addScanResult")
            // get scanned device
            var device = result.device
            // get scanned device MAC address
            val deviceAddress = device.address
            Timber.d("result.device.name ${result.device.name}")
            Timber.d("result.device.type ${result.device.type}")
            Timber.d("result.device.uuids ${result.device.uuids}")
            Timber.d("result.device ${result.device}")
            // A result with the same address replaces the earlier entry, so the map holds one
            // device per address.
            mScanResults?.put(deviceAddress, device)
            device = result.device
            connectDevice(device)
        }
    }


    inner class GattServerCallback : BluetoothGattServerCallback() {

        /**
         * These callbacks belong to the server opened in onResume, not to the client connection to
         * the scale.
         */
        override fun onConnectionStateChange(device: BluetoothDevice?, status: Int, newState: Int) {
            super.onConnectionStateChange(device, status, newState)
            Timber.tag(TAG).e("GattServerCallback onConnectionStateChange")
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                Timber.tag(TAG).e("GattServerCallback newState == BluetoothProfile.STATE_CONNECTED")
                runOnUiThread {
                    prepareScaleStatusText.text = string(R.string.prepare_scale_device_connected)
                }
                mDevices.add(device!!)
                Timber.e("devices = ${mDevices.size}")
                mDevices.forEach {
                    Timber.e("DEVICE = ${it.name}")
                }

            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                Timber.tag(TAG).e("GattServerCallback newState == BluetoothProfile.STATE_DISCONNECTED")
                Timber.tag(TAG).e("GattServerCallback newState == BluetoothProfile.STATE_DISCONNECTED")
                device?.let {
                    mDevices.remove(it)
                }
            }
        }

        override fun onCharacteristicWriteRequest(
            device: BluetoothDevice?,
            requestId: Int,
            characteristic: BluetoothGattCharacteristic?,
            preparedWrite: Boolean,
            responseNeeded: Boolean,
            offset: Int,
            value: ByteArray?
        ) {
            super.onCharacteristicWriteRequest(device, requestId, characteristic, preparedWrite, responseNeeded, offset, value)
            Timber.tag(TAG).e("GattServerCallback onCharacteristicWriteRequest")

            // Only writes to the hosted characteristic are handled. Writes to any other
            // characteristic get no response here.
            if (characteristic?.uuid == characteristicUuid) {


                // We must always respond when responseNeeded == true.
                gattServer?.sendResponse(device,
                                         requestId,
                                         BluetoothGatt.GATT_SUCCESS,
                                         0,
                                         null)

                // Reverse message
                val response = value!!.reversedArray()
                // The written bytes are reversed and stored as the new value. For example, a write
                // of [1, 2, 3] is stored as [3, 2, 1] and sent as a notification to every device
                // in mDevices.
                characteristic.value = response

                // Shout to all devices
                mDevices.forEach {

                    gattServer?.notifyCharacteristicChanged(it, characteristic, false)
                }

            }
        }
    }

    /**
     * Connect to the device's Gatt Server
     */
    private fun connectDevice(device: BluetoothDevice) {
        Timber.tag(TAG).e("connectDevice")
        // autoConnect is false, so the platform makes one direct connection attempt. The previous
        // bluetoothGatt is replaced without being closed here.
        val gattClientCallback = GattClientCallback()
        // Create Connect to Bluetooth Low Energy device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Timber.tag(TAG).e("connectDevice Build.VERSION.SDK_INT >= Build.VERSION_CODES.M")
            // From API 23, TRANSPORT_LE forces an LE link on dual-mode devices. Older versions
            // lack this overload.
            bluetoothGatt = device.connectGatt(this, false, gattClientCallback, BluetoothDevice.TRANSPORT_LE)
        } else {
            Timber.tag(TAG).e("connectDevice Build.VERSION.SDK_INT < Build.VERSION_CODES.M")
            bluetoothGatt = device.connectGatt(this, false, gattClientCallback)
        }
    }

    /**
     * Custom callback after Scanning stops.
     */
    private fun scanComplete() {
        // Runs on the UI thread, posted by stopScan. An empty result map shows "not found" in both
        // text views. Otherwise it shows "scanning complete" and logs each found address.
        Timber.tag(TAG).e("scanComplete")
        if (mScanResults != null && mScanResults?.isEmpty() == true) {
            Timber.tag(TAG).e("scanComplete - Devices not found. Please reboot scale device")
            prepareScaleWeightText.text = string(R.string.prepare_scale_device_not_found)
            prepareScaleStatusText.text = string(R.string.prepare_scale_device_not_found)
            return
        }

        prepareScaleWeightText.text = string(R.string.prepare_scale_scanning_complete)


        for (deviceAddress in mScanResults?.keys!!) {
            Timber.d("Found device: $deviceAddress")
        }
    }

    override fun setStatusOfBluetooth(isEnable: Boolean) {
        Timber.tag(TAG).e("setStatusOfBluetooth")
        runOnUiThread {
            // Posted, but on the main thread runOnUiThread runs it at once, before the branches
            // below.
            isBluetoothEnabled = isEnable
        }
        if (isEnable) {
            prepareScaleStatusText.text = string(R.string.prepare_scale_bluetooth_on)
            connectingBtn.visibility = View.INVISIBLE
            // Turning on continues straight into the permission chain, so Bluetooth coming back
            // can start a scan without a tap.
            checkPermissions()
        } else {
            prepareScaleStatusText.text = string(R.string.prepare_scale_bluetooth_off)
            prepareScaleProgressView.visibility = View.INVISIBLE
            connectingBtn.visibility = View.VISIBLE
            connectingBtn.setText(getString(R.string.turn_on_bt))
            // Returning to OFF makes the connect button start the permission chain again.
            btState = BtState.OFF
        }
    }

    companion object {
        /**
         * Kept apart from 115, so onActivityResult can tell the Bluetooth-enable answer from the
         * scaling screen's result.
         */
        private val REQUEST_ENABLE_BT = 2
        private const val SCAN_PERIOD = 10000L
        /**
         * Public, unlike the other keys, because it names the weight extra sent to
         * AddScalingActivity.
         */
        const val KEY_WEIGHT_EXTRA = "KEY_WEIGHT_EXTRA"
        private const val KEY_EXTRA_BABY_ID = "KEY_EXTRA_BABY_ID"
        private const val KEY_EXTRA_IS_SHARED = "KEY_EXTRA_IS_SHARED"
        private const val KEY_EXTRA_IS_REVOKED = "KEY_EXTRA_IS_REVOKED"
        private const val KEY_EXTRA_BABY_GENDER = "KEY_EXTRA_BABY_GENDER"
        private const val KEY_EXTRA_FROM_PREPARE_SCALE_ACTIVITY = "KEY_EXTRA_FROM_PREPARE_SCALE_ACTIVITY"
        // BT Constants
        private const val CHARACTERISTIC_UUID_STRING = "0000fee1-0000-1000-8000-00805f9b34fb"
        /**
         * All four UUIDs use the Bluetooth base UUID form. onCharacteristicChanged compares
         * against fff1 to choose the long-packet parser, while fee0 and fee1 define the hosted
         * server.
         */
        private const val CHARACTERISTIC_UUID_STRING_2 = "0000fff1-0000-1000-8000-00805f9b34fb"
        private const val SERVICE_UUID_STRING = "0000fee0-0000-1000-8000-00805f9b34fb"
        private const val SERVICE_UUID_STRING_2 = "0000fff0-0000-1000-8000-00805f9b34fb"

        private const val KEY_SCALE_ICON_TRANS = "KEY_SCALE_ICON_TRANS"
    }
}
