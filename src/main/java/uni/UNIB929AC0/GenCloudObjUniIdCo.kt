/*
 * Exposes a client-side proxy for one uniCloud cloud object whose remote methods cover admin and
 * user registration, the login and account-binding routes, password changes, captcha and
 * verification codes, tokens, invites, push ids and real-name checks. Each remote name has two
 * Kotlin entry points: a plain open method that calls callMethod0 on the wrapped object and
 * returns a promise of UTSJSONObject, and an inline reified variant suffixed 1 that calls
 * _callMethod with a result-type descriptor fixed for that name. Both build their payload by
 * spreading the caller's arguments into _getArgs and pass the remote method name as a string
 * literal. No method keeps state of its own, and nothing in this class enforces an order between
 * calls, such as login before logout or createCaptcha before refreshCaptcha.
 */
package uni.UNIB929AC0

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import uts.sdk.modules.DCloudUniCloudClient.InternalUniCloudCloudObject
import uts.sdk.modules.DCloudUniCloudClient.InternalUniCloudCloudObjectCaller

/**
 * Kept open so subclasses can replace the plain methods, but the inline typed variants are final,
 * and none of them calls its plain counterpart, so overriding a plain method leaves its typed
 * variant's request unchanged. Every method reads _obj, which this class does not declare but
 * inherits.
 */
