package com.evronia.download.allvideodownloader.base;

import w3.a;

/**
 * Empty subclass; all behaviour comes from base class a.
 */
public class MyAppGlideModule extends a {
}
