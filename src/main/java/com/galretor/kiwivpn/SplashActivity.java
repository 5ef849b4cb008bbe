/*
 * Runs the launch sequence: sign in to the VPN backend, fetch ad settings from a remote endpoint,
 * store them, then after a delay show an app-open ad and hand off to StartActivity. onCreate uses
 * a stored first-time flag to choose between a logged-in check and login(), and both paths reach
 * startMain(), which checks the network and calls getId(). getId() writes the settings into
 * ADSharedPref and the static click and isback fields, and its outcomes lead to next(). next()
 * preloads ads and posts the delayed hand-off through handler, which onDestroy clears. Each
 * failure dialog's OK button backs out of the screen.
 */
package com.galretor.kiwivpn;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.os.ConfigurationCompat;

import com.anchorfree.partner.api.auth.AuthMethod;
import com.anchorfree.partner.api.response.User;
import com.anchorfree.vpnsdk.callbacks.Callback;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.galretor.kiwivpn.adss.ADSharedPref;
import com.galretor.kiwivpn.adss.AdInterGD;
import com.galretor.kiwivpn.adss.AdVideoGD;
import com.galretor.kiwivpn.adss.AdsApiClient;
import com.galretor.kiwivpn.adss.AdsApiInterface;
import com.galretor.kiwivpn.adss.MyApplicationAppOpen;
import com.galretor.kiwivpn.adss.NewAppOpenAdManager;
import com.galretor.kiwivpn.utils.LocaleHelper;
import com.galretor.kiwivpn.utils.NetworkState;
import com.google.gson.Gson;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {
    ImageView image;
    TextView logo;

    private NewAppOpenAdManager appOpenAdManager;
    /**
     * Kept as a field so onDestroy can drop the delayed hand-off that next() posts.
     */
    private Handler handler;
    /**
     * Filled from the "click" and "back" keys of the settings response and public static so other
     * classes can read them directly; in a new process they stay 0 until a response sets them.
     */
    public static int click, isback;
    private static int SPLASH_SCREEN = 5000;
    /**
     * Copy of the "isfirsttime" preference, which login() sets to true after an anonymous login
     * succeeds; it is false on a first run, so the logged-in check is skipped then.
     */
    private boolean isfirst;
    private AuthMethod authMethod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        image = findViewById(R.id.imageView);
        logo = findViewById(R.id.textView);


        SharedPreferences prfs;
        prfs = getSharedPreferences("whatsapp_pref", MODE_PRIVATE);
        isfirst = prfs.getBoolean("isfirsttime", false);


        // Runs after setContentView, so the layout direction it sets applies to the views already
        // inflated.
        setDefaultLanguage();

        // A set flag means a login has succeeded before, so the backend is asked whether that
        // session still holds; otherwise login() runs directly.
        if (this.isfirst) {

            MyApplicationAppOpen.unifiedSDK.getBackend().isLoggedIn(new Callback<Boolean>() {
                public void success(Boolean isLoggedIn) {
                    if (isLoggedIn) {
                        startMain();

                    } else {
                        login();
                    }
                }

                // The error text of the exception is shown; OK closes the dialog and calls
                // onBackPressed, leaving the splash without ever reaching next().
                public void failure(VpnException e) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
                    builder.setTitle(SplashActivity.this.getString(R.string.network_error)).setMessage(e.getMessage())
                            .setNegativeButton(SplashActivity.this.getString(R.string.ok), (dialog, id) -> {
                                dialog.cancel();
                                SplashActivity.this.onBackPressed();
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            });


        } else {
            login();
        }


    }


    /**
     * Logs in anonymously and, on success, records the first-time flag so the next launch takes
     * the isLoggedIn path in onCreate, then continues to startMain(). runOnUiThread runs the block
     * at once when already on the main thread, as from onCreate, so an exception thrown while
     * starting the login reaches the catch below, which shows the same kind of dialog.
     */
    private void login() {
        try {
            runOnUiThread(
                    () -> {
                        this.authMethod = AuthMethod.anonymous();
                        MyApplicationAppOpen.unifiedSDK.getBackend().login(this.authMethod, new Callback<User>() {
                            public void success(User user) {
                                // apply() writes asynchronously; startMain() does not read the
                                // flag, so it does not need to wait for the write.
                                SharedPreferences.Editor editor = SplashActivity.this.getSharedPreferences("whatsapp_pref", MODE_PRIVATE).edit();
                                editor.putBoolean("isfirsttime", true);
                                editor.apply();
                                SplashActivity.this.startMain();
                            }

                            public void failure(VpnException e) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
                                builder.setTitle(SplashActivity.this.getString(R.string.network_error)).setMessage(e.getMessage())
                                        .setNegativeButton(SplashActivity.this.getString(R.string.ok), (dialog, id) -> {
                                            dialog.cancel();
                                            SplashActivity.this.onBackPressed();
                                        });
                                AlertDialog alert = builder.create();
                                alert.show();
                            }
                        });
                    });
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(
                    () -> {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle(getString(R.string.network_error)).setMessage(e.getMessage())
                                .setNegativeButton(getString(R.string.ok), (dialog, id) -> {
                                    dialog.cancel();
                                    onBackPressed();
                                });
                        AlertDialog alert = builder.create();
                        alert.show();
                    });
        }

    }

    /**
     * The base context is wrapped by LocaleHelper before this activity resolves any resources, so
     * its strings follow the locale that helper returns.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    /**
     * Reads the first system locale from Resources.getSystem(), so it sees the device setting
     * rather than a locale already applied to this app. Each listed code is passed to
     * LocaleHelper.setLocale for the application and sets the window's layout direction: "ar" and
     * "ur" get right-to-left, the rest left-to-right. An unlisted language, for example "ko", hits
     * the default branch and changes nothing. The isFinishing() check skips the work once the
     * activity is closing.
     */
    void setDefaultLanguage() {
        if (!isFinishing()) {
            System.out.println("mydefaultlangg " + ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0).getLanguage());
            String lang = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0).getLanguage();
            switch (lang) {
                case "en":
                    LocaleHelper.setLocale(getApplication(), "en");
                    getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

                    break;
                case "zh":
                    LocaleHelper.setLocale(getApplication(), "zh");
                    getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

                    break;
                case "ar":
                    LocaleHelper.setLocale(getApplication(), "ar");
                    getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

                    break;
                case "pt":
                    LocaleHelper.setLocale(getApplication(), "pt");
                    getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                    break;

                case "fr":
                    LocaleHelper.setLocale(getApplication(), "fr");
                    getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

                    break;
                case "de":
                    LocaleHelper.setLocale(getApplication(), "de");
                    getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

                    break;
                case "es":
                    LocaleHelper.setLocale(getApplication(), "es");
                    getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                    break;

                case "ru":
                    LocaleHelper.setLocale(getApplication(), "ru");
                    getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                    break;

                case "hi":
                    LocaleHelper.setLocale(getApplication(), "hi");
                    getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                    break;

                case "it":
                    LocaleHelper.setLocale(getApplication(), "it");
                    getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                    break;

                case "in":
                    LocaleHelper.setLocale(getApplication(), "in");
                    getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                    break;
                case "nl":
                    LocaleHelper.setLocale(getApplication(), "nl");
                    getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                    break;
                case "ur":
                    LocaleHelper.setLocale(getApplication(), "ur");
                    getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    break;

                case "ja":
                    LocaleHelper.setLocale(getApplication(), "ja");
                    getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                    break;

                default:
                    break;
            }
        }
    }


    /**
     * Without a network the settings request is never sent; the dialog's OK backs out of the
     * screen, so next() and the hand-off do not run on this path.
     */
    private void startMain() {
        if (NetworkState.isNetworkAvailable(this)) {
            getId();
        } else {
            runOnUiThread(
                    () -> {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle(getString(R.string.network_error))
                                .setMessage(getString(R.string.network_error_message))
                                .setNegativeButton(getString(R.string.ok), (dialog, id) -> {
                                    dialog.cancel();
                                    onBackPressed();
                                });
                        AlertDialog alert = builder.create();
                        alert.show();
                    });
        }
    }


    /**
     * Each outcome below calls next() except a successful code other than 200, for example 204,
     * which passes isSuccessful() but not the inner check and so falls through both branches
     * without storing anything.
     */
    public void getId() {
        AdsApiInterface api = AdsApiClient.getClient().create(AdsApiInterface.class);
        Call<Object> call = api.getId();

        call.enqueue(new retrofit2.Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                int statusCode = response.code();

                if (response.isSuccessful()) {
                    if (statusCode == 200) {
                        try {
                            // The untyped body is serialized back to JSON text with Gson and
                            // reparsed as a JSONObject so keys can be read by name; getInt and
                            // getString throw on a missing key, which lands in the catch.
                            Gson gson = new Gson();
                            String model = gson.toJson(response.body());

                            JSONObject jsonobject = new JSONObject(model);

                            // The static fields are set before the string reads, so if for example
                            // "reward" is missing, click and isback already hold the new values
                            // while none of the preferences below are written and SHOW ends up
                            // false.
                            click = jsonobject.getInt("click");
                            isback = jsonobject.getInt("back");
                            String ad_banner = jsonobject.getString("ad_banner");
                            String ad_banner_big = jsonobject.getString("ad_banner_big");
                            String ad_inter = jsonobject.getString("ad_inter");
                            String ad_inter1 = jsonobject.getString("ad_inter1");
                            String ad_native = jsonobject.getString("ad_native");
                            String appopen = jsonobject.getString("appopen");
                            String reward = jsonobject.getString("reward");


                            // SHOW becomes true only here, after all nine keys parsed; the catch,
                            // error-status and failure branches set it to false.
                            ADSharedPref.setInteger(SplashActivity.this, "AD_BACK", isback);
                            ADSharedPref.setBoolean(SplashActivity.this, "SHOW", true);
                            ADSharedPref.setInteger(SplashActivity.this, "CLICK", click);

                            ADSharedPref.setString(SplashActivity.this, "AD_BANNER", ad_banner);
                            ADSharedPref.setString(SplashActivity.this, "AD_REWARD", reward);
                            ADSharedPref.setString(SplashActivity.this, "AD_BANNER_BIG", ad_banner_big);
                            ADSharedPref.setString(SplashActivity.this, "AD_INTER", ad_inter);
                            ADSharedPref.setString(SplashActivity.this, "AD_INTER1", ad_inter1);
                            ADSharedPref.setString(SplashActivity.this, "AD_NATIVE", ad_native);
                            ADSharedPref.setString(SplashActivity.this, "AD_OPEN", appopen);


                            next();

                        } catch (Exception e) {
                            // The exception text is shown as a toast, then the launch carries on
                            // with ads marked off instead of stopping.
                            Toast.makeText(SplashActivity.this, "" + e, Toast.LENGTH_SHORT).show();
                            ADSharedPref.setBoolean(SplashActivity.this, "SHOW", false);
                            next();

                        }
                    }
                } else {
                    // An unsuccessful status such as 404 or 500 skips parsing, turns ads off and
                    // still proceeds.
                    ADSharedPref.setBoolean(SplashActivity.this, "SHOW", false);
                    next();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A network or conversion failure is handled like an error status, with the
                // throwable shown in a toast.
                Toast.makeText(SplashActivity.this, "" + t, Toast.LENGTH_SHORT).show();
                ADSharedPref.setBoolean(SplashActivity.this, "SHOW", false);
                next();


            }
        });

    }


    /**
     * Creates the app-open ad manager and starts the interstitial and rewarded loads, then waits a
     * fixed 6000 ms before calling showAdIfAvailable. When the manager reports completion, the
     * listener starts StartActivity and finishes this one, so back does not return to the splash.
     */
    public void next() {
        // Back before the settings answer has already closed this screen.
        if (isFinishing()) return;
        appOpenAdManager = new NewAppOpenAdManager(this);
        AdInterGD.getInstance().loadInterTwo(this);
        AdVideoGD.getInstance().loadRewardedAd(this);

        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                appOpenAdManager.showAdIfAvailable(SplashActivity.this, new MyApplicationAppOpen.OnShowAdCompleteListener() {
                    @Override
                    public void onShowAdComplete() {
                        startActivity(new Intent(SplashActivity.this, StartActivity.class));
                        finish();
                    }
                });
            }
        }, 6000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Back during the wait must not leave the hand-off pending.
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }


}
