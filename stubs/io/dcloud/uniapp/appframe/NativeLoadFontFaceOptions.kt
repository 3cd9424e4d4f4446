// Stand-in for the framework's loadFontFace options (io.dcloud.uniapp.appframe.NativeLoadFontFaceOptions).
package io.dcloud.uniapp.appframe

open class NativeLoadFontFaceOptions(var family: String, var source: String)
