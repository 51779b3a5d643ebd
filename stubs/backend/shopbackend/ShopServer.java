// Stand-in replacement of the shop's backend, which is not available: a small HTTP server on
// loopback that answers each ApiEndpoint call (POST <base>/<Name>, Base64 form fields) with the
// XML its response class reads, and serves the placeholder images, the video and uploaded photos.
// Start it alone with: java shopbackend.ShopServer <port>   (0 = any free port)
package shopbackend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class ShopServer {
    private static final Pattern DISPOSITION = Pattern.compile("name=\"([^\"]*)\"(?:; *filename=\"([^\"]*)\")?");
    /** The smallest MP4 header: the video placeholder. */
    private static final byte[] VIDEO = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
            'i', 's', 'o', 'm', 'm', 'p', '4', '1'};

    private final Shop shop = new Shop();

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Shop backend on http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/");
    }

    /** Starts a server with a fresh store on the loopback address; port 0 takes any free port (see getAddress().getPort()). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ShopServer shop = new ShopServer();
        server.createContext("/", exchange -> {
            try {
                shop.handle(exchange);
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.contains("/files/")) {
            serveFile(exchange, name);
            return;
        }
        Shop.Req req = new Shop.Req();
        String host = exchange.getRequestHeaders().getFirst("Host");
        req.base = "http://" + (host != null ? host : exchange.getLocalAddress().getHostString() + ":" + exchange.getLocalAddress().getPort());
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) readMultipart(req, body, type.substring(type.indexOf("boundary=") + 9));
        else readForm(req, new String(body, StandardCharsets.UTF_8));
        String[] parts = shop.call(name, req);
        if (parts == null) {
            send(exchange, 404, "text/plain", ("No call " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><response><rows><row>");
        for (int i = 0; i < parts.length; i++)
            if (parts[i] != null)
                xml.append("<part").append(i + 1).append('>')
                        .append(Base64.getEncoder().encodeToString(parts[i].getBytes(StandardCharsets.UTF_8)))
                        .append("</part").append(i + 1).append('>');
        xml.append("</row></rows></response>");
        send(exchange, 200, "text/xml; charset=UTF-8", xml.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void readForm(Shop.Req req, String body) {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            req.fields.put(key, decode(value));
        }
    }

    /** Text parts are Base64 values (possibly wrapped by the XML converter as <string>…</string>); the part with a filename is the upload. */
    private static void readMultipart(Shop.Req req, byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1); // one char per byte
        for (String part : all.split("--" + Pattern.quote(boundary.replace("\"", "")))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split), content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher m = DISPOSITION.matcher(head);
            if (!m.find()) continue;
            if (m.group(2) != null) {
                req.file = content.getBytes(StandardCharsets.ISO_8859_1);
                req.fileName = m.group(2);
                Matcher t = Pattern.compile("(?i)content-type: *([^\r\n;]+)").matcher(head);
                req.fileType = t.find() ? t.group(1) : null;
            } else {
                String text = new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                req.fields.put(m.group(1), decode(text.replaceAll("<[^>]*>", "")));
            }
        }
    }

    private static String decode(String base64) {
        try {
            return new String(Base64.getMimeDecoder().decode(base64.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return base64;
        }
    }

    /** Uploaded photos, the video placeholder, or a solid-colour PNG whose colour comes from its name. */
    private void serveFile(HttpExchange exchange, String name) throws IOException {
        byte[] upload;
        String uploadType;
        synchronized (shop) {
            upload = shop.uploads.get(name);
            uploadType = shop.uploadTypes.get(name);
        }
        if (upload != null) {
            send(exchange, 200, uploadType, upload);
        } else if (name.equals(shop.seed.video)) {
            send(exchange, 200, "video/mp4", VIDEO);
        } else if (name.endsWith(".png")) {
            send(exchange, 200, "image/png", png(name.hashCode()));
        } else {
            send(exchange, 404, "text/plain", ("No file " + name).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A 32 x 32 PNG of one colour. */
    private static byte[] png(int rgb) throws IOException {
        byte[] pixels = new byte[32 * (1 + 32 * 3)];
        for (int i = 0; i < pixels.length; i++) {
            int column = i % (1 + 32 * 3);
            pixels[i] = column == 0 ? 0 : (byte) (rgb >> (8 * (2 - (column - 1) % 3)) | 0x40);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, 32, 0, 0, 0, 32, 8, 2, 0, 0, 0});
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflate = new DeflaterOutputStream(data)) {
            deflate.write(pixels);
        }
        chunk(out, "IDAT", data.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream chunk = new DataOutputStream(out);
        chunk.writeInt(data.length);
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        chunk.write(type.getBytes(StandardCharsets.US_ASCII));
        chunk.write(data);
        chunk.writeInt((int) crc.getValue());
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
