/*
 * Drives the settings screen through Robolectric and checks both what it shows and what it writes
 * to the preferences named after the app. Each test builds fresh activities with open, reads rows
 * with text and checked, and works dialogs through tap and press. Reopening after a change proves
 * that values are read back on start. Preference keys and labels are matched as literal strings,
 * so renaming either side breaks these tests.
 */
package com.smart.sam.controlremote;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.smart.shp.controlremote.ACModels;
import com.smart.shp.controlremote.AppUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	private SettingsActivity activity;
	private SharedPreferences preferences;
	private String hint;

	/**
	 * Builds a new activity on each call, so reopening shows that state comes from the
	 * preferences, which persist between calls within one test.
	 */
	private void open() {
		activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		preferences = activity.getSharedPreferences(activity.getString(R.string.app_name), 0);
		hint = activity.getString(R.string.setting_tv_ip_sub_title);
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private boolean checked(int id) {
		return ((CheckBox) activity.findViewById(id)).isChecked();
	}

	/**
	 * Expects the click to open a dialog at once, and fails if the newest dialog has a different
	 * title.
	 */
	private AlertDialog tap(int row, String title) {
		activity.findViewById(row).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title, shadowOf(dialog).getTitle());
		return dialog;
	}

	private void press(AlertDialog dialog, int which, String label) {
		assertEquals(label, dialog.getButton(which).getText());
		dialog.getButton(which).performClick();
		// Button clicks reach the dialog's listener through a posted message, so the main looper
		// is idled before the caller checks results.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launcherShowsDefaultsOrSavedValuesAndBackLeaves() {
		open();
		assertEquals(SettingsActivity.class.getName(), activity.getPackageManager()
				.getLaunchIntentForPackage(activity.getPackageName()).getComponent().getClassName());
		assertEquals(hint, text(R.id.tv_ip_sub_title));
		assertEquals("IR Port", text(R.id.tv_connection_mode_sub_title));
		assertEquals(ACModels.AC_MODELS[0], text(R.id.tv_model_sub_title));
		assertFalse(checked(R.id.chk_vibrate) || checked(R.id.chk_rotation));

		preferences.edit().putString("TV_IP", "127.0.0.1").putString("Connection", "WiFi")
				.putString("AC_model", "Sharp 2").putBoolean("Vibrate", true).putBoolean("Rotation", true).commit();
		open();
		assertEquals("127.0.0.1", text(R.id.tv_ip_sub_title));
		assertEquals("WiFi", text(R.id.tv_connection_mode_sub_title));
		assertEquals("Sharp 2", text(R.id.tv_model_sub_title));
		assertTrue(checked(R.id.chk_vibrate) && checked(R.id.chk_rotation));

		// A lone space counts as no address, so the hint comes back.
		preferences.edit().putString("TV_IP", " ").commit();
		open();
		assertEquals(hint, text(R.id.tv_ip_sub_title));
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void tvIpDialogStoresTypedTextOnOkOnly() {
		open();
		AlertDialog dialog = tap(R.id.rl_tv_ip, "TV IP Address");
		((EditText) shadowOf(dialog).getView()).setText("127.0.0.1");
		press(dialog, AlertDialog.BUTTON_POSITIVE, "OK");
		assertEquals("127.0.0.1", text(R.id.tv_ip_sub_title));

		dialog = tap(R.id.rl_tv_ip, "TV IP Address");
		EditText field = (EditText) shadowOf(dialog).getView();
		assertEquals("127.0.0.1", field.getText().toString());
		field.setText(" ");
		press(dialog, AlertDialog.BUTTON_POSITIVE, "OK");
		// The space is stored as typed while the row shows the hint, so blank input is not
		// rejected on save.
		assertEquals(" ", preferences.getString("TV_IP", null));
		assertEquals(hint, text(R.id.tv_ip_sub_title));

		dialog = tap(R.id.rl_tv_ip, "TV IP Address");
		((EditText) shadowOf(dialog).getView()).setText("x");
		// Cancel leaves both the preference and the row unchanged even though the field was
		// edited.
		press(dialog, AlertDialog.BUTTON_NEGATIVE, "CANCEL");
		assertEquals(" ", preferences.getString("TV_IP", null));
		assertEquals(hint, text(R.id.tv_ip_sub_title));
	}

	@Test
	public void connectionModePickStoresItsLabel() {
		open();
		AlertDialog dialog = tap(R.id.rl_connection_mode, "Select Connection Mode");
		// Item 2 is WiFi; a tap dismisses the dialog and stores the label, not the index.
		shadowOf(dialog).clickOnItem(2);
		assertFalse(dialog.isShowing());
		assertEquals("WiFi", preferences.getString("Connection", null));
		assertEquals("WiFi", text(R.id.tv_connection_mode_sub_title));
		// The loop body runs first on the current activity and then on a reopened one, so the
		// checked item survives a restart.
		for (int i = 0; i < 2; i++, open())
			assertEquals(2, tap(R.id.rl_connection_mode, "Select Connection Mode").getListView().getCheckedItemPosition());
	}

	@Test
	public void acModelPickStoresItAndCancelDoesNot() {
		open();
		// Cancel must not even create the key.
		press(tap(R.id.rl_tv_model, "Select AC Model"), AlertDialog.BUTTON_NEGATIVE, "CANCEL");
		assertFalse(preferences.contains("AC_model"));
		shadowOf(tap(R.id.rl_tv_model, "Select AC Model")).clickOnItem(1);
		assertEquals(ACModels.AC_MODELS[1], preferences.getString("AC_model", null));
		assertEquals(ACModels.AC_MODELS[1], text(R.id.tv_model_sub_title));
	}

	/**
	 * Ticks once per pass, starting from the unchecked default. The getBoolean fallback is the
	 * opposite value, so a missing key fails. The true pass leaves the flag stored, so the second
	 * click unticks.
	 */
	private void toggleIsStoredAndShownAgain(int id, String key) {
		for (boolean tick : new boolean[] { true, false }) {
			open();
			activity.findViewById(id).performClick();
			assertEquals(tick, preferences.getBoolean(key, !tick));
			open();
			assertEquals(tick, checked(id));
		}
	}

	@Test
	public void vibrateIsStoredAndShownAgain() {
		toggleIsStoredAndShownAgain(R.id.chk_vibrate, "Vibrate");
	}

	@Test
	public void rotationIsStoredAndShownAgain() {
		toggleIsStoredAndShownAgain(R.id.chk_rotation, "Rotation");
	}

	@Test
	public void onlyTheFirstOpeningLoadsAndShowsAds() {
		// The flag is static, so it is cleared here to make this opening the first.
		AppUtility.isSettingAdLoaded = false;
		open();
		AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(AppUtility.isSettingAdLoaded && ad.isShowing());
		// The stub AdView shows Ad only after loadAd, so this proves that the banner was
		// requested.
		assertEquals("Ad", text(R.id.adView));
		open();
		// A second opening, with the flag still set, shows no new interstitial and requests no
		// banner.
		assertSame(ad, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("", text(R.id.adView));
	}
}
