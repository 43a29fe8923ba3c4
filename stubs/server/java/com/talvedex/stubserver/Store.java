package com.talvedex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's memory: tables of JSON objects, each seeded from data/&lt;table&gt;.json (an array),
 * and the files uploaded to it. What is posted is kept here until the JVM ends. Areas that change
 * a row in place do it inside synchronized (store).
 */
final class Store {

    private final Map<String, List<JsonObject>> tables = new HashMap<String, List<JsonObject>>();
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();

    private final File dataDir;

    Store(File dataDir) throws IOException {
        this.dataDir = dataDir;
        reload();
    }

    /** Forgets what was posted and uploaded: the tables as the data files seed them. */
    synchronized void reload() throws IOException {
        tables.clear();
        files.clear();
        File[] seeds = dataDir.listFiles((dir, name) -> name.endsWith(".json"));
        for (File f : seeds == null ? new File[0] : seeds) {
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            List<JsonObject> rows = table(f.getName().replace(".json", ""));
            for (JsonElement e : JsonParser.parseString(text).getAsJsonArray()) {
                rows.add(e.getAsJsonObject());
            }
        }
    }

    private List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<JsonObject>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** A snapshot of the table's rows, oldest first (empty for a table nobody filled). */
    synchronized List<JsonObject> all(String table) {
        return new ArrayList<JsonObject>(table(table));
    }

    /** The rows whose field has the value. */
    synchronized List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject row : table(table)) {
            if (s(row, field).equals(value)) {
                out.add(row);
            }
        }
        return out;
    }

    /** The first row whose field has the value, or null. */
    synchronized JsonObject find(String table, String field, String value) {
        List<JsonObject> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    synchronized void add(String table, JsonObject row) {
        table(table).add(row);
    }

    /** A code that no row of the table has in the field yet: prefix + number. */
    synchronized String newCode(String table, String field, String prefix) {
        int n = table(table).size() + 1;
        while (find(table, field, prefix + n) != null) {
            n++;
        }
        return prefix + n;
    }

    synchronized void putFile(String path, byte[] data) {
        files.put(path, data);
    }

    /** An uploaded file by path after the web-app root (the root itself may be given too). */
    synchronized byte[] file(String path) {
        return StubServer.lookup(files, path);
    }

    /** The field as a string, "" when missing or null. */
    static String s(JsonObject row, String field) {
        JsonElement e = row == null ? null : row.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The field as a list of strings (a JSON array of strings). */
    static List<String> list(JsonObject row, String field) {
        List<String> out = new ArrayList<String>();
        JsonElement e = row.get(field);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : (JsonArray) e) {
                out.add(x.getAsString());
            }
        }
        return out;
    }

    /** Rows newest first by a field holding epoch milliseconds. */
    static List<JsonObject> newestFirst(List<JsonObject> rows, String timeField) {
        List<JsonObject> out = new ArrayList<JsonObject>(rows);
        Collections.sort(out, (a, b) -> Long.compare(num(b, timeField), num(a, timeField)));
        return out;
    }

    static long num(JsonObject row, String field) {
        try {
            return Long.parseLong(s(row, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** One page of a list; pages count from 1. */
    static <T> List<T> page(List<T> rows, int pageNumber, int pageSize) {
        int from = Math.max(pageNumber - 1, 0) * pageSize;
        return from >= rows.size() ? new ArrayList<T>() : rows.subList(from, Math.min(rows.size(), from + pageSize));
    }
}
