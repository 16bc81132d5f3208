package com.cyravex.app.data.remote.adapter.xiaov2b;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonPrimitive;

/**
 * 取出 JSON 值的原始字符串内容：
 *   - JsonPrimitive → .content（字符串无引号，其他基本类型原样）
 *   - 其他         → .toString()（对象/数组的 JSON 表示）
 * 避免 toString() 给字符串加引号。
 */
public final class JsonStrings {
	public static final String asText(JsonElement element) {
		return elementToString(element);
	}

	private static final String elementToString(JsonElement element) {
		// JsonNull is also a JsonPrimitive, so it yields the text null rather than falling
		// through.
		if (element instanceof JsonPrimitive) {
			return ((JsonPrimitive) element).getContent();
		}
		// Objects and arrays come back as their JSON text, for example [1,2] or {"a":1}.
		return element.toString();
	}
}
