/*
 * Defines a Compose Saver through listSaver. LambdaBridge(1) turns a value into a list for saved
 * state, and MultiFunctionLambda(28) rebuilds the value from that list.
 */
package app.nav.compose;

import androidx.compose.runtime.saveable.SaveableKt;
import androidx.compose.runtime.saveable.Saver;
import app.image.MultiFunctionLambda;
import kotlin.jvm.functions.Function2;

public abstract class CachedSettings {

    public static final Saver cachedSettings = SaveableKt.listSaver(
            (Function2) new LambdaBridge(1),
            new MultiFunctionLambda(28)
    );
}
