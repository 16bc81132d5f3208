/*
 * Subclasses FileProvider with no added behavior, giving the app its own provider class.
 */
package com.cyravex.app;

import androidx.core.content.FileProvider;

public final class SlteFileProvider extends FileProvider {
}
