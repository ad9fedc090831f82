/*
 * Stand-in for the web server of the app's RSS feed, which can't be had here: an HTTP server on
 * loopback that serves one given RSS file, and a URL handler that sends the JVM's https requests
 * to it, so that the app's own HttpUtils fetches the file.
 */
package feedserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;

public class FeedServer {

	/** The sample feed: three items, the second one with an HTML description. */
	public static final String SAMPLE_FEED = "stubs/feedserver/feed.xml";

	/** The server that https requests go to; the URL handler factory is set once per JVM. */
	private static FeedServer current;

	private final HttpServer server;
	/** How many requests this server has answered. */
	public final AtomicInteger requests = new AtomicInteger();

	private FeedServer(String rssFile) throws IOException {
		byte[] body = Files.readAllBytes(Paths.get(rssFile));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			requests.incrementAndGet();
			exchange.getResponseHeaders().set("Content-Type", "application/rss+xml; charset=UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	/** Serves rssFile on loopback and sends every https request made from now on to it. */
	public static synchronized FeedServer start(String rssFile) throws IOException {
		if (current != null) {
			current.server.stop(0);
		} else {
			URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
				@Override
				protected URLConnection openConnection(URL url) throws IOException {
					return new URL("http", "127.0.0.1", current.server.getAddress().getPort(), url.getFile()).openConnection();
				}
			});
		}
		current = new FeedServer(rssFile);
		return current;
	}
}
