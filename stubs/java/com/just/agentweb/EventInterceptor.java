// Stand-in for AgentWeb 4.1 (not served): gets the back key first; returns true when it consumed it (e.g. left full-screen video).
package com.just.agentweb;

public interface EventInterceptor {
    boolean event();
}
