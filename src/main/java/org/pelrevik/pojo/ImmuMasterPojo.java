package org.pelrevik.pojo;

import java.util.ArrayList;

/**
 * Reply of the immunisation master service (R.string.GET_IMMU_MASTER_DATA), read by Gson:
 * {"status", "status_code", "message", "immunizations": [{"immu_code", "immu_name", "immu_order", "flag"}]}.
 * Gson fills the fields by their names, so the field names follow the JSON keys.
 */
public class ImmuMasterPojo {
    private boolean status;
    private int status_code;
    private String message;
    private ArrayList<Immunization> immunizations;

    public boolean isStatus() {
        return status;
    }

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<Immunization> getImmunizations() {
        return immunizations;
    }

    /**
     * One vaccine of the master: its code, name, schedule order and flag, as stored in immu_master.
     */
    public static class Immunization {
        private int immu_code;
        private String immu_name;
        private int immu_order;
        private int flag;

        public int getImmu_code() {
            return immu_code;
        }

        public String getImmu_name() {
            return immu_name;
        }

        public int getImmu_order() {
            return immu_order;
        }

        public int getFlag() {
            return flag;
        }
    }
}
