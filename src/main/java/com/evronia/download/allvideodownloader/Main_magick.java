/*
 * Shows the activity_main_magic layout and holds no other logic or state.
 */
package com.evronia.download.allvideodownloader;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Main_magick extends AppCompatActivity {
  @Override
  public void onCreate (Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main_magic);
  }
}
