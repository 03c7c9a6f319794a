// Stand-in for the push service SDK's JCommonService: the service the SDK keeps alive. Plain
// stand-in: there is no push connection, so it only runs and binds nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
