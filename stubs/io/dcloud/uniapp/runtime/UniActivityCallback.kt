// Stand-in for the framework's activity callback and its parameters (io.dcloud.uniapp.runtime.UniActivityCallback, UniActivityParams): the host activity hands its results to the registered callbacks.
package io.dcloud.uniapp.runtime

import android.content.Intent

class UniActivityParams

abstract class UniActivityCallback {
    abstract fun onActivityResult(params: UniActivityParams, requestCode: Int, resultCode: Int, data: Intent?)
}
