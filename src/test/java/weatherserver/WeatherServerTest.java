package weatherserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

/** The rules of the server stand-in that the app relies on: the station it answers for, and its error envelope. */
public class WeatherServerTest {
  @Test public void answersForTheNearestStationOrFailsInTheEnvelope() throws Exception {
    int port;
    try (ServerSocket free = new ServerSocket(0)) {
      port = free.getLocalPort();
    }
    WeatherServer server = WeatherServer.start(port);
    try {
      // in Tai Po: the community station there only for a request that names its operator, else Sha Tin
      String taiPo = "\"lat\":22.45,\"lng\":114.169,\"lang\":\"en\"";
      assertEquals("SHA", post(port, "{\"api\":{" + taiPo + "}}").getAsJsonObject("data").get("station_code").getAsString());
      assertEquals("CW_TP", post(port, "{\"api\":{" + taiPo + ",\"operator\":\"cowin\"}}")
          .getAsJsonObject("data").get("station_code").getAsString());
      // a station code wins over the position
      assertEquals("Lau Fau Shan", post(port, "{\"api\":{" + taiPo + ",\"station_code\":\"LFS\"}}")
          .getAsJsonObject("data").get("location").getAsString());

      JsonObject unknown = post(port, "{\"api\":{" + taiPo + ",\"station_code\":\"XYZ\"}}");
      assertFalse(unknown.get("success").getAsBoolean());
      assertEquals("unknown station: XYZ", unknown.get("info").getAsString());
      assertFalse(post(port, "no json").get("success").getAsBoolean());
    } finally {
      server.stop();
    }
  }

  private static JsonObject post(int port, String body) throws Exception {
    HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/api/weather").openConnection();
    connection.setRequestMethod("POST");
    connection.setDoOutput(true);
    try (OutputStream out = connection.getOutputStream()) {
      out.write(body.getBytes(StandardCharsets.UTF_8));
    }
    try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
      return JsonParser.parseReader(in).getAsJsonObject();
    }
  }
}
