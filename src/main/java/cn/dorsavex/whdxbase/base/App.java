/*
 * Exposes the shared AppComponent to any implementer, such as AppDelegate.
 */
package cn.dorsavex.whdxbase.base;

import cn.dorsavex.whdxbase.integration.AppComponent;

/**
 * class describe:提供App基础组件 AppComponent
 */

public interface App {
    AppComponent getAppComponent();
}
