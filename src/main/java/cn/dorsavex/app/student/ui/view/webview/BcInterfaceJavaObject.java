/*
 * Holds one shared JavaScript interface object that exposes a BcInterface to BCWebView under the
 * name "bc". getInstance creates it on the first call and returns that object afterwards.
 */
package cn.dorsavex.app.student.ui.view.webview;

import cn.dorsavex.app.student.ui.helper.BcInterface;
import cn.dorsavex.whdxbase.view.webview.BCWebView;

public class BcInterfaceJavaObject extends BCWebView.JavascriptInterfaceObject {
    private static BcInterfaceJavaObject instance = null;
    public BcInterfaceJavaObject(String interfaceName, Object value) {
        super(interfaceName, value);
    }
    /**
     * The method is synchronized on the class, so concurrent first calls still create it once.
     */
    public static synchronized BcInterfaceJavaObject getInstance() {
        if (instance == null) {
            synchronized (BcInterfaceJavaObject.class) {
                instance = new BcInterfaceJavaObject("bc", new BcInterface());
            }
        }
        return instance;
    }
}
