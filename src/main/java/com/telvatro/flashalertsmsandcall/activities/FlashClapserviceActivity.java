/*
 * Lets the user switch the clap-triggered flash service on and off with one button whose
 * background shows the state. onCreate reads the running-services list once to set the starting
 * state in the running field. Each tap then checks the record-audio and camera permissions and
 * asks for any that are missing under request code 11. Only when both are granted does it toggle
 * FlashLightService, and onRequestPermissionsResult finishes a toggle that a tap could not. Back
 * always returns to Flashclap_Homepage.
 */
package com.telvatro.flashalertsmsandcall.activities;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.telvatro.flashalertsmsandcall.R;

import java.util.List;

public class FlashClapserviceActivity extends Activity {

    ImageView app1, app2, app3;
    Button b1;
    /**
     * 1 while this screen believes FlashLightService is running, 0 otherwise; it is set by the
     * running-services scan and flipped after each start or stop.
     */
    int running;
    Intent i3;
    boolean isInternetPresent = false;

    public void onBackPressed() {
        // Shares Home_page.ad_count with the other screens; both branches open Flashclap_Homepage
        // and finish this one.
        Home_page.ad_count++;

        if ((Home_page.ad_count % 3) == 1) {
            Intent i = new Intent(getApplicationContext(), Flashclap_Homepage.class);
            startActivity(i);
            finish();
        } else {
            Intent i = new Intent(getApplicationContext(), Flashclap_Homepage.class);
            startActivity(i);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.homepageflashonclap);

        b1 = findViewById(R.id.button1);
        // The default look is open, meaning the service is off; the scan below may overwrite it.
        b1.setBackgroundResource(R.drawable.open);

        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);

        // The button's starting state comes from the running-services list, not a saved flag.
        // running stays 0 unless FlashLightService is found. The match is on the fully qualified class
        // name, so renaming or moving that class leaves the button showing "open".
        List<ActivityManager.RunningServiceInfo> runningServices = am.getRunningServices(Integer.MAX_VALUE);

        // Show the "closed" state if the flash service is already running
        for (ActivityManager.RunningServiceInfo rsi : runningServices) {
            if (rsi.service.getClassName().equals("com.telvatro.flashalertsmsandcall.activities.FlashLightService")) {
                b1.setBackgroundResource(R.drawable.closed);
                running = 1;

            }
        }


        b1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Record audio is checked first. If it is missing, both permissions are requested
                // together, so a user missing both sees one prompt; camera is checked on its own
                // only once record audio is granted.
                if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(FlashClapserviceActivity.this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, 11);
                }else if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(FlashClapserviceActivity.this, new String[]{Manifest.permission.CAMERA}, 11);
                } else if (running == 0) {

                    // This is reached only with both permissions granted; whether to start or stop
                    // comes from running, not from a fresh service query.
                    b1.setBackgroundResource(R.drawable.closed);
                    Intent i = new Intent(FlashClapserviceActivity.this, FlashLightService.class);
                    i.putExtra("name", "SurvivingwithAndroid");
                    startService(i);

                    running = 1;

                } else {

                    b1.setBackgroundResource(R.drawable.open);
                    Intent i = new Intent(FlashClapserviceActivity.this, FlashLightService.class);
                    // The stop intent names the same service class; its extras play no part in
                    // matching the service.
                    stopService(i);

                    running = 0;
                }
            }

        });


    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {

            case 11: {

                // Only the first result is read: record audio for the two-permission request,
                // camera for the camera-only one. A grant runs the same toggle a tap would have
                // run, while a denial or an empty result changes nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (running == 0) {
                        b1.setBackgroundResource(R.drawable.closed);
                        Intent i = new Intent(FlashClapserviceActivity.this, FlashLightService.class);
                        i.putExtra("name", "SurvivingwithAndroid");
                        startService(i);

                        running = 1;

                    } else {

                        b1.setBackgroundResource(R.drawable.open);
                        Intent i = new Intent(FlashClapserviceActivity.this, FlashLightService.class);
                        stopService(i);

                        running = 0;
                    }
                }
            }

        }
    }


    /**
     * Returns true as soon as any network reports CONNECTED. It returns false when the service or
     * its list is null or nothing is connected.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                // The first CONNECTED entry ends the scan; states such as connecting count as not
                // connected.
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }

                }
            }
        }
        return false;
    }





}
