/*
 * Binds the component's props to gen_createHTMLString_fn, so that setup can hand it on as a
 * function of four strings.
 */
package uts.sdk.modules.DCloudUniRichText

/** Callable reference to the setup-local gen_createHTMLString_fn. */
internal class UniRichTextCreateHTMLStringClosure(private val props: UniRichText) : (String, String, String, String) -> String {
    override fun invoke(_arg0: String, _arg1: String, _arg2: String, _arg3: String): String {
        return UniRichText.gen_createHTMLString_fn(props, _arg0, _arg1, _arg2, _arg3)
    }
}
