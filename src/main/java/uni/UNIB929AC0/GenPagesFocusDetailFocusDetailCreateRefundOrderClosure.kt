/*
 * Asks the server to refund the deposit of a finished focus plan. invoke stops the keep-alive
 * service and checks the plan's start and length. It skips a plan whose completion flag for that
 * type and day is already stored, waits for the refund amount, and then looks up the plan id and
 * payment trade number with useFocus().getPlanId. With a trade number in hand it posts the refund
 * order and returns true without waiting for the reply. The reply handler stores the completion
 * flag on code 200, and every reply switches to the focus tab and shows a result dialog 300 ms
 * later. Every earlier exit returns false.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.removeStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.switchTab
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts._uO
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.setTimeout
import io.dcloud.uts.toString_number_nullable
import io.dcloud.uts.wrapUTSPromise
import java.util.concurrent.atomic.AtomicReference
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.qdForegroundService.stopKeepAlive

/**
 * Refs are read when invoke runs; duration and focusTypestr go through AtomicReference holders
 * that must hold refs, or get()!! throws.
 */
internal class GenPagesFocusDetailFocusDetailCreateRefundOrderClosure(
  private val beginStr: Ref<String>,
  private val duration: AtomicReference<Ref<Number>?>,
  private val focusTypestr: AtomicReference<Ref<String>?>,
  private val refundAmount: Ref<Number>,
) : suspend () -> Boolean {
  override suspend fun invoke(): Boolean {
    // Runs before every check, so the keep-alive service stops even when no order is made.
    stopKeepAlive();
    // Guards in order: empty start, length of 0 or less, unparsable start; each returns false
    // without a dialog.
    if (beginStr.value.length <= 0) {
      return false;
    }
    if (duration.get()!!.value <= 0) {
      return false;
    }
    val day = dayuts(beginStr.value);
    if (!day.isValid()) {
      return false;
    }
    // The day and both times come from the plan's start; e.g. a start of 21:30:00 with duration 45
    // gives begin 21:30:00 and finish 22:15:00.
    val todayStr = day.format("YYYY-MM-DD");
    val beginTimeStr = day.format("HH:mm:ss");
    val finishTimeStr = day.add(duration.get()!!.value, "minute").format("HH:mm:ss");

    // The key is focusPlanCompleted_<type>_<YYYY-MM-DD>, and the success branch below writes true
    // under the same key, so a later call for that plan and day returns false here.
    val refundCompleted = getStorageSync("focusPlanCompleted_" + focusTypestr.get()!!.value + "_" + todayStr);
    // The comparison is strict, so any stored value other than true lets the order go ahead.
    if (refundCompleted === true) {
      return false;
    }
    val resolveRefundInfo = {
      wrapUTSPromise(GenPagesFocusDetailFocusDetailCreateRefundOrderResolveRefundInfoClosure(refundAmount, todayStr, focusTypestr))
    };
    // Waits for the refund-info lookup, which receives refundAmount, before the amount is checked.
    await(resolveRefundInfo());
    // An amount of 0 or less ends here with a one-button notice and false.
    if (refundAmount.value <= 0) {
      showModal(ShowModalOptions(
        title = "\u63d0\u793a",
        content = "\u672a\u83b7\u53d6\u5230\u9000\u6b3e\u91d1\u989d\uff0c\u65e0\u6cd5\u521b\u5efa\u9000\u6b3e\u8ba2\u5355\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5",
        showCancel = false,
      ));
      return false;
    }
    // focusPlanId stays 0 when the reply has no focus_plan_id; only a missing trade number stops
    // the order.
    var focusPlanId: Number = 0;
    val planQuery = _uO(
      "uid" to getStorageSync("uid"),
      "datetime" to todayStr,
      "focus_type" to focusTypestr.get()!!.value,
    );
    var outTradeNo: String = "";
    try {
      val planRes = await(useFocus().getPlanId(planQuery)) as UTSJSONObject;
      // A non-200 reply leaves both the plan id and the trade number at their defaults.
      if (numberEquals(planRes["code"] as Number, 200)) {
        val planData = planRes["data"] as UTSJSONObject;
        val planIdValue = planData["focus_plan_id"];
        if (planIdValue != null) {
          focusPlanId = planIdValue as Number;
        }
        val tradeNoValue = planData["out_trade_no"];
        if (tradeNoValue != null) {
          // Converted to text, so a numeric trade number is sent as its digits.
          outTradeNo = "" + toString_number_nullable(tradeNoValue, 10);
        }
      }
    } catch (e: Throwable) {
      // a failed lookup leaves the trade number empty, which is reported below
    }
    // Without a trade number no order is sent: a one-button notice is shown and false returned.
    if (outTradeNo.length <= 0) {
      showModal(ShowModalOptions(
        title = "\u63d0\u793a",
        content = "\u672a\u5339\u914d\u5230\u652f\u4ed8\u8ba2\u5355\u53f7\uff0c\u65e0\u6cd5\u521b\u5efa\u9000\u6b3e\u8ba2\u5355\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5",
        showCancel = false,
      ));
      return false;
    }
    val payload = UTSJSONObject();
    payload.set("uid", getStorageSync("uid"));
    payload.set("project", "focus");
    // Both times are sent as full "YYYY-MM-DD HH:mm:ss" strings on the start's day.
    payload.set("begin_time", todayStr + " " + beginTimeStr);
    payload.set("finish_time", todayStr + " " + finishTimeStr);
    payload.set("refund_amount", refundAmount.value);
    payload.set("focus_plan_id", focusPlanId);
    payload.set("out_trade_no", outTradeNo);
    // The request is not awaited: the final return true runs while the reply is still pending.
    val resPromise = refundOrderApi.createRefundOrder(payload);
    resPromise.then(fun(res: Any?) {
        val code = (res as UTSJSONObject)["code"] as Number;
        // Only code 200 stores the completion flag and removes the two stored countdown
        // timestamps; other codes only navigate and show a dialog.
        if (numberEquals(code, 200)) {
          setStorageSync("focusPlanCompleted_" + focusTypestr.get()!!.value + "_" + todayStr, true);
          removeStorageSync("focusCountdownEndTs");
          removeStorageSync("focusSupervisionStartTs");
          // Each branch switches to the focus tab first and opens its dialog 300 ms later.
          switchTab(SwitchTabOptions(
            url = "/pages/focus/focus",
          ));
          setTimeout(fun() {
            showModal(ShowModalOptions(
              title = "\u6311\u6218\u6210\u529f",
              content = "\u606d\u559c\u60a8\u7684\u4e13\u6ce8\u6311\u6218\u5df2\u6210\u529f\u5b8c\u6210\uff01\n\n\u5f53\u65e5\u4fdd\u8bc1\u91d1\u5c06\u6309\u300aLumora\u65e9\u7761\u95f9\u949f\u6311\u6218\u670d\u52a1\u6761\u6b3e\u300b\u7ea6\u5b9a\u539f\u8def\u9000\u8fd8\uff0c\u60a8\u53ef\u5728\u8d26\u5355\u660e\u7ec6\u4e2d\u67e5\u770b\u5230\u8d26\u60c5\u51b5\u3002\n\n\u6bcf\u5929\u66f4\u597d\u4e00\u70b9\uff01",
              showCancel = false,
              confirmText = "\u786e\u8ba4",
            ));
          }, 300);
        } else if (numberEquals(code, 500)) {
          // Code 500 gets its own dialog. The completion flag is not stored, so the stored-flag
          // check at the top will not stop a later call.
          switchTab(SwitchTabOptions(
            url = "/pages/focus/focus",
          ));
          setTimeout(fun() {
            showModal(ShowModalOptions(
              title = "\u62b1\u6b49\u9000\u6b3e\u5931\u8d25\u4e86",
              content = "\u62b1\u6b49\u9000\u6b3e\u5931\u8d25\u4e86\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458\u624b\u52a8\u9000\u6b3e",
              showCancel = false,
              confirmText = "\u786e\u8ba4",
            ));
          }, 300);
        } else {
          // Any other code gets the same dialog as a rejected request.
          switchTab(SwitchTabOptions(
            url = "/pages/focus/focus",
          ));
          setTimeout(fun() {
            showModal(ShowModalOptions(
              title = "\u5f88\u9057\u61be",
              content = "\u771f\u53ef\u60dc\u3002\u60a8\u7684\u4e13\u6ce8\u8ba1\u5212\u5931\u8d25\u4e86\uff0c\u76f8\u4fe1\u60a8\u4e0b\u6b21\u4e00\u5b9a\u4f1a\u6210\u529f\u7684\uff0c\u52a0\u6cb9\uff01",
              showCancel = false,
              confirmText = "\u786e\u8ba4",
            ));
          }, 300);
        }
      }
    ).`catch`(fun(_: Any?) {
        // A rejected request also leaves the completion flag unset.
        switchTab(SwitchTabOptions(
          url = "/pages/focus/focus",
        ));
        setTimeout(fun() {
          showModal(ShowModalOptions(
            title = "\u5f88\u9057\u61be",
            content = "\u771f\u53ef\u60dc\u3002\u60a8\u7684\u4e13\u6ce8\u8ba1\u5212\u5931\u8d25\u4e86\uff0c\u76f8\u4fe1\u60a8\u4e0b\u6b21\u4e00\u5b9a\u4f1a\u6210\u529f\u7684\uff0c\u52a0\u6cb9\uff01",
            showCancel = false,
            confirmText = "\u786e\u8ba4",
          ));
        }, 300);
      }
    );
    // true means only that the order request was sent, not that the refund succeeded.
    return true;
  }
}
