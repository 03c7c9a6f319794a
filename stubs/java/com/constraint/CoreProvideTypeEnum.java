// Stand-in for the speech-evaluation SDK's choice of where evaluation runs.
package com.constraint;

public enum CoreProvideTypeEnum {
    CLOUD
}
