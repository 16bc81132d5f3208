// org.intellij.markdown's ASTNode.getTextInNode (markdown-jvm) under the name text.nodeText.
package text

import org.intellij.markdown.ast.ASTNode
import org.intellij.markdown.ast.getTextInNode

fun nodeText(node: ASTNode, content: String): String = node.getTextInNode(content).toString()
