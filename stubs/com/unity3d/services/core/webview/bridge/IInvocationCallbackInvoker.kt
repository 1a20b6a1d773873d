// Stands in for Unity Ads webview bridge IInvocationCallbackInvoker (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package com.unity3d.services.core.webview.bridge

interface IInvocationCallbackInvoker {
    fun invokeCallback(invocation: Invocation?)
}
