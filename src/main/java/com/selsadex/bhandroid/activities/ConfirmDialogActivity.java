/*
 * Shows a one-button dialog confirming that fingerprint login is on, and ends this activity when
 * the dialog is closed.
 */
package com.selsadex.bhandroid.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.selsadex.bhandroid.R;

/**
 * Confirms, once, that fingerprint login is now on. Its only button closes the dialog and the
 * activity.
 */
public class ConfirmDialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not cancelable, so back or an outside tap cannot dismiss it. The button is the only way
        // out, and it also finishes the activity, so no empty screen is left behind.
        new AlertDialog.Builder(this)
                .setMessage(R.string.fingerprint_enabled_message)
                .setCancelable(false)
                .setPositiveButton(R.string.got_it, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .show();
    }
}
