package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selsadex.bhandroid.util.Config;
import java.io.FileReader;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import org.apache.commons.io.IOUtils;

/**
 * One stand-in server per JVM, with the app pointed at it. Call server() before anything loads
 * Config (a static initializer of the test class): Config reads "app.base.url" once. When another
 * test class loaded Config first, the server takes Config's address instead.
 */
public final class SharedStandIn {
  private static StandInServer server;

  private SharedStandIn() {}

  public static synchronized StandInServer server() {
    if (server == null) {
      try {
        server = StandInServer.start(0);
        if (System.getProperty("app.base.url") == null) {
          System.setProperty("app.base.url", server.baseUrl());
        }
        if (!Config.BASE_URL.equals(server.baseUrl())) {
          server.stop();
          server = StandInServer.start(URI.create(Config.BASE_URL).getPort());
          System.setProperty("app.base.url", server.baseUrl());
        }
      } catch (Exception e) {
        throw new IllegalStateException("stand-in server", e);
      }
    }
    return server;
  }

  /** The password of a user in the server's data file (stubs/standin-data/users.json). */
  public static String password(String username) throws Exception {
    try (FileReader reader = new FileReader(System.getProperty("standin.data", "stubs/standin-data") + "/users.json")) {
      for (JsonElement user : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("users")) {
        if (username.equals(user.getAsJsonObject().get("username").getAsString())) {
          return user.getAsJsonObject().get("password").getAsString();
        }
      }
    }
    throw new IllegalArgumentException(username);
  }

  /** A sign-in call as another device would make it: POST path (login, logout, devices) with body. */
  public static JsonObject signIn(String path, Map<String, String> body) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + path).openConnection();
    c.setRequestMethod("POST");
    c.setDoOutput(true);
    c.setRequestProperty("Content-Type", "application/json");
    String client = Config.BASIC_AUTH_USERNAME + ":" + Config.BASIC_AUTH_PASSWORD;
    c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(client.getBytes(StandardCharsets.UTF_8)));
    try (OutputStream out = c.getOutputStream()) {
      out.write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }
    try (InputStream in = c.getInputStream()) {
      return JsonParser.parseString(IOUtils.toString(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }
  }
}
