package com.talvedex.stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One request as the routes see it: the path with '//' collapsed, and the parameters of the query
 * string and of a form or multipart body in one map (the first value of a name wins).
 */
final class Request {

    final String method;
    final String path;
    final Map<String, String> params = new HashMap<String, String>();
    /** Multipart file parts by field name. */
    final Map<String, byte[]> files = new HashMap<String, byte[]>();
    /** The body as it came (e.g. JSON, or gzipped lines). */
    final byte[] body;

    Request(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod();
        path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        query(ex.getRequestURI().getRawQuery());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        body = read(ex.getRequestBody());
        if (type.startsWith("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + "boundary=".length()));
        } else if (body.length > 0) {
            query(new String(body, StandardCharsets.ISO_8859_1));
        }
    }

    /** The parameter, or "" when it is missing. */
    String p(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    /** The parameter as a number, or the default when it is missing or not a number. */
    int i(String name, int def) {
        try {
            return Integer.parseInt(p(name).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * Parses "a=1&b=2", values encoded or not. Two typos the app sends are read as meant:
     * "chapterCode+X" (no '=') as chapterCode=X, and "moduleType=02integralDetailType=2" (a
     * missing '&') as moduleType=02 and integralDetailType=2.
     */
    private void query(String q) {
        if (q == null) {
            return;
        }
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                int plus = pair.indexOf('+');
                if (plus > 0) {
                    put(pair.substring(0, plus), pair.substring(plus + 1));
                }
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            int inner;
            while ((inner = value.indexOf('=')) > 0) {
                int k = inner;
                while (k > 0 && Character.isLetter(value.charAt(k - 1))) {
                    k--;
                }
                if (k == 0 || k == inner) {
                    break;
                }
                put(key, value.substring(0, k));
                key = value.substring(k, inner);
                value = value.substring(inner + 1);
            }
            put(key, value);
        }
    }

    private void put(String key, String value) {
        if (!key.isEmpty()) {
            params.putIfAbsent(decode(key), decode(value));
        }
    }

    /** Percent-decoding as UTF-8 that keeps stray '%' and raw bytes as they came. */
    private static String decode(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length() && hex(s.charAt(i + 1)) >= 0 && hex(s.charAt(i + 2)) >= 0) {
                out.write(hex(s.charAt(i + 1)) * 16 + hex(s.charAt(i + 2)));
                i += 2;
            } else if (c == '+') {
                out.write(' ');
            } else if (c < 0x100) {
                out.write(c);
            } else {
                byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                out.write(b, 0, b.length);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static int hex(char c) {
        return Character.digit(c, 16);
    }

    private void multipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] gap = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            int headEnd = indexOf(body, gap, start);
            int next = headEnd < 0 ? -1 : indexOf(body, delim, headEnd);
            if (next < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] value = Arrays.copyOfRange(body, headEnd + gap.length, next - 2);
            String name = attr(head, "name");
            if (attr(head, "filename") != null) {
                files.put(name, value);
            } else if (name != null) {
                params.putIfAbsent(name, new String(value, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            int j = 0;
            while (j < part.length && data[i + j] == part[j]) {
                j++;
            }
            if (j == part.length) {
                return i;
            }
        }
        return -1;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