open class GenCloudObjUniIdCo : InternalUniCloudCloudObjectCaller {
	/**
	 * Hands obj straight to the superclass and does nothing else, so this class adds no fields or
	 * setup of its own beyond what the superclass builds from obj.
	 */
	constructor(obj: InternalUniCloudCloudObject) : super(obj) {}
	/**
	 * The spread operator re-expands the vararg array so _getArgs receives the caller's values as
	 * separate arguments; passing do_not_transform_spread without it would hand over a single
	 * array as one element. With no arguments the array is empty and _getArgs is called with none.
	 */
	open fun registerAdmin(vararg do_not_transform_spread: Any?): UTSPromise<UTSJSONObject> {
		// The string literal picks the remote method and must match the server-side name exactly;
		// the compiler cannot check it, so a misspelling is not caught at build time.
		return _obj.callMethod0("registerAdmin", _getArgs(*do_not_transform_spread));
	}
	/**
	 * Inline with a reified T, so the body is copied into each caller and edits here reach callers
	 * only after they are recompiled. T only sets the promise's declared type; the type handed to
	 * _callMethod always comes from the RegisterAdmin result-type class, whatever T the caller
	 * picks.
	 */
	inline fun <reified T> registerAdmin1(vararg do_not_transform_spread: Any?): UTSPromise<T> {
		// A new result-type instance is made on every call only to read getType(); the name string
		// here must stay identical to the one in registerAdmin or the two entry points would reach
		// different remote methods.
		return _obj._callMethod("registerAdmin", _getArgs(*do_not_transform_spread), GenCloudObjUniIdCoRegisterAdminResultType().getType());
	}
	/**
	 * Same two-step path as registerAdmin; the promise carries the raw UTSJSONObject, and reading
	 * its fields is left to the caller.
	 */
	open fun addUser(vararg do_not_transform_spread: Any?): UTSPromise<UTSJSONObject> {
		return _obj.callMethod0("addUser", _getArgs(*do_not_transform_spread));
	}
	/**
	 * Each typed variant is tied to exactly one result-type class; a new remote method in this
	 * pattern needs both entry points plus its own matching result-type class.
	 */
	inline fun <reified T> addUser1(vararg do_not_transform_spread: Any?): UTSPromise<T> {
		return _obj._callMethod("addUser", _getArgs(*do_not_transform_spread), GenCloudObjUniIdCoAddUserResultType().getType());
	}
	/**
	 * Arguments are not counted or type-checked here; whatever the caller passes goes to _getArgs
	 * in the order given.
	 */
	open fun updateUser(vararg do_not_transform_spread: Any?): UTSPromise<UTSJSONObject> {
		return _obj.callMethod0("updateUser", _getArgs(*do_not_transform_spread));
	}
	inline fun <reified T> updateUser1(vararg do_not_transform_spread: Any?): UTSPromise<T> {
		return _obj._callMethod("updateUser", _getArgs(*do_not_transform_spread), GenCloudObjUniIdCoUpdateUserResultType().getType());
	}
	/**
	 * Returns the promise at once; the outcome is known only when that promise settles, so callers
	 * must chain on it rather than expect a result on return.
	 */
	open fun authorizeAppLogin(vararg do_not_transform_spread: Any?): UTSPromise<UTSJSONObject> {
		return _obj.callMethod0("authorizeAppLogin", _getArgs(*do_not_transform_spread));
	}
	inline fun <reified T> authorizeAppLogin1(vararg do_not_transform_spread: Any?): UTSPromise<T> {
		return _obj._callMethod("authorizeAppLogin", _getArgs(*do_not_transform_spread), GenCloudObjUniIdCoAuthorizeAppLoginResultType().getType());
	}
	/**
	 * Renaming this Kotlin method would not change the remote target, which is fixed by the string
	 * on the next line.
	 */
	open fun removeAuthorizedApp(vararg do_not_transform_spread: Any?): UTSPromise<UTSJSONObject> {
		return _obj.callMethod0("removeAuthorizedApp", _getArgs(*do_not_transform_spread));
	}
	inline fun <reified T> removeAuthorizedApp1(vararg do_not_transform_spread: Any?): UTSPromise<T> {
		return _obj._callMethod("removeAuthorizedApp", _getArgs(*do_not_transform_spread), GenCloudObjUniIdCoRemoveAuthorizedAppResultType().getType());
	}
	/**
	 * The counterpart of removeAuthorizedApp on the client side differs only in the name string
	 * and result-type class; argument packing is identical.
	 */
	open fun setAuthorizedApp(vararg do_not_transform_spread: Any?): UTSPromise<UTSJSONObject> {
		return _obj.callMethod0("setAuthorizedApp", _getArgs(*do_not_transform_spread));
	}
	inline fun <reified T> setAuthorizedApp1(vararg do_not_transform_spread: Any?): UTSPromise<T> {
		return _obj._callMethod("setAuthorizedApp", _getArgs(*do_not_transform_spread), GenCloudObjUniIdCoSetAuthorizedAppResultType().getType());
	}
	/**
	 * registerUser and registerUserByEmail are separate remote names; this class does not choose
	 * between them, the caller does by picking the wrapper.
	 */
	open fun registerUser(vararg do_not_transform_spread: Any?): UTSPromise<UTSJSONObject> {
		return _obj.callMethod0("registerUser", _getArgs(*do_not_transform_spread));
	}
	inline fun <reified T> registerUser1(vararg do_not_transform_spread: Any?): UTSPromise<T> {
		return _obj._callMethod("registerUser", _getArgs(*do_not_transform_spread), GenCloudObjUniIdCoRegisterUserResultType().getType());
	}
	/**
	 * Any email-specific arguments are the caller's responsibility; they travel through _getArgs
	 * exactly as they do for registerUser.
	 */
	open fun registerUserByEmail(vararg do_not_transform_spread: Any?): UTSPromise<UTSJSONObject> {
		return _obj.callMethod0("registerUserByEmail", _getArgs(*do_not_transform_spread));
	}
	inline fun <reified T> registerUserByEmail1(vararg do_not_transform_spread: Any?): UTSPromise<T> {
		return _obj._callMethod("registerUserByEmail", _getArgs(*do_not_transform_spread), GenCloudObjUniIdCoRegisterUserByEmailResultType().getType());
	}
	/**
	 * Plain variant: result is left untyped as UTSJSONObject, useful when the caller only inspects
	 * a few keys.
	 */
	open fun login(vararg do_not_transform_spread: Any?): UTSPromise<UTSJSONObject> {
		return _obj.callMethod0("login", _getArgs(*do_not_transform_spread));
	}
	/**
	 * Overriding login in a subclass does not affect this method, because it calls _callMethod
	 * directly rather than going through login.
	 */
	inline fun <reified T> login1(vararg do_not_transform_spread: Any?): UTSPromise<T> {
		return _obj._callMethod("login", _getArgs(*do_not_transform_spread), GenCloudObjUniIdCoLoginResultType().getType());
	}
	/**
	 * loginBySms, loginByUniverify, loginByWeixin, loginByAlipay, loginByQQ, loginByApple and
	 * loginByWeixinMobile differ only in the name string and result-type class; their client-side
	 * handling is otherwise identical.
	 */
	open fun loginBySms(vararg do_not_transform_spread: Any?): UTSPromise<UTSJSONObject> {
		return _obj.callMethod0("loginBySms", _getArgs(*do_not_transform_spread));
	}
	inline fun <reified T> loginBySms1(vararg do_not_transform_spread: Any?): UTSPromise<T> {
		return _obj._callMethod("loginBySms", _getArgs(*do_not_transform_spread), GenCloudObjUniIdCoLoginBySmsResultType().getType());
	}
	/**
	 * Any token or credential obtained before this call must already be among the arguments;
	 * nothing here fetches it.
	 */
	open fun loginByUniverify(vararg do_not_transform_spread: Any?): UTSPromise<UTSJSONObject> {
		return _obj.callMethod0("loginByUniverify", _getArgs(*do_not_transform_spread));
	}
	inline fun <reified T> loginByUniverify1(vararg do_not_transform_spread: Any?): UTSPromise<T> {
		return _obj._callMethod("loginByUniverify", _getArgs(*do_not_transform_spread), GenCloudObjUniIdCoLoginByUniverifyResultType().getType());
	}
	/**
	 * Distinct from bindWeixin and loginByWeixinMobile: each name maps to its own remote method,
	 * so choosing the wrong wrapper sends the same arguments to a different server routine.
	 */
	open fun loginByWeixin(vararg do_not_transform_spread: Any?): UTSPromise<UTSJSONObject> {
		return _obj.callMethod0("loginByWeixin", _getArgs(*do_not_transform_spread));
	}
	inline fun <reified T> loginByWeixin1(vararg do_not_transform_spread: Any?): UTSPromise<T> {
		return _obj._callMethod("loginByWeixin", _getArgs(*do_not_transform_spread), GenCloudObjUniIdCoLoginByWeixinResultType().getType());
	}
	open fun loginByAlipay(vararg do_not_transform_spread: Any?): UTSPromise<UTSJSONObject> {
		return _obj.callMethod0("loginByAlipay", _getArgs(*do_not_transform_spread));
	}
	inline fun <reified T> loginByAlipay1(vararg do_not_transform_spread: Any?): UTSPromise<T> {
		return _obj._callMethod("loginByAlipay", _getArgs(*do_not_transform_spread), GenCloudObjUniIdCoLoginByAlipayResultType().getType());
	}
	/**
	 * Case matters in the remote name: "loginByQQ" is sent with both capitals exactly as written.
	 */
	open fun loginByQQ(vararg do_not_transform_spread: Any?): UTSPromise<UTSJSONObject> {
		return _obj.callMethod0("loginByQQ", _getArgs(*do_not_transform_spread));
	}
	inline fun <reified T> loginByQQ1(vararg do_not_transform_spread: Any?): UTSPromise<T> {
		return _obj._callMethod("loginByQQ", _getArgs(*do_not_transform_spread), GenCloudObjUniIdCoLoginByQQResultType().getType());
	}
	open fun loginByApple(vararg do_not_transform_spread: Any?): UTSPromise<UTSJSONObject> {
		return _obj.callMethod0("loginByApple", _getArgs(*do_not_transform_spread));
	}
	inline fun <reified T> loginByApple1(vararg do_not_transform_spread: Any?): UTSPromise<T> {
		return _obj._callMethod("loginByApple", _getArgs(*do_not_transform_spread), GenCloudObjUniIdCoLoginByAppleResultType().getType());
	}
	/**
	 * A separate remote name from loginByWeixin, even though both calls are built the same way.
	 */
	open fun loginByWeixinMobile(vararg do_not_transform_spread: Any?): UTSPromise<UTSJSONObject> {
		return _obj.callMethod0("loginByWeixinMobile", _getArgs(*do_not_transform_spread));
	}
	inline fun <reified T> loginByWeixinMobile1(vararg do_not_transform_spread: Any?): UTSPromise<T> {
		return _obj._callMethod("loginByWeixinMobile", _getArgs(*do_not_transform_spread), GenCloudObjUniIdCoLoginByWeixinMobileResultType().getType());
	}
	/**
	 * Calling with no values still sends a request, with _getArgs invoked on an empty spread.
	 */
	open fun logout(vararg do_not_transform_spread: Any?): UTSPromise<UTSJSONObject> {
		return _obj.callMethod0("logout", _getArgs(*do_not_transform_spread));
	}
	inline fun <reified T> logout1(vararg do_not_transform_spread: Any?): UTSPromise<T> {
		return _obj._callMethod("logout", _getArgs(*do_not_transform_spread), GenCloudObjUniIdCoLogoutResultType().getType());
	}
	/**
	 * The bind group, bindMobileBySms through bindApple, follows the same two-entry pattern; none
	 * of them records the bound account on this object.
	 */
	open fun bindMobileBySms(vararg do_not_transform_spread: Any?): UTSPromise<UTSJSONObject> {
		return _obj.callMethod0("bindMobileBySms", _getArgs(*do_not_transform_spread));
	}
	inline fun <reified T> bindMobileBySms1(vararg do_not_transform_spread: Any?): UTSPromise<T> {
		return _obj._callMethod("bindMobileBySms", _getArgs(*do_not_transform_spread), GenCloudObjUniIdCoBindMobileBySmsResultType().getType());
	}
	open fun bindMobileByUniverify(vararg do_not_transform_spread: Any?): UTSPromise<UTSJSONObject> {
		return _obj.callMethod0("bindMobileByUniverify", _getArgs(*do_not_transform_spread));
	}
	inline fun <reified T> bindMobileByUniverify1(vararg do_not_transform_spread: Any?): UTSPromise<T> {
		return _obj._callMethod("bindMobileByUniverify", _getArgs(*do_not_transform_spread), GenCloudObjUniIdCoBindMobileByUniverifyResultType().getType());
	}
	/**
	 * Note the remote name is bindMobileByMpWeixin, not bindMobileByWeixin; the string must keep
	 * the Mp part to reach the right method.
	 */
	open fun bindMobileByMpWeixin(vararg do_not_transform_spread: Any?): UTSPromise<UTSJSONObject> {
		return _obj.callMethod0("bindMobileByMpWeixin", _getArgs(*do_not_transform_spread));
	}
	inline fun <reified T> bindMobileByMpWeixin1(vararg do_not_transform_spread: Any?): UTSPromise<T> {
		return _obj._callMethod("bindMobileByMpWeixin", _getArgs(*do_not_transform_spread), GenCloudObjUniIdCoBindMobileByMpWeixinResultType().getType());
	}
	open fun bindWeixin(vararg do_not_transform_spread: Any?): UTSPromise<UTSJSONObject> {
		return _obj.callMethod0("bindWeixin", _getArgs(*do_not_transform_spread));
	}
	inline fun <reified T> bindWeixin1(vararg do_not_transform_spread: Any?): UTSPromise<T> {
		return _obj._callMethod("bindWeixin", _getArgs(*do_not_transform_spread), GenCloudObjUniIdCoBindWeixinResultType().getType());
	}
	/**
	 * bindQQ pairs with unbindQQ further down; the two are independent calls and nothing here
	 * tracks whether a binding exists.
	 */
	open fun bindQQ(vararg do_not_transform_spread: Any?): UTSPromise<UTSJSONObject> {
		return _obj.callMethod0("bindQQ", _getArgs(*do_not_transform_spread));
	}
	inline fun <reified T> bindQQ1(vararg do_not_transform_spread: Any?): UTSPromise<T> {
		return _obj._callMethod("bindQQ", _getArgs(*do_not_transform_spread), GenCloudObjUniIdCoBindQQResultType().getType());
	}
	open fun bindAlipay(vararg do_not_transform_spread: Any?): UTSPromise<UTSJSONObject> {
		return _obj.callMethod0("bindAlipay", _getArgs(*do_not_transform_spread));
	}
	inline fun <reified T> bindAlipay1(vararg do_not_transform_spread: Any?): UTSPromise<T> {
		return _obj._callMethod("bindAlipay", _getArgs(*do_not_transform_spread), GenCloudObjUniIdCoBindAlipayResultType().getType());
	}
	open fun bindApple(vararg do_not_transform_spread: Any?): UTSPromise<UTSJSONObject> {
		return _obj.callMethod0("bindApple", _getArgs(*do_not_transform_spread));
	}
	inline fun <reified T> bindApple1(vararg do_not_transform_spread: Any?): UTSPromise<T> {
		return _obj._callMethod("bindApple", _getArgs(*do_not_transform_spread), GenCloudObjUniIdCoBindAppleResultType().getType());
	}
	/**
	 * updatePwd, resetPwdBySms, resetPwdByEmail and setPwd are four separate remote names; this
	 * class does not route between them.
	 */
	open fun updatePwd(vararg do_not_transform_spread: Any?): UTSPromise<UTSJSONObject> {
		return _obj.callMethod0("updatePwd", _getArgs(*do_not_transform_spread));
	}
	inline fun <reified T> updatePwd1(vararg do_not_transform_spread: Any?): UTSPromise<T> {
		return _obj._callMethod("updatePwd", _getArgs(*do_not_transform_spread), GenCloudObjUniIdCoUpdatePwdResultType().getType());
	}
	/**
	 * Any SMS code the remote side expects would come from an earlier sendSmsCode call; this
	 * wrapper does not check that it happened.
	 */
	open fun resetPwdBySms(vararg do_not_transform_spread: Any?): UTSPromise<UTSJSONObject> {
		return _obj.callMethod0("resetPwdBySms", _getArgs(*do_not_transform_spread));
	}
	inline fun <reified T> resetPwdBySms1(vararg do_not_transform_spread: Any?): UTSPromise<T> {
		return _obj._callMethod("resetPwdBySms", _getArgs(*do_not_transform_spread), GenCloudObjUniIdCoResetPwdBySmsResultType().getType());
	}
	open fun resetPwdByEmail(vararg do_not_transform_spread: Any?): UTSPromise<UTSJSONObject> {
		return _obj.callMethod0("resetPwdByEmail", _getArgs(*do_not_transform_spread));
	}
	inline fun <reified T> resetPwdByEmail1(vararg do_not_transform_spread: Any?): UTSPromise<T> {
		return _obj._callMethod("resetPwdByEmail", _getArgs(*do_not_transform_spread), GenCloudObjUniIdCoResetPwdByEmailResultType().getType());
	}
	/**
	 * Forwards like every other method; the result is whatever the promise resolves to, with no
	 * local state to clear afterwards.
	 */
	open fun closeAccount(vararg do_not_transform_spread: Any?): UTSPromise<UTSJSONObject> {
		return _obj.callMethod0("closeAccount", _getArgs(*do_not_transform_spread));
	}
	inline fun <reified T> closeAccount1(vararg do_not_transform_spread: Any?): UTSPromise<T> {
		return _obj._callMethod("closeAccount", _getArgs(*do_not_transform_spread), GenCloudObjUniIdCoCloseAccountResultType().getType());
	}
	/**
	 * Read-only by name, but the client side is identical to the write calls: same callMethod0
	 * path and untyped result.
	 */
	open fun getAccountInfo(vararg do_not_transform_spread: Any?): UTSPromise<UTSJSONObject> {
		return _obj.callMethod0("getAccountInfo", _getArgs(*do_not_transform_spread));
	}
	inline fun <reified T> getAccountInfo1(vararg do_not_transform_spread: Any?): UTSPromise<T> {
		return _obj._callMethod("getAccountInfo", _getArgs(*do_not_transform_spread), GenCloudObjUniIdCoGetAccountInfoResultType().getType());
	}
	/**
	 * createCaptcha and refreshCaptcha are sent independently; no captcha id is kept here between
	 * the two calls.
	 */
	open fun createCaptcha(vararg do_not_transform_spread: Any?): UTSPromise<UTSJSONObject> {
		return _obj.callMethod0("createCaptcha", _getArgs(*do_not_transform_spread));
	}
	inline fun <reified T> createCaptcha1(vararg do_not_transform_spread: Any?): UTSPromise<T> {
		return _obj._callMethod("createCaptcha", _getArgs(*do_not_transform_spread), GenCloudObjUniIdCoCreateCaptchaResultType().getType());
	}
	open fun refreshCaptcha(vararg do_not_transform_spread: Any?): UTSPromise<UTSJSONObject> {
		return _obj.callMethod0("refreshCaptcha", _getArgs(*do_not_transform_spread));
	}
	inline fun <reified T> refreshCaptcha1(vararg do_not_transform_spread: Any?): UTSPromise<T> {
		return _obj._callMethod("refreshCaptcha", _getArgs(*do_not_transform_spread), GenCloudObjUniIdCoRefreshCaptchaResultType().getType());
	}
	/**
	 * sendSmsCode and sendEmailCode share the same shape; only the remote name and result-type
	 * class differ.
	 */
	open fun sendSmsCode(vararg do_not_transform_spread: Any?): UTSPromise<UTSJSONObject> {
		return _obj.callMethod0("sendSmsCode", _getArgs(*do_not_transform_spread));
	}
	inline fun <reified T> sendSmsCode1(vararg do_not_transform_spread: Any?): UTSPromise<T> {
		return _obj._callMethod("sendSmsCode", _getArgs(*do_not_transform_spread), GenCloudObjUniIdCoSendSmsCodeResultType().getType());
	}
	open fun sendEmailCode(vararg do_not_transform_spread: Any?): UTSPromise<UTSJSONObject> {
		return _obj.callMethod0("sendEmailCode", _getArgs(*do_not_transform_spread));
	}
	inline fun <reified T> sendEmailCode1(vararg do_not_transform_spread: Any?): UTSPromise<T> {
		return _obj._callMethod("sendEmailCode", _getArgs(*do_not_transform_spread), GenCloudObjUniIdCoSendEmailCodeResultType().getType());
	}
	/**
	 * The promise result is returned as is; nothing in this class stores a token from it, so
	 * saving any new token is up to the caller.
	 */
	open fun refreshToken(vararg do_not_transform_spread: Any?): UTSPromise<UTSJSONObject> {
		return _obj.callMethod0("refreshToken", _getArgs(*do_not_transform_spread));
	}
	inline fun <reified T> refreshToken1(vararg do_not_transform_spread: Any?): UTSPromise<T> {
		return _obj._callMethod("refreshToken", _getArgs(*do_not_transform_spread), GenCloudObjUniIdCoRefreshTokenResultType().getType());
	}
	/**
	 * acceptInvite and getInvitedUser are separate remote names with no shared state on this
	 * object.
	 */
	open fun acceptInvite(vararg do_not_transform_spread: Any?): UTSPromise<UTSJSONObject> {
		return _obj.callMethod0("acceptInvite", _getArgs(*do_not_transform_spread));
	}
	inline fun <reified T> acceptInvite1(vararg do_not_transform_spread: Any?): UTSPromise<T> {
		return _obj._callMethod("acceptInvite", _getArgs(*do_not_transform_spread), GenCloudObjUniIdCoAcceptInviteResultType().getType());
	}
	open fun getInvitedUser(vararg do_not_transform_spread: Any?): UTSPromise<UTSJSONObject> {
		return _obj.callMethod0("getInvitedUser", _getArgs(*do_not_transform_spread));
	}
	inline fun <reified T> getInvitedUser1(vararg do_not_transform_spread: Any?): UTSPromise<T> {
		return _obj._callMethod("getInvitedUser", _getArgs(*do_not_transform_spread), GenCloudObjUniIdCoGetInvitedUserResultType().getType());
	}
	/**
	 * Any push id is passed by the caller among the spread arguments; this class neither reads nor
	 * caches it.
	 */
	open fun setPushCid(vararg do_not_transform_spread: Any?): UTSPromise<UTSJSONObject> {
		return _obj.callMethod0("setPushCid", _getArgs(*do_not_transform_spread));
	}
	inline fun <reified T> setPushCid1(vararg do_not_transform_spread: Any?): UTSPromise<T> {
		return _obj._callMethod("setPushCid", _getArgs(*do_not_transform_spread), GenCloudObjUniIdCoSetPushCidResultType().getType());
	}
	/**
	 * Useful to call before choosing a login wrapper, but nothing here uses its answer to steer
	 * later calls.
	 */
	open fun getSupportedLoginType(vararg do_not_transform_spread: Any?): UTSPromise<UTSJSONObject> {
		return _obj.callMethod0("getSupportedLoginType", _getArgs(*do_not_transform_spread));
	}
	inline fun <reified T> getSupportedLoginType1(vararg do_not_transform_spread: Any?): UTSPromise<T> {
		return _obj._callMethod("getSupportedLoginType", _getArgs(*do_not_transform_spread), GenCloudObjUniIdCoGetSupportedLoginTypeResultType().getType());
	}
	/**
	 * The unbind group, unbindWeixin through unbindApple, mirrors the bind calls and, like them,
	 * keeps no binding state locally.
	 */
	open fun unbindWeixin(vararg do_not_transform_spread: Any?): UTSPromise<UTSJSONObject> {
		return _obj.callMethod0("unbindWeixin", _getArgs(*do_not_transform_spread));
	}
	inline fun <reified T> unbindWeixin1(vararg do_not_transform_spread: Any?): UTSPromise<T> {
		return _obj._callMethod("unbindWeixin", _getArgs(*do_not_transform_spread), GenCloudObjUniIdCoUnbindWeixinResultType().getType());
	}
	open fun unbindAlipay(vararg do_not_transform_spread: Any?): UTSPromise<UTSJSONObject> {
		return _obj.callMethod0("unbindAlipay", _getArgs(*do_not_transform_spread));
	}
	inline fun <reified T> unbindAlipay1(vararg do_not_transform_spread: Any?): UTSPromise<T> {
		return _obj._callMethod("unbindAlipay", _getArgs(*do_not_transform_spread), GenCloudObjUniIdCoUnbindAlipayResultType().getType());
	}
	open fun unbindQQ(vararg do_not_transform_spread: Any?): UTSPromise<UTSJSONObject> {
		return _obj.callMethod0("unbindQQ", _getArgs(*do_not_transform_spread));
	}
	inline fun <reified T> unbindQQ1(vararg do_not_transform_spread: Any?): UTSPromise<T> {
		return _obj._callMethod("unbindQQ", _getArgs(*do_not_transform_spread), GenCloudObjUniIdCoUnbindQQResultType().getType());
	}
	open fun unbindApple(vararg do_not_transform_spread: Any?): UTSPromise<UTSJSONObject> {
		return _obj.callMethod0("unbindApple", _getArgs(*do_not_transform_spread));
	}
	inline fun <reified T> unbindApple1(vararg do_not_transform_spread: Any?): UTSPromise<T> {
		return _obj._callMethod("unbindApple", _getArgs(*do_not_transform_spread), GenCloudObjUniIdCoUnbindAppleResultType().getType());
	}
	/**
	 * The long name is sent as the remote method key verbatim; the result-type class name repeats
	 * it with ResultType appended.
	 */
	open fun secureNetworkHandshakeByWeixin(vararg do_not_transform_spread: Any?): UTSPromise<UTSJSONObject> {
		return _obj.callMethod0("secureNetworkHandshakeByWeixin", _getArgs(*do_not_transform_spread));
	}
	inline fun <reified T> secureNetworkHandshakeByWeixin1(vararg do_not_transform_spread: Any?): UTSPromise<T> {
		return _obj._callMethod("secureNetworkHandshakeByWeixin", _getArgs(*do_not_transform_spread), GenCloudObjUniIdCoSecureNetworkHandshakeByWeixinResultType().getType());
	}
	/**
	 * setPwd is separate from updatePwd on the remote side; calling one never falls back to the
	 * other.
	 */
	open fun setPwd(vararg do_not_transform_spread: Any?): UTSPromise<UTSJSONObject> {
		return _obj.callMethod0("setPwd", _getArgs(*do_not_transform_spread));
	}
	inline fun <reified T> setPwd1(vararg do_not_transform_spread: Any?): UTSPromise<T> {
		return _obj._callMethod("setPwd", _getArgs(*do_not_transform_spread), GenCloudObjUniIdCoSetPwdResultType().getType());
	}
	/**
	 * externalRegister, externalLogin and updateUserInfoByExternal form another group with the
	 * same two-entry shape.
	 */
	open fun externalRegister(vararg do_not_transform_spread: Any?): UTSPromise<UTSJSONObject> {
		return _obj.callMethod0("externalRegister", _getArgs(*do_not_transform_spread));
	}
	inline fun <reified T> externalRegister1(vararg do_not_transform_spread: Any?): UTSPromise<T> {
		return _obj._callMethod("externalRegister", _getArgs(*do_not_transform_spread), GenCloudObjUniIdCoExternalRegisterResultType().getType());
	}
	open fun externalLogin(vararg do_not_transform_spread: Any?): UTSPromise<UTSJSONObject> {
		return _obj.callMethod0("externalLogin", _getArgs(*do_not_transform_spread));
	}
	inline fun <reified T> externalLogin1(vararg do_not_transform_spread: Any?): UTSPromise<T> {
		return _obj._callMethod("externalLogin", _getArgs(*do_not_transform_spread), GenCloudObjUniIdCoExternalLoginResultType().getType());
	}
	/**
	 * Arguments identifying the user must come from the caller; this wrapper adds nothing to the
	 * payload.
	 */
	open fun updateUserInfoByExternal(vararg do_not_transform_spread: Any?): UTSPromise<UTSJSONObject> {
		return _obj.callMethod0("updateUserInfoByExternal", _getArgs(*do_not_transform_spread));
	}
	inline fun <reified T> updateUserInfoByExternal1(vararg do_not_transform_spread: Any?): UTSPromise<T> {
		return _obj._callMethod("updateUserInfoByExternal", _getArgs(*do_not_transform_spread), GenCloudObjUniIdCoUpdateUserInfoByExternalResultType().getType());
	}
	/**
	 * getFrvCertifyId and getFrvAuthResult are two independent remote calls; any id returned by
	 * the first must be passed into the second by the caller.
	 */
	open fun getFrvCertifyId(vararg do_not_transform_spread: Any?): UTSPromise<UTSJSONObject> {
		return _obj.callMethod0("getFrvCertifyId", _getArgs(*do_not_transform_spread));
	}
	inline fun <reified T> getFrvCertifyId1(vararg do_not_transform_spread: Any?): UTSPromise<T> {
		return _obj._callMethod("getFrvCertifyId", _getArgs(*do_not_transform_spread), GenCloudObjUniIdCoGetFrvCertifyIdResultType().getType());
	}
	open fun getFrvAuthResult(vararg do_not_transform_spread: Any?): UTSPromise<UTSJSONObject> {
		return _obj.callMethod0("getFrvAuthResult", _getArgs(*do_not_transform_spread));
	}
	/**
	 * The result-type class name ends in ResultResultType because the remote name itself already
	 * ends in Result.
	 */
	inline fun <reified T> getFrvAuthResult1(vararg do_not_transform_spread: Any?): UTSPromise<T> {
		return _obj._callMethod("getFrvAuthResult", _getArgs(*do_not_transform_spread), GenCloudObjUniIdCoGetFrvAuthResultResultType().getType());
	}
	/**
	 * Last of the remote names; it follows the same pattern as the rest, with the plain variant
	 * returning UTSJSONObject.
	 */
	open fun getRealNameInfo(vararg do_not_transform_spread: Any?): UTSPromise<UTSJSONObject> {
		return _obj.callMethod0("getRealNameInfo", _getArgs(*do_not_transform_spread));
	}
	/**
	 * Like every typed variant, the descriptor comes from a fresh GetRealNameInfo result-type
	 * instance on each call, independent of T.
	 */
	inline fun <reified T> getRealNameInfo1(vararg do_not_transform_spread: Any?): UTSPromise<T> {
		return _obj._callMethod("getRealNameInfo", _getArgs(*do_not_transform_spread), GenCloudObjUniIdCoGetRealNameInfoResultType().getType());
	}
}
