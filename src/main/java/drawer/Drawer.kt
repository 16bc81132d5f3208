@file:JvmName("DrawerKt")

package drawer

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import snapshots.Sheet

/** The drawer's menu in compiled form (PayloadComposableLambda 11): a button per entry; a tap pushes it onto [pageStack]. */
fun drawerDialog(pageStack: Sheet, entries: List<*>, composer: Composer, changed: Int) =
    Column { for (entry in entries) TextButton(onClick = { pageStack.add(entry) }) { Text(entry.toString()) } }
