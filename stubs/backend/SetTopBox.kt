/*
 * Set-top box stand-in (test class path only): a DLNA renderer on this machine for the app's DLNA control
 * point to find and drive. It answers SSDP searches for root devices (and announces itself once) with the
 * address of its device description, serves that description and its services' descriptions (AVTransport,
 * X-CTC_RemoteControl), accepts event subscriptions, and keeps the remote keys (X_CTC_RemoteKey) it is sent.
 */
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.DatagramPacket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.MulticastSocket
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

object SetTopBox {
    const val NAME = "Living room box"
    private const val SSDP_ADDRESS = "239.255.255.250"
    private const val SSDP_PORT = 1900
    private const val AVT = "urn:schemas-upnp-org:service:AVTransport:1"
    private const val RC = "urn:schemas-upnp-org:service:X-CTC_RemoteControl:1"
    private val udn = "uuid:" + UUID.randomUUID()
    private val keys = CopyOnWriteArrayList<String>()
    private var location: String? = null

    /** Starts the box once (HTTP on 127.0.0.1, SSDP on the multicast group) and returns its description address. */
    @JvmStatic
    @Synchronized
    fun start(): String {
        location?.let { return it }
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        val here = "http://127.0.0.1:${http.address.port}/description.xml"
        http.createContext("/") { serve(it) }
        http.start()
        location = here
        val ssdp = MulticastSocket(SSDP_PORT).apply { joinGroup(InetAddress.getByName(SSDP_ADDRESS)) }
        Thread({ answerSearches(ssdp, here) }, "set-top-box-ssdp").apply { isDaemon = true }.start()
        val alive = "NOTIFY * HTTP/1.1\r\nHOST: $SSDP_ADDRESS:$SSDP_PORT\r\nCACHE-CONTROL: max-age=1800\r\nLOCATION: $here\r\n" +
            "NT: upnp:rootdevice\r\nNTS: ssdp:alive\r\nUSN: $udn::upnp:rootdevice\r\n\r\n"
        ssdp.send(DatagramPacket(alive.toByteArray(), alive.length, InetAddress.getByName(SSDP_ADDRESS), SSDP_PORT))
        return here
    }

    /** The KeyCode values of the remote keys received, oldest first. */
    @JvmStatic
    fun keys(): List<String> = keys.toList()

    private fun answerSearches(socket: MulticastSocket, here: String) {
        val buf = ByteArray(8192)
        while (true) {
            val packet = DatagramPacket(buf, buf.size)
            socket.receive(packet)
            val text = String(packet.data, 0, packet.length)
            if (!text.startsWith("M-SEARCH")) continue
            val st = Regex("(?im)^ST:\\s*(.+?)\\s*$").find(text)?.groupValues?.get(1) ?: continue
            // Only searches for ssdp:all or upnp:rootdevice are answered, and always with a single
            // upnp:rootdevice reply sent at once, whatever the MX value. A UPnP device also
            // answers searches for its UUID, device type and service types, and sends one reply
            // per target for ssdp:all.
            if (st != "ssdp:all" && st != "upnp:rootdevice") continue
            val reply = "HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\nLOCATION: $here\r\n" +
                "SERVER: Linux/5.0 UPnP/1.0 stand-in/1.0\r\nST: upnp:rootdevice\r\nUSN: $udn::upnp:rootdevice\r\n\r\n"
            socket.send(DatagramPacket(reply.toByteArray(), reply.length, packet.socketAddress))
        }
    }

    private fun serve(ex: HttpExchange) {
        val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        val (status, xml) = when {
            ex.requestMethod == "SUBSCRIBE" || ex.requestMethod == "UNSUBSCRIBE" -> {
                // A subscriber only gets a SID and TIMEOUT back, and no event is ever sent. A UPnP
                // device sends an initial event message to the subscriber's callback.
                ex.responseHeaders.add("SID", ex.requestHeaders.getFirst("SID") ?: "uuid:" + UUID.randomUUID())
                ex.responseHeaders.add("TIMEOUT", "Second-1800")
                200 to ""
            }
            ex.requestURI.path == "/description.xml" -> 200 to description()
            ex.requestURI.path == "/avt.xml" -> 200 to scpd("<action><name>GetTransportInfo</name><argumentList>" +
                argument("InstanceID", "in", "A_ARG_TYPE_InstanceID") + argument("CurrentTransportState", "out", "TransportState") + "</argumentList></action>")
            ex.requestURI.path == "/rc.xml" -> 200 to scpd("<action><name>X_CTC_RemoteKey</name><argumentList>" +
                argument("InstanceID", "in", "A_ARG_TYPE_InstanceID") + argument("KeyCode", "in", "A_ARG_TYPE_Keycode") + "</argumentList></action>")
            ex.requestURI.path == "/control/rc" && "X_CTC_RemoteKey" in body -> {
                Regex("<KeyCode>(.*?)</KeyCode>").find(body)?.let { keys += it.groupValues[1] }
                200 to soap("<u:X_CTC_RemoteKeyResponse xmlns:u=\"$RC\"/>")
            }
            // Any action posted here gets the GetTransportInfo answer, with a fixed STOPPED state
            // as its only argument. AVTransport also returns CurrentTransportStatus and
            // CurrentSpeed.
            ex.requestURI.path == "/control/avt" -> 200 to soap("<u:GetTransportInfoResponse xmlns:u=\"$AVT\"><CurrentTransportState>STOPPED</CurrentTransportState></u:GetTransportInfoResponse>")
            else -> 404 to ""
        }
        val bytes = xml.toByteArray()
        ex.responseHeaders.add("Content-Type", "text/xml; charset=\"utf-8\"")
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
        ex.close()
    }

    private fun service(type: String, id: String, name: String) =
        "<service><serviceType>$type</serviceType><serviceId>urn:upnp-org:serviceId:$id</serviceId><SCPDURL>/$name.xml</SCPDURL>" +
            "<controlURL>/control/$name</controlURL><eventSubURL>/event/$name</eventSubURL></service>"

    private fun description() = "<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\"><specVersion><major>1</major><minor>0</minor></specVersion>" +
        "<device><deviceType>urn:schemas-upnp-org:device:MediaRenderer:1</deviceType><friendlyName>$NAME</friendlyName>" +
        "<manufacturer>local</manufacturer><modelName>STB-X1</modelName><UDN>$udn</UDN><serviceList>" +
        service(AVT, "AVTransport", "avt") + service(RC, "X-CTC_RemoteControl", "rc") + "</serviceList></device></root>"

    private fun argument(name: String, direction: String, variable: String) =
        "<argument><name>$name</name><direction>$direction</direction><relatedStateVariable>$variable</relatedStateVariable></argument>"

    private fun scpd(actions: String) = "<?xml version=\"1.0\"?><scpd xmlns=\"urn:schemas-upnp-org:service-1-0\">" +
        "<specVersion><major>1</major><minor>0</minor></specVersion><actionList>$actions</actionList></scpd>"

    private fun soap(inner: String) = "<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
        "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>$inner</s:Body></s:Envelope>"
}
