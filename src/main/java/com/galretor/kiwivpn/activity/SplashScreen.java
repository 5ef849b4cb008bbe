/*
 * Runs the launch screen. It shows the version label, applies a language chosen from the device
 * setting, then gets a VPN backend session before opening MainActivity. A stored boolean flag
 * decides the path: when it is set, the backend is asked whether a session exists and logs in
 * again only if not; otherwise an anonymous login runs at once and sets the flag on success. Every
 * successful path ends in startMain, which checks connectivity and opens the main screen after
 * about one second. Each failure shows a network-error dialog whose button leaves the splash.
 */
package com.galretor.kiwivpn.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.os.ConfigurationCompat;

import com.anchorfree.partner.api.auth.AuthMethod;
import com.anchorfree.partner.api.response.User;
import com.anchorfree.vpnsdk.callbacks.Callback;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.galretor.kiwivpn.BuildConfig;
import com.galretor.kiwivpn.R;
import com.galretor.kiwivpn.adss.MyApplicationAppOpen;
import com.galretor.kiwivpn.databinding.ActivitySplashScreenBinding;
import com.galretor.kiwivpn.utils.LocaleHelper;
import com.galretor.kiwivpn.utils.NetworkState;

public class SplashScreen extends AppCompatActivity {
    /**
     * Set inside login and passed straight to the backend login call; no other method reads it.
     */
    private AuthMethod authMethod;
    /**
     * True once an anonymous login has succeeded and written the flag; read once in onCreate to
     * choose between a session check and a fresh login.
     */
    private boolean isfirst;
    /**
     * Holds the delayed start of MainActivity so onDestroy can cancel it; stays null when
     * startMain finds no network.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivitySplashScreenBinding binding = ActivitySplashScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The label is the version string resource, then one space, then the build's version name.
        binding.versionname.setText(String.format("%s %s", getString(R.string.version), BuildConfig.VERSION_NAME));
        // The file name and key must match the ones written in login().
        SharedPreferences shared = getSharedPreferences("whatsapp_pref", MODE_PRIVATE);
        // Defaults to false, so a launch with no stored value goes straight to login().
        isfirst = shared.getBoolean("isfirsttime", false);

        // Called on every launch, so a changed device language is picked up each time the splash
        // starts.
        setDefaultLanguage();
        if(isfirst){
            // The flag only shows that a login once succeeded; the backend still decides whether
            // the session is valid, and a false answer falls back to a new anonymous login.
            MyApplicationAppOpen.unifiedSDK.getBackend().isLoggedIn(new Callback<Boolean>() {
                @Override
                public void success(Boolean logged) {
                    if (logged) {
                        startMain();
                    } else {
                        login();
                    }
                }

                @Override
                public void failure(VpnException e) {
                    // Shown when the session check itself fails; the button cancels the dialog and
                    // calls onBackPressed, which leaves the splash without reaching MainActivity.
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(SplashScreen.this);
                    dialogBuilder.setTitle(getString(R.string.network_error))
                            .setMessage(e.getMessage())
                            .setNegativeButton(getString(R.string.ok), (dialogInterface, i) -> {
                                dialogInterface.cancel();
                                onBackPressed();
                            });
                    AlertDialog alertDialog = dialogBuilder.create();
                    alertDialog.show();
                }
            });
        }else{
            login();
        }


    }

    /**
     * Logs in anonymously and, on success, records the flag that makes later launches check the
     * session first. When this is called on the UI thread, runOnUiThread runs the block at once,
     * so an exception thrown while starting the login reaches the catch below and produces the
     * same error dialog.
     */
    private void login() {
        try {
            runOnUiThread(() -> {
                authMethod = AuthMethod.anonymous();
                MyApplicationAppOpen.unifiedSDK.getBackend().login(authMethod, new Callback<User>() {
                    @Override
                    public void success(User user) {
                        // Uses the same file name and key that onCreate reads; apply writes in the
                        // background, and startMain follows without waiting for it.
                        SharedPreferences shared = getSharedPreferences("whatsapp_pref", MODE_PRIVATE);
                        SharedPreferences.Editor editor = shared.edit();
                        editor.putBoolean("isfirsttime", true);
                        editor.apply();

                        startMain();
                    }

                    @Override
                    public void failure(VpnException e) {
                        // A failed login leaves the flag unchanged, so the next launch tries an
                        // anonymous login again.
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(SplashScreen.this);
                        dialogBuilder.setTitle(getString(R.string.network_error))
                                .setMessage(e.getMessage())
                                .setNegativeButton(getString(R.string.ok), (dialogInterface, i) -> {
                                    dialogInterface.cancel();
                                    onBackPressed();
                                });
                        AlertDialog alertDialog = dialogBuilder.create();
                        alertDialog.show();
                    }
                });
            });
        }catch (Exception e){
            e.printStackTrace();
            // Uses the exception's message as the dialog text, as the callback failure paths do.
            runOnUiThread(() -> {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(SplashScreen.this);
                dialogBuilder.setTitle(getString(R.string.network_error))
                        .setMessage(e.getMessage())
                        .setNegativeButton(getString(R.string.ok), (dialogInterface, i) -> {
                            dialogInterface.cancel();
                            onBackPressed();
                        });
                AlertDialog alertDialog = dialogBuilder.create();
                alertDialog.show();
            });

        }
    }

