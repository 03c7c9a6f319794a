// Stand-in for the speech-evaluation SDK's end-of-evaluation callback.
package com.xs.impl;

import com.constraint.ResultBody;

public interface OnEndCallback {
    void onEnd(ResultBody resultBody);
}
