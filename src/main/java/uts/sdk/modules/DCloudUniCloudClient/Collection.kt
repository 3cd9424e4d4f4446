/*
 * Database queries as stage lists: collection(name) starts one, where adds a stage, and
 * add/get/count/update/remove add the last stage and send the list to the client-db function
 * through Stages. Also the command stages' shared root and the results of each
 * database call.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA

/**
 * One step of a query, sent as a method name and its argument list. For example, where(c) becomes
 * $method "where" with $param [c].
 */
open class Stage(`$method`: String, `$param`: UTSArray<Any>) {
	var `$method`: String = `$method`
	var `$param`: UTSArray<Any> = `$param`
}

/** The empty, client-less stage list that database commands (eq, gt, and, ...) start from. */
val cmdStages: Stages = Stages()

/**
 * Builds a query by appending stages to the Stages it wraps. where yields another Query so
 * chaining can go on. get, count, update and remove end the chain, and each calls the send method
 * matching its result type.
 */
open class Query(stages: Stages) {
	protected val _stages: Stages = stages

	// Packs the varargs into a UTSArray and appends a Stage, returning what Stages.push returns. A
	// stage with no arguments, such as get, gets an empty list.
	protected fun _push(method: String, vararg param: Any): Stages {
		return this._stages.push(Stage(method, _uA(*param)))
	}

	// For example, collection("a").where(c).get() sends the stages collection ["a"], where [c],
	// get [].
	open fun where(condition: Any): Query = Query(this._push("where", condition))
	open fun get(): UTSPromise<UniCloudDBGetResult> = this._push("get").sendGet()
	open fun count(): UTSPromise<UniCloudDBCountResult> = this._push("count").sendCount()
	open fun update(data: UTSJSONObject): UTSPromise<UniCloudDBUpdateResult> = this._push("update", data).sendUpdate()
	open fun remove(): UTSPromise<UniCloudDBRemoveResult> = this._push("remove").sendRemove()
}

/**
 * Seeds the list with a collection stage carrying the given args, together with false and the
 * client that the terminal send methods use.
 */
open class Collection(client: UniCloudUnified, args: UTSArray<Any>) : Query(Stages(_uA(Stage("collection", args)), false, client)) {
	open fun add(data: UTSJSONObject): UTSPromise<UniCloudDBAddResult> = this._push("add", data).sendAdd()
	/**
	 * Passing an array picks this overload, so one add stage inserts many documents and resolves
	 * with their ids and the inserted count.
	 */
	open fun add(data: UTSArray<UTSJSONObject>): UTSPromise<UniCloudDBBatchAddResult> = this._push("add", data).sendBatchAdd()
}

open class UniCloudDBGeo {
	companion object
}

open class UniCloudDBAddResult(id: String, requestId: String? = null) : UTSObject() {
	var id: String = id
	var requestId: String? = requestId
}

open class UniCloudDBBatchAddResult(ids: UTSArray<String>, inserted: Number, requestId: String? = null) : UTSObject() {
	var ids: UTSArray<String> = ids
	var inserted: Number = inserted
	var requestId: String? = requestId
}

open class UniCloudDBUpdateResult(updated: Number, requestId: String? = null) : UTSObject() {
	var updated: Number = updated
	var requestId: String? = requestId
}

open class UniCloudDBRemoveResult(deleted: Number, requestId: String? = null) : UTSObject() {
	var deleted: Number = deleted
	var requestId: String? = requestId
}

/**
 * count is nullable, so a get result may come without a total.
 */
open class UniCloudDBGetResult(data: UTSArray<UTSJSONObject>, count: Number? = null, requestId: String? = null) : UTSObject() {
	var data: UTSArray<UTSJSONObject> = data
	var count: Number? = count
	var requestId: String? = requestId
}

open class UniCloudDBCountResult(total: Number, requestId: String? = null) : UTSObject() {
	var total: Number = total
	var requestId: String? = requestId
}

/**
 * errCode is untyped and data is optional, so each item is read on its own, and one item can carry
 * an error while another carries data.
 */
open class UniCloudDBMultiSendResultItem(errCode: Any, errMsg: String, data: UTSArray<UTSJSONObject>? = null) : UTSObject() {
	var errCode: Any = errCode
	var errMsg: String = errMsg
	var data: UTSArray<UTSJSONObject>? = data
}

open class UniCloudDBMultiSendResult(dataList: UTSArray<UniCloudDBMultiSendResultItem>, requestId: String? = null) : UTSObject() {
	var dataList: UTSArray<UniCloudDBMultiSendResultItem> = dataList
	var requestId: String? = requestId
}
