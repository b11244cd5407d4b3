// Stand-in for AppsFlyer internals com.appsflyer.internal.AFg1zSDK (the outcome of a remote config update; only its name is used).
package com.appsflyer.internal;

public class AFg1zSDK {
}
