/*
 * Stand-in for ExoPlayer's ExoDatabaseProvider, which the registry does not serve: made from a
 * Context as this app does. The SimpleCache stand-in keeps no index, so it holds no database.
 */
package com.google.android.exoplayer2.database;

import android.content.Context;

public final class ExoDatabaseProvider implements DatabaseProvider {

    public ExoDatabaseProvider(Context context) {
    }
}
