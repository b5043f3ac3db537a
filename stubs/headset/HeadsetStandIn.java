/*
 * Headset stand-in: a plain-Java replacement for the Bluetooth intercom headset (a device, which is
 * not rebuilt here). It reads the app's command lines ("AT+...\r\n") from an InputStream and answers
 * each with one line ("OK", "OK,<data>" or "ERROR") on an OutputStream; a list command (inquiry,
 * group or pairing list read) first sends one line per entry. It keeps real state: the values per
 * user PS key (GET answers what SET stored), the group and pairing list slots, the nearby devices
 * an inquiry finds and a test reaches, and the INFO line it was made with. Used by the start
 * command and the tests.
 */
package headset;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HeadsetStandIn {
    static final String EMPTY_SLOT = "000000000000,0,0000";

    /** "<product ID>,<BD address>,<version a.b.c.d.e>" */
    final String info;
    final Map<String, String> initialValues;
    /** Values per user PS key; "STATUS" and "STATUS<key>" hold the status values. */
    public final Map<String, String> values = new HashMap<String, String>();
    public final Map<Integer, String> groupSlots = new TreeMap<Integer, String>();
    public final Map<Integer, String> pairingSlots = new TreeMap<Integer, String>();
    /** Entries "<address>,<name>,<group information hex>" found by an inquiry. */
    public final List<String> nearbyDevices = new ArrayList<String>();
    /** Every command line received, in order. */
    public final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    public volatile boolean inquiring;

    public HeadsetStandIn(String info, Map<String, String> values, List<String> pairingList, List<String> nearbyDevices) {
        this.info = info;
        this.initialValues = new HashMap<String, String>(values);
        this.values.putAll(values);
        for (int i = 0; i < pairingList.size(); i++) {
            pairingSlots.put(i + 1, pairingList.get(i));
        }
        this.nearbyDevices.addAll(nearbyDevices);
    }

    /** Serves the link on a daemon thread until the app's side closes. */
    public Thread attach(final InputStream fromApp, final OutputStream toApp) {
        Thread thread = new Thread(() -> {
            try {
                serve(fromApp, toApp);
            } catch (IOException ignored) {
                // the app's side went away
            }
        }, "HeadsetStandIn");
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    public void serve(InputStream fromApp, OutputStream toApp) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(fromApp, StandardCharsets.UTF_8));
        for (String line; (line = reader.readLine()) != null; ) {
            received.add(line.trim());
            StringBuilder reply = new StringBuilder();
            for (String answer : answer(line.trim())) {
                reply.append(answer).append("\r\n");
            }
            toApp.write(reply.toString().getBytes(StandardCharsets.UTF_8));
            toApp.flush();
        }
    }

    static String words(int count) {
        StringBuilder zeros = new StringBuilder();
        for (int i = 0; i < count; i++) {
            zeros.append("0000");
        }
        return zeros.toString();
    }

    /** The reply lines for one command line. */
    public synchronized List<String> answer(String line) {
        List<String> lines = new ArrayList<String>();
        if (!line.startsWith("AT+")) {
            lines.add("ERROR");
            return lines;
        }
        String[] fields = line.substring(3).split(",", -1);
        try {
            switch (fields[0]) {
                case "INFO":
                    lines.add("OK," + info);
                    return lines;
                case "GET":
                    String stored = values.get(fields[1]);
                    int count = Integer.parseInt(fields[2]);
                    lines.add("OK," + (stored == null ? words(count) : stored));
                    return lines;
                case "GETSTR":
                    lines.add("OK," + values.getOrDefault(fields[1], ""));
                    return lines;
                case "SET":
                    values.put(fields[1], fields[2]);
                    lines.add("OK");
                    return lines;
                case "SETSTR":
                    values.put(fields[1], line.substring(line.indexOf(',', line.indexOf(',') + 1) + 1));
                    lines.add("OK");
                    return lines;
                case "STORE":
                    lines.add("OK");
                    return lines;
                case "TEST":
                    lines.add(nearbyDevices.stream().anyMatch(device -> device.startsWith(fields[1] + ",")) ? "OK" : "ERROR");
                    return lines;
                case "STATUS":
                    lines.add("OK," + values.getOrDefault("STATUS", words(1)));
                    return lines;
                case "STATUSSTR":
                    lines.add("OK," + values.getOrDefault("STATUS" + fields[1], ""));
                    return lines;
                case "RESET":
                case "FACTORYRESET":
                    values.clear();
                    values.putAll(initialValues);
                    lines.add("OK");
                    return lines;
                case "INQUIRY":
                    inquiring = true;
                    for (int i = 0; i < nearbyDevices.size(); i++) {
                        lines.add("INQ," + (i + 1) + "," + nearbyDevices.get(i));
                    }
                    lines.add("OK");
                    return lines;
                case "INQUIRYCANCEL":
                    inquiring = false;
                    lines.add("OK");
                    return lines;
                case "PD":
                    if (fields.length == 1) {
                        for (int slot = 1; slot <= 9; slot++) {
                            lines.add("PD," + slot + "," + groupSlots.getOrDefault(slot, EMPTY_SLOT));
                        }
                    } else {
                        groupSlots.put(Integer.parseInt(fields[1]), line.substring(line.indexOf(',', 6) + 1));
                    }
                    lines.add("OK");
                    return lines;
                case "PDL":
                    if (fields.length == 1) {
                        for (Map.Entry<Integer, String> entry : pairingSlots.entrySet()) {
                            lines.add("PDL," + entry.getKey() + "," + entry.getValue());
                        }
                    } else {
                        pairingSlots.put(Integer.parseInt(fields[1]), line.substring(line.indexOf(',', 7) + 1));
                    }
                    lines.add("OK");
                    return lines;
                default:
                    break;
            }
        } catch (RuntimeException e) {
            // a malformed command: answered as an error below
        }
        lines.add("ERROR");
        return lines;
    }
}
