package org.pelrevik.counsling;

/**
 * One entry of a counselling catalogue (videos, audio, e-books, e-tutorials) as the server sends
 * it; Gson fills the fields by their JSON names. file_path is "/uploadFiles/<name>".
 */
public class CounsellingVideosApi {
    private String file_name;
    private String file_path;
    private String file_tag;
    private String brief;
    private String media_language;

    public String getFile_name() {
        return file_name;
    }

    public String getFile_path() {
        return file_path;
    }

    public String getFile_tag() {
        return file_tag;
    }

    public String getBrief() {
        return brief;
    }

    public String getMedia_language() {
        return media_language;
    }
}
