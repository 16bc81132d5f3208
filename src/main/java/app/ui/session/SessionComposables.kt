package app.ui.session

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** The session gate's parts: the loading overlay shown while the session is still being read. */
object SessionComposables {
    val loadingOverlay: (Any?, Any?, Any?) -> Any? = { _, _, _ ->
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        Unit
    }
}
