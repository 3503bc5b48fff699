/*
 * Stand-in for the weather web API (api.worldweatheronline.com cannot be reached here): a small HTTP
 * server on 127.0.0.1 answering GET /free/v2/weather.ashx?key=K&q=LAT,LONG&num_of_days=N&tp=H&format=json,
 * asked directly or as the HTTP proxy (the request line then holds the absolute URI). The weather is
 * computed by a simple rule from the place, the date and the hour, so another place or day gives other
 * weather. A q that is not two numbers gets an error answer.
 */
package weatherapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeatherApiServer {

	static final String[] DESCRIPTIONS = { "Sunny", "Partly Cloudy", "Cloudy", "Overcast", "Mist", "Patchy rain nearby",
			"Light rain", "Moderate rain" };
	static final String[] DIRECTIONS = { "N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE", "S", "SSW", "SW", "WSW", "W",
			"WNW", "NW", "NNW" };
	static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);

	/**
	 * Starts the server on a free port of 127.0.0.1.
	 */
	public static HttpServer start() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/free/v2/weather.ashx", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				int status = 200;
				String body;
				try {
					// The key parameter is never read, so any key, or none, gets weather, whereas
					// the real service rejects a missing or invalid key.
					body = answer(exchange.getRequestURI().getRawQuery(), LocalDateTime.now());
				} catch (RuntimeException | JSONException e) {
					status = 400;
					body = "{\"data\":{\"error\":[{\"msg\":\"Unable to find any matching weather location to the query submitted!\"}]}}";
				}
				byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "application/json");
				exchange.sendResponseHeaders(status, bytes.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(bytes);
				}
			}
		});
		server.start();
		return server;
	}

	/**
	 * The JSON answer to a query at a time: the current condition of that hour and num_of_days days from
	 * that date, each with its astronomy and its hours every tp hours.
	 */
	public static String answer(String query, LocalDateTime now) throws JSONException {
		Map<String, String> params = new HashMap<String, String>();
		for (String pair : query.split("&")) {
			String[] kv = pair.split("=", 2);
			params.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
		}
		// The real service also takes place names, postcodes and IP addresses in q.
		String[] q = params.get("q").split(",");
		if (q.length != 2) {
			throw new IllegalArgumentException("q is not LAT,LONG");
		}
		double lat = Double.parseDouble(q[0]);
		double lon = Double.parseDouble(q[1]);
		int days = Integer.parseInt(params.get("num_of_days"));
		int step = Integer.parseInt(params.get("tp"));

		JSONObject current = hour(lat, lon, now.toLocalDate(), now.getHour());
		current.put("temp_C", current.getInt("tempC"));
		current.put("temp_F", Math.round(current.getInt("tempC") * 9 / 5.0 + 32));
		current.put("observation_time", CLOCK.format(LocalTime.of(now.getHour(), 0)));

		JSONArray weather = new JSONArray();
		for (int d = 0; d < days; d++) {
			LocalDate date = now.toLocalDate().plusDays(d);
			JSONArray hourly = new JSONArray();
			int max = Integer.MIN_VALUE, min = Integer.MAX_VALUE;
			for (int h = 0; h < 24; h += step) {
				JSONObject o = hour(lat, lon, date, h).put("time", String.valueOf(h * 100));
				max = Math.max(max, o.getInt("tempC"));
				min = Math.min(min, o.getInt("tempC"));
				hourly.put(o);
			}
			// The day is longer in summer, and more so far from the equator.
			int minutes = (int) Math.round(season(lat, date) * Math.abs(lat));
			JSONObject astronomy = new JSONObject().put("sunrise", CLOCK.format(LocalTime.of(6, 0).minusMinutes(minutes)))
					.put("sunset", CLOCK.format(LocalTime.of(18, 0).plusMinutes(minutes)));
			weather.put(new JSONObject().put("date", date.toString()).put("maxtempC", max).put("mintempC", min)
					.put("astronomy", new JSONArray().put(astronomy)).put("hourly", hourly));
		}
		JSONObject data = new JSONObject().put("current_condition", new JSONArray().put(current)).put("weather", weather);
		return new JSONObject().put("data", data).toString();
	}

	/**
	 * The weather at a place on a date at an hour: colder away from the equator, in winter and at night;
	 * the rest follows from a number mixed from the place, the day and the three-hour slot.
	 */
	static JSONObject hour(double lat, double lon, LocalDate date, int hour) throws JSONException {
		int temp = (int) Math.round(30 - Math.abs(lat) * 0.4 + 10 * season(lat, date) - 4 * Math.cos(Math.PI * (hour - 3) / 12));
		int mix = (int) Math.floorMod(Math.round(lat * 7 + lon * 3) + date.toEpochDay() * 5 + hour / 3, 1000L);
		int wind = mix % 30;
		String desc = temp <= 0 ? "Light snow" : DESCRIPTIONS[mix % DESCRIPTIONS.length];
		// Only these fields, whereas the real answer also has others such as precipitation,
		// visibility and cloud cover, and its icon URLs link images that the service hosts rather
		// than a path on 127.0.0.1.
		return new JSONObject().put("tempC", temp).put("FeelsLikeC", temp - wind / 10).put("humidity", 40 + mix % 55)
				.put("pressure", 995 + mix % 35).put("winddir16Point", DIRECTIONS[mix % 16]).put("windspeedKmph", wind)
				.put("weatherDesc", value(desc))
				.put("weatherIconUrl", value("http://127.0.0.1/images/" + desc.toLowerCase(Locale.US).replace(' ', '_') + ".png"));
	}

	/**
	 * From 1 at midsummer to -1 at midwinter, the summer falling in July north of the equator.
	 */
	static double season(double lat, LocalDate date) {
		return Math.signum(lat) * Math.cos(2 * Math.PI * (date.getDayOfYear() - 197) / 365.0);
	}

	static JSONArray value(String value) throws JSONException {
		return new JSONArray().put(new JSONObject().put("value", value));
	}
}
