/*
 * Supplies a map from HTTP header names to their values.
 */
package cn.dorsavex.platform.library.base.api.request;

import java.util.Map;

public interface CommonHeadersProvider {

    Map<String, String> provideCommonHttpHeaders();
}
