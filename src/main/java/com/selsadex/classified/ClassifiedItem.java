/*
 * Holds a publication, a date, a base URL, a file name, a directory and a zip flag, all exposed
 * read-only through getters. Instances come only from the nested builder: its chained setters
 * collect the values and Build copies them into a new item.
 */
package com.selsadex.classified;

import android.util.Log;

import java.io.File;

public class ClassifiedItem {

  private final static String TAG = "ClassifiedItem";

  private String publication;
  private String date;
  private String fileName;
  private File directory;
  private Boolean isZipFile;
  private String baseUrl;


  /**
   * Private, so ClassifiedItemBuilder is the only way to create an item; builder fields that were
   * never set stay null.
   */
  private ClassifiedItem(ClassifiedItemBuilder builder){
    this.publication =  builder.publication;
    this.date =  builder.date;
    this.baseUrl =  builder.baseUrl;
    this.fileName =  builder.fileName;
    this.directory =  builder.directory;
    this.isZipFile =  builder.isZipFile;

  }

  public String getPublication() {
    return publication;
  }

  public String getDate() {
    return date;
  }

  public String getFileName() {
    return fileName;
  }

  public File getDirectory() {
    return directory;
  }


  /**
   * Returns the boxed flag, which is null when the builder's isZipFile was never called, so
   * unboxing it in a condition can throw.
   */
  public Boolean getZipFile() {
    return isZipFile;
  }



  public String getBaseUrl() {
    // Logs the URL at verbose level on every read.
    Log.v(TAG , "Base Url..."  + baseUrl);
    return baseUrl;
  }



  /**
   * Each setter returns the builder so calls chain, and setting a field twice keeps the last
   * value. Build may be called more than once, each time making a separate item from the current
   * values.
   */
  public static class ClassifiedItemBuilder{
    private String publication;
    private String date;
    private String fileName;
    private File directory;
    private Boolean isZipFile;
    private String baseUrl;


    public ClassifiedItemBuilder publication(String publication){
        this.publication = publication;
        return  this;
    }

    public ClassifiedItemBuilder date(String date){
      this.date = date;
      return  this;
    }


    public ClassifiedItemBuilder baseUrl(String baseUrl){
      this.baseUrl = baseUrl;
      return  this;
    }

    public ClassifiedItemBuilder fileName(String fileName){
      this.fileName = fileName;
      return  this;
    }
    public ClassifiedItemBuilder directory(File directory){
      this.directory = directory;
      return  this;
    }

    public ClassifiedItemBuilder isZipFile(Boolean isZipFile){
      this.isZipFile = isZipFile;
      return  this;
    }
    public ClassifiedItem Build(){
    return new ClassifiedItem(this);
    }
  }




}
