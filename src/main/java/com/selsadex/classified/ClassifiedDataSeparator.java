/*
 * Splits a "<br>"-separated list of file names and keeps, in static fields, the last name
 * containing "SearchClassified" and the last containing "Interactive". A single shared instance,
 * created lazily, reads them back out.
 */
package com.selsadex.classified;

public class ClassifiedDataSeparator {
    private static String searchClassifiedFileName;
    private static String interactiveFileName;

    static ClassifiedDataSeparator dataSeparator;

    public static ClassifiedDataSeparator getInstance(String fileNames){
       if(dataSeparator == null){
        dataSeparator = new ClassifiedDataSeparator();
       }
       // This runs on every call, so each getInstance replaces the names stored by the previous
       // call.
       setFileNames(fileNames);
       return dataSeparator;
    }

    private static void setFileNames(String fileNames){
        // Cleared first so that a name missing from the new list reads as null instead of an older
        // value. A name containing both markers counts only as the search file.
        searchClassifiedFileName = null;
        interactiveFileName = null;
        String[] splitList = fileNames.split("<br>");
        if(splitList.length >0){
            for (String fileName:splitList){
                 if(fileName.contains("SearchClassified")) {
                     searchClassifiedFileName = fileName;
                 }else if(fileName.contains("Interactive")){
                     interactiveFileName = fileName;
                 }
            }
        }
    }
    public String getSearchClassifiedFileName() {
        return searchClassifiedFileName;
    }


    public String getInteractiveFileName() {
        return interactiveFileName;
    }

}
