/*
 * Presents a settings screen that reads the saved TV IP, connection mode, AC model and the vibrate
 * and rotation flags from a private SharedPreferences file, shows them, and writes each change
 * back to the same key as soon as it is made. onCreate calls init to bind views and restore
 * values, then loads ads only while the shared AppUtility flag is false. A tap on a row goes
 * through onClick to one of three dialogs. Each dialog's callback updates a field, its label and
 * the stored value. Checkbox toggles go through onCheckedChanged.
 */
package com.smart.sam.controlremote;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.Arrays;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.smart.shp.controlremote.ACModels;
import com.smart.shp.controlremote.AppUtility;

public class SettingsActivity extends AppCompatActivity implements
		CompoundButton.OnCheckedChangeListener, View.OnClickListener {

	private TextView tvTvIpValue;
	private TextView tvConnectionMode;
	private TextView tvModel;
	private AdView adView;
	private CheckBox chkRotation;
	private CheckBox chkVibrate;
	private String ipValue;
	private String connectionMode;
	private String currentACModel;
	private SharedPreferences preferences;
	private final String[] CONNECTION_MODE_DATA = { "IR Port", "IR Blaster",
			"WiFi" };
	private int currentModeIndex;
	private ProgressDialog progressDialog;
	private AdView mGoogleAdView;
	private InterstitialAd mInterstitialAd;

	private AdRequest adRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		init();
		// The flag is static, so once an interstitial has been shown in this process, later visits
		// skip both the interstitial and the banner, because the banner is only requested from
		// loadInterstitial.
		if(!AppUtility.isSettingAdLoaded)
			loadInterstitial();
	}

	private void loadAdBanner() {
		mGoogleAdView = findViewById(R.id.adView);
		mGoogleAdView.setFocusable(false);
		mGoogleAdView.loadAd(new AdRequest.Builder().build());
	}

	private void loadInterstitial() {
		adRequest = new AdRequest.Builder().build();
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
		mInterstitialAd.setAdListener(adListener);
		mInterstitialAd.loadAd(adRequest);

		loadAdBanner();
	}

	// Shows the interstitial as soon as it has loaded and remembers that it was shown
	AdListener adListener = new AdListener() {
		@Override
		public void onAdLoaded() {
			if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
				// The flag is set only once the ad has actually loaded and is about to show, so it
				// marks a shown ad, not merely a request.
				AppUtility.isSettingAdLoaded = true;
				mInterstitialAd.show();
			}
		}
	};

	private void init() {
		// The preferences file is named after the app_name string, and the keys read here are the
		// same ones every callback below writes.
		preferences = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
		ipValue = preferences.getString("TV_IP", null);
		// Missing values fall back to the first array entry, so a fresh install shows IR Port and
		// Sharp.
		connectionMode = preferences.getString("Connection",
				CONNECTION_MODE_DATA[0]);
		currentACModel = preferences.getString("AC_model",
				ACModels.AC_MODELS[0]);
		
		tvTvIpValue = findViewById(R.id.tv_ip_sub_title);
		tvConnectionMode = findViewById(R.id.tv_connection_mode_sub_title);
		tvModel = findViewById(R.id.tv_model_sub_title);
		adView = findViewById(R.id.adView);
		chkRotation = findViewById(R.id.chk_rotation);
		chkVibrate = findViewById(R.id.chk_vibrate);

		findViewById(R.id.rl_tv_ip).setOnClickListener(this);
		findViewById(R.id.rl_tv_model).setOnClickListener(this);
		findViewById(R.id.rl_connection_mode).setOnClickListener(this);
		tvConnectionMode.setText(connectionMode);
		tvModel.setText(currentACModel);

		// A null or whitespace-only IP shows the hint text instead; for example, "  " trims to
		// length 0.
		if (ipValue == null || ipValue.trim().length() <= 0)
			tvTvIpValue.setText(getText(R.string.setting_tv_ip_sub_title));
		else
			tvTvIpValue.setText(ipValue);

		boolean isVibrate = preferences.getBoolean("Vibrate", false);
		boolean isRotationDisabled = preferences.getBoolean("Rotation", false);

		chkVibrate.setChecked(isVibrate);
		chkRotation.setChecked(isRotationDisabled);

		// The listeners are attached after setChecked so that restoring the saved states does not
		// fire onCheckedChanged and rewrite the same values.
		chkRotation.setOnCheckedChangeListener(this);
		chkVibrate.setOnCheckedChangeListener(this);

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Shows IP Address Dialog
	 */
	private void showIPAddressDialog() {
		DialogUtility.showIPDialog(this, null, "TV IP Address", "OK", "CANCEL",
				ipValue, new DialogUtility.IDialogButtonClickListener() {

					@Override
					public void onButtonClick(int buttonIndex, String value) {
						// Only button index 1 applies the entry; any other index leaves the field,
						// the label and the preference unchanged.
						if (buttonIndex == 1) {
							ipValue = value;
							if (ipValue == null || ipValue.trim().length() <= 0)
								tvTvIpValue.setText(getText(R.string.setting_tv_ip_sub_title));
							else
								tvTvIpValue.setText(ipValue);
							// The untrimmed value is saved even when it is blank, so the next init
							// shows the hint again.
							preferences.edit().putString("TV_IP", ipValue).commit();
						}
					}
				});
	}

	/**
	 * Shows Connection Mode Dialog
	 */
	private void showConnectionModeDialog() {
		// indexOf gives -1 when the saved string matches none of the three modes.
		currentModeIndex = Arrays.asList(CONNECTION_MODE_DATA).indexOf(connectionMode);
		DialogUtility.showConnectionModeDialog(this,
				"Select Connection Mode", "CANCEL", CONNECTION_MODE_DATA,
				currentModeIndex, new DialogUtility.IDialogButtonClickListener() {

					@Override
					public void onButtonClick(int buttonIndex, String returnValue) {
						if (buttonIndex == 1) {
							connectionMode = returnValue;
							preferences.edit().putString("Connection", returnValue).commit();
							tvConnectionMode.setText(returnValue);
						}
					}
				});
	}

	/**
	 * Show AC Model Dialog
	 */
	private void showACModelDialog() {
		// The preselected index passed here is always 0, whatever currentACModel holds.
		DialogUtility.showConnectionModeDialog(this, "Select AC Model",
				"CANCEL", ACModels.AC_MODELS, 0,
				new DialogUtility.IDialogButtonClickListener() {

					@Override
					public void onButtonClick(int buttonIndex, String returnValue) {
						if (buttonIndex == 1) {
							currentACModel = returnValue;
							preferences.edit()
									.putString("AC_model", currentACModel)
									.commit();
							tvModel.setText(currentACModel);
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		// Each row id maps to one dialog, and any other id is ignored.
		switch (v.getId()) {
		case R.id.rl_connection_mode:
			showConnectionModeDialog();
			break;
		case R.id.rl_tv_ip:
			showIPAddressDialog();
			break;
		case R.id.rl_tv_model:
			showACModelDialog();
			break;

		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.chk_vibrate:
			// commit writes synchronously, so the value is stored before the next toggle.
			preferences.edit().putBoolean("Vibrate", isChecked).commit();
			break;
		case R.id.chk_rotation:
			// The checked state is stored under "Rotation", which init reads back as the
			// rotation-disabled flag.
			preferences.edit().putBoolean("Rotation", isChecked).commit();
			break;
		default:
			break;
		}

	}

}
