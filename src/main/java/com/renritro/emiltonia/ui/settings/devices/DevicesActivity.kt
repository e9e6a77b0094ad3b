/*
 * Runs a screen that scans for nearby Bluetooth LE scales and lets the user pick one. onCreate
 * sets up the list and reads the Bluetooth adapter, then checkPermissions asks to switch Bluetooth
 * on if needed, and after that requests location permission and location settings. Only when both
 * succeed does startScan begin a low-power scan and arm a five-second timer that stops it unless a
 * matching device has been seen. BleScanCallback collects devices by address and pushes the whole
 * list through updateItems to the adapter. The connect button stores the adapter's current item in
 * DeviceUtils.device and closes the screen.
 */
package com.renritro.emiltonia.ui.settings.devices

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattServer
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeAdvertiser
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.Snackbar
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.widget.TextView

import com.renritro.emiltonia.R
import com.renritro.emiltonia.ui.base.inject.BaseInjectActivity
import com.renritro.emiltonia.ui.settings.devices.common.DevicesAdapter
import com.renritro.emiltonia.ui.settings.devices.common.DevicesProvider
import com.renritro.emiltonia.ui.widget.ProgressButtonView
import com.renritro.emiltonia.utils.extensions.addTo
import com.renritro.emiltonia.utils.extensions.requestLocationPermission
import com.renritro.emiltonia.utils.extensions.setGone
import com.renritro.emiltonia.utils.system.DeviceUtils
import com.google.android.gms.location.LocationRequest
import com.patloew.rxlocation.RxLocation
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.subjects.PublishSubject

import java.util.ArrayList
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_devices.*

import timber.log.Timber

class DevicesActivity : BaseInjectActivity(), DevicesContract.View, DevicesProvider {

    @Inject
    override lateinit var presenter: DevicesPresenter

    @Inject
    lateinit var rxPermissions: RxPermissions

    @Inject
    lateinit var rxLocation: RxLocation

