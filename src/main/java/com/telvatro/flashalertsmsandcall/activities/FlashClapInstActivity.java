package com.telvatro.flashalertsmsandcall.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telvatro.flashalertsmsandcall.R;

public class FlashClapInstActivity extends Activity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flashclap_instruction);
    }

    /**
     * Back opens a new Flashclap_Homepage and finishes this screen: returning to the old one would
     * run its onRestart, which with ids == 1 opens these instructions again.
     */
    public void onBackPressed() {
        Home_page.ad_count++;
        startActivity(new Intent(getApplicationContext(), Flashclap_Homepage.class));
        finish();
    }
}
