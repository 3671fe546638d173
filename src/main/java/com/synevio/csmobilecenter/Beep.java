package com.synevio.csmobilecenter;

import android.media.AudioManager;
import android.media.ToneGenerator;

public class Beep {

    public static void BeepOK(){
        new ToneGenerator(AudioManager.STREAM_SYSTEM, 100)
                .startTone(95,100);
    }

    public static void BeepError(){
        new ToneGenerator(AudioManager.STREAM_SYSTEM, 100)
                .startTone(25,300);
    }
}
