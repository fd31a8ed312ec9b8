package com.selsadex.pdf;

import android.util.Log;
import android.view.View;

class CoverFlowActivity$1 implements View.OnClickListener {
    final CoverFlowActivity activity;
    
    CoverFlowActivity$1(final CoverFlowActivity activity) {
    	this.activity = activity;
    	
    }
    
    /**
     * Back button handler; finishing removes the cover flow screen from the back stack.
     */
    public void onClick(final View v) {
        Log.d("Method", "CLickedd backButton");
        this.activity.finish();
    }
}
