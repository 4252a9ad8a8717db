/*
 * Builds encrypted, signed request messages and checks and decrypts server responses.
 * CreatePackageEncryPack wraps the caller's parameters under "Request", encrypts them with ttpack
 * using Settings.Sstoken plus the MD5 of the transaction time as key, signs the ciphertext, and
 * hands both to the shared PackageHead to form the envelope string. PackageDecry parses the
 * response into ResponseMsg, verifies the signature over its body, then decrypts with the
 * response's own sstoken plus the MD5 of its transTime. Both methods return a one-entry map:
 * ErrorMessages.HTTP_OK mapped to the result on success, or one error code mapped to its message
 * text.
 */
package com.privanex.access;

import android.annotation.SuppressLint;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.privanex.access.security.MD5Util;
import com.privanex.access.security.tool.security.ttpack;
import com.privanex.network.ErrorMessages;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.LogUtils;
import com.privanex.util.Settings;
import com.privanex.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报文处理
 */
public class Package {
    /**
     * Shared instance, created by the first getInstance call with no locking.
     */
    private static Package mInstance = null;

    public static Package getInstance() {
        if (mInstance == null) {
            mInstance = new Package();
        }
        return mInstance;
    }

    // 请求体签名加密
    @SuppressLint("UseSparseArrays")
	public HashMap<Integer, String> CreatePackageEncryPack(
            Context context, String apiKey, Map<String, Object> paramsMap)
            throws JSONException {

        // Gets exactly one entry on each path below; a JSONException is thrown instead of being
        // recorded here.
        HashMap<Integer, String> result = new HashMap<Integer, String>();

        // 请求体参数合并
        JSONObject jorequest = new JSONObject();
        // Values go to JSONObject.put as they are; keys cannot repeat because they come from a
        // Map.
        for (Map.Entry<String, Object> entry : paramsMap.entrySet()) {
            jorequest.put(entry.getKey().toString(), entry.getValue());
        }

        // 请求体
        JSONObject request = new JSONObject();
        // For example, params {a=1} give {"Request":{"a":1}}.
        request.put("Request", jorequest);

        String businType = Settings.getBusinTypeAPI(apiKey);
        String packSelect = Settings.getPackSelectValue(apiKey);
        // The pack-select setting for this api key is read by index: 0 gives the encryption id and
        // 1 the signing id, while PackageDecry uses 2 and 3 for the response side.
        int encryPackId = Settings.getPackSelectValue(apiKey, 0);
        int signPackId = Settings.getPackSelectValue(apiKey, 1);
        // This one transTime value feeds both the key suffix below and the head's transTime field,
        // so the two always match.
        String transTime = StringUtils.getTransTime();

        // MD5加密
        String md5PackId = MD5Util.getMD5EncryPack(transTime.getBytes());


        LogUtils.log("Request:",request.toString());

        // ttEncryPack加密
        String requestBody = ttpack.ttEncryPack(encryPackId, request.toString(), Settings.Sstoken + md5PackId);
        // An empty ciphertext counts as an encryption failure, and signing is skipped.
        if (requestBody.length() == 0) {
            result.put(ErrorMessages.ERR_ENCRYPT, ErrorMessages.getInstance().getMessage(ErrorMessages.ERR_ENCRYPT));
        } else {
            // The signature covers the encrypted body, not the plaintext.
            String signature = ttpack.ttSign(signPackId, requestBody);// ttSign签名
            if (signature.length() == 0) {
                result.put(ErrorMessages.ERR_SIGN, ErrorMessages.getInstance().getMessage(ErrorMessages.ERR_SIGN));
            } else {
            	PackageHead packageHead = PackageHead.getInstance();
            	// The extension is stored on the shared PackageHead before the head is built and
            	// stays there for later calls.
            	packageHead.setExtension(DataBaseUtils.findOperateTrackInfo(context));
            	String bytHead = packageHead.CreatePackageHead(businType, packSelect, transTime, requestBody, signature);
                result.put(ErrorMessages.HTTP_OK, bytHead);
            }
        }

        return result;
    }

    // 返回值验签并解密
    public HashMap<Integer, String> PackageDecry(String operation, String responseDataStr) {

        HashMap<Integer, String> result = new HashMap<Integer, String>();

        // Maps the response JSON fields onto ResponseMsg setters.
        ResponseMsg responseMsg = JSON.parseObject(responseDataStr, ResponseMsg.class);

        int signPackId = Settings.getPackSelectValue(operation, 3);

        // Verification comes before decryption, so a body whose signature fails is never
        // decrypted.
        boolean flag = ttpack.ttVerify(signPackId, responseMsg.getResponseBody(),
                responseMsg.getSignature());
        if (!flag) {
            result.put(ErrorMessages.ERR_VERIFY, ErrorMessages.getInstance().getMessage(ErrorMessages.ERR_VERIFY));
        } else {
            // MD5加密
            String md5PackId = MD5Util.getMD5EncryPack(responseMsg.getTransTime().getBytes());
            // 使用返回报文中的sstoken解密
            String data = ttpack.ttDecryUnpack(
                    Settings.getPackSelectValue(operation, 2), responseMsg.getResponseBody(),
                    responseMsg.getSstoken() + md5PackId);
            // A null or empty plaintext is treated as a decryption failure.
            if (data == null || "".equals(data)) {
                result.put(ErrorMessages.ERR_DECRYPT, ErrorMessages.getInstance().getMessage(ErrorMessages.ERR_DECRYPT));
            } else {
                result.put(ErrorMessages.HTTP_OK, data);
            }
        }

        return result;
    }
}
