/*
 * Stand-in for ExoPlayer's DatabaseProvider, which the registry does not serve: the type of the
 * database a SimpleCache is given. This app's SimpleCache stand-in keeps no index, so it reads
 * nothing from it.
 */
package com.google.android.exoplayer2.database;

public interface DatabaseProvider {
}
