package app.ui.components

import androidx.compose.ui.res.stringResource
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.domain.model.Entry
import app.util.Clipboard
import com.cyravex.app.R

/** A row of the invite-codes card, in its compiled form. */
object EntryRow {
    /** The invite code and a button that copies it to the clipboard. */
    @JvmStatic
    fun Item(code: Entry, context: Context, composer: Composer, changed: Int) {
        // The clip's label is read in composition; the click only copies.
        val label = stringResource(R.string.invite_codes_title)
        Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
            Text(code)
            TextButton(onClick = { Clipboard.copy(context, label, code) }) { Text(stringResource(R.string.invite_code_copy)) }
        }
    }
}
