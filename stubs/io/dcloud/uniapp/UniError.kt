// Stands in for the framework's error type of its APIs (io.dcloud.uniapp.UniError / IUniError): an error with a subject, a code and a message.
package io.dcloud.uniapp

import io.dcloud.uts.UTSError

interface IUniError {
    var errSubject: String
    var errCode: Number
    var errMsg: String
}

open class UniError : UTSError(), IUniError {
    override var errSubject: String = ""
    override var errCode: Number = 0
    override var errMsg: String = ""
        set(value) {
            field = value
            message = value
        }
}
