/*
 * Runs a daemon worker thread that links to a bonded Bluetooth headset over a serial socket and
 * serves integer requests one at a time. Other threads call write to queue a request. run connects
 * once, then loops taking requests and, only while connected, dispatches them through handle.
 * Handlers do the blocking socket exchanges on this thread and pass changes to the shared data
 * model and screen updates to the main thread through onUi, which waits for them. The inquiry
 * handler also polls the same queue, so a request queued during an inquiry ends it early.
 */
package com.nolan.ncomeasyset;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.cyteno.senautil.data.SenaUtilBluetoothDevice;
import com.cyteno.senautil.data.SenaUtilBluetoothDeviceTested;
import com.cyteno.senautil.data.SenaUtilData;
import com.cyteno.senautil.data.SenaUtilDeviceSettingCategory;
import com.cyteno.senautil.data.SenaUtilDeviceSettingOperation;
import com.cyteno.senautil.data.SenaUtilIntercomDevice;
import com.cyteno.senautil.data.SenaUtilIntercomSetting;
import com.cyteno.senautil.data.SenaUtilProductKey;
import com.cyteno.senautil.data.SenaUtilSenaDevice;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The headset link: opens an RFCOMM (SPP) socket to the bonded headset whose name carries a
 * catalog product ID, identifies it, then serves the requests queued with write(int). Commands go
 * one per line ending "\r\n"; each gets one reply line ("OK", "OK,data" or "ERROR"), and a list
 * command sends one line per entry before its "OK". Results are applied on the main thread.
 */
public class ThreadConnect extends Thread {
    /**
     * The standard Serial Port Profile service UUID, used to open the RFCOMM socket.
     */
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * Values of m_status; STATUS_INQUIRING is set only while inquire runs.
     */
    public static final int STATUS_NOT_CONNECTED = 0;
    public static final int STATUS_CONNECTING = 1;
    public static final int STATUS_CONNECTED = 2;
    public static final int STATUS_INQUIRING = 3;

    /**
     * Request codes understood by handle; any other value reaches its default case and does
     * nothing.
     */
    public static final int REQUEST_READ_CATEGORY = 2;
    public static final int REQUEST_INQUIRY = 3;
    public static final int REQUEST_INQUIRY_STOP = 4;
    public static final int REQUEST_SAVE_GROUP = 5;
    public static final int REQUEST_READ_PAIRING_LIST = 6;
    public static final int REQUEST_SAVE_PAIRING_LIST = 7;
    public static final int REQUEST_READ_GROUP = 8;
    public static final int REQUEST_TEST = 12;
    public static final int REQUEST_WRITE_CATEGORY = 14;
    public static final int REQUEST_OPERATION = 19;

    /** How long the headset inquires when nothing stops it. */
    static final int INQUIRY_SECONDS = 10;

    /**
     * Written by this thread and read by others, hence volatile.
     */
    public volatile int m_status = STATUS_NOT_CONNECTED;
    /**
     * Indexes into data.deviceSettingOperations that operate consumes; operate copies and clears
     * the list inside onUi, so that drain happens on the main thread.
     */
    public ArrayList<Integer> m_idx_operations = new ArrayList<Integer>();

    /**
     * Unbounded FIFO of request codes; run takes from it, and inquire polls it to learn when to
     * stop.
     */
    private final LinkedBlockingQueue<Integer> requests = new LinkedBlockingQueue<Integer>();
    private final MainActivity owner;
    private final SenaUtilData data;
    /**
     * Set by connect; they stay null if no headset was found, and socket is the only one close
     * touches.
     */
    private BluetoothSocket socket;
    private BufferedReader in;
    private OutputStream out;

    public ThreadConnect(MainActivity owner) {
        super("ThreadConnect");
        this.owner = owner;
        this.data = owner.data;
        // As a daemon it does not keep the process alive on its own.
        setDaemon(true);
    }

