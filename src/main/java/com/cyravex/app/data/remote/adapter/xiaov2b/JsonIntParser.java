/*
 * Accepts only a JsonPrimitive whose trimmed content fully matches a decimal or exponent number
 * pattern. Booleans, JSON null, objects, arrays and blank text therefore all give null, while
 * quoted numbers count: "42" gives 42.
 */
package com.cyravex.app.data.remote.adapter.xiaov2b;

import kotlin.math.MathKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonPrimitive;

/** 将 JSON 数字或数字字符串解析为取整后的 Integer；无法解析时返回 null。 */
public final class JsonIntParser {
	public static final Integer toInteger(JsonElement element) {
		return parseInteger(element);
	}

	private static final Integer parseInteger(JsonElement element) {
		JsonPrimitive primitive;
		if (element instanceof JsonPrimitive) {
			primitive = (JsonPrimitive) element;
		} else {
			primitive = null;
		}
		Integer num = null;
		if (primitive == null) {
			return null;
		}
		String text = StringsKt.trim((CharSequence) primitive.getContent()).toString();
		if (!jsonNumberText.matches(text)) {
			return num;
		}
		Double it = StringsKt.toDoubleOrNull(text);
		if (it != null) {
			double d = it;
			// 按绝对值四舍五入，使 .5 远离零
			int rounded = MathKt.roundToInt(Math.abs(d));
			// Example: -2.5 rounds 2.5 to 3 and returns -3. Values beyond the int range clamp, so
			// 1e20 gives Integer.MAX_VALUE.
			return Integer.valueOf(d < 0.0d ? -rounded : rounded);
		}
		return num;
	}

	private static final Regex jsonNumberText = new Regex("[+-]?(\\d+(\\.\\d*)?|\\.\\d+)([eE][+-]?\\d+)?");
}
