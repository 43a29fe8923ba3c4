package com.talvedex.android.net;

import java.security.KeyStore;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

/**
 * The one HttpClient that HttpUtil.get shares between calls: thread-safe, since requests run from
 * several AsyncTasks at once, with https going through SystemTrustSocketFactory.
 */
public class HttpClientProvider {

	private static HttpClient client;

	public static synchronized HttpClient getClient() {
		if (client == null) {
			try {
				KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
				trustStore.load(null, null);
				HttpParams params = new BasicHttpParams();
				HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
				HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
				SchemeRegistry registry = new SchemeRegistry();
				registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
				registry.register(new Scheme("https", new SystemTrustSocketFactory(trustStore), 443));
				client = new DefaultHttpClient(new ThreadSafeClientConnManager(params, registry), params);
			} catch (Exception e) {
				// HttpUtil.get turns this into a null result, as it does for any failed request.
				throw new IllegalStateException(e);
			}
		}
		return client;
	}
}
