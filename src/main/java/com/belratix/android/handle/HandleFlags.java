package com.belratix.android.handle;

import android.content.Context;

import com.belratix.android.MAgent;
import com.belratix.android.tools.AndroidUtils;
import com.belratix.android.tools.FileSaver;
import com.belratix.android.tools.GzipUtil;
import com.belratix.android.tools.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The behaviour lines waiting to be sent: kept in a file of the app (one line each, up to
 * maxcachemb MB), and sent gzipped to &lt;server&gt;/beh/sdk when the network allows. One per
 * process.
 */
public class HandleFlags {
	/** False while the network is unknown; canSend looks at the network again. */
	public static boolean sendFlag = true;
	private static final long DEFAULT_CACHE_MB = 5;
	private static HandleFlags instance;
	private final Context context;

	private HandleFlags(Context context) {
		this.context = context;
	}

	public static synchronized HandleFlags getInstance(Context context) {
		if (instance == null) {
			instance = new HandleFlags(context.getApplicationContext());
		}
		return instance;
	}

	/** Whether sending may be tried now: not while the network is unknown. */
	public static boolean canSend() {
		HandleFlags h = instance;
		if (!sendFlag && h != null) {
			String net = AndroidUtils.getNetworkType(h.context);
			sendFlag = !"null".equals(net) && !"CHECKING".equals(net);
		}
		return sendFlag;
	}

	private File file() {
		File dir = new File(context.getFilesDir(), "belratix");
		dir.mkdirs();
		return new File(dir, "behaviors.txt");
	}

	/** Keeps one behaviour line; when the file has reached maxcachemb the line is dropped. */
	public synchronized void saveData(String line) {
		if (line == null) {
			return;
		}
		File f = file();
		if (f.length() >= cacheLimitMb() * 1024 * 1024) {
			LogUtil.log("behaviour cache full, line dropped");
			return;
		}
		try {
			OutputStream out = new FileOutputStream(f, true);
			try {
				out.write((line + "\n").getBytes("UTF-8"));
			} finally {
				out.close();
			}
		} catch (Throwable e) {
			LogUtil.logError("HandleFlags.saveData", e);
		}
	}

	/**
	 * Sends the kept lines in one gzipped POST when the network fits netType ("ALL": any network,
	 * else Wi-Fi only); with clear they are removed once the server took them.
	 */
	public synchronized void sendData(String netType, boolean clear) {
		String net = AndroidUtils.getNetworkType(context);
		if ("null".equals(net) || "CHECKING".equals(net)) {
			return;
		}
		if (!"ALL".equalsIgnoreCase(netType) && !"WIFI".equals(net)) {
			LogUtil.log("sendData: " + netType + " only, now on " + net);
			return;
		}
		File f = file();
		if (f.length() == 0) {
			return;
		}
		try {
			byte[] gz = GzipUtil.compress(new FileInputStream(f), "UTF-8").toByteArray();
			String url = MAgent.getServerUrl(context) + "/beh/sdk?tm=" + System.currentTimeMillis();
			if (FileSaver.save(url, gz) && clear) {
				f.delete();
			}
		} catch (Throwable e) {
			LogUtil.logError("HandleFlags.sendData", e);
		}
	}

	private long cacheLimitMb() {
		try {
			long mb = Long.parseLong(ConfigHandle.getInstance(context).getValue("maxcachemb").trim());
			return mb > 0 ? mb : DEFAULT_CACHE_MB;
		} catch (Throwable e) {
			return DEFAULT_CACHE_MB;
		}
	}
}
