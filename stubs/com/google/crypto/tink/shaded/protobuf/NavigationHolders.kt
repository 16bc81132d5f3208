// merged static holders in the app's code (their package name is misleading: they hold
// navigation-compose and savedstate functions, no Tink): f0_2.d = NavGraphBuilder.composable,
// s0_2.f = NavHost, s0_2.z = the missing-key error of a saved state, s0_2.o = coerceIn,
// s0_2.k = kotlinx.serialization's buildSerialDescriptor(serialName, kind, typeParameters),
// r0_2.g = a new NavHostController, r0_2.k / l = read a saved state / list from a bundle; and the markdown
// renderer's blocks (com.mikepenz.markdown): f0_2.a = code block, r0_2.b / d = paragraph / heading; and the app's
// byte-size text, f_2.L.
package com.google.crypto.tink.shaded.protobuf

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.addRoute
import androidx.navigation.compose.createNavController

object f0_2 {
    /** NavGraphBuilder.composable(route, arguments, content) with a default mask; content is a compiled-form lambda. */
    @JvmStatic fun d(builder: NavGraphBuilder, route: String, arguments: List<NamedNavArgument>?, content: Any, mask: Int) =
        builder.addRoute(route, arguments, content)

    /** The markdown renderer's code block (markdown.Blocks.codeBlock). */
    @JvmStatic fun a(content: String, node: org.intellij.markdown.ast.ASTNode, composer: Composer, changed: Int) =
        markdown.Blocks.codeBlock(content, node, composer, changed)
}

object s0_2 {
    /**
     * NavHost(navController, startDestination, modifier, enter, exit, popEnter, popExit, builder, composer, changed):
     * a null start destination means the graph's first route.
     */
    @JvmStatic
    fun f(
        navController: NavController, startDestination: String?, modifier: Modifier?, enterTransition: Any?, exitTransition: Any?,
        popEnterTransition: Any?, popExitTransition: Any?, builder: (Any?) -> Any?, composer: Composer, changed: Int,
    ) {
        val controller = navController as NavHostController
        val graph = remember(startDestination, builder) {
            NavGraphBuilder(controller.navigatorProvider, startDestination, null).apply { builder(this) }.build()
        }
        NavHost(controller, graph, modifier ?: Modifier)
    }

    @JvmStatic fun z(key: String): Nothing = throw IllegalArgumentException("No valid saved state was found for the key '$key'. It may be missing, null, or not of the expected type.")

    @JvmStatic fun o(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    @JvmStatic
    fun k(serialName: String, kind: kotlinx.serialization.descriptors.SerialKind, typeParameters: Array<kotlinx.serialization.descriptors.SerialDescriptor>) =
        kotlinx.serialization.descriptors.buildSerialDescriptor(serialName, kind, *typeParameters)
}

object r0_2 {
    @JvmStatic fun g(context: Context): NavHostController = createNavController(context)
    @JvmStatic fun k(key: String, bundle: Bundle): Bundle = bundle.getBundle(key) ?: s0_2.z(key)
    @Suppress("DEPRECATION")
    @JvmStatic fun l(key: String, bundle: Bundle): List<Bundle> = bundle.getParcelableArrayList<Bundle>(key) ?: s0_2.z(key)

    /** The markdown renderer's paragraph (b) and heading (d) (markdown.Blocks.textRow). */
    @JvmStatic fun b(content: String, node: org.intellij.markdown.ast.ASTNode, style: androidx.compose.ui.text.TextStyle, modifier: Int, composer: Composer, changed: Int, default: Int) =
        markdown.Blocks.textRow(content, node, style, modifier, composer, changed, default, 0)
    @JvmStatic fun d(content: String, node: org.intellij.markdown.ast.ASTNode, style: androidx.compose.ui.text.TextStyle, modifier: Int, composer: Composer, changed: Int, default: Int) =
        markdown.Blocks.textRow(content, node, style, modifier, composer, changed, default, 1)
}

object f_2 {
    /** navigation-compose's SaveableStateHolder.SaveableStateProvider(content) of a back-stack entry, under a key kept for it. */
    @JvmStatic fun f(holder: androidx.compose.runtime.saveable.SaveableStateHolder, content: Any?, composer: Composer, changed: Int) {
        val key = remember { java.util.UUID.randomUUID().toString() }
        holder.SaveableStateProvider(key, androidx.compose.runtime.internal.asContent(content))
    }
    /** The app's size text of a byte count: GB, MB or KB with two decimals. */
    @JvmStatic fun L(bytes: Long): String = when {
        bytes >= 1L shl 30 -> "%.2f GB".format(bytes / (1L shl 30).toDouble())
        bytes >= 1L shl 20 -> "%.2f MB".format(bytes / (1L shl 20).toDouble())
        else -> "%.2f KB".format(bytes / 1024.0)
    }
}
