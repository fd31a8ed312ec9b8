package com.selsadex.classified;

public class ClassifiedDataSeparator {
    private static String searchClassifiedFileName;
    private static String interactiveFileName;

    static ClassifiedDataSeparator dataSeparator;

    public static ClassifiedDataSeparator getInstance(String fileNames){
       if(dataSeparator == null){
        dataSeparator = new ClassifiedDataSeparator();
       }
       setRefactorData(fileNames);
       return dataSeparator;
    }

    private static void setRefactorData(String dataFileName){
        searchClassifiedFileName = null;
        interactiveFileName = null;
        String[] splitList = dataFileName.split("<br>");
        if(splitList.length >0){
            for (String loadSplitList:splitList){
                 if(loadSplitList.contains("SearchClassified")) {
                     searchClassifiedFileName = loadSplitList;
                 }else if(loadSplitList.contains("Interactive")){
                     interactiveFileName = loadSplitList;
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
