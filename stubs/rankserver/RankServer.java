// Stand-in for the game's rank server: keeps the scores it is sent for each package and answers
// ranks and boards from them. Run on its own with: java stubs/rankserver/RankServer.java [port] [picture]
//   GET /rank?package=P&score=N  stores N for P, answers the rank of N (1 + the count of higher scores)
//   GET /board?package=P         answers "rank score pictureUrl" lines, best first
//   GET /picture/NAME            answers the placeholder picture as application/octet-stream
package rankserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class RankServer implements HttpHandler {
	private final HashMap<String, List<Integer>> scores = new HashMap<String, List<Integer>>();
	private final byte[] picture;
	private final HttpServer server;

	public RankServer(int port, String picturePath) throws IOException {
		picture = Files.readAllBytes(Paths.get(picturePath));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		new RankServer(args.length > 0 ? Integer.parseInt(args[0]) : 18642,
				args.length > 1 ? args[1] : "src/main/res/drawable-nodpi/hs_picture.png");
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		HashMap<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
		}
		List<Integer> list = scores.get(query.get("package"));
		if (list == null && !path.startsWith("/picture/")) {
			list = new ArrayList<Integer>();
			scores.put(query.get("package"), list);
		}
		try {
			if (path.equals("/rank")) {
				int score = Integer.parseInt(query.get("score"));
				list.add(score);
				answer(exchange, "text/plain", (rankOf(list, score) + "\n").getBytes("UTF-8"));
			} else if (path.equals("/board")) {
				List<Integer> best = new ArrayList<Integer>(list);
				Collections.sort(best, Collections.reverseOrder());
				StringBuilder board = new StringBuilder();
				for (int i = 0; i < best.size(); i++) {
					board.append(rankOf(best, best.get(i))).append(' ').append(best.get(i))
							.append(" http://").append(exchange.getRequestHeaders().getFirst("Host"))
							.append("/picture/").append(i + 1).append('\n');
				}
				answer(exchange, "text/plain", board.toString().getBytes("UTF-8"));
			} else if (path.startsWith("/picture/")) {
				answer(exchange, "application/octet-stream", picture);
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
		} catch (NumberFormatException e) {
			exchange.sendResponseHeaders(400, -1);
		}
		exchange.close();
	}

	private static int rankOf(List<Integer> list, int score) {
		int rank = 1;
		for (int other : list) {
			if (other > score) {
				rank++;
			}
		}
		return rank;
	}

	private static void answer(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
