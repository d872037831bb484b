package com.evronia.download.allvideodownloader;

import android.os.Bundle;

import appbase.BaseActivity;

public class Main_magick extends BaseActivity {
  @Override
  public void onCreate (Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main_magic);
  }
}
