/*
 * Edits YAML config lines in place so that a domain is sent direct. Mode 0 puts a DOMAIN-SUFFIX
 * DIRECT rule at the top of every rules list. Any other mode adds a +.domain entry to
 * fake-ip-filter. If that key is absent and no line matches the skip pattern, it creates the key
 * under the last dns block.
 */
package app.proxy


/**
 * 向 mihomo YAML 配置行 [yamlArray] 注入 [domain]：
 *
 * - mode 0：在每个 `rules:` 列表开头加 `DOMAIN-SUFFIX,domain,DIRECT`（已存在则跳过）
 * - 其他：把 `+.domain` 加进 `fake-ip-filter`；没有该键时，若没有匹配
 *   [ConfigManager.FAKE_IP_FILTER_SKIP] 的行，则在最后一个 `dns:` 下新建该键。
 */
class RuleInjector(
  private val mode: Int,
  private val domain: String,
  private val yamlArray: ArrayList<String>,
) : () -> Unit {

  override fun invoke(): Unit {
    when (mode) {
      0 -> {
        val entry = "DOMAIN-SUFFIX,$domain,DIRECT"
        val matches = YamlLines.blockKeyLines("rules", yamlArray)
        // Going in reverse keeps the earlier indexes valid after a line is inserted below a later
        // match.
        for (i in matches.asReversed()) {
          // A rules key with no detectable list indent is skipped.
          val indent = YamlLines.listIndent(yamlArray, i) ?: continue
          val blockEnd = YamlLines.listEnd(i, indent, yamlArray)
          if (!YamlLines.hasListItem(yamlArray, i + 1, blockEnd, entry)) {
            yamlArray.add(i + 1, "$indent- '$entry'")
          }
        }
      }

      else -> {
        val entry = "+.$domain"
        var idx = -1
        for (i in yamlArray.indices) {
          if (!ConfigManager.FAKE_IP_FILTER_KEY.matches(yamlArray[i].trim())) continue
          idx = i
          break
        }
        if (idx >= 0) {
          val indent = "${YamlLines.indentOf(yamlArray[idx])}  "
          val listKeyInd = YamlLines.listIndent(yamlArray, idx)
          // If the key has no existing list, the item is indented two spaces deeper than the key.
          if (listKeyInd == null) {
            yamlArray.add(idx + 1, "$indent- '$entry'")
          } else {
            val blockEnd = YamlLines.listEnd(idx, listKeyInd, yamlArray)
            if (!YamlLines.hasListItem(yamlArray, idx + 1, blockEnd, entry)) {
              yamlArray.add(idx + 1, "$listKeyInd- '$entry'")
            }
          }
        } else {
          val skip = yamlArray.any { line ->
            ConfigManager.FAKE_IP_FILTER_SKIP.containsMatchIn(line.trim())
          }
          if (!skip) {
            val dnsKey = YamlLines.blockKeyLines("dns", yamlArray)
              .lastOrNull() ?: return
            val rulesIndentLine = YamlLines.mappingIndent(dnsKey, yamlArray)
              ?: return
            yamlArray.add(dnsKey + 1, "${rulesIndentLine}fake-ip-filter:")
            // The new item is indented four spaces beyond the new key.
            yamlArray.add(dnsKey + 2, "${rulesIndentLine}    - '$entry'")
          }
        }
      }
    }
  }
}
