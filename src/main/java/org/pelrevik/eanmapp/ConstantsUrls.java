package org.pelrevik.eanmapp;

/**
 * Addresses of the counselling media server and the names its catalogues are kept under.
 * The addresses are settings: they point at the stand-in server on this machine
 * (stubs/server, RestStandIns).
 */
public class ConstantsUrls {

    /** Base of the catalogues: COUNSELLING_URL + one of the *_JSON_FILE_NAME values. */
    public static final String COUNSELLING_URL = "http://127.0.0.1:8085/counselling/";
    /** Base the catalogue file_path values ("/uploadFiles/<name>") are fetched against. */
    public static final String COUNSELLING_FILE_URL = "http://127.0.0.1:8085/";

    public static final String VIDEO_JSON_FILE_NAME = "getVideoFiles";
    public static final String AUDIO_JSON_FILE_NAME = "getAudioFiles";
    public static final String EBOOK_JSON_FILE_NAME = "getEbooksFiles";
    public static final String ETUTORIALS_JSON_FILE_NAME = "getETutorialFiles";

    /** Default SharedPreferences keys the downloaded catalogues are stored under. */
    public static final String VIDEO_SHARED_PREFERENCE_NAME = "Videos";
    public static final String AUDIO_SHARED_PREFERENCE_NAME = "Audios";
    public static final String EBOOK_SHARED_PREFERENCE_NAME = "eBooks";
    public static final String ETUTORIALS_SHARED_PREFERENCE_NAME = "eTutorials";

    /** 1 sends the next ANM login to the notifications screen instead of Home; that screen resets it to 0. */
    public static int notifyMe = 0;
}
