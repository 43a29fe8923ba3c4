package com.talvedex.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Port 80: passes each connection on to the HTTP server, with a leading "//" of the request target
 * made "/" (the app asks for paths like "//showUserInfoToInterface.action", which the JDK server
 * reads as a host name and can't route) and unencoded bytes encoded. The server answers
 * "Connection: close", so each connection carries one request and only its first line needs the
 * change.
 */
final class Front {

    private Front() {
    }

    static void start(int port, final int innerPort) throws IOException {
        final ServerSocket front = new ServerSocket();
        front.bind(new InetSocketAddress("127.0.0.1", port));
        daemon(() -> {
            while (true) {
                try {
                    Socket client = front.accept();
                    daemon(() -> relay(client, innerPort));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    private static void relay(Socket client, int innerPort) {
        try (Socket c = client; Socket inner = new Socket("127.0.0.1", innerPort)) {
            InputStream in = c.getInputStream();
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            for (int b = in.read(); b >= 0; b = in.read()) {
                line.write(b);
                if (b == '\n') {
                    break;
                }
            }
            String first = new String(line.toByteArray(), StandardCharsets.ISO_8859_1);
            OutputStream out = inner.getOutputStream();
            int from = first.indexOf(' ') + 1;
            int to = first.lastIndexOf(' ');
            if (from > 0 && to > from) {
                first = first.substring(0, from) + target(first.substring(from, to)) + first.substring(to);
            }
            out.write(first.getBytes(StandardCharsets.ISO_8859_1));
            daemon(() -> pipe(in, out, inner));
            pipe(inner.getInputStream(), c.getOutputStream(), c);
        } catch (IOException e) {
            // The client or the server went away; both sockets are closed.
        }
    }

    /**
     * The request target with one leading '/', and with the bytes the JDK server refuses (non-ASCII,
     * as some of the app's clients send unencoded values, a stray '%' and a few signs) percent-encoded.
     */
    private static String target(String raw) {
        StringBuilder t = new StringBuilder();
        String s = raw.replaceFirst("^/{2,}", "/");
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            boolean stray = c == '%' && !s.substring(i + 1, Math.min(i + 3, s.length())).matches("[0-9A-Fa-f]{2}");
            if (stray || c >= 0x80 || "\"<>\\^`{|}".indexOf(c) >= 0) {
                t.append('%').append(String.format("%02X", (int) c));
            } else {
                t.append(c);
            }
        }
        return t.toString();
    }

    /** Copies until the end of the stream, then ends the output of the receiving socket. */
    private static void pipe(InputStream from, OutputStream to, Socket receiver) {
        byte[] buf = new byte[8192];
        try {
            for (int n = from.read(buf); n >= 0; n = from.read(buf)) {
                to.write(buf, 0, n);
                to.flush();
            }
            receiver.shutdownOutput();
        } catch (IOException e) {
            // Closed from the other side.
        }
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "stub-front");
        t.setDaemon(true);
        t.start();
    }
}
