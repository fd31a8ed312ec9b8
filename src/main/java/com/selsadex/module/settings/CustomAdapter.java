/*
 * Supplies the rows of the settings list: each row's title, action type, action code, URL and
 * email are kept in parallel lists indexed by list position. Header rows are added through
 * addSectionHeaderItem and their positions are recorded, so the list can show two view types.
 * getView inflates a row for its type and binds an on/off switch for push notification and
 * fingerprint rows. It then sets the row text from the login state that the Settings singleton
 * gets from the host callback. Switch changes go either to Settings or, when fingerprint login is
 * being turned on, to the UpdateViewListner given to the constructor.
 */
package com.selsadex.module.settings;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.selsadex.settingmodule.R;

import java.util.ArrayList;
import java.util.TreeSet;

class CustomAdapter extends BaseAdapter {

    /**
     * View type values returned by getItemViewType; they must stay within 0 and getViewTypeCount()
     * minus one.
     */
    private static final int TYPE_ITEM = 0;
    static final int TYPE_SEPARATOR = 1;

    /**
     * Holds the title of every row, headers included, so its size is the row count.
     */
    private ArrayList<String> mData = new ArrayList<String>();
    private ArrayList<String> mSubData = new ArrayList<String>();
    /**
     * Positions of header rows; a TreeSet keeps them sorted, which lets getPosition count the
     * headers before a position with headSet.
     */
    private TreeSet<Integer> sectionHeader = new TreeSet<Integer>();

    /**
     * Action type, action code, URL and email lists get one entry per row, with "" for headers, so
     * they stay the same length as mData and share its positions.
     */
    private ArrayList<String> mActionType = new ArrayList<String>();
    private ArrayList<String> mActionCode = new ArrayList<String>();
    private ArrayList<String> mUrl = new ArrayList<String>();
    private ArrayList<String> mEmail = new ArrayList<String>();
    private Typeface mHeaderFont = null;
    private Typeface mListItemFont = null;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Gets the request to configure fingerprint login when that switch is turned on.
     */
    private final UpdateViewListner updateViewListner;

    public CustomAdapter(Context context,UpdateViewListner updateViewListner) {
        this.context = context;
        this.updateViewListner =updateViewListner;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Fonts are read once here, so a font set on Settings after the adapter is built does not
        // reach these rows.
        mHeaderFont = Settings.getInstance().getHeaderFont();
        mListItemFont = Settings.getInstance().getListItemFont();
    }


    /**
     * Rows appear in the order of calls; each call appends to every list at the same index and
     * refreshes the list.
     */
    public void addItem(final String item, final String subItem, String actionType, String actionCode, String url, String email) {
        mData.add(item);
        mSubData.add(subItem);
        mActionType.add(actionType);
        mActionCode.add(actionCode);
        mUrl.add(url);
        mEmail.add(email);
        notifyDataSetChanged();
    }

