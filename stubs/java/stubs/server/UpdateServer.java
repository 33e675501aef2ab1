/*
 * Stand-in for the congress update server and for the Twitter RSS feed (neither can be reached
 * here): a small HTTP server that answers GET and POST with the files of one folder, by the
 * request's path (stubs/server by default: CheckNew.plist, the congress XML files, and
 * statuses/user_timeline/70717092.rss). Tests and the start run it in-process; the app reaches it
 * through the graphexpo.updateserver setting (UrlData), the feed through the JVM's
 * http.proxyHost and http.proxyPort.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class UpdateServer {

	private final HttpServer server;
	private volatile Path root;

	public UpdateServer(int port, Path root) throws IOException {
		this.root = root.toAbsolutePath().normalize();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::answer);
		server.start();
	}

	/** The folder whose files are served from now on. */
	public void setRoot(Path folder) {
		root = folder.toAbsolutePath().normalize();
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		try (InputStream body = exchange.getRequestBody()) {
			body.readAllBytes();
		}
		Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
		if (!file.startsWith(root) || !Files.isRegularFile(file)) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] content = Files.readAllBytes(file);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(200, content.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(content);
		}
	}
}
