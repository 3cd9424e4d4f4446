// Stand-in for the dayuts plug-in's locale type, as LocaleState's map of locales holds it (no caller reads a member)
package uni.UNIB929AC0

import io.dcloud.uts.UTSObject

open class DayutsLocale : UTSObject() {
}
