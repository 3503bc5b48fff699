/*
 * Reads a URL's whole response body into one string, or returns null when connecting or reading
 * fails.
 */
package com.rennolia.weatherupdates;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Makes the app's web requests. HttpURLConnection follows the JVM's proxy settings.
 */
public class ServiceHandler {

	/**
	 * Requests url with method 1, a GET (the only method the app uses), and returns the body, or null
	 * when the request fails.
	 */
	public String makeServiceCall(String url, int method) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			InputStream in = conn.getInputStream();
			// The \A delimiter matches only at the start of input, so the first token is the
			// entire body. An empty body has no token and gives "". An HTTP error status makes
			// getInputStream throw, which also returns null.
			Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A");
			String body = s.hasNext() ? s.next() : "";
			s.close();
			return body;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
