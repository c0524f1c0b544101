/*
 * Stand-in for the weather service that weather.WeatherLoader asks (R.string.weather_service_url).
 * Serves GET /weather?q=<city>[, VN] or /weather?lat=<lat>&lon=<lon> on the loopback address from a
 * small table of Vietnamese cities: current values and five forecast rows (today and the next four
 * days), as JSON. A city is matched by the text before its first comma, without accents or spaces
 * ("Hue", "Huế, VN"); a latitude/longitude by the nearest listed city within 100 km. Anything else
 * gets 404 {"error": ...}.
 * Start: java -cp target/classes weatherserver.WeatherStandIn 8089
 */
package weatherserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class WeatherStandIn {
	// name, region, latitude, longitude, temperature °C, humidity %, wind, description, detail, code,
	// then five forecast rows "code,low,high,text"
	private static final String[][] CITIES = {
		{"Hà Nội", "Hà Nội", "21.0285", "105.8542", "19", "72", "9 km/h", "Nhiều mây", "trời se lạnh", "cloud",
			"cloud,16,21,Nhiều mây", "sun,15,22,Nắng nhẹ", "sun,15,23,Nắng", "rain,17,20,Mưa nhỏ", "cloud,16,21,Âm u"},
		{"Hồ Chí Minh", "Hồ Chí Minh", "10.8231", "106.6297", "31", "66", "12 km/h", "Nắng", "có mây rải rác", "sun",
			"sun,24,32,Nắng", "sun,24,33,Nắng nóng", "cloud,25,31,Nhiều mây", "rain,24,30,Mưa rào chiều", "sun,24,32,Nắng"},
		{"Đà Nẵng", "Đà Nẵng", "16.0544", "108.2022", "25", "81", "18 km/h", "Mưa", "rào nhẹ", "rain",
			"rain,22,26,Mưa rào", "rain,22,25,Mưa", "cloud,21,26,Nhiều mây", "sun,21,27,Nắng nhẹ", "cloud,22,26,Âm u"},
		{"Huế", "Thừa Thiên Huế", "16.4637", "107.5909", "23", "88", "14 km/h", "Mưa", "kéo dài", "rain",
			"rain,20,24,Mưa", "storm,20,23,Mưa dông", "rain,19,23,Mưa nhỏ", "cloud,19,24,Nhiều mây", "sun,20,25,Nắng nhẹ"},
		{"Hải Phòng", "Hải Phòng", "20.8449", "106.6881", "20", "78", "16 km/h", "Nhiều mây", "gió nhẹ", "cloud",
			"cloud,17,21,Nhiều mây", "cloud,16,21,Âm u", "sun,16,22,Nắng nhẹ", "rain,17,20,Mưa phùn", "cloud,16,21,Nhiều mây"},
		{"Cần Thơ", "Cần Thơ", "10.0452", "105.7469", "30", "70", "10 km/h", "Nắng", "trời trong", "sun",
			"sun,24,31,Nắng", "cloud,24,30,Nhiều mây", "rain,24,29,Mưa rào", "sun,23,31,Nắng", "sun,24,32,Nắng nóng"},
		{"Nha Trang", "Khánh Hòa", "12.2388", "109.1967", "27", "79", "20 km/h", "Nhiều mây", "gió biển", "cloud",
			"cloud,23,28,Nhiều mây", "rain,23,27,Mưa rào", "sun,23,29,Nắng", "sun,24,29,Nắng", "cloud,23,28,Âm u"},
		{"Đà Lạt", "Lâm Đồng", "11.9404", "108.4583", "17", "84", "8 km/h", "Sương mù", "buổi sáng", "cloud",
			"cloud,13,19,Sương mù", "sun,12,20,Nắng nhẹ", "rain,13,18,Mưa nhỏ", "cloud,12,19,Nhiều mây", "sun,12,21,Nắng"},
	};
	private static final String[] DAY_NAMES = {"Chủ Nhật", "Thứ Hai", "Thứ Ba", "Thứ Tư", "Thứ Năm", "Thứ Sáu", "Thứ Bảy"};

	private final HttpServer server;

	/** Port 0 takes a free port; see getPort(). */
	public WeatherStandIn(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/weather", this::handle);
	}

	public static void main(String[] args) throws IOException {
		WeatherStandIn standIn = new WeatherStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
		standIn.start();
		System.out.println("Weather stand-in on http://127.0.0.1:" + standIn.getPort() + "/weather");
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		String[] city = null;
		try {
			city = query.containsKey("q") ? byName(query.get("q"))
					: nearest(Double.parseDouble(query.get("lat")), Double.parseDouble(query.get("lon")));
		}
		catch (RuntimeException e) {
			// no place given, or a latitude/longitude that is no number
		}
		String body = city != null ? toJson(city) : "{\"error\":\"unknown place\"}";
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(city != null ? 200 : 404, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static String key(String name) {
		int comma = name.indexOf(',');
		String text = Normalizer.normalize(comma >= 0 ? name.substring(0, comma) : name, Normalizer.Form.NFD);
		return text.replaceAll("\\p{M}", "").replace('đ', 'd').replace('Đ', 'D').replaceAll("\\s", "").toLowerCase();
	}

	private static String[] byName(String name) {
		for (String[] city : CITIES) {
			if (key(city[0]).equals(key(name))) return city;
		}
		return null;
	}

	private static String[] nearest(double lat, double lon) {
		String[] best = null;
		double bestKm = 100;
		for (String[] city : CITIES) {
			double dLat = lat - Double.parseDouble(city[2]);
			double dLon = (lon - Double.parseDouble(city[3])) * Math.cos(Math.toRadians(lat));
			double km = Math.sqrt(dLat * dLat + dLon * dLon) * 111.2;
			if (km <= bestKm) {
				bestKm = km;
				best = city;
			}
		}
		return best;
	}

	private static String toJson(String[] c) {
		Calendar day = Calendar.getInstance();
		StringBuilder json = new StringBuilder("{\"city\":\"" + c[0] + "\",\"region\":\"" + c[1] + "\",\"country\":\"VN\""
				+ ",\"temperature\":\"" + c[4] + "\",\"humidity\":\"" + c[5] + "\",\"wind\":\"" + c[6]
				+ "\",\"description\":\"" + c[7] + "\",\"detail\":\"" + c[8] + "\",\"code\":\"" + c[9]
				+ "\",\"time\":\"" + new SimpleDateFormat("HH:mm dd/MM/yyyy").format(day.getTime()) + "\",\"forecast\":[");
		for (int i = 0; i < 5; i++) {
			String[] row = c[10 + i].split(",");
			json.append(i > 0 ? "," : "").append("{\"day\":\"").append(DAY_NAMES[day.get(Calendar.DAY_OF_WEEK) - 1])
					.append("\",\"date\":\"").append(new SimpleDateFormat("dd/MM").format(day.getTime()))
					.append("\",\"code\":\"").append(row[0]).append("\",\"low\":\"").append(row[1])
					.append("\",\"high\":\"").append(row[2]).append("\",\"text\":\"").append(row[3]).append("\"}");
			day.add(Calendar.DATE, 1);
		}
		return json.append("]}").toString();
	}
}
