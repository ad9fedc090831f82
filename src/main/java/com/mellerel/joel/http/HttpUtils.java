/*
 * Fetches a URL's body as a stream through the JVM's handler for that URL's protocol.
 */
package com.mellerel.joel.http;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class HttpUtils {

	/**
	 * Opens the address and returns the response body; the caller closes it.
	 */
	public InputStream GetData(String url) throws IOException {
		return new URL(url).openStream();
	}
}
