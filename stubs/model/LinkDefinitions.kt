// The markdown renderer's reference-link map (com.mikepenz.markdown's ReferenceLinkHandler, Compose-only)
// under the name model.LinkDefinitions: a link label to the URL its definition gives.
package model

class LinkDefinitions(val urls: MutableMap<String, String?> = HashMap())
