/*
 * Robolectric tests that start the app through its own launcher intent, then check the consent
 * dialog, the stored answer, the theme picked from preferences, and the Muzei content provider.
 * launch() drives MainActivity through its full start-up. click() presses a button on the newest
 * dialog and lets the main looper run. The tests share state through the "agree" preference file
 * and the default preferences, which are written before launch so onCreate sees them.
 */
package com.weltetra.pure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app as the launcher does and checks what the user gets. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The test checks that Robolectric builds this from the manifest's application class,
     * MyApplication.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Fails early if the launcher entry stops pointing at MainActivity. setup() runs create,
     * start, resume and visible, so the dialog is already shown on return.
     */
    private ActivityController<MainActivity> launch() {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /**
     * The file that holds the consent flag under "isAgree".
     */
    private SharedPreferences agree() {
        return context.getSharedPreferences("agree", Context.MODE_PRIVATE);
    }

    /**
     * Idling the main looper runs the posted click and dismiss work before isShowing is checked.
     * The dialog is returned so a later check can compare it by identity.
     */
    private static AlertDialog click(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        return dialog;
    }

    @Test
    public void launchShowsAgreementDialog() {
        ActivityController<MainActivity> controller = launch();
        assertTrue(context instanceof MyApplication);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("用户协议与隐私政策", title.getText().toString());
        TextView agree = dialog.findViewById(R.id.agree);
        Spanned text = (Spanned) agree.getText();
        URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
        assertEquals(2, links.length);
        String[] titles = {"《用户协议》", "《隐私协议》"};
        String[] urls = {"https://docs.example/user-agreement", "https://docs.example/privacy-policy"};
        // This relies on getSpans returning the two links in the same order as titles and urls.
        for (int i = 0; i < 2; i++) {
            int start = text.getSpanStart(links[i]), end = text.getSpanEnd(links[i]);
            assertEquals(titles[i], text.subSequence(start, end).toString());
            assertEquals(urls[i], links[i].getURL());
            // This takes the colour spans that overlap the link range; colors[0] assumes at least
            // one exists.
            ForegroundColorSpan[] colors = text.getSpans(start, end, ForegroundColorSpan.class);
            assertEquals(ContextCompat.getColor(context, R.color.m3_accent), colors[0].getForegroundColor());
        }
        assertTrue(agree.getMovementMethod() instanceof LinkMovementMethod);
        // Back from a link's browser with the dialog still open: no second dialog.
        controller.pause().resume();
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    /**
     * After agreeing, a pause and resume must not open a new dialog, so the newest dialog is still
     * the dismissed one.
     */
    @Test
    public void agreeIsStoredAndNotAskedAgain() {
        ActivityController<MainActivity> controller = launch();
        AlertDialog dialog = click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(agree().getBoolean("isAgree", false));
        controller.pause().resume();
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void disagreeStoresNothingAndAsksAgain() {
        ActivityController<MainActivity> controller = launch();
        AlertDialog dialog = click(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(agree().contains("isAgree"));
        // Writing false on purpose shows that a stored false, and not only a missing key, makes
        // the activity ask again.
        agree().edit().putBoolean("isAgree", false).commit();
        controller.pause().resume();
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pickedThemeIsApplied() {
        // Each row holds amoled, material_you and the expected theme. For example, {1, 0} gives
        // amoled true and material_you false, which picks MyApp_Default_Amoled.
        int[][] picks = {
                {0, 0, R.style.MyApp_Default}, {1, 0, R.style.MyApp_Default_Amoled},
                {0, 1, R.style.MyApp_Default_MaterialYou}, {1, 1, R.style.MyApp_Default_Amoled_MaterialYou}};
        for (int[] pick : picks) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putBoolean("amoled", pick[0] == 1).putBoolean("material_you", pick[1] == 1).commit();
            // Each pass launches a new activity, so onCreate rereads the just-committed flags.
            // callGetThemeResId reports the id passed to setTheme.
            assertEquals(pick[2], (int) shadowOf(launch().get()).callGetThemeResId());
        }
    }

    @Test
    public void muzeiResolvesToMuzeiService() {
        // The authority must map to MuzeiService and carry Muzei's read permission. The local
        // provider check shows that the instance runs in this process.
        ProviderInfo info = context.getPackageManager().resolveContentProvider("com.weltetra.pure.muzei", 0);
        assertEquals(MuzeiService.class.getName(), info.name);
        assertEquals("com.google.android.apps.muzei.api.ACCESS_PROVIDER", info.readPermission);
        assertTrue(context.getContentResolver().acquireContentProviderClient("com.weltetra.pure.muzei")
                .getLocalContentProvider() instanceof MuzeiService);
    }
}
