package com.bumptech.glide

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource

/**
 * App helpers that the shrinker moved into a class of Glide's package (no Glide API): V sends a
 * broadcast to this app, L looks for a YAML list item; Y / Z are Compose's stringResource(id[, args]) with or
 * without an explicit composer. The other members of this holder belong here too.
 */
object c_2 {
    /** Sends [intent] to this app's own receivers. */
    @JvmStatic
    fun V(context: Context, intent: Intent) {
        context.sendBroadcast(intent.setPackage(context.packageName))
    }

    /** True when one of lines [from] until [to] is the list item [entry], quoted or not. */
    @JvmStatic
    fun L(lines: List<String>, from: Int, to: Int, entry: String): Boolean =
        (from until minOf(to, lines.size)).any { d_2.itemValue(lines[it]) == entry }

    @JvmStatic fun Y(id: Int, composer: Composer): String = stringResource(id, composer)

    @JvmStatic fun Y(id: Int): String = stringResource(id, currentComposer)

    @JvmStatic fun Z(id: Int, formatArgs: Array<out Any?>, composer: Composer): String = stringResource(id, formatArgs, composer)

    @JvmStatic fun Z(id: Int, vararg formatArgs: Any?): String = stringResource(id, formatArgs, currentComposer)
}
