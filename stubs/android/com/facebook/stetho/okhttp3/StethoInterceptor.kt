// Stand-in for Stetho's OkHttp interceptor (stetho-okhttp3, not served). Stetho shows an app's
// network traffic in Chrome's developer tools, which are not here, so requests pass through as
// they are.
package com.facebook.stetho.okhttp3

import okhttp3.Interceptor
import okhttp3.Response

class StethoInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
