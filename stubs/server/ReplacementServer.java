/*
 * Replacement for the phone-lookup server and the update server that the app's URLs name, which
 * can't be had here. It serves from one folder: phones.txt (lines "PREFIX7 PROVINCE CITY VENDOR")
 * answers the number lookups, mobile/YYYYMMDD.txt are the data files, and any other path is the
 * file of that name. The app reaches it through the JVM's http.proxyHost and http.proxyPort.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public final class ReplacementServer {
    private final File folder;

    private ReplacementServer(File folder) {
        this.folder = folder;
    }

    /** Starts serving folder on 127.0.0.1:port (0 picks a free port). */
    public static HttpServer start(int port, File folder) throws IOException {
        ReplacementServer server = new ReplacementServer(folder);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", server::handle);
        http.start();
        return http;
    }

    public static void main(String[] args) throws IOException {
        HttpServer http = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("serving " + args[1] + " on 127.0.0.1:" + http.getAddress().getPort());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        if (path.equals("/xml/sms_manage/phone.jsp")) {
            String phone = query != null && query.startsWith("phone=") ? query.substring(6) : "";
            reply(exchange, 200, lookup(phone).getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/xml/mobile/update.jsp")) {
            reply(exchange, 200, ("<update ver=\"" + newestVersion() + "\"/>").getBytes(StandardCharsets.UTF_8));
        } else {
            File file = new File(folder, path.substring(1));
            if (path.contains("..") || !file.isFile()) {
                reply(exchange, 404, new byte[0]);
            } else {
                reply(exchange, 200, Files.readAllBytes(file.toPath()));
            }
        }
    }

    /** The answer for a number: its first seven digits looked up in phones.txt, 未知 when absent. */
    private String lookup(String phone) throws IOException {
        String[] fields = { "未知", "未知", "未知" };
        String prefix = phone.length() >= 7 ? phone.substring(0, 7) : phone;
        for (String line : Files.readAllLines(new File(folder, "phones.txt").toPath(), StandardCharsets.UTF_8)) {
            String[] parts = line.trim().split(" +");
            if (parts.length == 4 && parts[0].equals(prefix)) {
                fields = Arrays.copyOfRange(parts, 1, 4);
            }
        }
        return "<phone province=\"" + fields[0] + "\" city=\"" + fields[1] + "\" vender=\"" + fields[2] + "\"/>";
    }

    /** The newest YYYYMMDD of the data files in mobile/. */
    private String newestVersion() {
        String newest = "";
        String[] names = new File(folder, "mobile").list();
        for (String name : names == null ? new String[0] : names) {
            if (name.matches("\\d{8}\\.txt") && name.compareTo(newest) > 0) {
                newest = name;
            }
        }
        return newest.isEmpty() ? "" : newest.substring(0, 8);
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