    /**
     * Reads the device's language rather than the app's, because Resources.getSystem reflects the
     * system configuration. Only the first locale in the list counts. For example, a device set to
     * Urdu with English second yields "ur", which applies that locale and a right-to-left layout.
     * Codes missing from the switch leave the locale and the layout direction unchanged.
     */
    void setDefaultLanguage() {

        if (!isFinishing()) {
            Resources resources = Resources.getSystem();

            System.out.println("mydefaultlangg "+ConfigurationCompat.getLocales(resources.getConfiguration()).get(0).getLanguage());

            String deviceDefaultLang=ConfigurationCompat.getLocales(resources.getConfiguration()).get(0).getLanguage();


            // Arabic and Urdu get a right-to-left layout on this window; every other listed code
            // gets left-to-right.
            switch (deviceDefaultLang) {
                case "ar":
                    LocaleHelper.setLocale(this.getApplication(), "ar");
                    getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    break;

                case "en":
                    LocaleHelper.setLocale(this.getApplication(), "en");
                    getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                    break;

                case "zh":
                    LocaleHelper.setLocale(this.getApplication(), "zh");
                    getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                    break;

                case "hi":
                    LocaleHelper.setLocale(this.getApplication(), "hi");
                    getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                    break;
                case "ur":
                    LocaleHelper.setLocale(this.getApplication(), "ur");
                    getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    break;
                case "es":
                    LocaleHelper.setLocale(this.getApplication(), "es");
                    getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                    break;
                case "de":
                    LocaleHelper.setLocale(this.getApplication(), "de");
                    getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                    break;
                case "fr":
                    LocaleHelper.setLocale(this.getApplication(), "fr");
                    getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                    break;
                case "pt":
                    LocaleHelper.setLocale(this.getApplication(), "pt");
                    getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                    break;
                case "ru":
                    LocaleHelper.setLocale(this.getApplication(), "ru");
                    getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                    break;
                case "it":
                    LocaleHelper.setLocale(this.getApplication(), "it");
                    getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                    break;
                case "ja":
                    LocaleHelper.setLocale(this.getApplication(), "ja");
                    getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                    break;
                // Matches the legacy code Java's Locale reports for Indonesian.
                case "in":
                    LocaleHelper.setLocale(this.getApplication(), "in");
                    getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                    break;
                case "nl":
                    LocaleHelper.setLocale(this.getApplication(), "nl");
                    getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                    break;
            }
        }
    }


    /**
     * Opens MainActivity only when NetworkState reports a connection. Otherwise a dialog reports
     * the missing network, and its button leaves the splash.
     */
    private void startMain() {
        if(NetworkState.isNetworkAvailable(this)) {
            // The 2000 ms tick interval is longer than the 1000 ms total, so onFinish runs about
            // one second after start; onTick only logs.
            timer = new CountDownTimer(1000, 2000) {
                @Override
                public void onTick(long l) {
                    System.out.println("ticking");
                }

                @Override
                public void onFinish() {
                    try {
                        Intent i = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(i);
                        // finish removes the splash from the back stack, so returning from
                        // MainActivity does not show it again.
                        finish();
                    }catch (Exception e){

                    }
                }
            }.start();
        }else {
            // Posted to the UI thread because startMain is also reached from backend callbacks,
            // whose thread this code does not choose.
            runOnUiThread(() -> {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setTitle(getString(R.string.network_error))
                        .setMessage(getString(R.string.network_error_message))
                        .setNegativeButton(getString(R.string.ok), (dialogInterface, i) -> {
                            dialogInterface.cancel();
                            onBackPressed();
                        });
                AlertDialog alertDialog = dialogBuilder.create();
                alertDialog.show();
            });

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the splash within the second must not open the main screen.
        if (timer != null) timer.cancel();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with LocaleHelper before the activity's resources are created, so
        // the locale it returns applies to this screen.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
