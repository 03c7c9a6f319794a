package cn.dorsavex.app.student.blepen;

/**
 * The licence the pen SDK is initialised with. The licence data issued to the app is not part of
 * this tree and none is made up here: an empty licence is handed over, so the SDK refuses to
 * initialise (ConnectBlePenActivity then shows its "init failed" toast).
 */
public class MyLicense {

    public static byte[] getBytes() {
        return new byte[0];
    }
}