    public void addSectionHeaderItem(final String item) {
        mData.add(item);
        mActionType.add("");
        mActionCode.add("");
        mUrl.add("");
        mEmail.add("");
        // After the add, size minus one is the new header's position, e.g. two items then a header
        // gives position 2.
        sectionHeader.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return sectionHeader.contains(position) ? TYPE_SEPARATOR : TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        // Two types match the two values getItemViewType can return.
        return 2;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public String getItem(int position) {
        return mData.get(position);
    }

    public String getActionType(int position) {
        return mActionType.get(position);
    }

    public String getActionCode(int position) {
        return mActionCode.get(position);
    }

    public String getUrl(int position) {
        return mUrl.get(position);
    }

    public String getEmail(int position) {
        return mEmail.get(position);
    }

    /**
     * Returns the name of the first account whose type is "com.google", or "" when there is none.
     */
    private String getAccount() {
        AccountManager manager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
        @SuppressLint("MissingPermission") Account[] list = manager.getAccounts();
        String gmail = "";

        for (Account account : list) {
            if (account.type.equalsIgnoreCase("com.google")) {
                gmail = account.name;
                break;
            }
        }
        return gmail;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Turns a list position into an index among non-header rows by subtracting the headers
     * strictly before it; with headers at 0 and 3, position 5 gives 5 - 2 = 3.
     */
    public int getPosition(int position) {
        return (position - sectionHeader.headSet(position).size());
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        int rowType = getItemViewType(position);

        // Switch state and listeners are bound only here, when a row view is inflated, so a view is
        // reused only for the row it was made for.
        if (convertView == null || convertView.getTag() == null
                || ((ViewHolder) convertView.getTag()).position != position) {
            holder = new ViewHolder();
            // Recording the position lets the check above tell whether a recycled view was built
            // for this row.
            holder.position = position;
            switch (rowType) {
                case TYPE_ITEM:
                    convertView = mInflater.inflate(R.layout.settingscat, null);
                    holder.textView = (TextView) convertView.findViewById(R.id.txt_setting_title);
                    holder.onOffSwitch = (Switch) convertView.findViewById(R.id.onOffSwitch);
                    // Hidden by default; only push notification and fingerprint rows show the
                    // switch.
                    holder.onOffSwitch.setVisibility(View.GONE);
                    if (mListItemFont !=null)
                        holder.textView.setTypeface(mListItemFont);
                    if (getActionType(position).equals("pushnotification")) {
                        holder.textView.setVisibility(View.VISIBLE);
                        holder.onOffSwitch.setVisibility(View.VISIBLE);
                        // The action code must be a decimal integer string, or parseInt throws;
                        // the initial state comes from the host callback, and is false when none
                        // is set.
                        boolean info = Settings.getInstance().settingSwitchStatus(Integer.parseInt(getActionCode(position)));
                        holder.onOffSwitch.setChecked(info);
                        // The listener is attached after setChecked, so setting the initial state
                        // does not report a toggle change.
                        holder.onOffSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                Settings.getInstance().settingToggleChanged((Activity) context, Integer.parseInt(getActionCode(position)), isChecked);
                            }

                        });

                    }else if (getActionType(position).equals("LOGINFINGERPRINTCALLBACK")){
                        // FingerPrint support
                        if(Settings.getInstance().isBiomatricsSupported() && Settings.getInstance().settingLoginStatus()) {
                            // Shown only when biometrics are supported and the host reports a
                            // logged-in user; otherwise both views below are hidden and the row
                            // looks empty.
                            holder.onOffSwitch.setVisibility(View.VISIBLE);
                            holder.textView.setVisibility(View.VISIBLE);
                            FingerprintManagerCompat fingerprintManagerCompat = FingerprintManagerCompat.from(context);
                            // With no enrolled fingerprints the switch shows off, whatever the
                            // stored allowed flag says.
                            if (fingerprintManagerCompat.hasEnrolledFingerprints()) {
                                boolean info = Settings.getInstance().isBiomatricsAllowed();
                                holder.onOffSwitch.setChecked(info);
                            } else {
                                holder.onOffSwitch.setChecked(false);
                            }
                            // loginStatus is the flag passed when the settings screen was opened,
                            // not the host's live login state checked above.
                            if (Settings.getInstance().loginStatus)
                                holder.onOffSwitch.setClickable(true);
                            else {
                                holder.onOffSwitch.setClickable(false);
                            }
                            holder.onOffSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    // Turning on asks the listener to set up fingerprint login
                                    // first, while turning off is reported straight away as a
                                    // toggle change.
                                    if (isChecked)
                                        updateViewListner.onFingerprintConfigure(Integer.parseInt(getActionCode(position)),isChecked);
                                    else
                                        Settings.getInstance().settingToggleChanged((Activity) context, Integer.parseInt(getActionCode(position)), isChecked);
                                }
                            });
                        }
                        else
                        {
                            holder.onOffSwitch.setVisibility(View.GONE);
                            holder.textView.setVisibility(View.GONE);
                        }
                    }
                    break;
                case TYPE_SEPARATOR:
                    // Header rows show only their title, in the header font when one is set.
                    convertView = mInflater.inflate(R.layout.settingsheader, null);
                    holder.textView = (TextView) convertView.findViewById(R.id.textSeparator);
                    if (mHeaderFont !=null)
                        holder.textView.setTypeface(mHeaderFont);
                    break;
            }
            // The tag lets a later call reuse this view when it comes back for the same position.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // This text binding runs for fresh and reused views alike, so login-dependent text is
        // refreshed on every call.
        if (mActionType.get(position).equalsIgnoreCase("LOGINCALLBACK")) {
            boolean info = Settings.getInstance().settingLoginStatus();
            String email = Settings.getInstance().settingUserEmail();
            if (info) {
                // Shows the logged-in label followed by the user's email, which is "" when no host
                // callback is set.
                holder.textView.setText(context.getResources().getString(R.string.loggedin) + " - " + email);
            } else {
                holder.textView.setText(context.getResources().getString(R.string.loggedout));
            }
        } else if (mActionType.get(position).equalsIgnoreCase("login")) {
            // The row layout must contain a view with id logoutBtn, or this lookup returns null.
            Button logoutBtn = (Button) convertView.findViewById(R.id.logoutBtn);
            logoutBtn.setVisibility(View.VISIBLE);
            // The title is replaced by the device's Google account name.
            holder.textView.setText(getAccount());
        }
        else if (mActionType.get(position).equalsIgnoreCase("CHECKDEVICECALLBACK")) {
            // Device rows are shown only while the host reports a logged-in user.
            boolean info = Settings.getInstance().settingLoginStatus();
            if (!info) {
                // This replacement view carries no ViewHolder tag, so a reuse of it inflates a
                // fresh row.
                convertView = mInflater.inflate(R.layout.settingsempty, null);
            } else {
                if (holder != null) {
                    holder.textView.setText(mData.get(position));
                } else {
                    holder = new ViewHolder();
                    convertView = mInflater.inflate(R.layout.settingscat, null);
                    holder.textView = (TextView) convertView.findViewById(R.id.txt_setting_title);
                    if (mListItemFont !=null)
                        holder.textView.setTypeface(mListItemFont);
                    holder.textView.setText(mData.get(position));
                }
            }
        } else {
            // Ordinary rows show the title stored for their position.
            if (holder != null) {
                holder.textView.setText(mData.get(position));
            } else {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.settingscat, null);
                holder.textView = (TextView) convertView.findViewById(R.id.txt_setting_title);
                if (mListItemFont !=null)
                    holder.textView.setTypeface(mListItemFont);
                holder.textView.setText(mData.get(position));
            }
        }
        return convertView;
    }

    /**
     * Caches a row's title view and switch; position ties the holder to the one row it was bound
     * for.
     */
    public static class ViewHolder {
        public TextView textView;
        public Switch onOffSwitch;
        int position;
    }
}
