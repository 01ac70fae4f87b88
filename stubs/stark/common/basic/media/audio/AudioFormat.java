// Small replacement written for this app, not the original framework.
package stark.common.basic.media.audio;

/**
 * Audio file formats, with their file suffix.
 */
public enum AudioFormat {
    MP3(".mp3");

    private final String mSuffix;

    AudioFormat(String suffix) {
        mSuffix = suffix;
    }

    /**
     * The file suffix, e.g. ".mp3".
     */
    public String getSuffix() {
        return mSuffix;
    }
}
