package com.velsavex.sdk;

/**
 * The login listener that the app framework hands to a plug-in's init.
 */
public interface ILoginListeners {
}
