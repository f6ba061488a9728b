/*
 * Stand-in for the engine's bundled HTTP call type (org.cocos2dx.okhttp3), named by the HTTP
 * helper's callbacks. No member of it is called.
 */
package org.cocos2dx.okhttp3;

/**
 * Empty here; OkHttp's Call declares execute, enqueue and cancel.
 */
public interface Call {
}
