// org.intellij.markdown's ASTNode (markdown-jvm) under the invented name ast.Node.
package ast

typealias Node = org.intellij.markdown.ast.ASTNode
