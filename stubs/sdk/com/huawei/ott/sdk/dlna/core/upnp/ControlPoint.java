// Stand-in for the DLNA SDK's (Huawei OTT DLNA SDK, not served by any registry) UPnP control point,
// doing the work itself over the local network: SSDP discovery (M-SEARCH and the devices' alive /
// byebye announcements), device expiry, GENA event subscriptions with a small callback server for
// the events, and the services' SOAP actions (see Action).
package com.huawei.ott.sdk.dlna.core.upnp;

import com.huawei.ott.sdk.dlna.core.upnp.device.DeviceChangeListener;
import com.huawei.ott.sdk.dlna.core.upnp.event.EventListener;
import com.huawei.ott.sdk.dlna.core.upnp.event.Property;
import com.huawei.ott.sdk.dlna.core.upnp.event.PropertyList;
import com.huawei.ott.sdk.dlna.core.util.Debug;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ControlPoint {
    private static final String SSDP_ADDRESS = "239.255.255.250";
    private static final int SSDP_PORT = 1900;
    private static final int SUBSCRIPTION_SECONDS = 1800;

    private final List<DeviceChangeListener> deviceListeners = new CopyOnWriteArrayList<>();
    private final List<EventListener> eventListeners = new CopyOnWriteArrayList<>();
    /** Devices by location. */
    private final Map<String, Device> devices = new ConcurrentHashMap<>();
    private final Map<String, Boolean> loading = new ConcurrentHashMap<>();

    private volatile boolean running;
    private volatile long expiredDeviceMonitoringInterval = 60;
    private DatagramSocket searchSocket;
    private MulticastSocket notifySocket;
    private ServerSocket eventServer;
    private ExecutorService workers;

    public void addDeviceChangeListener(DeviceChangeListener listener) {
        deviceListeners.add(listener);
    }

    public void addEventListener(EventListener listener) {
        eventListeners.add(listener);
    }

    /** How often (seconds) devices whose announcement ran out are removed. */
    public void setExpiredDeviceMonitoringInterval(long interval) {
        expiredDeviceMonitoringInterval = interval;
    }

    /** Opens the search socket and the event server; true when both are open. */
    public synchronized boolean start() {
        if (running) {
            return true;
        }
        try {
            searchSocket = new DatagramSocket();
            eventServer = new ServerSocket(0);
        } catch (IOException e) {
            Debug.warning(e);
            closeAll();
            return false;
        }
        try {
            notifySocket = new MulticastSocket(SSDP_PORT);
            notifySocket.joinGroup(InetAddress.getByName(SSDP_ADDRESS));
        } catch (IOException e) {
            // Without the multicast group only the answers to search() find devices.
            Debug.warning(e);
            if (notifySocket != null) {
                notifySocket.close();
            }
            notifySocket = null;
        }
        running = true;
        workers = Executors.newCachedThreadPool();
        final DatagramSocket search = searchSocket;
        final MulticastSocket notify = notifySocket;
        final ServerSocket server = eventServer;
        workers.execute(() -> receiveSsdp(search));
        if (notify != null) {
            workers.execute(() -> receiveSsdp(notify));
        }
        workers.execute(() -> serveEvents(server));
        workers.execute(this::monitorExpiry);
        return true;
    }

    /** Sends an M-SEARCH for root devices; the answers arrive on the search socket. */
    public boolean search() {
        DatagramSocket socket = searchSocket;
        if (!running || socket == null) {
            return false;
        }
        String request = "M-SEARCH * HTTP/1.1\r\nHOST: " + SSDP_ADDRESS + ":" + SSDP_PORT + "\r\n"
            + "MAN: \"ssdp:discover\"\r\nMX: 3\r\nST: upnp:rootdevice\r\n\r\n";
        byte[] data = request.getBytes(StandardCharsets.UTF_8);
        try {
            socket.send(new DatagramPacket(data, data.length, InetAddress.getByName(SSDP_ADDRESS), SSDP_PORT));
            return true;
        } catch (IOException e) {
            Debug.warning(e);
            return false;
        }
    }

    /** Closes the sockets and forgets the devices. */
    public synchronized boolean stop() {
        running = false;
        closeAll();
        devices.clear();
        return true;
    }

    private void closeAll() {
        if (searchSocket != null) {
            searchSocket.close();
        }
        if (notifySocket != null) {
            notifySocket.close();
        }
        try {
            if (eventServer != null) {
                eventServer.close();
            }
        } catch (IOException e) {
            Debug.warning(e);
        }
        if (workers != null) {
            workers.shutdownNow();
        }
        searchSocket = null;
        notifySocket = null;
        eventServer = null;
        workers = null;
    }

    /** Subscribes to the service's events, or renews the subscription it holds; true on success. */
    public boolean subscribe(Service service) {
        ServerSocket server = eventServer;
        if (service == null || service.getEventSubURL() == null || server == null) {
            return false;
        }
        try {
            Map<String, String> headers = new LinkedHashMap<>();
            String sid = service.sid;
            if (sid != null) {
                headers.put("SID", sid);
            } else {
                URL url = new URL(service.getEventSubURL());
                String callback = "http://" + localAddressFor(url) + ":" + server.getLocalPort() + "/event";
                headers.put("CALLBACK", "<" + callback + ">");
                headers.put("NT", "upnp:event");
            }
            headers.put("TIMEOUT", "Second-" + SUBSCRIPTION_SECONDS);
            UpnpHttp.Response response = UpnpHttp.send("SUBSCRIBE", service.getEventSubURL(), headers, null);
            if (response.status != 200) {
                service.sid = null;
                service.setTimeout(0);
                // A renewal the device refuses (its subscription expired) is made afresh once.
                return sid != null && subscribe(service);
            }
            if (response.header("sid") != null) {
                service.sid = response.header("sid");
            }
            service.setTimeout(parseTimeout(response.header("timeout")));
            return true;
        } catch (IOException | RuntimeException e) {
            Debug.warning(e);
            return false;
        }
    }

    /** Ends the subscription the service holds; true when the device accepted it. */
    public boolean unsubscribe(Service service) {
        if (service == null || service.sid == null || service.getEventSubURL() == null) {
            return false;
        }
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("SID", service.sid);
        service.sid = null;
        service.setTimeout(0);
        try {
            return UpnpHttp.send("UNSUBSCRIBE", service.getEventSubURL(), headers, null).status == 200;
        } catch (IOException | RuntimeException e) {
            Debug.warning(e);
            return false;
        }
    }

    private static long parseTimeout(String value) {
        if (value == null || !value.toLowerCase(Locale.ROOT).startsWith("second-")) {
            return 0;
        }
        try {
            return Long.parseLong(value.substring("second-".length()).trim());
        } catch (NumberFormatException e) {
            return 0; // "infinite"
        }
    }

    /** The address of this machine on the route to the device's host. */
    private static String localAddressFor(URL url) throws IOException {
        try (DatagramSocket probe = new DatagramSocket()) {
            probe.connect(new InetSocketAddress(url.getHost(), url.getPort() == -1 ? 80 : url.getPort()));
            InetAddress local = probe.getLocalAddress();
            return local == null || local.isAnyLocalAddress() ? "127.0.0.1" : local.getHostAddress();
        }
    }

    private void receiveSsdp(DatagramSocket socket) {
        byte[] buf = new byte[8192];
        while (running && !socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buf, buf.length);
            try {
                socket.receive(packet);
                InputStream in = new ByteArrayInputStream(packet.getData(), 0, packet.getLength());
                String first = UpnpHttp.readLine(in);
                Map<String, String> headers = new LinkedHashMap<>();
                UpnpHttp.readHeaders(in, headers);
                if (first != null && !first.startsWith("M-SEARCH")) {
                    handleAnnouncement(headers);
                }
            } catch (IOException | RuntimeException e) {
                if (running && !socket.isClosed()) {
                    Debug.warning(e);
                }
            }
        }
    }

    private void handleAnnouncement(Map<String, String> headers) {
        String nts = headers.get("nts");
        if ("ssdp:byebye".equalsIgnoreCase(nts)) {
            String usn = headers.get("usn");
            for (Device device : devices.values()) {
                if (usn != null && device.getUDN() != null && usn.startsWith(device.getUDN())) {
                    removeDevice(device);
                }
            }
            return;
        }
        final String location = headers.get("location");
        if (location == null || location.isEmpty()) {
            return;
        }
        final long expiresAt = System.currentTimeMillis() + maxAge(headers.get("cache-control")) * 1000L;
        Device known = devices.get(location);
        if (known != null) {
            known.expiresAt = expiresAt;
            return;
        }
        ExecutorService pool = workers;
        if (pool == null || loading.putIfAbsent(location, Boolean.TRUE) != null) {
            return;
        }
        pool.execute(() -> {
            try {
                Device device = Device.load(location);
                device.expiresAt = expiresAt;
                if (running && devices.putIfAbsent(location, device) == null) {
                    for (DeviceChangeListener listener : deviceListeners) {
                        listener.deviceAdded(device);
                    }
                }
            } catch (IOException | RuntimeException e) {
                Debug.warning(e);
            } finally {
                loading.remove(location);
            }
        });
    }

    private static long maxAge(String cacheControl) {
        if (cacheControl != null) {
            int at = cacheControl.toLowerCase(Locale.ROOT).indexOf("max-age");
            if (at >= 0) {
                String rest = cacheControl.substring(at + "max-age".length()).replace("=", " ").trim();
                StringBuilder digits = new StringBuilder();
                for (char c : rest.toCharArray()) {
                    if (!Character.isDigit(c)) {
                        break;
                    }
                    digits.append(c);
                }
                if (digits.length() > 0) {
                    return Long.parseLong(digits.toString());
                }
            }
        }
        return 1800;
    }

    private void removeDevice(Device device) {
        if (devices.remove(device.getLocation()) != null) {
            for (DeviceChangeListener listener : deviceListeners) {
                listener.deviceRemoved(device);
            }
        }
    }

    private void monitorExpiry() {
        while (running) {
            try {
                Thread.sleep(Math.max(1, expiredDeviceMonitoringInterval) * 1000L);
            } catch (InterruptedException e) {
                return;
            }
            long now = System.currentTimeMillis();
            for (Device device : new ArrayList<>(devices.values())) {
                if (device.expiresAt < now) {
                    removeDevice(device);
                }
            }
        }
    }

    private void serveEvents(ServerSocket server) {
        while (running && !server.isClosed()) {
            try (Socket socket = server.accept()) {
                socket.setSoTimeout(UpnpHttp.TIMEOUT_MS);
                InputStream in = socket.getInputStream();
                String first = UpnpHttp.readLine(in);
                Map<String, String> headers = new LinkedHashMap<>();
                UpnpHttp.readHeaders(in, headers);
                byte[] body = UpnpHttp.readBody(in, headers);
                boolean ok = first != null && first.startsWith("NOTIFY") && headers.get("sid") != null;
                OutputStream out = socket.getOutputStream();
                out.write(((ok ? "HTTP/1.1 200 OK" : "HTTP/1.1 412 Precondition Failed")
                    + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
                if (ok) {
                    String seq = headers.get("seq");
                    PropertyList properties = parseProperties(body);
                    for (EventListener listener : eventListeners) {
                        listener.eventNotifyReceived(headers.get("sid"), seq == null ? 0 : Long.parseLong(seq.trim()), properties);
                    }
                }
            } catch (IOException | RuntimeException e) {
                if (running && !server.isClosed()) {
                    Debug.warning(e);
                }
            }
        }
    }

    /** Each <e:property> of an event holds one state variable element: its name and text. */
    private static PropertyList parseProperties(byte[] body) throws IOException {
        PropertyList list = new PropertyList();
        NodeList nodes = UpnpHttp.parse(body).getDocumentElement().getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            if (!(node instanceof Element) || !UpnpHttp.localName(node).equals("property")) {
                continue;
            }
            NodeList vars = node.getChildNodes();
            for (int j = 0; j < vars.getLength(); j++) {
                Node var = vars.item(j);
                if (var instanceof Element) {
                    list.add(new Property(UpnpHttp.localName(var), var.getTextContent()));
                }
            }
        }
        return list;
    }
}
