/*
 * Stand-in for android.net.http.AndroidHttpClient, gone from the SDK since API 23 (android-all 15
 * lacks it). The app only creates one, in CommonFunctions.GeocoderHelper, and sends nothing with it.
 */
package android.net.http;

public final class AndroidHttpClient {

	private AndroidHttpClient() {
	}

	/**
	 * Maps ignores the agent here and gives a client that has no methods, unlike Android's, which
	 * can send requests.
	 */
	public static AndroidHttpClient newInstance(String userAgent) {
		return new AndroidHttpClient();
	}
}
