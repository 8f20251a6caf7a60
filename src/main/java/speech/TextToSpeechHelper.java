/*
 * Plain static fields: isReady starts false and textToSpeech null until assigned.
 */
package speech;

import android.speech.tts.TextToSpeech;

/** The app's shared speech engine, and whether it has finished starting. */
public final class TextToSpeechHelper {
    public static boolean isReady;
    public static TextToSpeech textToSpeech;
}
