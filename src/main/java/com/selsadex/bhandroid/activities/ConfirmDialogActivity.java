package com.selsadex.bhandroid.activities;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.selsadex.bhandroid.R;

/**
 * Confirms, once, that fingerprint login is now on. Its only button closes the dialog and the
 * activity (ConfirmDialogActivity$1).
 */
public class ConfirmDialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setMessage(R.string.fingerprint_enabled_message)
                .setCancelable(false)
                .setPositiveButton(R.string.got_it, new ConfirmDialogActivity$1(this))
                .show();
    }
}
