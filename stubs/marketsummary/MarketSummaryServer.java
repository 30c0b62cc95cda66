// Stand-in for the SET market summary page, which no machine here reaches: it serves, at any
// path, a page in the shape that MainActivity's Loading reads, built from its input.
package marketsummary;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class MarketSummaryServer {

    /** Arguments: port, date (dd/MM/yy), time, SET index, value ("-" for no figure yet). */
    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), args[1], args[2], args[3], args[4]);
        System.out.println("Market summary on http://localhost:" + server.getAddress().getPort() + "/");
    }

    /** Serves the page on the port (0 for any free one) until stopped. */
    public static HttpServer start(int port, String date, String time, String index, String value)
            throws IOException {
        String row = "<tr><td>SET</td><td>" + index + "</td>" + "<td></td>".repeat(5) + "<td>" + value
                + "</td></tr>";
        byte[] page = ("<html><body><table class=\"table-info\"><caption>* Last Update " + date + " "
                + time + " <span>Unit: M.Baht</span></caption><tr><th>Index</th><th>Last</th></tr>" + row
                + "</table></body></html>").getBytes(StandardCharsets.UTF_8);

        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(page);
            }
        });
        server.start();
        return server;
    }
}
