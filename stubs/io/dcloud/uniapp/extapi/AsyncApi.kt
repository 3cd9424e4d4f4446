// Stands in for the framework's success result of its asynchronous APIs (io.dcloud.uniapp.extapi.AsyncApiSuccessResult).
package io.dcloud.uniapp.extapi

open class AsyncApiSuccessResult(var errMsg: String = "ok")