    /** Queues a request; all but stopping the inquiry keep the user's actions off until it is served. */
    public void write(int request) {
        // A stop request leaves the progress state as it is; an inquiry keeps actions enabled so
        // the user can still send the stop.
        if (request != REQUEST_INQUIRY_STOP) {
            data.progressBarStatus = request == REQUEST_INQUIRY ? SenaUtilData.PROGRESS_BAR_ACTION_ENABLED : SenaUtilData.PROGRESS_BAR_ACTION_DISABLED;
        }
        // Never blocks, because the queue has no capacity bound.
        requests.add(request);
    }

    public void close() {
        try {
            if (socket != null) {
                // Closing the socket makes a read blocked on it throw IOException, which ends the
                // current request through run's catch.
                socket.close();
            }
        } catch (IOException ignored) {
        }
    }

    @Override
    public void run() {
        connect();
        // Only an interrupt while waiting in take ends this loop; failed requests just go on to
        // the next one.
        while (true) {
            int request;
            try {
                request = requests.take();
            } catch (InterruptedException e) {
                return;
            }
            try {
                // When the link is not up, the request is dropped, but the progress state below is
                // still reset.
                if (m_status == STATUS_CONNECTED) {
                    handle(request);
                }
            } catch (Exception e) {
                // Any failure, including one wrapped by onUi, lands here; the status is rebuilt
                // from the socket, so a failed inquiry does not stay in STATUS_INQUIRING.
                m_status = socket != null && socket.isConnected() ? STATUS_CONNECTED : STATUS_NOT_CONNECTED;
            }
            onUi(() -> {
                // The progress state is cleared only once nothing more is queued, so a burst of
                // requests keeps it up until the last one is served.
                if (requests.isEmpty()) {
                    data.progressBarStatus = SenaUtilData.PROGRESS_BAR_NONE;
                }
                return null;
            });
        }
    }

    /** Runs the work on the main thread and waits for its result. */
    <T> T onUi(Callable<T> work) {
        FutureTask<T> task = new FutureTask<T>(work);
        // The task runs on the main thread while this thread blocks in get until it finishes.
        owner.runOnUiThread(task);
        try {
            return task.get();
        } catch (Exception e) {
            // Exceptions thrown by the work come out here unchecked, so callers that declare only
            // IOException still propagate them to run.
            throw new IllegalStateException(e);
        }
    }

    String send(String command) throws IOException {
        if (!command.startsWith("AT+")) {
            // Callers may pass commands with or without the prefix; both send the same line.
            command = "AT+" + command;
        }
        // Each command is one CRLF-terminated line, flushed at once because the reply is read
        // right after.
        out.write((command + "\r\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
        return readReply();
    }

    String readReply() throws IOException {
        // Blocks until a whole line arrives; null means the stream ended.
        String reply = in.readLine();
        if (reply == null) {
            throw new IOException("headset closed the link");
        }
        return reply.trim();
    }

    /** Sends a list command; the entries come before the closing reply, which is returned. */
    String sendForList(String command, ArrayList<String> entries) throws IOException {
        String reply = send(command);
        // Every line that is not a closing reply is an entry. For example, replies "A,1", "A,2",
        // "OK" add two entries and return "OK"; a first reply of "ERROR" adds none.
        while (!reply.equals("OK") && !reply.startsWith("OK,") && !reply.equals("ERROR")) {
            entries.add(reply);
            reply = readReply();
        }
        return reply;
    }

    /** The data of an "OK,data" reply, "" for "OK", null for anything else. */
    static String payload(String reply) {
        // For example, "OK,12" gives "12" and "ERROR" gives null; callers that split the result
        // directly throw on an error reply.
        if (reply.equals("OK")) {
            return "";
        }
        return reply.startsWith("OK,") ? reply.substring(3) : null;
    }

    BluetoothDevice findHeadset() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null where the device has no Bluetooth; a disabled adapter is
        // treated the same way.
        if (adapter == null || !adapter.isEnabled()) {
            return null;
        }
        // Returns the first bonded device whose name contains any product ID of any catalog
        // device, as a substring; devices with no name are skipped by the loop condition.
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            String name = device.getName();
            for (int i = 0; name != null && i < data.senaDevices.size(); i++) {
                SenaUtilSenaDevice senaDevice = data.senaDevices.get(i);
                for (int j = 0; j < senaDevice.deviceProductIDs.size(); j++) {
                    if (name.contains(senaDevice.deviceProductIDs.get(j))) {
                        return device;
                    }
                }
            }
        }
        return null;
    }

