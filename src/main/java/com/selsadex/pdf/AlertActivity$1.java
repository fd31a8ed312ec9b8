package com.selsadex.pdf;

import android.content.DialogInterface;

class AlertActivity$1 implements DialogInterface.OnClickListener {
    final AlertActivity activity;
    
    AlertActivity$1(final AlertActivity activity) {
    	this.activity = activity;
    	
    }
    
    /**
     * Any dialog button, whatever its which value, finishes the owning activity.
     */
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        this.activity.finish();
    }
}
