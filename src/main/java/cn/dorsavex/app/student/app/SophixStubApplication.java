/*
 * Stub application whose setAppKeys reads the three Sophix secrets from string resources.
 * @SophixEntry names MyApplication as the application it hands over to.
 */
package cn.dorsavex.app.student.app;

import androidx.annotation.Keep;

import cn.dorsavex.app.student.R;
import cn.dorsavex.whdxbase.hotfix.BaseSophixStubApplication;

import com.taobao.sophix.SophixEntry;

/**
 * 1. 不要在这个类中编写业务代码，不要在任何函数里输出Log日志。
 * 2. AndroidManifest.xml 中 application标签的 android:name 属性指向该类。
 */
public class SophixStubApplication extends BaseSophixStubApplication {

	@Override
	protected void setAppKeys() {
		IDSECRET = getResources().getString(R.string.sophix_id_secret);
		APPSECRET = getResources().getString(R.string.sophix_app_secret);
		RSASECRET = getResources().getString(R.string.sophix_rsa_secret);
	}

	@Keep
	@SophixEntry(MyApplication.class)
	static class RealApplicationStub {}

}