    void connect() {
        // Stays CONNECTING until identification succeeds, so requests queued meanwhile are held
        // until run reaches them.
        m_status = STATUS_CONNECTING;
        try {
            final BluetoothDevice headset = findHeadset();
            if (headset == null) {
                throw new IOException("no bonded headset");
            }
            // The lambda returns the assigned value, which lets an assignment run as a Callable.
            onUi(() -> data.bluetoothAutoConnectStatus = SenaUtilData.BLUETOOTH_AUTO_CONNECT_STATUS_CONNECTING);
            socket = headset.createRfcommSocketToServiceRecord(SPP_UUID);
            // Blocks until the link is up or fails with IOException.
            socket.connect();
            in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            out = socket.getOutputStream();
            // OK,<product ID>,<BD address>,<version>
            final String[] info = payload(send("AT+INFO")).split(",");
            // The fields used are the product ID at 0, the address at 1 and the version at 2; an
            // error reply makes payload return null, so the split above throws and the catch below
            // reports the failure.
            int index = data.getDeviceIndexSelectedFromDeviceID(info[0]);
            // Some IDs are shared by several models; then the product key selected in data is read
            // from the headset and its value picks the model.
            if (index == SenaUtilData.SBDA_INDEX_PRODUCT_KEY) {
                SenaUtilProductKey productKey = data.productKeys.get(data.indexProductKeys);
                String value = payload(send(productKey.getProductKeyCommand()));
                index = data.getDeviceIndexSelectedFromProductKeyAndValue(Integer.toString(productKey.userPSKey), value);
            }
            // A final copy is needed so the lambda below can read it.
            final int deviceIndex = index;
            boolean identified = onUi(() -> {
                data.atInfoDeviceBDAddress = info[1];
                data.bluetoothDevice.setDeviceBDAddress(SenaUtilData.getPureAddress(headset.getAddress()));
                data.bluetoothDevice.deviceName = headset.getName();
                data.getBluetoothDeviceVersionFromInfoVersionString(info[2]);
                // A negative index means the model is unknown; the model is then taken from the
                // device name, and if that fails the link is refused.
                if (deviceIndex > -1) {
                    data.deviceIndexSelected = deviceIndex;
                } else if (!data.getBluetoothDeviceVersionFromBluetoothDeviceName()) {
                    return false;
                }
                data.connectedDeviceIndexSelected = data.deviceIndexSelected;
                data.setGroupableOfBluetoothDeviceFromBluetoothVersion();
                data.bluetoothAutoConnectStatus = SenaUtilData.BLUETOOTH_AUTO_CONNECT_STATUS_CONNECTED;
                owner.loadDeviceSetting();
                data.setSlideMenuMenus();
                owner.sendMessageOfDeviceIndexSelectedChange();
                return true;
            });
            if (!identified) {
                throw new IOException("headset model unknown");
            }
            // Set only after the model is known and the settings are loaded, so handlers never run
            // against an unidentified headset.
            m_status = STATUS_CONNECTED;
        } catch (Exception e) {
            // Any failure, including a short INFO reply, closes the socket and reports a failed
            // auto-connect.
            close();
            m_status = STATUS_NOT_CONNECTED;
            onUi(() -> {
                data.bluetoothAutoConnectStatus = SenaUtilData.BLUETOOTH_AUTO_CONNECT_STATUS_NOT_CONNECTED_FAILURE;
                owner.sendMessageOfDeviceIndexSelectedChange();
                return null;
            });
        }
    }

