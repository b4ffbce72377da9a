/*
 * Stand-in for Google Play services' open-source licences screen (play-services-oss-licenses), which
 * no registry here serves: a plain screen with its title, which the settings menu opens. See the
 * README, "Stand-ins".
 */
package com.google.android.gms.oss.licenses;

import android.os.Bundle;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

public class OssLicensesMenuActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // Shows only this title, with no list of licences as the library's screen has.
        text.setText("Open source licenses");
        setContentView(text);
    }
}
