// Stand-in for the framework's component property annotation (io.dcloud.uniapp.ui.component.UniComponentProp).
package io.dcloud.uniapp.ui.component

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class UniComponentProp(val name: String)