    void handle(int request) throws Exception {
        switch (request) {
            case REQUEST_READ_CATEGORY:
                readCategory();
                break;
            case REQUEST_INQUIRY:
                inquire();
                break;
            case REQUEST_SAVE_GROUP:
                saveGroup();
                break;
            case REQUEST_READ_PAIRING_LIST:
                readPairingList();
                break;
            case REQUEST_SAVE_PAIRING_LIST:
                savePairingList();
                break;
            case REQUEST_READ_GROUP:
                readGroup();
                break;
            case REQUEST_TEST:
                test();
                break;
            case REQUEST_WRITE_CATEGORY:
                SenaUtilDeviceSettingCategory category = data.deviceSettingCategories.get(data.deviceSettingCategoryIndexSelected);
                // Each value gets a set command and then a store command; their replies are read
                // but not checked.
                for (int i = 0; i < category.values.size(); i++) {
                    send(category.values.get(i).getSetATCommand());
                    send(category.values.get(i).getStoreATCommand());
                }
                onUi(() -> {
                    owner.itemsAdapter.notifyDataSetChanged();
                    return null;
                });
                break;
            case REQUEST_OPERATION:
                operate();
                break;
            default:
                break;
        }
    }

    /** Reads the selected category's values and the status values, then shows the items. */
    void readCategory() throws IOException {
        final SenaUtilDeviceSettingCategory category = data.deviceSettingCategories.get(data.deviceSettingCategoryIndexSelected);
        final SenaUtilDeviceSettingCategory status = data.deviceSettingCategoryStatus;
        final ArrayList<String> replies = new ArrayList<String>();
        for (int i = 0; i < category.values.size(); i++) {
            // Replies are stored in one list, category values first, then status values; a reply
            // that is not OK is kept as null.
            replies.add(payload(send(category.values.get(i).getGetATCommand())));
        }
        for (int i = 0; i < status.values.size(); i++) {
            replies.add(payload(send(status.values.get(i).getStatusCommand())));
        }
        onUi(() -> {
            for (int i = 0; i < category.values.size(); i++) {
                if (replies.get(i) != null) {
                    category.values.get(i).setValue(replies.get(i));
                }
            }
            for (int i = 0; i < status.values.size(); i++) {
                // Status replies follow the category ones; with 3 category values, status value 0
                // is at index 3.
                String reply = replies.get(category.values.size() + i);
                // A null reply leaves the old value in place.
                if (reply != null) {
                    status.values.get(i).setValue(reply);
                }
            }
            category.setItemsFromValues();
            status.setItemsFromValues();
            owner.showDeviceSettingItemsPage();
            return null;
        });
    }

    /** Sends each queued operation's command, shows the message that matches the reply, then reads the open category again. */
    void operate() throws Exception {
        // Taking a copy and clearing on the main thread means operations added later wait for the
        // next REQUEST_OPERATION.
        ArrayList<Integer> operations = onUi(() -> {
            ArrayList<Integer> queued = new ArrayList<Integer>(m_idx_operations);
            m_idx_operations.clear();
            return queued;
        });
        for (int i = 0; i < operations.size(); i++) {
            final SenaUtilDeviceSettingOperation operation = data.deviceSettingOperations.get(operations.get(i));
            final String reply = send(operation.command);
            onUi(() -> {
                // The reply is matched by prefix; if it matches neither, no message is shown.
                if (operation.responseOK != null && reply.startsWith(operation.responseOK)) {
                    owner.showMessage(operation.responseOKMessage);
                } else if (operation.responseError != null && reply.startsWith(operation.responseError)) {
                    owner.showMessage(operation.responseErrorMessage);
                }
                return null;
            });
            // Waits the operation's interval in milliseconds before the next command.
            Thread.sleep(operation.interval);
        }
        // Reads the category again so the screen shows the values the operations changed.
        readCategory();
    }

