/*
 * Adapts Apache's SSLSocketFactory so that TLS sockets come from a JSSE SSLContext initialized
 * with the platform's default key and trust managers. The KeyStore passed in goes only to the
 * superclass. Sockets made here take their certificate checks from the context's defaults, while
 * host names are still checked with the superclass's verifier.
 */
package com.talvedex.android.net;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * 使用系统默认证书认证的TSL/SSL套接字工厂
 */
public class SystemTrustSocketFactory extends SSLSocketFactory {  
	final SSLContext sslContext = SSLContext.getInstance("TLS");

	public SystemTrustSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
		super(truststore);
		// Nulls for all three arguments select the default key managers, trust managers and
		// SecureRandom.
		sslContext.init(null, null, null);
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException, UnknownHostException {
		SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
		// verify throws an IOException when the host name does not match the server's certificate,
		// so on a mismatch no socket is returned.
		getHostnameVerifier().verify(host, sslSocket);
		return sslSocket;
	}

	@Override
	public Socket createSocket() throws IOException {
		// Returns an unconnected socket from the same context.
		return sslContext.getSocketFactory().createSocket();
	}
}
