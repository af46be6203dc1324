/*
 * StandInServer: a small local stand-in for the app's own server, which can't be had. It answers
 * the app's POSTs to /api/doservice (production) and /test/api/doservice (the test server, the
 * same program with the other content folder), and serves the shared files under /files/, the
 * resource prefix that both servers answer (the app keeps the first one it gets).
 * Runs and Robolectric tests use it; it is not part of the app.
 *
 * It listens on 127.0.0.1, on the port of the URL in the system property "weibao.server"
 * (default http://127.0.0.1:18765). Content comes from the folder in the system property
 * "weibao.content" (default stubs/host/content, relative to the working directory): normal/
 * for production, with its content.json and the files, testing/ for the test server's content.json.
 * Every request adds one line to log(), also printed to stdout prefixed "[server] ".
 */
package com.fendevex.weibao.host;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StandInServer {
	// The app's function tags (MI.USERJJ, MI.NEWNUM, MI.USERACTION, MI.USERFEED).
	static final String USERJJ = "1001";
	static final String NEWNUM = "1002";
	static final String USERACTION = "1003";
	static final String USERFEED = "1004";

	private static StandInServer running;

	private final HttpServer server;
	private final int port;
	private final Path content;
	private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
	private final Map<String, String> users = new HashMap<String, String>(); // deviceId -> uid
	private int nextUid = 10001;

	private StandInServer(int port, Path content) throws IOException {
		this.content = content;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		server.createContext("/", this::handle);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stand-in-server");
			t.setDaemon(true);
			return t;
		}));
		server.start();
		this.port = server.getAddress().getPort();
	}

	/**
	 * Starts the server the first time it is called in this JVM, and returns the running one.
	 */
	public static synchronized StandInServer start() {
		if (running == null) {
			String address = System.getProperty("weibao.server", "http://127.0.0.1:18765");
			int port = URI.create(address).getPort();
			if (port < 0) {
				port = 80;
			}
			Path content = Paths.get(System.getProperty("weibao.content", "stubs/host/content"));
			try {
				running = new StandInServer(port, content);
			} catch (IOException e) {
				throw new UncheckedIOException("cannot listen on 127.0.0.1:" + port, e);
			}
		}
		return running;
	}

	/**
	 * A copy of the log lines so far, oldest first.
	 */
	public List<String> log() {
		synchronized (log) {
			return new ArrayList<String>(log);
		}
	}

	public static void main(String[] args) throws InterruptedException {
		StandInServer s = start();
		System.out.println("StandInServer listening on http://127.0.0.1:" + s.port + ", content "
				+ s.content.toAbsolutePath());
		Thread.currentThread().join();
	}

	private void note(String line) {
		log.add(line);
		System.out.println("[server] " + line);
	}

	private void handle(HttpExchange ex) {
		String method = ex.getRequestMethod();
		String path = ex.getRequestURI().getPath();
		try {
			if (path.equals("/api/doservice") || path.equals("/test/api/doservice")) {
				if (method.equals("POST")) {
					service(ex, path.startsWith("/test/"));
				} else {
					note(method + " " + path + " 405");
					send(ex, 405, "text/plain; charset=utf-8", "POST only");
				}
			} else if (path.startsWith("/files/")) {
				file(ex, path);
			} else {
				note(method + " " + path + " 404");
				send(ex, 404, "text/plain; charset=utf-8", "not found");
			}
		} catch (Exception e) {
			note("ERROR " + method + " " + path + " " + e);
			try {
				send(ex, 500, "text/plain; charset=utf-8", e.toString());
			} catch (Exception ignored) {
				// the answer had already begun
			}
		} finally {
			ex.close();
		}
	}

	private void service(HttpExchange ex, boolean test) throws IOException {
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		JSONObject req;
		try {
			req = JSON.parseObject(body);
		} catch (RuntimeException e) {
			req = null;
		}
		String tag = req == null ? null : req.getString("functionTag");
		JSONObject answer;
		if (USERJJ.equals(tag)) {
			answer = user(req);
		} else if (NEWNUM.equals(tag)) {
			answer = cards(req, test);
		} else if (USERACTION.equals(tag)) {
			answer = actions(req);
		} else if (USERFEED.equals(tag)) {
			note("USERFEED uid=" + req.getString("uid") + " cardId=" + req.getString("cardId")
					+ " advice=" + req.getString("advice") + " contact=" + req.getString("contact"));
			answer = code(200);
		} else {
			note("UNKNOWN functionTag=" + tag + " body=" + body);
			send(ex, 400, "application/json; charset=utf-8", code(400).toJSONString());
			return;
		}
		send(ex, 200, "application/json; charset=utf-8", answer.toJSONString());
	}

	private static JSONObject code(Object resultCode) {
		JSONObject answer = new JSONObject(true);
		answer.put("resultCode", resultCode);
		return answer;
	}

	private JSONObject user(JSONObject req) {
		String deviceId = req.getString("deviceId");
		String uid;
		int isNewUser;
		synchronized (users) {
			uid = deviceId == null || deviceId.isEmpty() ? null : users.get(deviceId);
			isNewUser = uid == null ? 1 : 0;
			if (uid == null) {
				uid = String.valueOf(nextUid++);
				if (deviceId != null && !deviceId.isEmpty()) {
					users.put(deviceId, uid);
				}
			}
		}
		note("USERJJ deviceId=" + deviceId + " uid=" + uid + " isNewUser=" + isNewUser);
		JSONObject answer = code(200);
		answer.put("uid", uid);
		answer.put("isNewUser", isNewUser);
		return answer;
	}

	private JSONObject cards(JSONObject req, boolean test) throws IOException {
		String prefix = "http://127.0.0.1:" + port + "/files";
		byte[] bytes = Files.readAllBytes(content.resolve(test ? "testing" : "normal").resolve("content.json"));
		String md5 = md5(bytes);
		String resultCode = md5.equals(req.getString("contentMd5")) ? "1000" : "200";
		note("NEWNUM server=" + (test ? "test" : "normal") + " uid=" + req.getString("uid")
				+ " isNewUser=" + req.getString("isNewUser") + " resultCode=" + resultCode);
		JSONObject answer = code(resultCode);
		if (resultCode.equals("200")) {
			String text = new String(bytes, StandardCharsets.UTF_8).replace("{prefix}", prefix);
			JSONObject stored = JSON.parseObject(text, Feature.OrderedField);
			long now = System.currentTimeMillis();
			answer.put("resourcePrefix", prefix);
			answer.put("news", stored.get("news"));
			answer.put("resources", stored.get("resources"));
			answer.put("moreUrl", stored.get("moreUrl"));
			answer.put("userTag", stored.get("userTag"));
			answer.put("respTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now)));
			answer.put("serverTimestamp", String.valueOf(now));
			answer.put("contentMd5", md5);
		}
		return answer;
	}

	private JSONObject actions(JSONObject req) {
		String uid = req.getString("uid");
		JSONArray list = req.getJSONArray("actions");
		if (list == null || list.isEmpty()) {
			note("USERACTION uid=" + uid + " actions=0");
		} else {
			for (int i = 0; i < list.size(); i++) {
				JSONObject a = list.getJSONObject(i);
				note("USERACTION uid=" + uid + " actionType=" + a.getString("actionType")
						+ " fromCardId=" + a.getString("fromCardId") + " toCardId=" + a.getString("toCardId")
						+ " args=" + JSON.toJSONString(a.get("args")));
			}
		}
		return code(200);
	}

	private void file(HttpExchange ex, String path) throws IOException {
		Path root = content.resolve("normal").toAbsolutePath().normalize();
		Path file = root.resolve(path.substring("/files/".length())).normalize();
		if (!file.startsWith(root) || !Files.isRegularFile(file)) {
			note("GET " + path + " 404");
			send(ex, 404, "text/plain; charset=utf-8", "not found");
		} else {
			byte[] bytes = Files.readAllBytes(file);
			note("GET " + path + " 200");
			send(ex, 200, type(file.getFileName().toString()), bytes);
		}
	}

	private static String type(String name) {
		if (name.endsWith(".png")) {
			return "image/png";
		}
		return name.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
	}

	private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
		send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		}
	}

	private static String md5(byte[] bytes) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
