/*
 * Exit screen that shows a large banner and a native ad; "yes" closes every activity in the task
 * with finishAffinity(), while "no" shows an interstitial first and only in its callback returns
 * to StartActivity.
 */
package com.galretor.kiwivpn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.galretor.kiwivpn.adss.AdBannerBig;
import com.galretor.kiwivpn.adss.AdInterGD;
import com.galretor.kiwivpn.adss.AdNativeGD;

public class ThankActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        AdBannerBig.getInstance().showBanner_Big(this, findViewById(R.id.banner_ad_container));
        AdNativeGD.getInstance().showNativeBigFixOne(this, findViewById(R.id.native_ad_container));

        findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAffinity();
            }
        });

        findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // StartActivity is started from the callback rather than directly, so navigation
                // waits until AdInterGD reports the interstitial step done; finish() then removes
                // this screen from the back stack.
                AdInterGD.getInstance().showInter(ThankActivity.this, new AdInterGD.MyCallback() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(ThankActivity.this,StartActivity.class));
                        finish();
                    }
                });
            }
        });

    }
}