    /** Tests intercom with the device selected in the group slots or in the device list. */
    void test() throws IOException {
        final SenaUtilBluetoothDevice device = onUi(() -> {
            SenaUtilBluetoothDevice selected;
            // The group setting mode takes the selected slot, otherwise the selected entry of
            // whichever device list is active.
            if (owner.mode == MainActivity.MODE_GROUP_SETTING) {
                selected = owner.getActiveIntercomSetting().intercomDevicesEditing.get(data.groupSettingIntercomDeviceIndexSelected);
            } else if (data.deviceListActive == SenaUtilData.DEVICE_LIST_ACTIVE_SCANNED_DEVICE) {
                selected = data.scannedDevices.get(data.deviceListDeviceIndexSelected);
            } else {
                selected = data.savedDevices.get(data.deviceListDeviceIndexSelected);
            }
            data.setTestedDeviceTestStatusWithBluetoothDevice(selected, SenaUtilBluetoothDeviceTested.TEST_STATUS_TESTING);
            owner.redrawGroupSettingPage();
            owner.redrawDeviceList();
            return selected;
        });
        // Only an exact "OK" counts as success; "OK,data" or any other reply marks the device not
        // tested.
        final boolean ok = "OK".equals(send("AT+TEST," + device.deviceBDAddress));
        onUi(() -> {
            data.setTestedDeviceTestStatusWithBluetoothDevice(device, ok ? SenaUtilBluetoothDeviceTested.TEST_STATUS_TESTED : SenaUtilBluetoothDeviceTested.TEST_STATUS_NOT_TESTED);
            owner.redrawGroupSettingPage();
            owner.redrawDeviceList();
            return null;
        });
    }

    static SenaUtilIntercomDevice parseIntercomDevice(String entry) {
        // <command>,<slot>,<address>,<name>,<group information hex>; the name may hold commas
        String[] fields = entry.split(",", 4);
        int last = fields[3].lastIndexOf(',');
        int groupInformation = Integer.parseInt(fields[3].substring(last + 1), 16);
        SenaUtilIntercomDevice device = new SenaUtilIntercomDevice();
        device.setDeviceBDAddress(fields[2]);
        device.deviceName = fields[3].substring(0, last);
        device.setGroupInformation(groupInformation);
        device.group = SenaUtilBluetoothDevice.getGroupFromGroupInformation(groupInformation);
        // A slot counts as an intercom device unless it is empty.
        device.intercom = device.isEmpty() ? 0 : 1;
        return device;
    }

    /** Asks the headset to inquire; found devices fill the scanned list until the inquiry is stopped or ends. */
    void inquire() throws Exception {
        // Marks the inquiry; run restores the status if anything below fails.
        m_status = STATUS_INQUIRING;
        onUi(() -> {
            data.scannedDevices.clear();
            owner.redrawDeviceList();
            return null;
        });
        final ArrayList<String> entries = new ArrayList<String>();
        // Each line before the closing reply is a found device; the closing reply itself is not
        // checked.
        sendForList("AT+INQUIRY", entries);
        onUi(() -> {
            for (String entry : entries) {
                SenaUtilBluetoothDevice device = new SenaUtilBluetoothDevice();
                device.copyWith(parseIntercomDevice(entry));
                // Duplicates are judged by the device class's equals, so a device reported twice
                // is listed once.
                if (!data.scannedDevices.contains(device)) {
                    data.scannedDevices.add(device);
                }
            }
            owner.redrawDeviceList();
            return null;
        });
        // Waits up to INQUIRY_SECONDS for the next request; any request ends the wait, and the
        // cancel is sent either way.
        Integer next = requests.poll(INQUIRY_SECONDS, TimeUnit.SECONDS);
        send("AT+INQUIRYCANCEL");
        m_status = STATUS_CONNECTED;
        // A request other than stop has already been taken off the queue, so it is served here or
        // it would be lost.
        if (next != null && next != REQUEST_INQUIRY_STOP) {
            handle(next);
        }
    }

