package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privanex.access.security.MD5Util;
import com.privanex.access.security.tool.security.ttpack;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 替身后端：代替App无法取得的真实后端，只在本机回环地址上监听 /api。
 * 每个请求按报文头的 packSelect 用App同一套 ttpack 验签、解密，按 businType 交给对应的 Operation，
 * 再把业务JSON加密、签名后按 access.ResponseMsg 的平铺格式返回。
 *
 * 启动：main(端口, 种子文件)，默认 18080 和 stubs/server/seed.json；App通过系统属性
 * privanex.server=http://127.0.0.1:端口/api 指向它。测试中用 start(0, 种子文件) 取随机端口。
 *
 * 添加操作：每个业务领域一个 XxxOperations 类，其 register(StubServer) 按 businType 逐个注册处理器
 * （businType 即 Settings 中接口常量名去掉开头的 m 和结尾的 Code、首字母小写，如 mUserLoginCode → userLogin），
 * 再在构造函数里调用它；需要的数据放进 seed.json 的新顶层键，经 store().data 读写。
 */
public class StubServer implements HttpHandler {

	public static final String PATH = "/api";
	public static final String DEFAULT_SEED = "stubs/server/seed.json";
	static final String DEFAULT_PACK_SELECT = "1,2,1,3";

	private final HttpServer http;
	private final Store store;
	private final Map<String, Operation> operations = new HashMap<String, Operation>();
	private final Map<String, Boolean> needsLogin = new HashMap<String, Boolean>();

	private StubServer(int port, String seedPath) throws IOException {
		store = new Store(seedPath);
		AccountOperations.register(this);
		HomeOperations.register(this);
		CombinationOperations.register(this);
		UnionOperations.register(this);
		TalentOperations.register(this);
		MessageOperations.register(this);
		ProductOperations.register(this);
		PersonCentreOperations.register(this);
		PersonOperations.register(this);
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext(PATH, this);
	}

	/** 在回环地址的端口上启动（0为随机端口） */
	public static StubServer start(int port, String seedPath) throws IOException {
		StubServer server = new StubServer(port, seedPath);
		server.http.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
		String seed = args.length > 1 ? args[1] : DEFAULT_SEED;
		StubServer server = start(port, seed);
		System.out.println("[stub-server] listening on " + server.address()
				+ "  (start the app with -Dprivanex.server=" + server.address() + ")");
	}

	/** 注册一个业务操作；loginRequired 为 true 时令牌无效的请求得到登录失效码 */
	public void register(String businType, boolean loginRequired, Operation operation) {
		operations.put(businType, operation);
		needsLogin.put(businType, loginRequired);
	}

	public String address() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + PATH;
	}

	public Store store() {
		return store;
	}

	public void stop() {
		http.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			if (!"POST".equals(exchange.getRequestMethod())) {
				send(exchange, 405, "POST only");
				return;
			}
			JSONObject message;
			try {
				message = JSON.parseObject(read(exchange.getRequestBody())).getJSONObject("Message");
			} catch (RuntimeException e) {
				message = null;
			}
			if (message == null) {
				send(exchange, 400, "expected {\"Message\":{...}}");
				return;
			}
			JSONObject answer;
			synchronized (store) {
				answer = answer(message);
			}
			System.out.println("[stub-server] " + message.getString("businType") + " -> " + answer.getString("errorCode"));
			send(exchange, 200, envelope(message, answer));
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(exchange, 500, "stub server error: " + e);
		}
	}

	/** 验签、解密并交给业务操作 */
	private JSONObject answer(JSONObject message) {
		int[] packs = packs(message);
		String body = message.getString("requestBody");
		if (!ttpack.ttVerify(packs[1], body, message.getString("signature"))) {
			return Answers.error(Answers.BAD_SIGNATURE, "报文验签失败");
		}
		String plain = ttpack.ttDecryUnpack(packs[0], body, key(message));
		JSONObject params;
		try {
			params = JSON.parseObject(plain).getJSONObject("Request");
		} catch (RuntimeException e) {
			params = null;
		}
		if (params == null) {
			return Answers.error(Answers.BAD_PACKAGE, "报文解密失败");
		}
		String businType = message.getString("businType");
		Operation operation = operations.get(businType);
		if (operation == null) {
			return Answers.error(Answers.UNKNOWN_OPERATION, "未知的业务类型：" + businType);
		}
		String userId = store.sessionUser(message.getString("sstoken"));
		if (userId == null && needsLogin.get(businType)) {
			return Answers.expired();
		}
		return operation.handle(new Call(message, params, userId, store));
	}

	/** 报文的加密键：sstoken + MD5(transTime)，与 App 的 Package 相同（缺少sstoken时App拼接的是"null"） */
	private static String key(JSONObject message) {
		String transTime = message.getString("transTime");
		return String.valueOf(message.getString("sstoken"))
				+ MD5Util.getMD5EncryPack(String.valueOf(transTime).getBytes());
	}

	private static int[] packs(JSONObject message) {
		String select = message.getString("packSelect");
		String[] parts = (select == null ? DEFAULT_PACK_SELECT : select).split(",");
		if (parts.length != 4) {
			parts = DEFAULT_PACK_SELECT.split(",");
		}
		int[] packs = new int[4];
		for (int i = 0; i < 4; i++) {
			packs[i] = Integer.parseInt(parts[i].trim());
		}
		return packs;
	}

	/** 返回报文：用请求的 sstoken 和新的 transTime 加密，再签名 */
	private static String envelope(JSONObject message, JSONObject answer) {
		int[] packs = packs(message);
		JSONObject response = new JSONObject();
		response.put("id", message.getString("id"));
		response.put("version", 1);
		response.put("instId", message.getString("instId"));
		response.put("businType", message.getString("businType"));
		response.put("transTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
		response.put("sstoken", message.getString("sstoken"));
		String body = ttpack.ttEncryPack(packs[2], answer.toJSONString(), key(response));
		response.put("responseBody", body);
		response.put("signature", ttpack.ttSign(packs[3], body));
		response.put("extension", "");
		return response.toJSONString();
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] chunk = new byte[4096];
		int n;
		while ((n = in.read(chunk)) != -1) {
			buffer.write(chunk, 0, n);
		}
		return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
	}

	private static void send(HttpExchange exchange, int status, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
