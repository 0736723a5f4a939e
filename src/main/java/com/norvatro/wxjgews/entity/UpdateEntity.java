/*
 * Carries the update-check result that MainPresenter.CheckUpdate hands to the view inside a
 * BaseEntity. Gson's converter fills it by field name, because no field has a serialized-name
 * annotation. Renaming a field therefore changes which JSON key it reads, so isForceUpdate and
 * isIsShowUpdateDioLog must keep their exact spelling.
 */
package com.norvatro.wxjgews.entity;

public class UpdateEntity {
    private String fileName;
    private String fileNameOSS;
    private String version;
    /**
     * The boxed types stay null when a key is absent, so callers must check for null before
     * unboxing, for example before testing getIsForceUpdate() in an if.
     */
    private Integer versionSort;
    /**
     * The size is held in an Integer, so a value beyond int's range fails Gson conversion instead
     * of being stored.
     */
    private Integer fileSize;
    private String content;
    private String describe;
    private Boolean isForceUpdate;
    /**
     * The creation time stays as the raw string; no date parsing happens here.
     */
    private String creationTime;
    private Boolean isLastVersion;
    private Boolean isIsShowUpdateDioLog;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileNameOSS() {
        return fileNameOSS;
    }

    public void setFileNameOSS(String fileNameOSS) {
        this.fileNameOSS = fileNameOSS;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Integer getVersionSort() {
        return versionSort;
    }

    public void setVersionSort(Integer versionSort) {
        this.versionSort = versionSort;
    }

    public Integer getFileSize() {
        return fileSize;
    }

    public void setFileSize(Integer fileSize) {
        this.fileSize = fileSize;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public Boolean getIsForceUpdate() {
        return isForceUpdate;
    }

    public void setIsForceUpdate(Boolean isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public Boolean getIsLastVersion() {
        return isLastVersion;
    }

    public void setIsLastVersion(Boolean isLastVersion) {
        this.isLastVersion = isLastVersion;
    }

    public Boolean getIsIsShowUpdateDioLog() {
        return isIsShowUpdateDioLog;
    }

    public void setIsIsShowUpdateDioLog(Boolean isIsShowUpdateDioLog) {
        this.isIsShowUpdateDioLog = isIsShowUpdateDioLog;
    }
}
