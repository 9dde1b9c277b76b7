/*
 * Tests AsyncHttpHelp.httpPost against a loopback HttpServer that records each request's
 * Content-Type and body and replies with a JSON status object. Each test posts, then await pumps
 * the Robolectric main looper until a callback calls finish. finish stores the outcome, the value
 * the callback received, and whether the callback ran on the main looper. The test then checks
 * those fields against the recorded request.
 */
package com.lib.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.lib.http.result.BaseResult;
import com.lib.http.result.CommonResult;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AsyncHttpHelpTest {

	/**
	 * Target type for the response's "data" object; the first test expects name to carry the
	 * server's "name" value.
	 */
	public static class Item {
		public String name;
	}

	private HttpServer server;
	private String base;
	/**
	 * Volatile because the server handler thread writes these and the test thread reads them.
	 */
	private volatile String lastContentType;
	private volatile String lastBody;

	/** what the callback saw: "done", "error:msg" */
	private String outcome;
	/**
	 * The message passed to error, or the value a done callback chose to keep.
	 */
	private Object received;
	private boolean onMainThread;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system choose a free port, and a backlog of 0 takes the system default.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			lastContentType = exchange.getRequestHeaders().getFirst("Content-Type");
			// ISO-8859-1 maps each byte to exactly one char, so multipart bytes can be matched as
			// text without decoding errors.
			lastBody = new String(readAll(exchange.getRequestBody()), StandardCharsets.ISO_8859_1);
			String path = exchange.getRequestURI().getPath();
			// Only the path "/fail" gets status 0 with a message; every other path gets status 1
			// with a data object.
			String json = path.equals("/fail") ? "{\"status\":0,\"msg\":\"密码错误\"}"
					: "{\"status\":1,\"msg\":\"ok\",\"data\":{\"name\":\"苹果\"}}";
			byte[] out = json.getBytes(StandardCharsets.UTF_8);
			// The length is known in advance, so the response is sent with a fixed Content-Length.
			exchange.sendResponseHeaders(200, out.length);
			exchange.getResponseBody().write(out);
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/**
	 * Copies the stream in 4096-byte chunks until read returns -1.
	 */
	private static byte[] readAll(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) != -1; ) {
			b.write(buf, 0, n);
		}
		return b.toByteArray();
	}

	/**
	 * Polls for up to 10 s. Each round runs the tasks queued on the main looper, so callbacks
	 * posted there can fire, then sleeps 10 ms to let the network thread progress. It fails with
	 * "no callback" if outcome is still null.
	 */
	private void await() throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (outcome == null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertNotNull("no callback", outcome);
	}

	private void finish(String what, Object obj) {
		outcome = what;
		received = obj;
		// Compares the calling thread's looper with the main looper to record where the callback
		// ran.
		onMainThread = Looper.myLooper() == Looper.getMainLooper();
	}

	@Test
	public void statusOneGivesTypedDataOnMainThreadAndFormPost() throws Exception {
		HashMap<String, String> params = new HashMap<String, String>();
		// Form encoding turns the UTF-8 bytes into %XX escapes and the space into '+', giving the
		// body asserted below.
		params.put("username", "张三 1");
		// A null value is expected to be left out, so the body holds only username.
		params.put("skipped", null);
		// Passing no file key and no files should produce a url-encoded form post, not multipart.
		AsyncHttpHelp.httpPost(RuntimeEnvironment.getApplication(), base + "/one", params, null, null,
				new ServiceCallback<CommonResult<Item>>() {
					@Override
					public void error(String msg) {
						finish("error:" + msg, null);
					}

					@Override
					public void done(int what, CommonResult<Item> obj) {
						finish("done", obj.data.name);
					}
				});
		await();
		assertEquals("done", outcome);
		assertEquals("苹果", received);
		assertTrue(onMainThread);
		assertTrue(lastContentType.startsWith("application/x-www-form-urlencoded"));
		assertEquals("username=%E5%BC%A0%E4%B8%89+1", lastBody);

	}

	@Test
	public void statusZeroAndRefusedConnectionEndInError() throws Exception {
		// Shared by both calls below; on error, the message becomes received.
		ServiceCallback<BaseResult> cb = new ServiceCallback<BaseResult>() {
			@Override
			public void error(String msg) {
				finish("error", msg);
			}

			@Override
			public void done(int what, BaseResult obj) {
				finish("done", obj);
			}
		};
		AsyncHttpHelp.httpPost(RuntimeEnvironment.getApplication(), base + "/fail", new HashMap<String, String>(),
				null, null, cb);
		await();
		assertEquals("error", outcome);
		assertEquals("密码错误", received);
		assertTrue(onMainThread);

		int freePort;
		// Binds a free port and closes it at once, so nothing listens there and the connection
		// should be refused.
		try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			freePort = s.getLocalPort();
		}
		// Clears the first result so await waits for the second callback.
		outcome = null;
		AsyncHttpHelp.httpPost(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + freePort + "/x",
				new HashMap<String, String>(), null, null, cb);
		await();
		assertEquals("error", outcome);
		// Only checks that some message arrived, since the text of a refused connection is not
		// fixed.
		assertNotNull(received);
	}

	@Test
	public void filesGoAsMultipartPartsNamedByFileKey() throws Exception {
		File file = File.createTempFile("logo", ".png");
		file.deleteOnExit();
		try (OutputStream out = new FileOutputStream(file)) {
			out.write("PNGDATA".getBytes(StandardCharsets.US_ASCII));
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("storeId", "1");
		// A mutable copy of the single temp file.
		List<File> files = new ArrayList<File>(Collections.singletonList(file));
		AsyncHttpHelp.httpPost(RuntimeEnvironment.getApplication(), base + "/upload", params, "store_logo", files,
				new ServiceCallback<BaseResult>() {
					@Override
					public void error(String msg) {
						finish("error:" + msg, null);
					}

					@Override
					public void done(int what, BaseResult obj) {
						finish("done", null);
					}
				});
		await();
		assertEquals("done", outcome);
		assertTrue(lastContentType.startsWith("multipart/form-data; boundary="));
		// The boundary is everything after the first '=' in the Content-Type.
		String boundary = lastContentType.substring(lastContentType.indexOf('=') + 1);
		// The plain field appears as its own part, with its header ending in CRLF.
		assertTrue(lastBody.contains("Content-Disposition: form-data; name=\"storeId\"\r\n"));
		// The file part takes its name from the file key and its filename from the temp file.
		assertTrue(lastBody.contains("name=\"store_logo\"; filename=\"" + file.getName() + "\""));
		// The file bytes end with CRLF, then the closing marker "--boundary--".
		assertTrue(lastBody.contains("\r\n\r\nPNGDATA\r\n--" + boundary + "--"));
	}
}
