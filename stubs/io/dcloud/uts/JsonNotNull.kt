// Stand-in for the UTS runtime's JsonNotNull annotation (io.dcloud.uts): marks a field JSON.parse must find, written from its callers.
package io.dcloud.uts

@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class JsonNotNull
