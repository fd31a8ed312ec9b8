/*
 * Builds PDF-reader click events and logs them to Firebase. Both send methods start from
 * buildCommonAnalyticData and add the BH_PDF site name, click fields and PDF content type. When a
 * DownloadFile is given, they also derive the label, page name, page number and publication date
 * from it. The finished payload is wrapped in PDFFirebaseAnalytics and dispatched through a new
 * SphAnalyticManager. init must run on the shared instance first: before it, the device ID lookup
 * gets a null context and nothing is logged.
 */
package com.selsadex.pdf.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.selsadex.bhandroid.util.DeviceInfo;
import com.selsadex.analytic.AnalyticType;
import com.selsadex.analytic.ContentType;
import com.selsadex.analytic.FirebaseAnalyticData;
import com.selsadex.analytic.SphAnalyticManager;
import com.selsadex.download.DownloadFile;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PDFAnalyticsHelper {
    private static PDFAnalyticsHelper instance;
    FirebaseAnalytics mFirebaseAnalytics;
    private Context mContext;
    public static PDFAnalyticsHelper getInstance(){
        if(instance == null){
            instance = new PDFAnalyticsHelper();
        }

        return instance;
    }

    /**
     * Calling again replaces both the stored context and the Firebase instance.
     */
    public void init(Context context){
        this.mContext = context;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Category and action are both fixed to zoom; without a DownloadFile, only the common and
     * fixed fields are sent.
     */
    public void sendZoomEvent(DownloadFile downloadFile, int PDFPageNumber) {
        try{
            FirebaseAnalyticData.FirebaseBuilder firebaseBuilder = buildCommonAnalyticData(new FirebaseAnalyticData.FirebaseBuilder());
            firebaseBuilder.setLevel2SiteName("BH_PDF");
            firebaseBuilder.setClickCategory("zoom");
            firebaseBuilder.setClickAction("zoom");
            firebaseBuilder.setContentType(ContentType.PDF);
            firebaseBuilder.setContentCategory(true);
            firebaseBuilder.setAnalyticType(AnalyticType.CLICK_EVENT);
            if(downloadFile != null) {
                SimpleDateFormat inSDF = new SimpleDateFormat("yyyyMMdd");
                // The paper date must be in yyyyMMdd form; a parse failure throws, is caught below
                // and drops the whole event. The parsed value is midnight, so the publication date
                // set further down ends in T00:00:00.
                Date inputPublicationDate = inSDF.parse(downloadFile.getPaperDate());

                SimpleDateFormat outSDF = new SimpleDateFormat("yyyy-MM-dd");
                String publicationDate = outSDF.format(inputPublicationDate);

                // For page 3 the label reads <yyyy-MM-dd>::BH_PDF::3.
                firebaseBuilder.setClickLabel(String.format("%s::%s::%d",publicationDate,"BH_PDF",PDFPageNumber));
                // Removes every .pdf occurrence, so page3.pdf becomes page3.
                firebaseBuilder.setPageName(downloadFile.getFileName().replace(".pdf",""));
                firebaseBuilder.setPagination(PDFPageNumber);
                SimpleDateFormat outSDF2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                firebaseBuilder.setPublicationDate(outSDF2.format(inputPublicationDate));
            }
            FirebaseAnalyticData firebaseAnalyticData = firebaseBuilder.build();
            // Without init, the payload is still built but never logged.
            if(mFirebaseAnalytics != null) {
                PDFFirebaseAnalytics pdfFirebaseAnalytics = new PDFFirebaseAnalytics(firebaseAnalyticData, mFirebaseAnalytics);
                SphAnalyticManager sm = new SphAnalyticManager();
                sm.addAnalytic(pdfFirebaseAnalytics);
                sm.sendPageView();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Adds a caller-chosen category and action to the common fields; the label format depends on
     * the category.
     */
    public void sendClickEvent(String clickCategory, String clickAction,DownloadFile downloadFile, int PDFPageNumber) {
        try{
            FirebaseAnalyticData.FirebaseBuilder firebaseBuilder = buildCommonAnalyticData(new FirebaseAnalyticData.FirebaseBuilder());
            firebaseBuilder.setLevel2SiteName("BH_PDF");
            firebaseBuilder.setClickCategory(clickCategory);
            firebaseBuilder.setClickAction(clickAction);
            firebaseBuilder.setContentType(ContentType.PDF);
            firebaseBuilder.setContentCategory(true);
            firebaseBuilder.setAnalyticType(AnalyticType.CLICK_EVENT);
            if(downloadFile != null) {

                String fileName = "";
                // The .pdf check wins over _tn.jpg, so cover_tn.jpg becomes cover; a name with
                // neither suffix leaves an empty page name and label suffix.
                if(downloadFile.getFileName().contains(".pdf")) {
                    fileName = downloadFile.getFileName().replace(".pdf","");
                }else if(downloadFile.getFileName().contains("_tn.jpg")){
                    fileName = downloadFile.getFileName().replace("_tn.jpg","");
                }
                SimpleDateFormat inSDF = new SimpleDateFormat("yyyyMMdd");
                Date inputPublicationDate = inSDF.parse(downloadFile.getPaperDate());

                SimpleDateFormat outSDF = new SimpleDateFormat("yyyy-MM-dd");
                String publicationDate = outSDF.format(inputPublicationDate);

                // Thumbnail navigation omits the category, giving <date>::<name> instead of
                // <date>::<category>::<name>.
                if(TextUtils.equals(clickCategory,"thumbnail navigation")){
                    firebaseBuilder.setClickLabel(String.format("%s::%s",publicationDate,fileName));
                }else {
                    firebaseBuilder.setClickLabel(String.format("%s::%s::%s", publicationDate, clickCategory, fileName));
                }
                firebaseBuilder.setPageName(fileName);
                // The page number goes into pagination even though neither label format includes
                // it.
                firebaseBuilder.setPagination(PDFPageNumber);
                SimpleDateFormat outSDF2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                firebaseBuilder.setPublicationDate(outSDF2.format(inputPublicationDate));
            }
            FirebaseAnalyticData firebaseAnalyticData = firebaseBuilder.build();
            if(mFirebaseAnalytics != null) {
                PDFFirebaseAnalytics pdfFirebaseAnalytics = new PDFFirebaseAnalytics(firebaseAnalyticData, mFirebaseAnalytics);
                SphAnalyticManager sm = new SphAnalyticManager();
                sm.addAnalytic(pdfFirebaseAnalytics);
                sm.sendPageView();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * The builder gets visitor ID, login-based category and device ID, and the same builder is
     * returned.
     */
    private FirebaseAnalyticData.FirebaseBuilder buildCommonAnalyticData(FirebaseAnalyticData.FirebaseBuilder firebaseBuilder) {
        firebaseBuilder.setVisitorId(PDFAnalyticsData.getInstance().getVISITOR_ID());
        firebaseBuilder.setVisitorCategory(PDFAnalyticsData.getInstance().isLoginStatus());
        // Uses the context stored by init.
        firebaseBuilder.setDeviceId(DeviceInfo.getDeviceId(mContext));
        return firebaseBuilder;
    }
}
