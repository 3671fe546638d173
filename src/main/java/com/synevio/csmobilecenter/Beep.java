/*
 * Plays short feedback tones through one shared ToneGenerator on the system stream at full volume:
 * a 100 ms tone for success and a 300 ms tone for errors.
 */
package com.synevio.csmobilecenter;

import android.media.AudioManager;
import android.media.ToneGenerator;

public class Beep {

    // One generator for every beep: each one holds a native tone resource.
    private static final ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_SYSTEM, ToneGenerator.MAX_VOLUME);

    public static void BeepOK(){
        toneGenerator.startTone(ToneGenerator.TONE_CDMA_CALLDROP_LITE,100);
    }

    public static void BeepError(){
        toneGenerator.startTone(ToneGenerator.TONE_PROP_ACK,300);
    }
}
