// Stand-in for the speech-evaluation SDK's recording format choice.
package com.constraint;

public enum AudioTypeEnum {
    WAV
}
