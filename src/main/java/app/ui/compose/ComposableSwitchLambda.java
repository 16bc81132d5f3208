/*
 * Chooses by mode between drawing content directly and drawing it inside a locale provider. Modes
 * 0 and 1 run content with changed 0 unless the composer can skip. Any other mode reads
 * LocalAppLocale and remembers a mode-1 instance around the same content. It then hands that
 * instance to LocaleProviderKt.ProvideLocale.
 */
package app.ui.compose;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import composable.ComposableLambdas;
import functions.ComposableBlock;
import java.util.Locale;
import kotlin.Unit;
import androidx.compose.runtime.Composer;

public final class ComposableSwitchLambda implements ComposableBlock {

    public ComposableSwitchLambda(ComposableLambdaImpl content, int mode) {
        this.mode = mode;
        this.content = content;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Example: changed 6 gives 6 & 3 = 2, so the group is skipped only if getSkipping() is
        // also true. Changed 1 gives 1, so content is always drawn.
        int changed = ((Number) changedArg).intValue();
        switch (this.mode) {
            case 0:
                // Nothing changed: skip this group
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    this.content.invoke(composer, 0);
                }
                return Unit.INSTANCE;
            case 1:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    this.content.invoke(composer, 0);
                }
                return Unit.INSTANCE;
            default:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Locale currentLocale = (Locale) composer.consume(LocaleProviderKt.LocalAppLocale);
                    // The wrapper is built with mode 1, not the default mode, so it draws content
                    // instead of wrapping it again.
                    ComposableLambdaImpl wrapped = ComposableLambdas.rememberLambda(-178914976, new ComposableSwitchLambda(this.content, 1), composer);
                    LocaleProviderKt.ProvideLocale(currentLocale, null, wrapped, composer, 384, 2);
                }
                return Unit.INSTANCE;
        }
    }

    public final ComposableLambdaImpl content;
    public final int mode;
}
