// Small replacement written for this app, not the original framework.
package stark.common.basic.media.audio;

/**
 * Plays one audio file at a time and reports to its listener.
 */
public interface IAudioPlayer {

    /**
     * Loads the file and starts it from the beginning.
     */
    void play(String path);

    void pause();

    /**
     * Continues after pause; does nothing when no file is loaded.
     */
    void resume();

    /**
     * Stops and unloads the file.
     */
    void stop();

    void seekTo(int millis);

    boolean isPlaying();

    void setListener(IListener listener);

    interface IListener {
        /**
         * Playing started (true) or stopped, paused or finished (false).
         */
        void onPlayChange(boolean isPlaying);

        /**
         * While loaded: the position and the total length, in milliseconds.
         */
        void onUpdatePlayTime(int currPos, int totalDuration);
    }
}
