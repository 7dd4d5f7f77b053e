package com.telvatro.flashalertsmsandcall.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.telvatro.flashalertsmsandcall.R;

/**
 * The publisher's other apps on the store, and the way out of the app.
 */
public class MoreApplications extends Activity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_applications);

        findViewById(R.id.more_apps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i2 = new Intent(Intent.ACTION_VIEW);
                // The market: scheme needs an app that handles it; with none, the tap does nothing.
                i2.setData(Uri.parse("market://search?q=pub:ExampleStudio"));
                try {
                    startActivity(i2);
                } catch (ActivityNotFoundException e) {
                }
            }
        });

        // Closes every screen of the app that lies beneath this one.
        findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAffinity();
            }
        });
    }
}
