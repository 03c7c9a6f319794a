/*
 * Lazily builds one shared BOS client from BosManager's key pair and endpoint, then returns that
 * same instance on later calls; the method is synchronized so that concurrent first calls create
 * only one client.
 */
package cn.dorsavex.app.student.bos;

import com.baidubce.auth.DefaultBceCredentials;
import com.baidubce.services.bos.BosClient;
import com.baidubce.services.bos.BosClientConfiguration;

public class BosClientFactory {
	private static BosClient client;
	private static  BosClient stsClient;

	public static synchronized BosClient getBosClient() {
		if (null != client) {
			return client;
		}
		BosClientConfiguration config = new BosClientConfiguration();
		config.setCredentials(new DefaultBceCredentials(BosManager.ACCESS_KEY_ID, BosManager.SECRET_ACCESS_KEY));
		config.setEndpoint(BosManager.ENDPOINT_BOS);
		// 1800000 ms is 30 minutes, used for both the connect timeout and the socket timeout.
		config.setConnectionTimeoutInMillis(1800000);
		config.setSocketTimeoutInMillis(1800000);
		config.setMaxConnections(15);
		client = new BosClient(config);
		return client;
	}
}
