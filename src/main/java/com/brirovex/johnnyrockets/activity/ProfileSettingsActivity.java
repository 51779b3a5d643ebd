/*
 * Shows the signed-in user's name, mail and avatar above a settings list whose entries come from
 * the server, and turns taps on those entries into navigation, dialogs, a language change or
 * logout. initScreen creates an empty list that is shared with the adapter and sends the request;
 * the response callback refills that same list in place and notifies the adapter. onResume reads
 * the user from preferences again each time, so edits made on other screens appear on return.
 * Language and logout choices go through dialogs whose callbacks write preferences, then restart
 * the app or close this screen.
 */
package com.brirovex.johnnyrockets.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brirovex.johnnyrockets.R;
import com.brirovex.johnnyrockets.adapter.ProfileSettingListAdapter;
import com.brirovex.johnnyrockets.dialog.AlertDialog;
import com.brirovex.johnnyrockets.dialog.ChooseLanguageDialog;
import com.brirovex.johnnyrockets.manager.api.model.SettingsData;
import com.brirovex.johnnyrockets.manager.api.model.User;
import com.brirovex.johnnyrockets.manager.api.response.account.GetProfileSettingsDataListResponse;
import com.brirovex.johnnyrockets.util.Base64;
import com.brirovex.johnnyrockets.util.Logger;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ProfileSettingsActivity extends BaseActivity implements View.OnClickListener {

	@BindView(R.id.ibBack)
	ImageButton ibBack;
	@BindView(R.id.rvSettings)
	RecyclerView rvSettings;
	@BindView(R.id.ivAvatar)
	ImageView ivAvatar;
	@BindView(R.id.tvFullname)
	TextView tvFullname;
	@BindView(R.id.tvMail)
	TextView tvMail;


	private ProfileSettingListAdapter mSettingListAdapter;
	/**
	 * The adapter holds this same instance. It must be changed in place, never replaced, or the
	 * adapter keeps showing the old list.
	 */
	private List<SettingsData> mSettingsDataList;
	private User mUser;

	private Picasso mPicasso;

	/**
	 * Matches the key reported by the adapter against seven fixed strings with equals. A key that
	 * matches none of them, or a null key, does nothing.
	 */
	private ProfileSettingListAdapter.Callback mCallback = new ProfileSettingListAdapter.Callback() {
		@Override
		public void onMenuSelect(String menu) {
			if ("PRESENTFORPROFILESETTINSVIEW".equals(menu)) {
				AccountInformationActivity.start(ProfileSettingsActivity.this);
			} else if ("PRESENTFORNOTIFICATIONVIEW".equals(menu)) {
				startNotificationsActivity();
			} else if ("PRESENTFORCHANGELANGUAGEID".equals(menu)) {
				showChooseLanguageDialog();
			} else if ("SEGUEFORORDERHISTORY".equals(menu)) {
				startOrderHistoryActivity();
			} else if ("PRESENTFORQRCODEVIEW".equals(menu)) {
				QrCodeActivity.start(ProfileSettingsActivity.this);
			} else if ("PASSTODEVICESETTINGSVIEW".equals(menu)) {
				startAppDetail();
			} else if ("TOSIGNOUTFROMAPP".equals(menu)) {
				showDoLogoutDialog();
			}
		}
	};

	/**
	 * Both choices save the language id before asking about a restart. The saved value stays in
	 * preferences even if the user declines.
	 */
	private ChooseLanguageDialog.ChooseLanguageCallback mChooseLanguageCallback = new ChooseLanguageDialog.ChooseLanguageCallback() {
		@Override
		public void onTurkishSelect() {
			getPreferences().saveLanguage("1");

			// AlertDialog goster
			AlertDialog dialog = new AlertDialog().newInstance(false);
			dialog.setTitle(getString(R.string.language_alert_dialog));
			dialog.setPositive(getString(R.string.language_alert_dialog_positive_button));
			dialog.setNegative(getString(R.string.language_alert_dialog_negative_button));
			dialog.setCallback(mLanguageCallback);
			showDialog(dialog);
		}

		@Override
		public void onEnglishSelect() {
			getPreferences().saveLanguage("2");

			// AlertDialog goster
			AlertDialog dialog = new AlertDialog().newInstance(false);
			dialog.setTitle(getString(R.string.language_alert_dialog));
			dialog.setPositive(getString(R.string.language_alert_dialog_positive_button));
			dialog.setNegative(getString(R.string.language_alert_dialog_negative_button));
			dialog.setCallback(mLanguageCallback);
			showDialog(dialog);
		}
	};

	/**
	 * Only the positive answer acts, by restarting the app from the splash screen. The negative
	 * answer leaves the already saved language in place without a restart.
	 */
	private AlertDialog.Callback mLanguageCallback = new AlertDialog.Callback() {
		@Override
		public void onPositiveClick() {
			restartApp();
		}

		@Override
		public void onNegativeClick() {

		}
	};

	/**
	 * Confirming logout removes the stored user and then closes this screen. Declining leaves
	 * everything as it was.
	 */
	private AlertDialog.Callback mLogoutCallback = new AlertDialog.Callback() {
		@Override
		public void onPositiveClick() {
			getPreferences().removeUser();
			finish();
		}

		@Override
		public void onNegativeClick() {

		}
	};

	@Override
	public int getLayoutId() {
		return R.layout.activity_profile_settings;
	}

	@Override
	public void initScreen() {
		// The list and adapter are created before the request is sent, so the response callback
		// always has both to fill.
		mSettingsDataList = new ArrayList<>();

		mSettingListAdapter = new ProfileSettingListAdapter(this, mSettingsDataList);
		mSettingListAdapter.setCallback(mCallback);

		rvSettings.setAdapter(mSettingListAdapter);

		ibBack.setOnClickListener(this);

		// onResume uses this Picasso instance, so it has to be set before onResume runs.
		mPicasso = Picasso.with(this);

		mUser = getPreferences().getUser();

		sendGetProfileSettingsDataListRequest();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mUser = getPreferences().getUser();
		Logger.L("PHOTO: " + mUser.getPhoto());
		// The avatar is loaded only when the photo URL is non-empty. With an empty URL the image
		// view keeps what it already shows. The placeholder appears while the image loads.
		if (!TextUtils.isEmpty(mUser.getPhoto()))
			mPicasso.load(mUser.getPhoto()).placeholder(R.drawable.ic_profile_placeholder).into(ivAvatar);
		// Name and surname are joined by one space. For example, "Ada" and "Lovelace" give "Ada
		// Lovelace".
		tvFullname.setText(mUser.getName() + " " + mUser.getSurname());
		tvMail.setText(mUser.getEmail());
	}

	@Override
	public void onClick(View v) {
		if (ibBack == v) {
			finish();
		}
	}

	private void sendGetProfileSettingsDataListRequest() {
		// Every request parameter is sent as a Base64-encoded string.
		String userId = Base64.encode(getPreferences().getUser().getId());
		String language = Base64.encode(getPreferences().getLanguage());
		String type = Base64.encode("A");
		getApp().getApiEndpoint()
				.createGetProfileSettingsDataListRequest(userId, language, type)
				.enqueue(new retrofit2.Callback<GetProfileSettingsDataListResponse>() {
					@Override
					public void onResponse(Call<GetProfileSettingsDataListResponse> call, Response<GetProfileSettingsDataListResponse> response) {
						// Retrofit runs this callback on the main thread, so the list and adapter
						// can be changed here directly. clear followed by addAll replaces the
						// whole contents and keeps the same list instance.
						Logger.L("Response: " + response.body().getPart1());
						mSettingsDataList.clear();
						mSettingsDataList.addAll(response.body().getSettingsDataList());
						mSettingListAdapter.notifyDataSetChanged();
					}

					@Override
					public void onFailure(Call<GetProfileSettingsDataListResponse> call, Throwable t) {

					}
				});
	}

	private void showChooseLanguageDialog() {
		// Send preferences to ChooseLanguageDialog
		ChooseLanguageDialog d = new ChooseLanguageDialog();
		String languageId = getPreferences().getLanguage();
		// newInstance returns the dialog that is actually shown. The instance created above only
		// serves to call it.
		d = d.newInstance(true);
		Bundle args = new Bundle();
		// The current language id goes to the dialog under BUNDLE_LANGUAGE_ID.
		args.putString(ChooseLanguageDialog.BUNDLE_LANGUAGE_ID, languageId);
		d.setArguments(args);
		d.setCallback(mChooseLanguageCallback);
		showDialog(d);
	}

	private void startAppDetail() {
		// Opens the system settings page for this app. The data URI names the package, as in
		// "package:" followed by getPackageName().
		Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		i.setData(Uri.parse("package:" + getPackageName()));
		startActivity(i);
	}

	private void startOrderHistoryActivity() {
		startActivity(new Intent(this, OrderHistoryActivity.class));
	}

	private void startNotificationsActivity() {
		startActivity(new Intent(this, NotificationsActivity.class));
	}

	private void showDoLogoutDialog() {
		AlertDialog dialog = new AlertDialog().newInstance(true);
		dialog.setTitle(getString(R.string.logout_alert_dialog));
		dialog.setNegative(getString(R.string.logout_alert_dialog_negative_button));
		dialog.setPositive(getString(R.string.logout_alert_dialog_positive_button));
		dialog.setCallback(mLogoutCallback);
		showDialog(dialog);
	}

	private void restartApp() {
		Intent restartIntent = new Intent(this, SplashActivity.class);
		// NEW_TASK together with CLEAR_TASK removes every activity in the current task, this one
		// included, and starts the splash screen as the root of a fresh task. Back therefore
		// cannot return to screens built before the restart.
		restartIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(restartIntent);
	}
}
