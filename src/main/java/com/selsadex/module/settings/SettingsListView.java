package com.selsadex.module.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selsadex.settingmodule.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The settings screen: the rows of assets/settings.json, each tap handed to Settings by its action
 * type. A FragmentActivity, because the host shows its login and device dialogs on it.
 */
public class SettingsListView extends FragmentActivity implements UpdateViewListner {

	private ListView listView;
	private CustomAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_list);
		Settings.getInstance().setBiomatricsSupported(FingerprintManagerCompat.from(this).isHardwareDetected());
		findViewById(R.id.settings_close).setOnClickListener(new SettingsListViewClickListener(this));
		listView = (ListView) findViewById(R.id.settings_list);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				rowClicked(position);
			}
		});
		Settings.getInstance().setUpdateViewListener(this);
		updateView();
	}

	@Override
	protected void onDestroy() {
		Settings.getInstance().setUpdateViewListener(null);
		super.onDestroy();
	}

	/**
	 * CustomAdapter binds switches only when it inflates a row, so the list gets a new adapter.
	 */
	@Override
	public void updateView() {
		adapter = new CustomAdapter(this, this);
		try {
			JSONArray rows = new JSONArray(SettingModuleUtil.loadJSONFromAsset(this));
			for (int i = 0; i < rows.length(); i++) {
				JSONObject row = rows.getJSONObject(i);
				if (row.has("header")) {
					adapter.addSectionHeaderItem(row.getString("header"));
				} else {
					adapter.addItem(row.getString("title"), row.optString("subtitle"), row.getString("actionType"),
							row.optString("actionCode"), row.optString("url"), row.optString("email"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		listView.setAdapter(adapter);
	}

	private void rowClicked(int position) {
		if (adapter.getItemViewType(position) == CustomAdapter.TYPE_SEPARATOR)
			return;
		String actionType = adapter.getActionType(position);
		SettingModuleUtil.sendGAEvent(this, adapter.getItem(position));
		if (actionType.equals("LOGINCALLBACK")) {
			Settings.getInstance().settingLoginClicked(this);
		} else if (actionType.equals("CALLBACK")
				|| (actionType.equals("CHECKDEVICECALLBACK") && Settings.getInstance().settingLoginStatus())) {
			// The logged-out devices row is an empty row, so it does nothing.
			Settings.getInstance().settingItemClicked(Integer.parseInt(adapter.getActionCode(position)), this);
		} else if (actionType.equals("WEBVIEW")) {
			Intent intent = new Intent(this, WebActivity.class);
			intent.putExtra(WebActivity.URL, adapter.getUrl(position));
			startActivity(intent);
		}
	}

	/**
	 * Fingerprint login is turned on only with a fingerprint enrolled; otherwise the user is
	 * offered the device settings and the switch goes back off.
	 */
	@Override
	public void onFingerprintConfigure(int settingsActionCode, boolean isChecked) {
		if (FingerprintManagerCompat.from(this).hasEnrolledFingerprints()) {
			Settings.getInstance().settingToggleChanged(this, settingsActionCode, isChecked);
			return;
		}
		updateView();
		new AlertDialog.Builder(this)
				.setTitle(R.string.finger_print_settings_dialog_title)
				.setMessage(R.string.finger_print_settings_dialog_content)
				.setNegativeButton(R.string.finger_print_cancel, null)
				.setPositiveButton(R.string.finger_print_go_to_settings, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
					}
				})
				.show();
	}
}