    /** Reads the headset's group slots into the group in use, then starts a fresh edit of it. */
    void readGroup() throws IOException {
        final ArrayList<String> entries = new ArrayList<String>();
        // Each entry line is one group slot of the headset.
        sendForList("AT+PD", entries);
        onUi(() -> {
            data.intercomSetting.intercomDevices.clear();
            for (String entry : entries) {
                data.intercomSetting.intercomDevices.add(parseIntercomDevice(entry));
            }
            // The editable copy is rebuilt from the slots just read, so earlier unsaved edits are
            // dropped.
            data.intercomSetting.setIntercomDevicesEditing(data.bluetoothDevice, SenaUtilIntercomSetting.INTERCOM_SETTING_INTERCOM_DEVICE_DEFAULT_COUNT);
            owner.showGroup(SenaUtilData.GROUP_SETTING_GROUP_IN_USE_ACTIVE);
            return null;
        });
    }

    /** Sends the group in use to the headset, then keeps its devices among the saved ones. */
    void saveGroup() throws IOException {
        final ArrayList<String> commands = new ArrayList<String>();
        onUi(() -> {
            // The edited slots are copied back into the group before the commands are built from
            // it on the main thread.
            data.intercomSetting.recoverFromIntercomDevicesEditing();
            return data.getATCommandGroupIntercom(commands);
        });
        for (int i = 0; i < commands.size(); i++) {
            // Replies are read but not checked, so the saved devices below are updated even if the
            // headset rejected a command.
            send(commands.get(i));
        }
        onUi(() -> {
            // Once sent, the group's devices are merged into the saved list and a fresh edit copy
            // is made.
            data.setSavedDevicesWithIntercomSetting();
            data.intercomSetting.setIntercomDevicesEditing(data.bluetoothDevice, SenaUtilIntercomSetting.INTERCOM_SETTING_INTERCOM_DEVICE_DEFAULT_COUNT);
            owner.redrawDeviceList();
            owner.redrawGroupSettingPage();
            owner.setGroupSettingPage();
            return null;
        });
    }

    /** Reads the headset's pairing list; a stored SPM record for this headset wins for editing. */
    void readPairingList() throws IOException {
        final ArrayList<String> entries = new ArrayList<String>();
        // Each entry line is one device on the headset's pairing list.
        sendForList("AT+PDL", entries);
        onUi(() -> {
            data.pairingListIntercomDevices.clear();
            for (String entry : entries) {
                data.pairingListIntercomDevices.add(parseIntercomDevice(entry));
            }
            data.setPairingListIntercomDevicesEditing();
            // Applied after the edit copy is made, so a stored record replaces what the headset
            // reported.
            data.updatePairingListIntercomDevicesEditingWithSPMRecords();
            owner.setPairingListPage();
            return null;
        });
    }

    /** Sends the edited pairing list to the headset and keeps it as this headset's SPM record. */
    void savePairingList() throws IOException {
        final ArrayList<String> commands = new ArrayList<String>();
        // The commands are built from the edited pairing list on the main thread.
        onUi(() -> data.getATCommandPairingList(commands));
        for (int i = 0; i < commands.size(); i++) {
            send(commands.get(i));
        }
        onUi(() -> {
            // The edit copy becomes the pairing list, which is then stored as this headset's SPM
            // record.
            data.recoverPairingListIntercomDevicesFromPairingListIntercomDevicesEditing();
            data.updateSPMRecordsWithPairingListIntercomDevices();
            owner.setPairingListPage();
            return null;
        });
    }
}