    /**
     * Passed to the location-settings check, which decides whether location is enabled enough to
     * scan.
     */
    val locationRequest: LocationRequest = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)

    /**
     * Each emission is the full list of devices seen so far in the current scan, not only the
     * newly found one. A PublishSubject replays nothing, so a subscriber gets only the lists
     * emitted after it subscribes.
     */
    override val updateItems: PublishSubject<List<BluetoothDevice>> = PublishSubject.create()

    /**
     * This list is never filled; scan results are kept in mScanResults instead.
     */
    private var mDevices = ArrayList<BluetoothDevice>()

    /**
     * This activity implements DevicesProvider, so the adapter gets it as the source of
     * updateItems.
     */
    private val adapter =
        DevicesAdapter(
            this
        )

    /**
     * Set to true only after location permission and location settings have both succeeded;
     * startScan does nothing while it is false.
     */
    private var isHasPermissions = false
    private var mScanning = false
    private var bluetoothAdapter: BluetoothAdapter? = null
    private var bluetoothManager: BluetoothManager? = null
    private var bluetoothGatt: BluetoothGatt? = null
    private var gattServer: BluetoothGattServer? = null
    private var bluetoothLeScanner: BluetoothLeScanner? = null
    private var bluetoothLeAdvertiser: BluetoothLeAdvertiser? = null
    private var scanCallback: BleScanCallback? = null
    /**
     * Keyed by device address, so repeated advertisements from one scale replace its entry instead
     * of adding a second one.
     */
    private var mScanResults: HashMap<String, BluetoothDevice>? = null
    private var mHandler: Handler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_devices)

        presentationComponent.inject(this)

        devicesList.layoutManager = LinearLayoutManager(devicesList.context)
        devicesList.adapter = adapter
        devicesList.addItemDecoration(
            DividerItemDecoration(
                devicesList.context,
                DividerItemDecoration.VERTICAL
            )
        )

        bluetoothManager = getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        bluetoothAdapter = bluetoothManager?.adapter

        connectBtn.setOnClickListener {
            // Whatever item the adapter currently holds is stored, even if the user chose nothing.
            DeviceUtils.device = adapter.currentItem
            onBackPressed()
        }

        cancelBtn.setOnClickListener {
            onBackPressed()
        }

        Timber.e("DEVICES onCreate")
        checkPermissions()
    }

    /**
     * Set by the first matching scan result and never reset, so once true the five-second timer
     * leaves the scan running until onDestroy.
     */
    private var isOk = false
    private var stopTimer: Timer? = null

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling first keeps the timer task from calling stopScan after the activity is gone.
        stopTimer?.cancel()
        stopScan()
    }

    private fun checkPermissions() {
        // A null adapter, meaning no Bluetooth on the device, is handled the same way as Bluetooth
        // being switched off: the system enable dialog is shown and no scan starts.
        if (bluetoothAdapter == null || !bluetoothAdapter!!.isEnabled) {
            requestBluetoothEnable()
            isHasPermissions = false
        } else {
            requestLocPermission()
        }
    }

    private fun requestLocPermission() {
        Timber.e("HOOO 0")
        // Two steps run in order: the runtime permission first, then the location settings check,
        // and only both together lead to startScan.
        rxPermissions.requestLocationPermission()
            .subscribe { granted ->
                if (granted) {
                    // Emits whether location settings satisfy locationRequest and may ask the user
                    // to change them; an error only logs.
                    rxLocation.settings().checkAndHandleResolution(locationRequest)
                        .subscribe({ enabled ->
                            if (enabled) {
                                Timber.e("HOOO 1")
                                isHasPermissions = true
                                startScan()
                            } else {
                                Timber.e("HOOO 2")
                                isHasPermissions = false
                                Snackbar.make(
                                    findViewById<ProgressButtonView>(R.id.connectBtn),
                                    R.string.prepare_scale_gps_enable_msg,
                                    Snackbar.LENGTH_LONG
                                )
                                    .show()
                            }
                        }, {
                            Timber.e("HOOO 3")
                        }).addTo(destroyDisposable)
                } else {
                    Timber.e("HOOO 4")
                    isHasPermissions = false
                    Snackbar.make(
                        findViewById<ProgressButtonView>(R.id.connectBtn),
                        R.string.prepare_scale_gps_permission_msg,
                        Snackbar.LENGTH_LONG
                    )
                        .show()
                }
            }.addTo(destroyDisposable)
    }

    fun startScan() {
        // Stops a second scan while one is running, and any scan before permissions are confirmed.
        if (!isHasPermissions || mScanning) {
            return
        }
        showProgress()
        // An empty filter list means the scanner reports every device; the scale name check
        // happens in BleScanCallback instead.
        val filters: MutableList<ScanFilter> = ArrayList()

        val settings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
            .build()

        // Each scan starts with a fresh map, so devices from an earlier scan are dropped.
        mScanResults = HashMap()
        scanCallback = BleScanCallback()
        bluetoothLeScanner = bluetoothAdapter?.bluetoothLeScanner
        bluetoothLeScanner?.startScan(filters, settings, scanCallback)
        mScanning = true

        // Stops scanning if no scale was found within 5 seconds of the scan's start
        stopTimer = Timer()
        stopTimer?.schedule(object : TimerTask() {
            override fun run() {
                // Runs on the Timer's own thread, not the UI thread.
                if (!isOk) {
                    hideProgress()
                    stopScan()
                }
            }
        }, 5000L)
    }

    private fun stopScan() {
        Timber.e("STOP SCAN, scanCallback = $scanCallback")
        // stopScan is called both from the timer and from onDestroy, which cancels the timer
        // first. The scanner is stopped only while a scan is running and the adapter is on, but
        // the state below is reset in every case.
        if (mScanning && bluetoothAdapter != null && bluetoothAdapter!!.isEnabled && bluetoothLeScanner != null) {
            Timber.e("STOP SCAN scanComplete called")
            bluetoothLeScanner?.stopScan(scanCallback)
            scanComplete()
        }

        // The Timer calls stopScan off the main thread, so the view change is posted to the UI
        // thread.
        runOnUiThread {
            // Passes true when at least one device was collected, and false when the map is null
            // or empty.
            findViewById<TextView>(R.id.tvNoDevicesFound).setGone(!mScanResults.isNullOrEmpty())
        }


        // mScanResults is left alone, so the list shown stays after the scan stops.
        scanCallback = null
        mScanning = false
        mHandler = null
    }

    private fun scanComplete() {
        if (mScanResults == null) {
            return
        }
        if (mScanResults!!.isEmpty()) {
            return
        }
    }

    private inner class BleScanCallback : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            // Only devices whose advertised name contains one of the two scale names are kept. For
            // example, a device named "Chipsea-BLE 01" passes, and an unnamed device is skipped.
            if (result.device != null && result.device.name != null && (result.device.name.contains("ConnectScale") || result.device.name.contains(
                    "Chipsea-BLE"
                ))
            ) {
                hideProgress()
                isOk = true

                addScanResult(result)
            }
        }

        /**
         * Batched results go straight to addScanResult without the name check that onScanResult
         * applies.
         */
        override fun onBatchScanResults(results: List<ScanResult>) {
            for (result in results) {
                addScanResult(result)
            }
        }

        override fun onScanFailed(errorCode: Int) {
        }

        private fun addScanResult(result: ScanResult) {
            Timber.tag(TAG).e("addScanResult")
            val item = result.device
            val deviceAddress = item.address
            // mScanResults is null only before the first startScan, and in that case nothing is
            // stored.
            mScanResults?.put(deviceAddress, item)
            // toList copies the map values, so each emission is a fixed snapshot that later puts
            // do not change.
            updateItems.onNext(mScanResults?.values?.toList() ?: emptyList())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If the user refuses to turn on Bluetooth, nothing further happens and no scan starts.
        if (requestCode == REQUEST_ENABLE_BT && resultCode == Activity.RESULT_OK) {
            requestLocPermission()
        }
    }

    private fun requestBluetoothEnable() {
        val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT)
    }

    companion object {

        private const val TAG = "DevicesActivity"
        private const val REQUEST_ENABLE_BT = 2

        /**
         * Opens the screen from any Context with a plain explicit intent.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, DevicesActivity::class.java))
        }
    }

}
