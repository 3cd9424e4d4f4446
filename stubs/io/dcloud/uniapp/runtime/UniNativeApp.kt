// Stand-in for the framework's app handle given to the app's main (io.dcloud.uniapp.runtime.UniNativeApp).
package io.dcloud.uniapp.runtime

interface UniNativeApp
