/*
 * Pairs each odd mode with the even mode just below it. Even modes 0, 2, 4 and 6 invoke the
 * wrapped content with changed 0, unless the composer can skip the group. Modes 1, 3, 5 and every
 * unmatched value read LocalAppLocale and remember a new instance of their even partner around the
 * same content. They then pass that instance to LocaleProviderKt.ProvideLocale, so content is
 * drawn inside that locale scope. An odd branch must build an even-mode instance; building its own
 * mode would repeat the wrap on every call.
 */
package app.ui.compose;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import composable.ComposableLambdas;
import functions.ComposableBlock;
import java.util.Locale;
import kotlin.Unit;
import androidx.compose.runtime.Composer;

public final class NestedComposableLambda implements ComposableBlock {

    /**
     * mode is not checked. 7, negatives and any other value outside 0–6 fall to the default
     * branch, which wraps content in a mode-6 instance.
     */
    public NestedComposableLambda(ComposableBlock content, int mode) {
        this.mode = mode;
        this.content = content;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        switch (mode) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // Example: changed 2 gives 2 & 3 = 2, so the group is skipped when the composer is
                // skipping. Changed 0 or 1 always draws content.
                int changed = ((Number) changedArg).intValue();
                // Nothing changed: skip this group
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The boxed 0 becomes content's changed argument, so the wrapped block gets no
                    // change information from this caller.
                    Integer unchanged = 0;
                    content.invoke(composer, unchanged);
                }
                break;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Locale appLocale = (Locale) composer.consume(LocaleProviderKt.LocalAppLocale);
                    // Wraps a fresh mode-0 instance holding the same content. Mode 1 never invokes
                    // content itself, only through this wrapper.
                    ComposableLambdaImpl wrapped = ComposableLambdas.rememberLambda(1461391245, new NestedComposableLambda(content, 0), composer);
                    // The remembered wrapper is the content of ProvideLocale, paired with the
                    // locale just read. The null argument and the constants 384 and 2 are the same
                    // in every odd branch.
                    LocaleProviderKt.ProvideLocale(appLocale, null, wrapped, composer, 384, 2);
                }
                break;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Integer unchanged = 0;
                    content.invoke(composer, unchanged);
                }
                break;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Locale appLocale = (Locale) composer.consume(LocaleProviderKt.LocalAppLocale);
                    // Same pattern as mode 1, wrapping a mode-2 instance under a different fixed
                    // key.
                    ComposableLambdaImpl wrapped = ComposableLambdas.rememberLambda(1118507436, new NestedComposableLambda(content, 2), composer);
                    LocaleProviderKt.ProvideLocale(appLocale, null, wrapped, composer, 384, 2);
                }
                break;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Integer unchanged = 0;
                    content.invoke(composer, unchanged);
                }
                break;
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Locale appLocale = (Locale) composer.consume(LocaleProviderKt.LocalAppLocale);
                    // Same pattern, wrapping a mode-4 instance.
                    ComposableLambdaImpl wrapped = ComposableLambdas.rememberLambda(775623627, new NestedComposableLambda(content, 4), composer);
                    LocaleProviderKt.ProvideLocale(appLocale, null, wrapped, composer, 384, 2);
                }
                break;
            }
            case 6: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Integer unchanged = 0;
                    content.invoke(composer, unchanged);
                }
                break;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Locale appLocale = (Locale) composer.consume(LocaleProviderKt.LocalAppLocale);
                    // Same pattern, wrapping a mode-6 instance; this branch serves every mode not
                    // matched above.
                    ComposableLambdaImpl wrapped = ComposableLambdas.rememberLambda(432739818, new NestedComposableLambda(content, 6), composer);
                    LocaleProviderKt.ProvideLocale(appLocale, null, wrapped, composer, 384, 2);
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }

    public final int mode;
    public final ComposableBlock content;
}
