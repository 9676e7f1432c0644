/*
 * Lists the phone's bonded Bluetooth devices and the devices found by a discovery scan in two
 * RecyclerViews, then connects to the one tapped as a printer and returns its address to the
 * calling Activity. onCreate registers the discovery receiver and asks for Bluetooth permission;
 * once it is granted, initBluetoothAdapter either asks the user to enable Bluetooth (answered in
 * onActivityResult) or fills the bonded list and starts discovery. A tap goes through
 * connectPrinter, which configures and connects the PrinterDevice slot at selectedIndex. The
 * outcome arrives asynchronously as a broadcast to connectStateReceiver, which is registered only
 * between onStart and onStop. selectedAddress carries the tapped device from the click handler to
 * that receiver.
 */
package com.obtaren.printer

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.PermissionUtils
import app.util.ToastUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import com.obtaren.base.BaseActivity
import com.obtaren.base.BaseApplication
import com.obtaren.printer.prefs.PrinterPrefs
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener

/**
 * Activity elencando i dispositivi bluetooth associati e appena trovati:
 * premendo su uno di essi ci si connette alla stampante e l'Activity chiamante
 * riceve l'indirizzo MAC del dispositivo.
 */

open class BluetoothDeviceListActivity : BaseActivity() {

    /**
     * Backing list for the paired RecyclerView: updateStatusBar appends to it and onDestroy clears
     * it.
     */
    private val pairedDevices: MutableList<BluetoothDevice> = ArrayList()
    /**
     * The same instance is handed to newDevicesAdapter in onCreate, so the discovery receiver's
     * appends show up in that list only while this reference is kept.
     */
    private var newDevices: MutableList<BluetoothDevice> = ArrayList()
    private var pairedDevicesAdapter: BluetoothDeviceAdapter? = null
    private var newDevicesAdapter: BluetoothDeviceAdapter? = null
    private var bluetoothAdapter: BluetoothAdapter? = null
    /**
     * Index at which the latest found device was inserted, taken as the list size just before the
     * append.
     */
    private var newDeviceStartPosition = 0
    private var rxPermissions: RxPermissions? = null
    private var errorHandler: RxErrorHandler? = null
    private var selectedAddress: String? = null
    /**
     * Slot in PrinterDevice.getDevices() that connectPrinter configures and connects, and the id
     * that disconnect broadcasts are matched against; it stays 0 in this class.
     */
    private var selectedIndex = 0              // 打印机索引(因为是多例的)
    /**
     * Receives ACTION_FOUND and ACTION_DISCOVERY_FINISHED, the two actions registered in
     * registerDiscoveryReceivers; the ACL_CONNECTED branch does nothing.
     */
    private val discoveryReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                BluetoothDevice.ACTION_ACL_CONNECTED -> {
                }
                BluetoothDevice.ACTION_FOUND -> {
                    val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)!!
                    // controllo che il dispositivo non sia già associato: lo aggiungo alla lista
                    if (device.bondState != BluetoothDevice.BOND_BONDED) {
                        // Bonded devices are skipped because updateStatusBar already lists them.
                        // Example: with 3 found devices, position 3 is recorded, the device is
                        // appended at index 3 and the adapter inserts a row there.
                        newDeviceStartPosition = newDevices.size
                        newDevices.add(device)
                        newDevicesAdapter!!.notifyItemInserted(newDeviceStartPosition)
                    }
                    Log.e(TAG, "发现蓝牙:${device.address}")
                }
                BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
                    // Only the header text changes when nothing was found; the list itself stays
                    // empty.
                    if (newDevices.size == 0) {
                        val noDevice = findViewById<TextView>(R.id.tvNewDevices)
                        noDevice.setText(R.string.none_bluetooth_device_found)
                    }
                    Log.e(TAG, "扫描蓝牙结束:${newDevices}")
                }
            }
        }
    }

    /**
     * Permission request through RxPermissions; when granted the adapter is initialized.
     */
    private fun requestBluetoothAccess() {
        // Uses rxPermissions and errorHandler, so it must run after onCreate has created them;
        // onCreate calls it last.
        PermissionUtils.requestBluetoothPermission(object : PermissionUtils.PermissionCallback {
            override fun onGranted() {
                initBluetoothAdapter()
            }

            override fun onDenied() {
                ToastUtils.showToast(getActivity(), getString(R.string.bluetooth_is_not_enabled))
            }
        }, rxPermissions, errorHandler)
    }

    /**
     * Discovery startup method.
     */
    private fun startDiscovery() {
        // Discovery also needs the location permission; if it is denied nothing happens, and the
        // new-devices list stays empty.
        PermissionUtils.requestLocationPermission(object : PermissionUtils.PermissionCallback {
            override fun onGranted() {
                // If already in discovery mode, stop
                if (bluetoothAdapter!!.isDiscovering) {
                    bluetoothAdapter!!.cancelDiscovery()
                }
                // Launch discovery again
                bluetoothAdapter!!.startDiscovery()
            }

            override fun onDenied() {
            }
        }, rxPermissions, errorHandler)
    }

    /**
     * Initializing adapter.
     */
    private fun initBluetoothAdapter() {
        // Get bluetooth default adapter
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        // getDefaultAdapter returns null on hardware without Bluetooth, so the lists are never
        // filled in that case.
        if (bluetoothAdapter == null) {
            ToastUtils.showToast(this, getString(R.string.bluetooth_is_not_enabled_2))
        } else {
            if (!bluetoothAdapter!!.isEnabled) {
                val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                // Request code 2 must match the check in onActivityResult, which resumes the same
                // two steps as the else branch below.
                startActivityForResult(enableBtIntent, 2)
            } else {
                updateStatusBar()
                startDiscovery()
            }
        }
    }

    /**
     * Fills the paired devices list and its RecyclerView.
     */
    protected fun updateStatusBar() {
        // This local set shadows the field; this.pairedDevices below refers to the backing list,
        // which is appended to without being cleared first.
        val pairedDevices = bluetoothAdapter!!.bondedDevices
        if (pairedDevices.size > 0) {
            val pairedTitle = findViewById<TextView>(R.id.tvPairedDevices)
            pairedTitle.text = getString(R.string.title_paired_devices)
            for (device in pairedDevices) {
                this.pairedDevices.add(device)
            }
        } else {
            val pairedTitle = findViewById<TextView>(R.id.tvPairedDevices)
            pairedTitle.text = getString(R.string.none_paired)
        }

        // Init paired devices' RecyclerView
        pairedDevicesAdapter = object : BluetoothDeviceAdapter(this.pairedDevices) {
            override fun onItemClick(bluetoothDevice: BluetoothDevice?) {
                bluetoothDevice?.let {
                    selectedAddress = it.address
                    // A device with no name is passed as an empty string, which connectPrinter
                    // rejects.
                    connectPrinter(it.name ?: "", selectedAddress)
                }
            }
        }
        findViewById<RecyclerView>(R.id.recyclerViewPaired).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.recyclerViewPaired).adapter = pairedDevicesAdapter
    }

    /**
     * Register BroadcastReceiver that is notified when a device is found and when discovery has ended.
     */
    private fun registerDiscoveryReceivers() {
        // If BluetoothDevice is found
        val filter = IntentFilter(BluetoothDevice.ACTION_FOUND)
        registerReceiver(discoveryReceiver, filter)

        // When discovery is finished
        val filterDiscoveryFinished = IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
        // The same receiver is registered for both actions, and onDestroy unregisters it once.
        registerReceiver(discoveryReceiver, filterDiscoveryFinished)
    }

    /**
     * A device qualifies only if its name contains "printer" in any letter case. For example "BT
     * Printer 58" passes, while "Headset" or an empty name shows the connection-failure toast. The
     * loading dialog shown here stays up until connectStateReceiver dismisses it.
     */
    fun connectPrinter(bluetoothName: String, address: String?) {
        if (TextUtils.isEmpty(bluetoothName) || !bluetoothName.toLowerCase().contains("Printer".toLowerCase())) {
            ToastUtils.showToast(getActivity(), getString(R.string.str_conn_fail))
        } else {
            showLoadingDialog()
            val config = PrinterDevice.ConnectionConfig()
            config.index = selectedIndex
            config.type = PrinterDevice.ConnectionType.BLUETOOTH
            config.address = address
            config.build()
            PrinterDevice.getDevices()[selectedIndex].connect()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Answers the enable request sent by initBluetoothAdapter; without RESULT_OK the lists are
        // not filled.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                updateStatusBar()
                startDiscovery()
            } else {
                showToastRes(R.string.bluetooth_is_not_enabled)
            }
        }
    }

    /**
     * setContentView must come before any findViewById. The discovery receiver is registered
     * before requestBluetoothAccess can start a scan, so no ACTION_FOUND broadcast is missed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置Content View
        setContentView(R.layout.activity_bluetooth_device_list)

        // 设置标题
        getViewHelper().setTitle(R.string.bluetooth_device_list)

        rxPermissions = RxPermissions(this)
        // Errors routed through PermissionUtils end up here and are shown as a toast with the
        // exception message.
        errorHandler = RxErrorHandler.builder()
                .with(BaseApplication.getInstance())
                .responseErrorListener(object : ResponseErrorListener {
                    override fun handleResponseError(context: Context, e: Throwable) {
                        ToastUtils.showToast(getActivity(), e.message)
                    }
                }).build()

        // 添加新发现的蓝牙列表
        newDevicesAdapter = object : BluetoothDeviceAdapter(newDevices) {
            override fun onItemClick(bluetoothDevice: BluetoothDevice?) {
                bluetoothDevice?.let {
                    selectedAddress = it.address
                    connectPrinter(it.name ?: "", selectedAddress)
                }
            }
        }
        findViewById<RecyclerView>(R.id.recyclerViewNew).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.recyclerViewNew).adapter = newDevicesAdapter

        // Register for broadcasts when a device is discovered
        registerDiscoveryReceivers()

        // Request device to use BlueTooth
        requestBluetoothAccess()
    }

    /**
     * Cancels any running scan and unregisters the receiver registered in onCreate, pairing the
     * two lifecycle calls.
     */
    override fun onDestroy() {
        super.onDestroy()

        // Stop scanning
        if (bluetoothAdapter != null && bluetoothAdapter!!.isDiscovering) {
            bluetoothAdapter!!.cancelDiscovery()
        }

        // Release Broadcast Receiver
        unregisterReceiver(discoveryReceiver)

        newDevices.clear()
        pairedDevices.clear()
    }

    override fun onStart() {
        super.onStart()
        // 注册广播(USB权限, USB设备拔出, 打印机状态, 连接状态)
        val filter = IntentFilter("com.android.example.USB_PERMISSION")
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
        filter.addAction("action_query_printer_state")
        filter.addAction("action_connect_state")
        // From API 33 the receiver is registered as not exported, so broadcasts from other apps do
        // not reach it.
        if (Build.VERSION.SDK_INT >= 33) registerReceiver(connectStateReceiver, filter, RECEIVER_NOT_EXPORTED) else registerReceiver(connectStateReceiver, filter)
    }

    override fun onStop() {
        super.onStop()
        // Connection results that arrive while the Activity is stopped are not received.
        unregisterReceiver(connectStateReceiver)
    }

    /**
     * Any broadcast other than the connect state only dismisses dialogs. A missing "state" extra
     * gives -1, which falls into the else branch.
     */
    private val connectStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // 连接状态
            if (action == "action_connect_state") {
                val state = intent.getIntExtra("state", -1)
                val id = intent.getIntExtra("id", -1)
                when (state) {
                    // 断开
                    144 -> {
                        dismissDialogs()
                        // The dialog is dismissed for any id, but the disconnect toast appears
                        // only for the slot this screen connected.
                        if (selectedIndex == id) {
                            showToastRes(R.string.str_conn_state_disconnect)
                        }
                    }
                    // 连接中
                    288 -> {
                        ToastUtils.showToast(applicationContext, getString(R.string.str_conn_state_connecting))
                    }
                    // 连接失败
                    576 -> {
                        dismissDialogs()
                        showToastRes(R.string.str_conn_fail)
                    }
                    // 已连接
                    1152 -> {
                        // This branch saves the connected flag and selectedAddress in
                        // PrinterPrefs, stops the scan and finishes with the address. A device can
                        // only be tapped after initBluetoothAdapter has set bluetoothAdapter.
                        dismissDialogs()
                        PrinterPrefs.setConnected(true)
                        PrinterPrefs.setMacAddress(selectedAddress)
                        showToastRes(R.string.str_conn_state_connected)

                        // Stop scanning
                        if (bluetoothAdapter!!.isDiscovering) {
                            bluetoothAdapter!!.cancelDiscovery()
                        }

                        // Pass back bluetooth address that has to be used as result
                        val intentBack = Intent()
                        // The caller reads the chosen device from the "address" extra of the
                        // RESULT_OK intent.
                        intentBack.putExtra("address", selectedAddress)
                        setResult(Activity.RESULT_OK, intentBack)
                        finish()
                    }
                    else -> dismissDialogs()
                }
            } else {
                dismissDialogs()
            }
        }
    }
}
