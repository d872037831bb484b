package com.evronia.download.allvideodownloader.Fragment;

/**
 * Hears the engine the user picks in the tab's engine popup, as a YINQIN_TYPE code 1 to 6.
 */
public interface TabEngineListener {
    void onEngineSelected(int type);
}
