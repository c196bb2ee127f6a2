/*
 * Reuses FramesArtProvider as is, adding no members or overrides.
 */
package com.weltetra.pure;

import dev.jahir.frames.muzei.FramesArtProvider;

public final class MuzeiService extends FramesArtProvider {
}
