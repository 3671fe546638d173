package com.synevio.csmobilecenter;

import android.media.AudioManager;
import android.media.ToneGenerator;

public class Beep {

    // One generator for every beep: each one holds a native tone resource.
    private static final ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_SYSTEM, 100);

    public static void BeepOK(){
        toneGenerator.startTone(95,100);
    }

    public static void BeepError(){
        toneGenerator.startTone(25,300);
    }
}
