package com.evronia.download.allvideodownloader.Activity;

/**
 * Hears the engine the user saves in the settings' engine popup, as a YINQIN_TYPE code 1 to 6.
 */
public interface SettingEngineListener {
    void onEngineSelected(int type);
}
