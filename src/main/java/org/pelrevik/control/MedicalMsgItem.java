package org.pelrevik.control;

/**
 * One row of a medical alert dialog: a title and the advice shown under it.
 */
public class MedicalMsgItem {

    private final String title;
    private final String message;

    public MedicalMsgItem(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
