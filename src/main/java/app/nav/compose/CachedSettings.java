package app.nav.compose;

import app.image.MultiFunctionLambda;
import app.remote.TransactionHelper;
import settings.SettingsState;

public abstract class CachedSettings {

    /**
     * Built once at class initialization and shared by every caller.
     */
    public static final SettingsState cachedSettings = TransactionHelper.combine(
            new LambdaBridge(1),
            new MultiFunctionLambda(28)
    );
}
