// org.intellij.markdown's ASTNode.findChildOfType (markdown-jvm) under the name search.findChildOfType.
package search

import org.intellij.markdown.IElementType
import org.intellij.markdown.ast.ASTNode
import org.intellij.markdown.ast.findChildOfType as childOfType

fun findChildOfType(node: ASTNode, type: IElementType): ASTNode? = node.childOfType(type)
