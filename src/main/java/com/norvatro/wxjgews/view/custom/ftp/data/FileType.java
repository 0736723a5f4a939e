/*
 * Holds upper-case file-type names as string constants, each constant's value spelled exactly like
 * its own name.
 */
package com.norvatro.wxjgews.view.custom.ftp.data;

public interface FileType {
    String AVI = "AVI";
    String DOC = "DOC";
    String DOCX = "DOCX";
    String JPG = "JPG";
    String MP4 = "MP4";
    String PDF = "PDF";
    String PNG = "PNG";
    String PPT = "PPT";
    String PPTX = "PPTX";
    String WMV = "WMV";
    String XLS = "XLS";
    String XLSX = "XLSX";
}
