/*
 * Extends the push library's common service unchanged, giving the app its own subclass of it.
 */
package cn.dorsavex.app.student.broadcast;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
