/*
 * Envelope whose payload stays raw JSON until a transformer decodes it with a given class.
 */
package cn.dorsavex.platform.library.base.api.response;

import com.google.gson.JsonElement;

public class BaseResponseJsonElement extends BaseResponse<JsonElement> {
}
