/*
 * Callback that adds one NavDestination to the selection list unless it is already last. Variant 0
 * picks Settings, 1 picks About, 2 picks Server and any other value picks Profile. With selection
 * [Settings], variant 0 leaves it unchanged while variant 1 gives [Settings, About].
 */
package app.nav.compose;

import functions.Callback;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import snapshots.Sheet;

public final class NavigateAction implements Callback {
    public final int variant;
    public final Sheet selection;

    public NavigateAction(Sheet sheet, int variant) {
        this.variant = variant;
        this.selection = sheet;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                // CollectionsKt.last throws NoSuchElementException on an empty list, so selection
                // must never be empty; the enum constants are compared by identity.
                Object lastItem = CollectionsKt.last(selection);
                NavDestination destination = NavDestination.Settings;
                if (lastItem != destination) {
                    selection.add(destination);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Object lastItem = CollectionsKt.last(selection);
                NavDestination about = NavDestination.About;
                if (lastItem != about) {
                    selection.add(about);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Object lastItem = CollectionsKt.last(selection);
                NavDestination serverSettings = NavDestination.Server;
                if (lastItem != serverSettings) {
                    selection.add(serverSettings);
                }
                return Unit.INSTANCE;
            }
            default: {
                Object lastItem = CollectionsKt.last(selection);
                NavDestination profile = NavDestination.Profile;
                if (lastItem != profile) {
                    selection.add(profile);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
