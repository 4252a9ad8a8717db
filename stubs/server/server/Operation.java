// Stand-in backend (stubs/server): the real server can't be had; this part of the stand-in answers in its place.
package server;

import com.alibaba.fastjson.JSONObject;

/**
 * 替身服务器上的一个业务操作（一个businType一个处理器）。
 * 返回的对象就是解密后交给App的业务JSON：errorCode、errorMessage及该操作的数据字段。
 */
public interface Operation {

	JSONObject handle(Call call);
}
