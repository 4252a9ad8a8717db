/*
 * Drives the app's request pipeline against a local server that Screens starts once for the whole
 * class. Each test builds request parameters and sends them through PackageManager or Package, and
 * a Recorder captures whatever reaches the IMessageNotifyee. send uses PackageManager.SendPackage.
 * post and the tampering tests build the encrypted request with Package.CreatePackageEncryPack,
 * then alter it or post it by hand, so signature checks are exercised on both the server and the
 * app side. Settings.Sstoken is shared static state and is reset before every test. Recorder.await
 * must follow each send, because Screens.await runs the pending work before the answer is read.
 */
package com.privanex.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privanex.Screens;
import com.privanex.access.security.MD5Util;
import com.privanex.network.ErrorMessages;
import com.privanex.network.HttpPostTask;
import com.privanex.ui.person.AboutToutouActivity;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Scanner;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Requests sent through the app's PackageManager reach the stand-in backend and the answers
 * come back decrypted to the IMessageNotifyee.
 */
@RunWith(RobolectricTestRunner.class)
public class PackageManagerTest {

	private Context context;

	/**
	 * Runs once before any test in the class, because every request below needs the server to be
	 * up.
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		Screens.startServer();
	}

	@AfterClass
	public static void stopServer() {
		Screens.stopServer();
	}

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		// Settings.Sstoken is static, so a token left behind by one test, such as the one
		// unknownTokenAsksToLogInAgain sets, would otherwise go out with the next test's requests.
		Settings.Sstoken = "";
	}

	@Test
	public void loginAnswerReachesNotifyeeDecrypted() throws Exception {
		Answer answer = send(Settings.mUserLoginCode, login("13800000001", "abc12345"));

		// The notifyee gets the operation key back as apiKey, and the code arrives as the string
		// form of HTTP_OK, not as a number.
		assertEquals(Settings.mUserLoginCode, answer.apiKey);
		assertEquals(String.valueOf(ErrorMessages.HTTP_OK), answer.code);
		JSONObject body = JSON.parseObject(answer.data);
		assertEquals(Settings.onResponseSuccess, body.getString("errorCode"));
		assertEquals("10000001", body.getString("userID"));
		assertTrue(body.getString("sstoken").length() > 0);
		assertTrue(JacksonUtils.judgeErrorToObj(context, answer.code, answer.data, false));
	}

	@Test
	public void wrongPasswordComesBackAsServerErrorCode() throws Exception {
		Answer answer = send(Settings.mUserLoginCode, login("13800000001", "wrong-password"));

		// The transport code stays HTTP_OK even when the login fails; the failure shows only in
		// errorCode, and that is what makes judgeErrorToObj return false here.
		assertEquals(String.valueOf(ErrorMessages.HTTP_OK), answer.code);
		assertEquals("1001", JSON.parseObject(answer.data).getString("errorCode"));
		assertFalse(JacksonUtils.judgeErrorToObj(context, answer.code, answer.data, false));
	}

	@Test
	public void unknownTokenAsksToLogInAgain() throws Exception {
		// An unknown session token is sent with a property-info request; the errorCode that comes
		// back is compared with PORT_SECONDARY as a number, after Integer.parseInt.
		Settings.Sstoken = "no-such-session";
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("userID", "10000001");
		params.put("keyCode", "");

		Answer answer = send(Settings.mUserPropertyInfos, params);

		assertEquals(ErrorMessages.PORT_SECONDARY,
				Integer.parseInt(JSON.parseObject(answer.data).getString("errorCode")));
	}

	@Test
	public void tamperedRequestSignatureIsRefusedByServer() throws Exception {
		HashMap<Integer, String> request = Package.getInstance()
				.CreatePackageEncryPack(context, Settings.mUserLoginCode, login("13800000001", "abc12345"));
		// The request map holds the JSON head under the HTTP_OK key, and the signature sits inside
		// the head's Message object.
		JSONObject head = JSON.parseObject(request.get(ErrorMessages.HTTP_OK));
		JSONObject message = head.getJSONObject("Message");
		message.put("signature", tamper(message.getString("signature")));

		Recorder recorder = new Recorder();
		// HttpPostTask is wired by hand instead of going through SendPackage, so the altered head
		// is posted exactly as edited. It runs on its own thread, and Recorder still requires
		// delivery on the main looper.
		HttpPostTask task = new HttpPostTask();
		task.setRequest(PackageManager.getInstance(), head.toJSONString());
		task.setUrl(Settings.getServerAddressAPI(Settings.mUserLoginCode));
		task.setNotifyee(recorder);
		task.setOperation(Settings.mUserLoginCode);
		new Thread(task).start();

		JSONObject body = JSON.parseObject(recorder.await().data);
		assertEquals("1901", body.getString("errorCode"));
		// A refused request carries no userID, so getString returns null.
		assertNull(body.getString("userID"));
	}

	@Test
	public void tamperedResponseSignatureIsRefusedByApp() throws Exception {
		String response = post(Settings.mUserLoginCode, login("13800000001", "abc12345"));
		JSONObject envelope = JSON.parseObject(response);
		envelope.put("signature", tamper(envelope.getString("signature")));

		HashMap<Integer, String> result = Package.getInstance()
				.PackageDecry(Settings.mUserLoginCode, envelope.toJSONString());

		// PackageDecry reports the failed check by keying its result with ERR_VERIFY and leaving
		// HTTP_OK out, so no decrypted body can be read from it.
		assertTrue(result.containsKey(ErrorMessages.ERR_VERIFY));
		assertFalse(result.containsKey(ErrorMessages.HTTP_OK));

		// the screen that sent the request still gets an answer
		PackageManager.getInstance().mContext = Screens.start(AboutToutouActivity.class);
		Recorder recorder = new Recorder();
		PackageManager.getInstance().ReceivePackage(Settings.mUserLoginCode, 200, envelope.toJSONString(), recorder);
		assertEquals(String.valueOf(ErrorMessages.ERR_VERIFY), recorder.await().code);
	}

	/**
	 * The password is hashed with MD5Util.getMD5EncryPack and then passed through pwdEncrypt;
	 * cacheTime and wechatId are sent empty. getBytes uses the platform charset, which makes no
	 * difference for the ASCII passwords used here.
	 */
	private static HashMap<String, Object> login(String mobile, String password) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("cacheTime", "");
		params.put("mobile", mobile);
		params.put("wechatId", "");
		params.put("password", MD5Util.pwdEncrypt(MD5Util.getMD5EncryPack(password.getBytes())));
		return params;
	}

	/**
	 * Changes only the first character: 'A' becomes 'B' and anything else becomes 'A', so the
	 * result always differs from the input. For example "Axyz" gives "Bxyz" and "Qxyz" gives
	 * "Axyz". An empty signature throws StringIndexOutOfBoundsException.
	 */
	private static String tamper(String signature) {
		char first = signature.charAt(0);
		return (first == 'A' ? 'B' : 'A') + signature.substring(1);
	}

	/**
	 * Goes through the full PackageManager path with a fresh Recorder and returns only after await
	 * has the delivered answer.
	 */
	private Answer send(String operation, HashMap<String, Object> params) throws Exception {
		Recorder recorder = new Recorder();
		PackageManager.getInstance().SendPackage(context, false, recorder, operation, params);
		return recorder.await();
	}

	/** Posts a request built by the app and returns the raw (still encrypted) answer. */
	private String post(String operation, HashMap<String, Object> params) throws Exception {
		String head = Package.getInstance().CreatePackageEncryPack(context, operation, params)
				.get(ErrorMessages.HTTP_OK);
		HttpURLConnection connection = (HttpURLConnection)
				new URL(Settings.getServerAddressAPI(operation)).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.getOutputStream().write(head.getBytes("UTF-8"));
		// The \A delimiter matches only the start of input, so next() returns the whole response
		// body as one token; an empty body throws NoSuchElementException.
		return new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
	}

	static class Answer {
		String apiKey;
		String code;
		String data;
	}

	/** Records the one answer handed to the notifyee; waits for it on the main looper. */
	static class Recorder implements IMessageNotifyee {
		private Answer answer;

		@Override
		public void onResponse(String apiKey, String responseCode, String responseData) {
			// Delivery on any other thread fails the test. If onResponse is called a second time,
			// it overwrites the first answer.
			assertTrue(Looper.myLooper() == Looper.getMainLooper());
			answer = new Answer();
			answer.apiKey = apiKey;
			answer.code = responseCode;
			answer.data = responseData;
		}

		Answer await() throws InterruptedException {
			// Screens.await runs the pending work first. If nothing has reached onResponse by
			// then, answer is still null and the test fails with this message.
			Screens.await();
			assertNotNull("no answer reached the notifyee", answer);
			return answer;
		}
	}
}
