package com.evronia.download.allvideodownloader.base;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Empty subclass; all behaviour comes from base class a.
 */
public class MyAppGlideModule extends AppGlideModule {
}
