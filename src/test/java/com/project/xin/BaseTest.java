/*
 * Checks the shared base classes' HTTP GET path and a fragment's view lookups against a local HTTP
 * server. The server starts before each test on a free loopback port. It answers a two-line body
 * with 200 on the exact /menu path and 404 on any path below it. Results are seen through the log:
 * nextBody waits for a new entry under the tag "Log" and returns it, so each test fires one GET
 * and waits before firing the next.
 */
package com.project.xin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.xin.base.BaseActivity;
import com.project.xin.base.BaseFragment;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class BaseTest extends AppTestBase {
	private HttpServer server;
	private String url;

	@Before
	public void serveAMenu() throws Exception {
		// Port 0 lets the system pick a free port, which is read back into url after start.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// The context matches by path prefix, so /menu/gone also reaches this handler, which sends
		// the same body with status 404.
		server.createContext("/menu", exchange -> {
			byte[] body = "牛舌饼\n枣花酥".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/menu") ? 200 : 404, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/menu";
	}

	@After
	public void stop() {
		server.stop(0);
	}

	/** What the default HttpStringData logged for the next GET to end, waiting for it. */
	static String nextBody() throws InterruptedException {
		int before = ShadowLog.getLogsForTag("Log").size();
		// Polls up to 500 times at 10 ms, about five seconds, running main-looper tasks each time.
		// If no new entry arrives, the last older entry is returned.
		for (int i = 0; i < 500 && ShadowLog.getLogsForTag("Log").size() == before; i++) {
			Thread.sleep(10);
			idle();
		}
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Log");
		return logs.get(logs.size() - 1).msg;
	}

	@Test
	public void activityGetHandsTheBodyOrNullToHttpStringData() throws Exception {
		BaseActivity activity = start(LoginActivity.class, null);
		activity.httpGet(url, 1);
		// The logged body has lost its line break: 牛舌饼\n枣花酥 comes back as 牛舌饼枣花酥.
		assertEquals("牛舌饼枣花酥", nextBody());
		activity.httpGet(url + "/gone", 2);
		// A 404 response is logged as the text "null".
		assertEquals("null", nextBody());
	}

	public static class Menu extends BaseFragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
			LinearLayout layout = new LinearLayout(getActivity());
			Button button = new Button(getActivity());
			// Ids 1 and 2 are set by hand so the lookups below can use them.
			button.setId(1);
			TextView label = new TextView(getActivity());
			label.setId(2);
			layout.addView(button);
			layout.addView(label);
			return layout;
		}
	}

	@Test
	public void hostedFragmentFindsItsViewsAndGets() throws Exception {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		Menu menu = new Menu();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commit();
		// Runs the commit at once so that getView is non-null below.
		host.getSupportFragmentManager().executePendingTransactions();
		// butById and tvById must return the very views in the fragment's layout.
		assertSame(menu.getView().findViewById(1), menu.butById(1));
		assertSame(menu.getView().findViewById(2), menu.tvById(2));
		menu.httpGet(url, 1);
		assertEquals("牛舌饼枣花酥", nextBody());
		menu.httpGet(url + "/gone", 2);
		assertEquals("null", nextBody());
	}
}
