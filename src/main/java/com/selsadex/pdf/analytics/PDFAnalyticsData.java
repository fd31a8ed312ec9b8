/*
 * Keeps the analytics visitor ID, empty until set, and a login flag, false until set, in one
 * lazily created shared instance that PDFAnalyticsHelper reads for every event.
 */
package com.selsadex.pdf.analytics;

public class PDFAnalyticsData {
    private static PDFAnalyticsData instance;
    public static PDFAnalyticsData getInstance(){
        if(instance == null){
            instance = new PDFAnalyticsData();
        }
        return instance;
    }

    public String getVISITOR_ID() {
        return VISITOR_ID;
    }

    public void setVISITOR_ID(String VISITOR_ID) {
        this.VISITOR_ID = VISITOR_ID;
    }

    private String VISITOR_ID = "";

    public boolean isLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(boolean loginStatus) {
        this.loginStatus = loginStatus;
    }

    private boolean loginStatus = false;

}
