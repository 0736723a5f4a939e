/*
 * Request and reply bodies for the terminal login call. The request is filled through setters, and
 * Gson serializes the private fields under their own names. The reply lists the equipment bound to
 * the terminal, each item with a code and a name.
 */
package com.norvatro.wxjgews.entity;

import java.util.List;

/**
 * 终端登录，字段名即 json 键名
 */
public class LoginTerminal {

    public static class LoginTerminalRequest {
        private String appVersion;
        private String deviceId;
        private String hardwareModel;
        private String screenResolution;

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setHardwareModel(String hardwareModel) {
            this.hardwareModel = hardwareModel;
        }

        public void setScreenResolution(String screenResolution) {
            this.screenResolution = screenResolution;
        }
    }

    /**
     * Read only through getters, so its values come from deserialization alone.
     */
    public static class LoginTerminalResponse {
        /**
         * 终端绑定的设备
         */
        private List<Equipment> equipments;

        /**
         * Returns null when the reply omits equipments.
         */
        public List<Equipment> getEquipments() {
            return equipments;
        }

        public static class Equipment {
            private String eqCode;
            private String eqName;

            public String getEqCode() {
                return eqCode;
            }

            public String getEqName() {
                return eqName;
            }
        }
    }
}
