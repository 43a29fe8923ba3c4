package com.talvedex.stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Files, images, audio and pages for paths that no route takes: a file uploaded to the store under
 * that path, else a plain placeholder chosen by the extension (a small PNG for images, a GIF for
 * .gif, one second of silence for audio, a small HTML page for pages); other paths are 404. Honours
 * "Range: bytes=N-" as the app's resuming downloads send it.
 */
final class Placeholders {

    private static final Map<String, String> TYPES = new HashMap<String, String>();
    private static byte[] png;

    static {
        for (String ext : new String[] {"png", "jpg", "jpeg", "bmp"}) {
            TYPES.put(ext, "image/png");
        }
        TYPES.put("gif", "image/gif");
        for (String ext : new String[] {"mp3", "amr", "wav", "m4a", "aac"}) {
            TYPES.put(ext, "audio/wav");
        }
        TYPES.put("html", "text/html");
        TYPES.put("htm", "text/html");
    }

    private Placeholders() {
    }

    static StubServer.Reply serve(Store store, Request req, HttpExchange ex) throws IOException {
        String name = req.path.substring(req.path.lastIndexOf('/') + 1);
        String type = TYPES.get(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        byte[] data = store.file(req.path);
        if (data == null && type == null) {
            return new StubServer.Reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
        if (data == null) {
            data = type.equals("image/gif") ? image("gif") : type.startsWith("image/") ? png() : type.startsWith("audio/") ? silence()
                    : ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>占位页面</title></head>"
                            + "<body><p>占位页面：" + name.replace("<", "&lt;") + "</p></body></html>")
                            .getBytes(StandardCharsets.UTF_8);
        }
        String range = ex.getRequestHeaders().getFirst("Range");
        // Only the start of a byte range is read here, unlike HTTP, which serves just the
        // requested span: "bytes=0-99" matches as from 0 and sends everything from 0 to the end,
        // with a Content-Range to match.
        Matcher m = Pattern.compile("bytes=(\\d+)-").matcher(range == null ? "" : range);
        StubServer.Reply reply;
        int from = m.find() ? Integer.parseInt(m.group(1)) : -1;
        // A start at or past the end of the data gives a 200 with the whole body here, where HTTP
        // answers 416.
        if (from >= 0 && from < data.length) {
            reply = new StubServer.Reply(206, type(type), Arrays.copyOfRange(data, from, data.length));
            reply.headers.put("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
        } else {
            reply = new StubServer.Reply(200, type(type), data);
        }
        return reply;
    }

    private static String type(String type) {
        return type == null ? "application/octet-stream" : type;
    }

    private static synchronized byte[] png() throws IOException {
        if (png == null) {
            png = image("png");
        }
        return png;
    }

    /** A 64 x 64 grey chequerboard in the format (png, gif). */
    private static byte[] image(String format) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                img.setRGB(x, y, (x / 16 + y / 16) % 2 == 0 ? 0xDDDDDD : 0xBBBBBB);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, format, out);
        return out.toByteArray();
    }

    /** One second of silence: 8 kHz, 8-bit, mono WAV. */
    private static byte[] silence() {
        int n = 8000;
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1);
        b.putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        while (b.hasRemaining()) {
            b.put((byte) 128);
        }
        return b.array();
    }
}
