/*
 * Describes an available software update: a software name, a numeric version, a display version
 * name, release notes, a download URL and a force-update flag. Version is an int, so two releases
 * can be compared with plain integer comparison, while VersionName is free text.
 */
package com.pellatec.future.bean;

public class UpdateInfo {

    private String SoftName;
    private int Version;
    private String VersionName;
    private String VersionInfo;
    private String UpdateUrl;
    /**
     * Defaults to false until setForceUpdate runs.
     */
    private boolean ForceUpdate;

    public String getSoftName() {
        return SoftName;
    }

    public String getUpdateUrl() {
        return UpdateUrl;
    }

    public int getVersion() {
        return Version;
    }

    public String getVersionInfo() {
        return VersionInfo;
    }

    public String getVersionName() {
        return VersionName;
    }

    public boolean isForceUpdate() {
        return ForceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        ForceUpdate = forceUpdate;
    }

    public void setSoftName(String softName) {
        SoftName = softName;
    }

    public void setUpdateUrl(String updateUrl) {
        UpdateUrl = updateUrl;
    }

    public void setVersion(int version) {
        Version = version;
    }

    public void setVersionInfo(String versionInfo) {
        VersionInfo = versionInfo;
    }

    public void setVersionName(String versionName) {
        VersionName = versionName;
    }
}
