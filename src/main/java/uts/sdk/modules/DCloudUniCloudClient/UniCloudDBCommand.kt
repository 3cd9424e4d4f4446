/*
 * Offers static query-operator builders that wrap their arguments in a param array, pair it with
 * an operator name in a Stage, and return what cmdStages.push(...).toJSON() yields. Every builder
 * goes through _push, so the builders differ only in the method name and in how they form the
 * param array.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uO

open class UniCloudDBCommand {
    companion object {
        /**
         * e.g. eq(5) calls _push("eq", [5]) and returns the serialized chain produced after
         * pushing Stage("eq", [5]).
         */
        private fun _push(method: String, param: UTSArray<Any>): UTSJSONObject {
            return cmdStages.push(Stage(method, param)).toJSON();
        }
        fun and(args: UTSArray<UTSJSONObject>): UTSJSONObject {
            // _uA(args) nests the whole array as a single param, so and([a, b]) sends [[a, b]],
            // not [a, b]; or, nor, in, nin and all do the same.
            return UniCloudDBCommand._push("and", _uA(args));
        }
        fun or(args: UTSArray<UTSJSONObject>): UTSJSONObject {
            return UniCloudDBCommand._push("or", _uA(args));
        }
        fun not(arg: UTSJSONObject): UTSJSONObject {
            return UniCloudDBCommand._push("not", _uA(arg));
        }
        fun nor(args: UTSArray<UTSJSONObject>): UTSJSONObject {
            return UniCloudDBCommand._push("nor", _uA(args));
        }
        fun eq(arg: Any): UTSJSONObject {
            return UniCloudDBCommand._push("eq", _uA(arg));
        }
        fun neq(arg: Any): UTSJSONObject {
            return UniCloudDBCommand._push("neq", _uA(arg));
        }
        fun lt(arg: Any): UTSJSONObject {
            return UniCloudDBCommand._push("lt", _uA(arg));
        }
        fun lte(arg: Any): UTSJSONObject {
            return UniCloudDBCommand._push("lte", _uA(arg));
        }
        fun gt(arg: Any): UTSJSONObject {
            return UniCloudDBCommand._push("gt", _uA(arg));
        }
        fun gte(arg: Any): UTSJSONObject {
            return UniCloudDBCommand._push("gte", _uA(arg));
        }
        /**
         * Backquoted because in is a Kotlin keyword; e.g. in([1, 2]) sends the param [[1, 2]].
         */
        fun `in`(arr: UTSArray<Any>): UTSJSONObject {
            return UniCloudDBCommand._push("in", _uA(arr));
        }
        fun nin(arr: UTSArray<Any>): UTSJSONObject {
            return UniCloudDBCommand._push("nin", _uA(arr));
        }
        fun exists(arg: Boolean): UTSJSONObject {
            return UniCloudDBCommand._push("exists", _uA(arg));
        }
        /**
         * Builds two params in a fixed order, divisor first and remainder second; e.g. mod(4, 1)
         * gives [4, 1].
         */
        fun mod(divisor: Number, remainder: Number): UTSJSONObject {
            return UniCloudDBCommand._push("mod", _uA(divisor, remainder));
        }
        fun all(arr: UTSArray<Any>): UTSJSONObject {
            return UniCloudDBCommand._push("all", _uA(arr));
        }
        fun elemMatch(arg: UTSJSONObject): UTSJSONObject {
            return UniCloudDBCommand._push("elemMatch", _uA(arg));
        }
        fun size(arg: Number): UTSJSONObject {
            return UniCloudDBCommand._push("size", _uA(arg));
        }
        /**
         * Copies only geometry, minDistance and maxDistance into a new object, so any other key in
         * arg is dropped.
         */
        fun geoNear(arg: UTSJSONObject): UTSJSONObject {
            return UniCloudDBCommand._push("geoNear", _uA(
                _uO(
                    "geometry" to arg.get("geometry"),
                    "minDistance" to arg.get("minDistance"),
                    "maxDistance" to arg.get("maxDistance")
                )));
        }
        /**
         * Filters arg the same way, keeping only geometry and centerSphere.
         */
        fun geoWithin(arg: UTSJSONObject): UTSJSONObject {
            return UniCloudDBCommand._push("geoWithin", _uA(
                _uO(
                    "geometry" to arg.get("geometry"),
                    "centerSphere" to arg.get("centerSphere")
                )));
        }
        /**
         * Forwards only geometry from arg.
         */
        fun geoIntersects(arg: UTSJSONObject): UTSJSONObject {
            return UniCloudDBCommand._push("geoIntersects", _uA(
                _uO(
                    "geometry" to arg.get("geometry")
                )));
        }
    }
}
