// Stand-in for the dashboard library's BlueprintActivity, which no registry here serves: it sets the
// theme that the user picked and keeps the licence checker. No billing or licence client is rebuilt.
package dev.jahir.blueprint.ui.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import com.github.javiersantos.piracychecker.PiracyChecker;

public abstract class BlueprintActivity extends AppCompatActivity {

    private PiracyChecker checker;

    public abstract boolean getBillingEnabled();

    public abstract boolean amazonInstallsEnabled();

    public abstract boolean isDebug();

    public abstract boolean checkLPF();

    public abstract boolean checkStores();

    public abstract int amoledMaterialYouTheme();

    public abstract int amoledTheme();

    public abstract int defaultMaterialYouTheme();

    public abstract int defaultTheme();

    public abstract String getLicKey();

    public abstract PiracyChecker getLicenseChecker();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        boolean amoled = prefs.getBoolean("amoled", false);
        if (prefs.getBoolean("material_you", false)) {
            setTheme(amoled ? amoledMaterialYouTheme() : defaultMaterialYouTheme());
        } else {
            setTheme(amoled ? amoledTheme() : defaultTheme());
        }
        super.onCreate(savedInstanceState);
        checker = getLicenseChecker();
    }

    public void destroyChecker() {
        // This only drops the reference; the library's PiracyChecker has a destroy method, which
        // this stub's empty type lacks.
        checker = null;
    }
}
