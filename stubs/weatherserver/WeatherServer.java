// Stand-in for the app's weather data server (R.string.url_data_source_domain), which can't be had here.
// A small HTTP server on the JDK's own com.sun.net.httpserver, on 127.0.0.1. It composes every answer from
// the data files in stubs/weatherserver/data/ (read from the project root) and the request, in the app's
// envelope {success, info, data}:
//   POST api/weather      the app's WeatherRequestBody -> WeatherData of station_code, else of the station
//                         nearest to lat/lng (community stations only when operator names theirs), texts in lang
//   GET  api/data/all     every station with its latest readings in stationData
//   GET  api/hourly       the hourly forecast at ?station=CODE, or at the station nearest to ?lat=..&lng=..
//   GET  img/...          a small plain PNG, for any radar, satellite, webcam, typhoon or background path
// change(file, path, value) lets a test change a data file's value until stop().
// Times are Hong Kong times relative to now; a data file gives them as {"ago": minutes}, and texts as
// {"en": ..., "zh": ...}.
package weatherserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class WeatherServer {
    public static final int DEFAULT_PORT = 8765;
    static final Path DATA = Paths.get("stubs", "weatherserver", "data");
    static final TimeZone HONG_KONG = TimeZone.getTimeZone("Asia/Hong_Kong");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Map<String, JsonElement> CHANGED = new ConcurrentHashMap<>();

    private final HttpServer server;
    private final ExecutorService executor;

    private WeatherServer(HttpServer server, ExecutorService executor) {
        this.server = server;
        this.executor = executor;
    }

    public static WeatherServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", WeatherServer::handle);
        server.start();
        return new WeatherServer(server, executor);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        CHANGED.clear();
    }

    /** Serves the data file with the value at path (keys joined by "/", e.g. "HKO/temperature") changed, until stop(). */
    public static void change(String file, String path, String value) throws IOException {
        JsonElement data = read(file);
        JsonObject o = data.getAsJsonObject();
        String[] keys = path.split("/");
        for (int i = 0; i < keys.length - 1; i++) {
            o = o.getAsJsonObject(keys[i]);
        }
        o.addProperty(keys[keys.length - 1], value);
        CHANGED.put(file, data);
    }

    public static void main(String[] args) throws IOException {
        start(DEFAULT_PORT);
        System.out.println("Weather server stand-in on http://127.0.0.1:" + DEFAULT_PORT + "/");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if (method.equals("GET") && path.startsWith("/img/")) {
                send(exchange, 200, "image/png", png(path));
            } else if (method.equals("POST") && path.equals("/api/weather")) {
                sendJson(exchange, weather(exchange));
            } else if (method.equals("GET") && path.startsWith("/api/data/")) {
                String type = path.substring("/api/data/".length());
                sendJson(exchange, type.equals("all") ? ok(stations(now())) : error("unknown data type: " + type));
            } else if (method.equals("GET") && path.equals("/api/hourly")) {
                sendJson(exchange, hourly(query(exchange)));
            } else {
                send(exchange, 404, "text/plain", ("no such endpoint: " + method + " " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException | RuntimeException e) { // e.g. no data files: run from the project root
            send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    // ---- POST api/weather ----

    private static JsonObject weather(HttpExchange exchange) throws IOException {
        JsonObject api;
        double lat;
        double lng;
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            api = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("api");
            lat = api.has("lat") ? api.get("lat").getAsDouble() : Double.NaN;
            lng = api.has("lng") ? api.get("lng").getAsDouble() : Double.NaN;
        } catch (RuntimeException e) {
            return error("bad request: the body is not a weather request");
        }
        String lang = string(api, "lang");
        lang = lang != null && lang.startsWith("zh") ? "zh" : "en";
        String code = string(api, "station_code");
        Calendar now = now();
        JsonArray stations = stations(now);
        JsonObject station;
        if (code != null && !code.isEmpty()) {
            station = find(stations, code);
            if (station == null) {
                return error("unknown station: " + code);
            }
        } else if (Double.isNaN(lat) || Double.isNaN(lng)) {
            return error("bad request: neither station_code nor lat/lng");
        } else {
            station = nearest(stations, lat, lng, string(api, "operator"));
        }
        return ok(weatherData(station, stations, lang, now, exchange, api));
    }

    private static JsonObject weatherData(JsonObject station, JsonArray stations, String lang, Calendar now,
            HttpExchange exchange, JsonObject api) throws IOException {
        JsonObject readings = station.getAsJsonObject("stationData");
        JsonObject general = find(stations, "HKO").getAsJsonObject("stationData"); // the territory-wide readings
        Calendar readingTime = readingTime(now);
        JsonObject forecast = compose(read("forecast.json"), lang, now).getAsJsonObject();
        JsonObject warnings = compose(read("warnings.json"), lang, now).getAsJsonObject();
        JsonObject aqhi = compose(read("aqhi.json"), lang, now).getAsJsonObject();
        JsonObject astronomy = compose(read("astronomy.json"), lang, now).getAsJsonObject();
        double lat = station.get("lat").getAsDouble();
        double lng = station.get("lng").getAsDouble();

        JsonObject data = new JsonObject();
        data.addProperty("dataId", format("yyyyMMddHHmm", readingTime));
        data.addProperty("lastUpdateDate", format(CALENDAR, readingTime));
        data.addProperty("update_time", format("HH:mm", readingTime));
        data.addProperty("location", string(station, lang.equals("zh") ? "chi_name" : "eng_name"));
        data.addProperty("station_code", string(station, "code"));
        data.addProperty("station_lat", String.valueOf(lat));
        data.addProperty("station_lng", String.valueOf(lng));
        data.addProperty("station_temperature", string(readings, "temperature"));
        data.addProperty("station_humidity", string(readings, "humidity"));
        data.addProperty("station_max_temp", string(readings, "max_temp"));
        data.addProperty("station_min_temp", string(readings, "min_temp"));
        data.addProperty("temperature", string(general, "temperature"));
        data.addProperty("humidity", string(general, "humidity"));
        data.addProperty("max_temp", string(general, "max_temp"));
        data.addProperty("min_temp", string(general, "min_temp"));
        for (String key : new String[]{"weather", "uv", "uv_level", "detail", "forecast_general"}) {
            data.add(key, forecast.get(key));
        }
        JsonArray days = forecast.getAsJsonArray("days");
        for (int i = 0; i < days.size(); i++) {
            Calendar day = (Calendar) now.clone();
            day.add(Calendar.DATE, i);
            days.get(i).getAsJsonObject().addProperty("day", format("yyyy-MM-dd", day));
        }
        data.add("forecasts", days);
        data.add("warnings", warnings.get("warnings"));
        data.add("special_weather_tips", warnings.get("special_weather_tips"));
        data.add("heat_index", warnings.get("heat_index"));
        data.add("typhoons", compose(read("typhoons.json"), lang, now));

        data.addProperty("aqhi", string(aqhi, "aqhi"));
        data.addProperty("aqhi_forecast", string(aqhi, "aqhi_forecast"));
        data.add("aqhi_update_time", aqhi.get("update_time"));
        JsonObject nearest = nearest(aqhi.getAsJsonArray("stations"), lat, lng, null);
        JsonObject aqhiStation = new JsonObject();
        for (String key : new String[]{"name", "station_type", "aqhi_index"}) {
            aqhiStation.add(key, nearest.get(key));
        }
        aqhiStation.add("update_time", aqhi.get("update_time"));
        data.add("aqhi_station", aqhiStation);

        data.add("astronomical_update_time", astronomy.get("update_time"));
        for (String key : new String[]{"sun_rise_time", "sun_set_time", "moon_rise_time", "moon_set_time", "tide_info"}) {
            data.add(key, astronomy.get(key));
        }

        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        for (JsonElement b : read("backgrounds.json").getAsJsonArray()) {
            JsonObject o = b.getAsJsonObject();
            String condition = string(o, "condition");
            if (condition.equals(string(data, "weather")) || condition.equals("*")) {
                JsonObject image = new JsonObject();
                image.addProperty("image_url", base + string(o, "image") + "?w=" + api.get("width")
                        + "&h=" + api.get("height"));
                image.addProperty("owner_name", string(o, "owner_name"));
                image.addProperty("owner_url", base + string(o, "owner_url"));
                data.add("image_data", image);
                break;
            }
        }
        return data;
    }

    // ---- GET api/data/all ----

    /** Every station of stations.json, each with its latest readings (readings.json) in stationData. */
    private static JsonArray stations(Calendar now) throws IOException {
        JsonArray stations = read("stations.json").getAsJsonArray();
        JsonObject readings = read("readings.json").getAsJsonObject();
        String updateTime = format("HH:mm", readingTime(now));
        for (JsonElement s : stations) {
            JsonObject station = s.getAsJsonObject();
            String code = string(station, "code");
            JsonObject reading = readings.getAsJsonObject(code);
            if (reading != null) {
                reading.addProperty("code", code);
                reading.addProperty("update_time", updateTime);
            }
            station.add("stationData", reading);
        }
        return stations;
    }

    // ---- GET api/hourly ----

    /**
     * The 24 hours from now on (hour as yyyyMMddHH) from the entries by hour of day, and the days they touch, at
     * station CODE or the station nearest to lat/lng: its temperatures shifted by its reading's difference from HKO's.
     */
    private static JsonObject hourly(Map<String, String> query) throws IOException {
        Calendar now = now();
        JsonArray stations = stations(now);
        JsonObject station;
        if (query.containsKey("station")) {
            station = find(stations, query.get("station"));
            if (station == null) {
                return error("unknown station: " + query.get("station"));
            }
        } else {
            try {
                station = nearest(stations, Double.parseDouble(query.get("lat")), Double.parseDouble(query.get("lng")), null);
            } catch (RuntimeException e) {
                return error("bad request: neither station nor lat/lng");
            }
        }
        double shift = Double.parseDouble(string(station.getAsJsonObject("stationData"), "temperature"))
                - Double.parseDouble(string(find(stations, "HKO").getAsJsonObject("stationData"), "temperature"));
        JsonObject file = read("hourly.json").getAsJsonObject();
        JsonArray byHour = file.getAsJsonArray("by_hour_of_day");
        JsonArray hourly = new JsonArray();
        Calendar hour = (Calendar) now.clone();
        for (int i = 0; i < 24; i++) {
            JsonObject entry = byHour.get(hour.get(Calendar.HOUR_OF_DAY)).getAsJsonObject().deepCopy();
            entry.addProperty("hour", Integer.parseInt(format("yyyyMMddHH", hour)));
            entry.addProperty("temperature", Math.round((entry.get("temperature").getAsDouble() + shift) * 10) / 10.0);
            hourly.add(entry);
            hour.add(Calendar.HOUR_OF_DAY, 1);
        }
        JsonArray daily = file.getAsJsonArray("daily");
        Calendar day = (Calendar) now.clone();
        for (JsonElement d : daily) {
            d.getAsJsonObject().addProperty("day", Integer.parseInt(format("yyyyMMdd", day)));
            day.add(Calendar.DATE, 1);
        }
        JsonObject data = new JsonObject();
        data.addProperty("updated_at", format(CALENDAR, readingTime(now)));
        data.add("daily", daily);
        data.add("hourly", hourly);
        return ok(data);
    }

    // ---- GET img/... ----

    /** A 64x64 PNG of one plain colour, picked from the path so that different images differ. */
    private static byte[] png(String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        float hue = Math.floorMod(path.hashCode(), 360) / 360f;
        int rgb = Color.HSBtoRGB(hue, 0.35f, 0.85f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---- helpers ----

    private static final String CALENDAR = "yyyy-MM-dd'T'HH:mm:ssZ";

    private static JsonObject ok(JsonElement data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("success", true);
        envelope.addProperty("info", "");
        envelope.add("data", data);
        return envelope;
    }

    private static JsonObject error(String info) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("success", false);
        envelope.addProperty("info", info);
        envelope.add("data", JsonNull.INSTANCE);
        return envelope;
    }

    /** Replaces each {"en": .., "zh": ..} by the text in lang and each {"ago": minutes} by that time. */
    private static JsonElement compose(JsonElement e, String lang, Calendar now) {
        if (e.isJsonArray()) {
            JsonArray array = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                array.add(compose(item, lang, now));
            }
            return array;
        }
        if (!e.isJsonObject()) {
            return e;
        }
        JsonObject o = e.getAsJsonObject();
        if (o.has("en")) {
            return o.get(lang);
        }
        if (o.has("ago")) {
            Calendar time = (Calendar) now.clone();
            time.add(Calendar.MINUTE, -o.get("ago").getAsInt());
            return new JsonPrimitive(format(CALENDAR, time));
        }
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : o.entrySet()) {
            copy.add(entry.getKey(), compose(entry.getValue(), lang, now));
        }
        return copy;
    }

    private static JsonElement read(String name) throws IOException {
        if (CHANGED.containsKey(name)) {
            return CHANGED.get(name).deepCopy();
        }
        try (Reader reader = Files.newBufferedReader(DATA.resolve(name), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Calendar now() {
        Calendar now = Calendar.getInstance(HONG_KONG);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        return now;
    }

    /** Readings come every ten minutes: the latest ten-minute mark. */
    private static Calendar readingTime(Calendar now) {
        Calendar time = (Calendar) now.clone();
        time.set(Calendar.MINUTE, time.get(Calendar.MINUTE) / 10 * 10);
        return time;
    }

    private static String format(String pattern, Calendar time) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setTimeZone(HONG_KONG);
        return format.format(time.getTime());
    }

    private static JsonObject find(JsonArray stations, String code) {
        for (JsonElement s : stations) {
            if (code.equalsIgnoreCase(string(s.getAsJsonObject(), "code"))) {
                return s.getAsJsonObject();
            }
        }
        return null;
    }

    /** The item nearest to lat/lng; community ("cowin") stations only for a request that names that operator. */
    private static JsonObject nearest(JsonArray items, double lat, double lng, String operator) {
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            if ("cowin".equals(string(o, "station_operator")) && !"cowin".equals(operator)) {
                continue;
            }
            double d = distance(lat, lng, o.get("lat").getAsDouble(), o.get("lng").getAsDouble());
            if (d < best) {
                best = d;
                nearest = o;
            }
        }
        return nearest;
    }

    /** Distance in degrees on a plane, longitude shrunk by the cosine of the latitude: enough for ranking. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = lat1 - lat2;
        double dLng = (lng1 - lng2) * Math.cos(Math.toRadians((lat1 + lat2) / 2));
        return Math.sqrt(dLat * dLat + dLng * dLng);
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static void sendJson(HttpExchange exchange, JsonObject envelope) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
