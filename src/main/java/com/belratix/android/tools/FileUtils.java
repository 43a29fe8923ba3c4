/*
 * File helpers for a cache of timestamped data. saveCache stores a JSON payload under a tag in a
 * properties file, after downloading each image the payload references into a dated directory and
 * pointing the JSON at the local copy. readCache returns the entry for the newest timestamp, or
 * for the nearest earlier one. deleteFileByDate removes those dated image directories once they
 * are three days old, reading their names with the same yyyyMMdd format held in dateFormat. The
 * class also holds a background page fetch, plain properties reads and writes, a recursive delete,
 * and a zip extraction that keeps every entry inside the target directory.
 */
package com.belratix.android.tools;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.belratix.android.MAgent;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件操作工具类
 */
public class FileUtils {
    /**
     * Shared yyyyMMdd format. localizeImages names image directories with it and deleteFileByDate
     * parses those names back, so changing it changes which directories count as dated.
     */
    static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

    /**
     * Fetches the page on a new thread and returns at once. Only a 200 response is written, and it
     * replaces cacheDir/cache.html. readLine drops line endings, so the saved file holds the
     * body's lines joined with no newlines. Any exception is printed and the thread ends.
     */
    public static void write2Local(final String url, final Activity activity) {
        new Thread(new Runnable() {
            public void run() {
                try {

                    URL sUrl1 = new URL(url);
                    HttpURLConnection connect = (HttpURLConnection) sUrl1.openConnection();
                    connect.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/46.0.2490.86 Safari/537.36");
                    connect.setRequestProperty("Accept-Language", "en-US,en;q=0.5");

                    connect.setRequestMethod("GET");
                    int code = connect.getResponseCode();
                    if (code == 200) {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(connect.getInputStream()));
                        BufferedWriter writter = null;
                        try {
                        String filename = activity.getCacheDir() + "/cache.html";
                        File file = new File(filename);

                        if (!file.isFile() || !file.exists()) {
                            file.createNewFile();
                        }
                        writter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file)));
                        TLog.log("------filename:" + filename);
                        while (true) {
                            String line = reader.readLine();
                            if (line == null)
                                break;
                            writter.write(line);
                            writter.flush();
                        }
                        } finally {
                            try {
                                if (writter != null) {
                                    writter.close();
                                }
                            } finally {
                                reader.close();
                                connect.disconnect();
                            }
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * Keys are expected in the form <timestamp>_<adspot>, and so is tag. A tag of "0_x" returns
     * the value for the largest timestamp with adspot x; any other numeric tag returns the value
     * for the largest timestamp strictly below it. The file is created empty if it is absent. A
     * non-numeric prefix, or a tag with no '_', throws and the method returns "". A missing entry
     * makes getProperty return null.
     */
    public static String readCache(String fileName, String tag, Context context) {
        String tmp = "";
        try {
            Properties properties = new Properties();
            String sdPath = MAgent.getDataPath();
            // Joined without a separator, unlike saveCache, so the two reach the same file only
            // when getDataPath ends with a separator.
            String path = sdPath + fileName;
            TLog.log("_getCurrentList readCache cache to path==" + path);

            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }
            FileInputStream in = new FileInputStream(path);
            try {
                properties.load(in);
            } finally {
                in.close();
            }

            // Keyed by timestamp only, so entries that share a timestamp but differ in adspot
            // collapse to one key. That is all the search below needs, because the value is
            // re-read by full key.
            Map<Long, String> map = new TreeMap<Long, String>();
            Set<Map.Entry<Object, Object>> entrys = properties.entrySet();
            for (Map.Entry<Object, Object> entry : entrys) {
                long current_tag = Long.valueOf(entry.getKey().toString().split("_")[0]);
                String current_tmp = properties.getProperty(entry.getKey().toString());
                map.put(current_tag, current_tmp);

            }

            String ttag = tag.split("_")[0];

            String adspot = tag.split("_")[1];
            TLog.log("_getCurrentList adspot=" + adspot);

            long tmpTag = 0;
            if (ttag != null && ttag.equals("0")) {
                Iterator<Map.Entry<Long, String>> iterator = map.entrySet().iterator();
                long max = 0;
                while (iterator.hasNext()) {
                    Map.Entry<Long, String> entry2 = iterator.next();
                    long current_tag = Long.valueOf(entry2.getKey().toString());
                    if (current_tag > max) {
                        max = current_tag;
                    }
                }
                TLog.log("_getCurrentList 最新=max=" + max);
                // With no keys, max stays 0 and the lookup is for "0_<adspot>".
                tmp = properties.getProperty(max + "_" + adspot);

            } else {
                Iterator<Map.Entry<Long, String>> iterator = map.entrySet().iterator();
                long tagValue = Long.valueOf(ttag);
                int i = 0;
                long max = 0;
                // 查找早于给定时间且最接近的缓存时间
                while (iterator.hasNext()) {
                    Map.Entry<Long, String> entry2 = iterator.next();
                    long current_tag = Long.valueOf(entry2.getKey().toString());
                    // Equivalent to current_tag < tagValue. For example, keys 100_a, 200_a and
                    // 300_a with tag "250_a" give gaps of 150 and 50, so tmpTag ends at 200 and
                    // the value of "200_a" is returned. If no key is earlier, tmpTag stays 0.
                    if (current_tag <= tagValue && current_tag != tagValue) {
                        if (i == 0) {
                            max = tagValue - current_tag;
                        }

                        i++;
                        if (max >= tagValue - current_tag) {
                            max = tagValue - current_tag;
                            tmpTag = current_tag;
                        }
                    }
                }
                TLog.log("_getCurrentList =tag=" + tmpTag);
                tmp = properties.getProperty(tmpTag + "_" + adspot);
            }
            TLog.log("_getCurrentList tmp=" + tmp);

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return tmp;
    }

    /**
     * Writes only when external storage is mounted. The stream is opened in append mode, so each
     * call adds one stored block holding just this tag. When the file is loaded, a later block's
     * value for a repeated tag replaces the earlier one.
     */
    public static void saveCache(String fileName, String tag, String data, Context context) {
        try {
            // 判断sd卡是否存在
            String sdCardExist = Environment.getExternalStorageState();
            if (sdCardExist.equals(Environment.MEDIA_MOUNTED)) {
                Properties properties = new Properties();

                String sdPath = MAgent.getDataPath();
                TLog.log("saveCache cache to path==" + sdPath);
                File dir = new File(sdPath);
                if (!dir.exists()) {// 目录不存在的情况下，创建目录
                    TLog.log("ttt !file.exists()==");
                    dir.mkdirs();
                } else {
                    TLog.log("ttt 存在");
                }
                File file = new File(dir + File.separator + fileName);
                if (!file.exists()) {
                    file.createNewFile();
                }
                TLog.log("save fil is ==" + file);
                FileOutputStream fos = new FileOutputStream(file, true);
                try {

                // If the JSON cannot be parsed, localizeImages gives null and the method returns
                // without writing anything.
                data = localizeImages(data, context);
                TLog.log("replace data1 is ==" + data);
                if (data == null || "".equals(data)) {
                    return;
                }

                properties.put(tag, data);

                properties.store(fos, "");
                } finally {
                    fos.close();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static String localizeImages(String jsonstr, Context context) {
        try {
            String localPath = MAgent.getImgPath() + dateFormat.format(new Date()) + File.separator;
            File dir = new File(localPath);
            if (!dir.exists()) {// 目录不存在的情况下，创建目录
                dir.mkdirs();
            }

            JSONObject job = new JSONObject(jsonstr);
            JSONArray jsoninfoArray = job.getJSONArray("jsoninfo");
            if (jsoninfoArray.length() > 0) {
                for (int j = 0; j < jsoninfoArray.length(); j++) {
                    JSONObject picsJob = jsoninfoArray.getJSONObject(j);
                    JSONArray jsoninfoArray2 = picsJob.getJSONArray("picList");
                    if (jsoninfoArray2.length() <= 0) {
                        continue;
                    }
                    for (int i = 0; i < jsoninfoArray2.length(); i++) {
                        String fileUrl = jsoninfoArray2.getString(i);
                        // The local name is taken before backslashes are stripped from the URL.
                        // The stripped URL is the one that gets downloaded and replaced.
                        String localPathName = localPath + fileUrl.substring(fileUrl.lastIndexOf("/") + 1, fileUrl.length());
                        if (fileUrl.contains("\\")) {
                            fileUrl = fileUrl.replace("\\", "");
                        }
                        String saved = download(fileUrl, localPathName);

                        // The URL is replaced with the local path only when download succeeded.
                        if (saved.equals(localPathName)) {
                            jsonstr = jsonstr.replace(fileUrl, "file:///" + localPathName);
                        }
                    }
                }
            }
            TLog.log("writer txt data is =" + jsonstr);

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return jsonstr;
    }

    /**
     * Returns localPathName when the whole body was copied and fileUrl when anything throws, which
     * is how localizeImages tells success from failure. Missing parent directories are created, an
     * existing file is overwritten, and bytes are copied in chunks of up to 8096.
     */
    public static String download(String fileUrl, String localPathName) {
        String result = localPathName;
        HttpURLConnection connection = null;
        try {
            byte[] bts = new byte[8096];
            int i;
            String newpath = localPathName;

            URL url = new URL(fileUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();
            BufferedInputStream bis = new BufferedInputStream(connection.getInputStream());
            try {

            File file = new File(localPathName);
            if (!file.exists()) {
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }

                file.createNewFile();
            }

            FileOutputStream fos = new FileOutputStream(newpath);
            try {
            while (true) {
                i = bis.read(bts);

                if (i == -1) {
                    break;
                }

                fos.write(bts, 0, i);
            }

            } finally {
                fos.close();
            }
            } finally {
                bis.close();
            }
            // Reached only on success; on failure the catch does the disconnect.
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
            if (connection != null) {
                connection.disconnect();
            }
            result = fileUrl;
            TLog.log("ttt fileUrl err!!!");
        }
        return result;
    }

    /**
     * Creates outputDir/files if needed and returns outputDir/files/<first four characters of
     * fileKey>/<fileKey>. The result depends only on outputDir, not on urlString.
     */
    public static String getDownloadFileName(String urlString, String outputDir) throws NoSuchAlgorithmException {
        File dir = new File(outputDir + "/files");
        if (!dir.exists()) {
            // 如果文件夹不存在，则新建
            dir.mkdirs();
        }

        int lastIndexOf = urlString.lastIndexOf(".");
        String fileType = "";
        if (lastIndexOf > 0) {
            fileType = urlString.substring(lastIndexOf, urlString.length());
            if (fileType.contains("#")) {
                if (fileType.contains("#")) {
                    fileType = fileType.substring(0, fileType.indexOf("#"));
                }
            } else if (fileType.contains("?")) {
                if (fileType.contains("?")) {
                    fileType = fileType.substring(0, fileType.indexOf("?"));
                }
            }
        }

        String fileKey = "111111111111111";
        return outputDir + "/files" + "/" + fileKey.substring(0, 4) + "/" + fileKey;
    }

    /**
     * After the unzip call, goes through each properties file in a directory. It removes every key
     * whose numeric prefix before '_' is more than 72 hours older than the current time in
     * milliseconds, then rewrites the file. 72 * 3600000 is 259,200,000 ms, which fits in an int.
     */
    public static void main(String[] args) throws Exception {

        unzip("/Users/devuser/Downloads/Android 题目.word.zip", "/Users/devuser/Downloads", true);

        File fp = new File("D://1");
        for (File file : fp.listFiles()) {
            if (file.isFile()) {
                {
                    TLog.log(file.getName());
                    Properties properties = new Properties();

                    FileInputStream fis = new FileInputStream(file);
                    properties.load(fis);
                    Map<String, String> entrysList = new HashMap<String, String>();
                    Set<Object> entrys = properties.keySet();
                    for (Object object : entrys) {
                        entrysList.put(object.toString(), properties.getProperty(object.toString()));
                    }
                    for (Map.Entry<String, String> entry : entrysList.entrySet()) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        if (key.contains("_")) {
                            Long timex = Long.parseLong(key.split("_")[0]);
                            boolean isMoreThan72 = (System.currentTimeMillis() - timex) > 72 * 3600000;
                            TLog.log("____" + timex + "a///" + isMoreThan72 + "////" + key);
                            if (System.currentTimeMillis() - timex > 72 * 3600000) {
                                properties.remove(key);
                                if (entrysList.size() <= 5) {
                                }
                            }
                        }

                    }
                    TLog.log("sizzzz==" + entrysList.size());
                    FileOutputStream fos2 = new FileOutputStream(file);
                    properties.store(fos2, "");
                    fos2.close();
                    fis.close();
                }
            }
        }
    }

    /**
     * The pattern accepts zero or more digits, so "" returns true and "12a" returns false. A null
     * argument throws from matcher.
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    /**
     * 删除指定文件夹下以日期(yyyyMMdd)命名且已过期的子目录
     * 
     * @param path
     *            文件夹完整绝对路径
     */

    public static void deleteFileByDate(String path) {
        try {
            // Ages are whole days between the yyyyMMdd dates, so a directory goes once it is three
            // days old.
            long currentDate = dateFormat.parse(dateFormat.format(new Date())).getTime();
            File file = new File(path);
            // listFiles gives null when path is not a readable directory. The outer catch then
            // logs the error and nothing is deleted.
            File[] tempList = file.listFiles();
            File temp = null;
            for (int i = 0; i < tempList.length; i++) {
                temp = tempList[i];
                if (temp.isDirectory()) {
                    String dirName = temp.getName();
                    try {
                        // Integer.valueOf rejects non-numeric names, so such a directory throws,
                        // the exception is printed, and the loop moves on to the next entry.
                        int dirDate = Integer.valueOf(dirName);
                        // Both times are midnights, so the gap is a whole number of days, except
                        // across a daylight-saving change, where rounding turns 2.96 or 3.04 into
                        // 3. A directory dated three days before today gives 3 and is deleted; one
                        // dated two days before gives 2 and stays.
                        if (Math.round((currentDate - dateFormat.parse(dirName).getTime()) / 86400000.0) >= 3) {
                            delete(temp);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        } catch (Exception e) {
            Log.e("FileUtils", "deleteFileByDate error");
            e.printStackTrace();
        }
    }

    /**
     * Deletes depth-first, removing children before their directory, because File.delete only
     * removes a directory once it is empty. A path that is neither a file nor a directory is left
     * alone.
     */
    public static void delete(File file) {
        if (file.isFile()) {
            file.delete();
            return;
        }

        if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            if (childFiles == null || childFiles.length == 0) {
                file.delete();
                return;
            }

            for (int i = 0; i < childFiles.length; i++) {
                delete(childFiles[i]);
            }
            file.delete();
        }
    }

    /**
     * Unlike saveCache, the file is opened for overwrite, and before the empty check. So null or
     * empty data leaves the file empty, and a successful call leaves a file holding only this tag.
     */
    public static void saveProperties(String fileName, String tag, String data, Context context) {
        try {
            // 判断sd卡是否存在
            String sdCardExist = Environment.getExternalStorageState();
            if (sdCardExist.equals(Environment.MEDIA_MOUNTED)) {
                Properties properties = new Properties();

                String sdPath = MAgent.getDataPath();
                TLog.log("ttt saveProperties ==" + sdPath);
                File dir = new File(sdPath);
                if (!dir.exists()) {// 目录不存在的情况下，创建目录
                    TLog.log("ttt !file.exists()==");
                    dir.mkdirs();
                } else {
                    TLog.log("ttt 存在");
                }
                File file = new File(dir + File.separator + fileName);
                if (!file.exists()) {
                    file.createNewFile();
                }
                FileOutputStream fos = new FileOutputStream(file);
                try {
                if (data == null || "".equals(data)) {
                    return;
                }

                properties.put(tag, data);

                properties.store(fos, "");
                } finally {
                    fos.close();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns "" when the file is absent or reading throws, and null when the file has no such
     * tag. The path is sdPath + fileName with no separator added.
     */
    public static String readProperties(String fileName, String tag, Context context) {
        String tmp = "";
        try {
            Properties properties = new Properties();

            String sdPath = MAgent.getDataPath();
            String filePath = sdPath + fileName;
            TLog.log("ttt readProperties 订阅更多==" + filePath);
            File file = new File(filePath);
            if (file.exists()) {
                FileInputStream in = new FileInputStream(sdPath + fileName);
                try {
                    properties.load(in);
                } finally {
                    in.close();
                }
                tmp = properties.getProperty(tag);
                TLog.log("readProperties tmp=" + tmp);
            } else {
                TLog.log("filePath is null!!!!");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return tmp;
    }

    /**
     * 解压Zip张文件
     * 
     * @param zipPath
     *            zip文件位置
     * @param descDir
     *            需要解压的目录
     * @param isOverwrite
     *            是否解压到以zip文件名命名的子目录
     * @throws Exception
     */
    @SuppressWarnings("rawtypes")
    public static void unzip(String zipPath, String descDir, boolean isOverwrite) throws Exception {
        String slash = File.separator;
        // 验证zip参数
        if (zipPath == null || zipPath == "" || descDir == null || descDir == "") {
            throw new IOException();
        }
        // 获取文件名
        String fileName;
        File file = new File(zipPath);
        // With isOverwrite, output goes into a subdirectory named after the zip file without its
        // last extension, so data.zip extracts into descDir/data.
        if (isOverwrite) {
            fileName = file.getName();
            if (StringUtils.isNotEmpty(fileName)) {
                fileName = fileName.substring(0, fileName.lastIndexOf("."));
            }
            descDir = descDir + slash + fileName;
        }

        File pathFile = new File(descDir);
        if (!pathFile.exists() || !pathFile.isDirectory()) {
            pathFile.mkdirs();
        }
        // 解压文件并在相应的目录生成对应文件
        ZipFile zip = new ZipFile(file);
        try {
        // Canonical target with a trailing separator, so a sibling such as out2 does not pass the
        // prefix test for out.
        String destPath = pathFile.getCanonicalPath();
        String destPrefix = destPath.endsWith(slash) ? destPath : destPath + slash;
        Enumeration localEnumeration = zip.entries();
        byte[] bytearray = new byte[1024];
        while (localEnumeration.hasMoreElements()) {
            ZipEntry localZipEntry = (ZipEntry) localEnumeration.nextElement();
            String otpFilePath = descDir + slash + localZipEntry.getName();
            // Each entry's path is resolved, following .. and links, and must fall under the
            // target. The first entry that escapes aborts the whole extraction with IOException;
            // entries written before it stay on disk.
            if (!new File(otpFilePath).getCanonicalPath().startsWith(destPrefix)) {
                throw new IOException("zip entry outside target directory: " + localZipEntry.getName());
            }
            int p = otpFilePath.lastIndexOf(slash);
            String infilePath = "";
            if (p != -1) {
                infilePath = otpFilePath.substring(0, p);
            }
            // Parent directories are created before directory entries are skipped, so empty
            // directories in the archive are still produced.
            File localfile = new File(infilePath);
            // 如果本级目录不存在，那么创建文件夹
            if (!localfile.exists() || !localfile.isDirectory()) {
                localfile.mkdirs();
            }
            if (localZipEntry.isDirectory()) {
                continue;
            }
            File finalfile = new File(otpFilePath);
            // An existing file at the entry's path is deleted first, then written fresh.
            if (finalfile.exists()) {
                SecurityManager sm = new SecurityManager();
                sm.checkDelete(otpFilePath);
                finalfile.delete();
            }
            // 创建文件
            BufferedOutputStream outstream = new BufferedOutputStream(new FileOutputStream(finalfile));
            BufferedInputStream bufferedinput = null;
            try {

            bufferedinput = new BufferedInputStream(zip.getInputStream(localZipEntry));
            // Copies through one 1024-byte buffer that is reused for every entry.
            while (true) {
                int j = bufferedinput.read(bytearray, 0, 1024);
                if (j == -1) {
                    break;
                }
                outstream.write(bytearray, 0, j);
            }
            outstream.flush();
            } finally {
                outstream.close();
                if (bufferedinput != null) {
                    bufferedinput.close();
                }
            }
        }
        } finally {
            // The archive is closed whether extraction finishes or throws.
            zip.close();
        }
    }

}
