/*
 * One photo entry with file name, creation time, id and serial number; IsDelect starts false.
 */
package com.dortevio.kidswatch.model;

public class PhotoListModel{
    public String FileName;
    public String Created;
    public int FileId;
    public String SerialNumber;
    public boolean IsDelect= false;
}
